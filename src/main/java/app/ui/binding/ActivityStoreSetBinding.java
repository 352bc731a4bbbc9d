/*
 * Gives typed access to the views of activity_store_set: status and value texts, switch icons,
 * clickable item rows and help buttons. inflate builds the layout with no parent and passes the
 * root to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one it cannot find by throwing NullPointerException through missing. Only when every lookup
 * succeeds does bind cast the root to LinearLayout and call the private constructor, so a
 * constructed instance never holds a null view reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;

/** The store settings screen (layout activity_store_set): switches, values and the rows that open other screens. */
public final class ActivityStoreSetBinding {
  /**
   * The root view passed to bind after its cast to LinearLayout; it is not looked up by id like
   * the other fields.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvStoreStatus;

  @NonNull
  public final TextView tvWorkTime;

  @NonNull
  public final TextView tvBasePackFee;

  @NonNull
  public final TextView tvMealTime;

  @NonNull
  public final TextView tvAuthPhone;

  @NonNull
  public final TextView tvStoreFinishHint;

  @NonNull
  public final TextView tvPickHint;

  @NonNull
  public final TextView tvInvoiceHint;

  @NonNull
  public final ImageView ivDishOpen;

  @NonNull
  public final ImageView ivDishAutoPost;

  @NonNull
  public final ImageView ivSelfPickup;

  @NonNull
  public final ImageView ivPreOrder;

  @NonNull
  public final ImageView ivInvoice;

  @NonNull
  public final ImageView ivWechatHint;

  @NonNull
  public final View itemStoreInfo;

  @NonNull
  public final View itemWorkTime;

  @NonNull
  public final View itemMealTime;

  @NonNull
  public final View itemSecurePhone;

  @NonNull
  public final View itemRenewQualification;

  @NonNull
  public final View itemPrinter;

  @NonNull
  public final View itemUnbindWechat;

  @NonNull
  public final View btnStoreCode;

  @NonNull
  public final View btnWechatHelp;

  @NonNull
  public final View btnStoreFinishHelp;

  @NonNull
  public final View btnPickHelp;

  @NonNull
  public final View btnInvoiceHelp;

  /**
   * Only assigns its arguments; all lookups and null checks happen in bind before this is called,
   * and bind is the only caller.
   */
  private ActivityStoreSetBinding(@NonNull LinearLayout root, @NonNull TextView tvStoreStatus, @NonNull TextView tvWorkTime, @NonNull TextView tvBasePackFee, @NonNull TextView tvMealTime, @NonNull TextView tvAuthPhone, @NonNull TextView tvStoreFinishHint, @NonNull TextView tvPickHint, @NonNull TextView tvInvoiceHint, @NonNull ImageView ivDishOpen, @NonNull ImageView ivDishAutoPost, @NonNull ImageView ivSelfPickup, @NonNull ImageView ivPreOrder, @NonNull ImageView ivInvoice, @NonNull ImageView ivWechatHint, @NonNull View itemStoreInfo, @NonNull View itemWorkTime, @NonNull View itemMealTime, @NonNull View itemSecurePhone, @NonNull View itemRenewQualification, @NonNull View itemPrinter, @NonNull View itemUnbindWechat, @NonNull View btnStoreCode, @NonNull View btnWechatHelp, @NonNull View btnStoreFinishHelp, @NonNull View btnPickHelp, @NonNull View btnInvoiceHelp) {
    this.root = root;
    this.tvStoreStatus = tvStoreStatus;
    this.tvWorkTime = tvWorkTime;
    this.tvBasePackFee = tvBasePackFee;
    this.tvMealTime = tvMealTime;
    this.tvAuthPhone = tvAuthPhone;
    this.tvStoreFinishHint = tvStoreFinishHint;
    this.tvPickHint = tvPickHint;
    this.tvInvoiceHint = tvInvoiceHint;
    this.ivDishOpen = ivDishOpen;
    this.ivDishAutoPost = ivDishAutoPost;
    this.ivSelfPickup = ivSelfPickup;
    this.ivPreOrder = ivPreOrder;
    this.ivInvoice = ivInvoice;
    this.ivWechatHint = ivWechatHint;
    this.itemStoreInfo = itemStoreInfo;
    this.itemWorkTime = itemWorkTime;
    this.itemMealTime = itemMealTime;
    this.itemSecurePhone = itemSecurePhone;
    this.itemRenewQualification = itemRenewQualification;
    this.itemPrinter = itemPrinter;
    this.itemUnbindWechat = itemUnbindWechat;
    this.btnStoreCode = btnStoreCode;
    this.btnWechatHelp = btnWechatHelp;
    this.btnStoreFinishHelp = btnStoreFinishHelp;
    this.btnPickHelp = btnPickHelp;
    this.btnInvoiceHelp = btnInvoiceHelp;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into layout params and
   * nothing is attached. No overload here takes a parent, so a caller that needs one must inflate
   * the layout itself and call bind.
   */
  @NonNull
  public static ActivityStoreSetBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_store_set, null, false));
  }

  /**
   * Resolves the 26 children one after another; the order matters only for which id the exception
   * names when more than one is missing. For example, with both tv_work_time and iv_invoice
   * absent, the message names tv_work_time because it is checked first.
   */
  @NonNull
  public static ActivityStoreSetBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that at a failure it holds the id of the view that was not
    // found and missing can put its resource name in the message.
    int id;
    id = R.id.tv_store_status;
    // findChildViewById searches the children of rootView, not rootView itself, and returns null
    // when no child subtree holds the id.
    TextView tvStoreStatus = ViewBindings.findChildViewById(rootView, id);
    if (tvStoreStatus == null) {
      // missing always throws, so this return never completes; its declared return type only lets
      // the early exit be written as a return.
      return missing(rootView, id);
    }
    id = R.id.tv_work_time;
    TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
    if (tvWorkTime == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_base_pack_fee;
    TextView tvBasePackFee = ViewBindings.findChildViewById(rootView, id);
    if (tvBasePackFee == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_meal_time;
    TextView tvMealTime = ViewBindings.findChildViewById(rootView, id);
    if (tvMealTime == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_auth_phone;
    TextView tvAuthPhone = ViewBindings.findChildViewById(rootView, id);
    if (tvAuthPhone == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_store_finish_hint;
    TextView tvStoreFinishHint = ViewBindings.findChildViewById(rootView, id);
    if (tvStoreFinishHint == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_pick_hint;
    TextView tvPickHint = ViewBindings.findChildViewById(rootView, id);
    if (tvPickHint == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_invoice_hint;
    TextView tvInvoiceHint = ViewBindings.findChildViewById(rootView, id);
    if (tvInvoiceHint == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_dish_open;
    ImageView ivDishOpen = ViewBindings.findChildViewById(rootView, id);
    if (ivDishOpen == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_dish_auto_post;
    ImageView ivDishAutoPost = ViewBindings.findChildViewById(rootView, id);
    if (ivDishAutoPost == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_self_pickup;
    ImageView ivSelfPickup = ViewBindings.findChildViewById(rootView, id);
    if (ivSelfPickup == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_pre_order;
    ImageView ivPreOrder = ViewBindings.findChildViewById(rootView, id);
    if (ivPreOrder == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_invoice;
    ImageView ivInvoice = ViewBindings.findChildViewById(rootView, id);
    if (ivInvoice == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_wechat_hint;
    ImageView ivWechatHint = ViewBindings.findChildViewById(rootView, id);
    if (ivWechatHint == null) {
      return missing(rootView, id);
    }
    id = R.id.item_store_info;
    View itemStoreInfo = ViewBindings.findChildViewById(rootView, id);
    if (itemStoreInfo == null) {
      return missing(rootView, id);
    }
    id = R.id.item_work_time;
    View itemWorkTime = ViewBindings.findChildViewById(rootView, id);
    if (itemWorkTime == null) {
      return missing(rootView, id);
    }
    id = R.id.item_meal_time;
    View itemMealTime = ViewBindings.findChildViewById(rootView, id);
    if (itemMealTime == null) {
      return missing(rootView, id);
    }
    id = R.id.item_secure_phone;
    View itemSecurePhone = ViewBindings.findChildViewById(rootView, id);
    if (itemSecurePhone == null) {
      return missing(rootView, id);
    }
    id = R.id.item_printer;
    View itemRenewQualification = ViewBindings.findChildViewById(rootView, id);
    if (itemRenewQualification == null) {
      return missing(rootView, id);
    }
    id = R.id.btn_see_store_code;
    View itemPrinter = ViewBindings.findChildViewById(rootView, id);
    if (itemPrinter == null) {
      return missing(rootView, id);
    }
    id = R.id.item_unbind_wechat;
    View itemUnbindWechat = ViewBindings.findChildViewById(rootView, id);
    if (itemUnbindWechat == null) {
      return missing(rootView, id);
    }
    id = R.id.btn_store_code;
    View btnStoreCode = ViewBindings.findChildViewById(rootView, id);
    if (btnStoreCode == null) {
      return missing(rootView, id);
    }
    id = R.id.btn_wechat_help;
    View btnWechatHelp = ViewBindings.findChildViewById(rootView, id);
    if (btnWechatHelp == null) {
      return missing(rootView, id);
    }
    id = R.id.btn_store_finish_help;
    View btnStoreFinishHelp = ViewBindings.findChildViewById(rootView, id);
    if (btnStoreFinishHelp == null) {
      return missing(rootView, id);
    }
    id = R.id.btn_pick_help;
    View btnPickHelp = ViewBindings.findChildViewById(rootView, id);
    if (btnPickHelp == null) {
      return missing(rootView, id);
    }
    id = R.id.btn_invoice_help;
    View btnInvoiceHelp = ViewBindings.findChildViewById(rootView, id);
    if (btnInvoiceHelp == null) {
      return missing(rootView, id);
    }
    // The cast comes after all lookups, so a rootView that is not a LinearLayout fails with
    // ClassCastException only once every child has been found.
    return new ActivityStoreSetBinding((LinearLayout) rootView, tvStoreStatus, tvWorkTime, tvBasePackFee, tvMealTime, tvAuthPhone, tvStoreFinishHint, tvPickHint, tvInvoiceHint, ivDishOpen, ivDishAutoPost, ivSelfPickup, ivPreOrder, ivInvoice, ivWechatHint, itemStoreInfo, itemWorkTime, itemMealTime, itemSecurePhone, itemRenewQualification, itemPrinter, itemUnbindWechat, btnStoreCode, btnWechatHelp, btnStoreFinishHelp, btnPickHelp, btnInvoiceHelp);
  }

  /**
   * Builds the error text from the resource name of id, in the package:type/entry form that
   * getResourceName returns, e.g. a text ending in id/tv_pick_hint when that view is absent. If id
   * itself is not a known resource, getResourceName throws Resources.NotFoundException instead.
   */
  private static ActivityStoreSetBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
