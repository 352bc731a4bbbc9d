/*
 * Builds a typed holder of views for the form_3 layout so that screen code can reach them as
 * fields instead of repeated lookups. The inflate overloads parse the layout and hand its root to
 * bind. bind finds each required child id in a fixed order, then either calls the constructor with
 * all of them or throws naming the first id it could not find. The constructor then makes a second
 * set of lookups directly on the root for the extra fields, and these are not checked. Every field
 * is final, so the references are fixed at construction while the views themselves stay mutable.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance wraps one inflated view tree; getRoot returns the LinearLayout that bind cast from
 * its argument, and the other fields point at views inside that same tree.
 */
public final class EditPromoteBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout amountLayout;

  public final ConstraintLayout dateLayout;

  public final ConstraintLayout detailLayout;

  public final ConstraintLayout remark;

  public final ConstraintLayout searchLayout;

  /**
   * Filled from the view with id top_layout_2.
   */
  public final ConstraintLayout topLayout;

  public final EditText currentInput;

  public final EditText name;

  public final EditText phone;

  public final EditText price;

  public final EditText remarkInput;

  public final ImageView profileImage;

  /**
   * Filled from the view with id icon_left; the view with id iv_back is passed to the constructor
   * under another parameter name.
   */
  public final ImageView ivBack;

  public final TextView hintText;

  public final TextView lastWeekText;

  public final TextView personName;

  public final TextView profilePhone;

  public final TextView status;

  /**
   * Filled from the view with id time_2.
   */
  public final TextView time;

  public final TextView titleText;

  public final TextView todayText;

  public final TextView dateText;

  public final TextView priceText;

  /**
   * Filled from the view with id tv_right.
   */
  public final TextView remarkText;

  public final TextView searchText;

  public final View stokeGap;

  public final View bottomLine;

  /** The coupon form (EditPromoteActivity) reads these views by id. */
  public final EditText addressInput;
  public final EditText nameInput;
  public final EditText phoneInput;
  public final EditText priceInput;
  public final ImageView arrowImage;
  public final ImageView photoImage;
  public final TextView countText;
  public final TextView discountText;
  public final TextView editGoodsText;
  public final TextView labelText;
  public final TextView noteText;
  public final TextView statusText;
  public final TextView submitText;
  public final TextView subtitleText;
  public final TextView timeText;
  public final TextView valueText;
  public final View footerLayout;
  public final View separatorBottom;
  public final View separatorTop;

  /**
   * Parameter order must match the argument order of the call in bind, because many parameters
   * share a type and a swapped pair would still compile while binding the wrong views.
   */
  public EditPromoteBinding(LinearLayout rootView, ConstraintLayout amountLayout,
      ConstraintLayout dateLayout, ConstraintLayout detailLayout, ConstraintLayout remark,
      ConstraintLayout searchLayout, ConstraintLayout topLayout, ConstraintLayout tool,
      EditText currentInput, EditText name, EditText phone, EditText price,
      EditText remarkInput, ImageView icon, ImageView profileImage, ImageView titleTextAdd,
      ImageView ivBack, ImageView options, TagFlowLayout rvTags, TextView hintText,
      TextView lastWeekText, TextView personName, TextView preName, TextView profileLevel,
      TextView profilePhone, TextView status, TextView time, TextView titleText,
      TextView todayText, TextView todayValue, TextView amountText, TextView dateText,
      TextView numberTitle, TextView detailText, TextView priceText, TextView remarkText,
      TextView value, TextView searchText, View stokeGap, View bottomLine) {
    // bind checked each of these views for null, so these fields are non-null whenever
    // construction goes through bind.
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.dateLayout = dateLayout;
    this.detailLayout = detailLayout;
    this.remark = remark;
    this.searchLayout = searchLayout;
    this.topLayout = topLayout;
    this.currentInput = currentInput;
    this.name = name;
    this.phone = phone;
    this.price = price;
    this.remarkInput = remarkInput;
    this.profileImage = profileImage;
    this.ivBack = ivBack;
    this.hintText = hintText;
    this.lastWeekText = lastWeekText;
    this.personName = personName;
    this.profilePhone = profilePhone;
    this.status = status;
    this.time = time;
    this.titleText = titleText;
    this.todayText = todayText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.remarkText = remarkText;
    this.searchText = searchText;
    this.stokeGap = stokeGap;
    this.bottomLine = bottomLine;
    // These lookups run on rootView with findViewById and are never checked, so any of these
    // fields is null when form_3 has no view with that id. A view of another type under the same
    // id fails the assignment cast with ClassCastException here, during construction.
    this.addressInput = rootView.findViewById(R.id.address_input);
    this.nameInput = rootView.findViewById(R.id.name_input);
    this.phoneInput = rootView.findViewById(R.id.phone_input);
    this.priceInput = rootView.findViewById(R.id.price_input);
    this.arrowImage = rootView.findViewById(R.id.arrow_image);
    this.photoImage = rootView.findViewById(R.id.photo_image);
    this.countText = rootView.findViewById(R.id.count_text);
    this.discountText = rootView.findViewById(R.id.discount_text);
    this.editGoodsText = rootView.findViewById(R.id.edit_goods_text);
    this.labelText = rootView.findViewById(R.id.label_text);
    this.noteText = rootView.findViewById(R.id.note_text);
    this.statusText = rootView.findViewById(R.id.status_text);
    this.submitText = rootView.findViewById(R.id.submit_text);
    this.subtitleText = rootView.findViewById(R.id.subtitle_text);
    this.timeText = rootView.findViewById(R.id.time_text);
    this.valueText = rootView.findViewById(R.id.value_text);
    this.footerLayout = rootView.findViewById(R.id.footer_layout);
    this.separatorBottom = rootView.findViewById(R.id.separator_bottom);
    this.separatorTop = rootView.findViewById(R.id.separator_top);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks each required id in turn, setting id before every lookup so that, when a lookup yields
   * null and control breaks out of the block, id still holds the missing id. Only the first
   * missing id is reported, since the block stops at it. For example, if date_layout is absent,
   * amount_layout passes, id becomes R.id.date_layout, the break runs and the message names
   * date_layout.
   */
  public static EditPromoteBinding bind(View rootView) {
    int id;
    // Apart from the return inside it, the only way out of this labeled block is a break, so
    // reaching the code after it always means a required view was missing.
    missingId: {
      id = R.id.amount_layout;
      ConstraintLayout amountLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.date_layout;
      ConstraintLayout dateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.remark;
      ConstraintLayout remark = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.top_layout_2;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The title_bar view is passed to the constructor as its tool parameter.
      id = R.id.title_bar;
      ConstraintLayout tool = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.current_input;
      EditText currentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (currentInput == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.remarkInput;
      EditText remarkInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The view with id iv_back goes to the constructor's titleTextAdd parameter, and the view
      // with id icon_left below goes to ivBack, so the ivBack field never holds iv_back.
      id = R.id.iv_back;
      ImageView titleTextAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextAdd == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView options = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      TagFlowLayout rvTags = (TagFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.last_week_text;
      TextView lastWeekText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastWeekText == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.pre_name;
      TextView preName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preName == null) {
        break missingId;
      }

      // The view with id tv_empty is passed as the profileLevel argument.
      id = R.id.tv_empty;
      TextView profileLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileLevel == null) {
        break missingId;
      }

      id = R.id.profile_phone;
      TextView profilePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profilePhone == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time_2;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_text_4;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.todayText;
      TextView todayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      id = R.id.today_value;
      TextView todayValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (todayValue == null) {
        break missingId;
      }

      id = R.id.amount_text_3;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.date_text_2;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView numberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.detail_text_3;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.price_text_3;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView remarkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // The view with id title_text is passed as the value argument; remarkText has already taken
      // tv_right.
      id = R.id.title_text;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.searchtext;
      TextView searchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // stoke_gap and bottom_line are found as plain View with no cast, so any widget type under
      // these ids satisfies bind.
      id = R.id.stoke_gap;
      View stokeGap = ViewBindings.findChildViewById(rootView, id);
      if (stokeGap == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded; if rootView is
      // another kind of view, this throws ClassCastException instead of the missing-view error.
      return new EditPromoteBinding((LinearLayout) rootView, amountLayout, dateLayout, detailLayout,
          remark, searchLayout, topLayout, tool, currentInput, name, phone, price, remarkInput,
          icon, profileImage, titleTextAdd, ivBack, options, rvTags, hintText, lastWeekText,
          personName, preName, profileLevel, profilePhone, status, time, titleText, todayText,
          todayValue, amountText, dateText, numberTitle, detailText, priceText, remarkText,
          value, searchText, stokeGap, bottomLine);
    }
    // getResourceName converts the numeric id into its package-qualified name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, so handlers
    // for other exception types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the layout params declared on the form's root are not resolved against
   * any container and nothing is attached.
   */
  public static EditPromoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditPromoteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the form's own root instead of
    // parent. parent, when given, only supplies layout params, and the attach is done by hand
    // below so that bind still receives that root.
    View root = inflater.inflate(R.layout.form_3, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }
}
