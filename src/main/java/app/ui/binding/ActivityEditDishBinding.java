/*
 * Wraps an inflated activity_edit_dish tree in one object whose public final fields point at its
 * title bar, photo and example images, text inputs, discount controls, attribute list, tag flow
 * layout and submit button. A caller gets an instance in one of two ways: through inflate, which
 * builds the layout and hands its root to bind, or through bind on a tree it already holds. bind
 * casts the root and passes it to the private constructor, which fills each field once by id. No
 * field is reassigned afterwards, so an instance stays tied to the one view tree it was built
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltavel.towncashierdesk.R;

/** Binding of activity_edit_dish: the dish form of EditDishActivity. */
public final class ActivityEditDishBinding {
  /**
   * The LinearLayout passed to bind; every lookup in the constructor runs against it, and getRoot
   * returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final TextView tvUploadHint;

  @NonNull
  public final TextView btnPhotoWay;

  @NonNull
  public final ImageView ivExample1;

  @NonNull
  public final TextView btnExample1;

  @NonNull
  public final ImageView ivExample2;

  @NonNull
  public final TextView btnExample2;

  @NonNull
  public final ImageView ivExample3;

  @NonNull
  public final TextView btnExample3;

  @NonNull
  public final EditText etGoodsName;

  @NonNull
  public final TextView btnDishType;

  @NonNull
  public final TextView tvDishType;

  @NonNull
  public final TextView btnTypeManage;

  @NonNull
  public final EditText etDishesPrice;

  @NonNull
  public final EditText etDayStock;

  @NonNull
  public final EditText etAllStock;

  @NonNull
  public final EditText etMinNum;

  @NonNull
  public final EditText etParkingPrice;

  @NonNull
  public final TextView btnDiscountNone;

  @NonNull
  public final ImageView ivDiscountNone;

  @NonNull
  public final TextView btnDiscountOne;

  @NonNull
  public final ImageView ivDiscountOne;

  @NonNull
  public final TextView btnDiscountTwo;

  @NonNull
  public final ImageView ivDiscountTwo;

  @NonNull
  public final LinearLayout llDiscountRow;

  @NonNull
  public final EditText etDiscountNumber;

  @NonNull
  public final LinearLayout llDiscountRowA;

  @NonNull
  public final EditText etDishesDiscountPrice;

  @NonNull
  public final LinearLayout llDiscountAdjust;

  @NonNull
  public final LinearLayout llDiscountRowB;

  @NonNull
  public final EditText etBuyCount;

  @NonNull
  public final LinearLayout llSecondPrice;

  @NonNull
  public final EditText etTPrice;

  @NonNull
  public final ImageView ivMultiSpec;

  @NonNull
  public final TextView btnAttrType;

  @NonNull
  public final TextView tvAttrType;

  @NonNull
  public final LinearLayout llAttrArea;

  @NonNull
  public final TextView btnSpecSetting;

  @NonNull
  public final LinearLayout llAttrRow;

  @NonNull
  public final RecyclerView rvAttr;

  @NonNull
  public final LinearLayout llSellTime;

  @NonNull
  public final TextView tvSellTimeTitle;

  @NonNull
  public final TextView tvSellTimeDetail;

  @NonNull
  public final TextView btnPrintLabel;

  @NonNull
  public final TextView tvPrintLabel;

  @NonNull
  public final EditText etPopularity;

  @NonNull
  public final EditText etSort;

  @NonNull
  public final ImageView ivListing;

  @NonNull
  public final TextView btnDescription;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView btnAddTag;

  @NonNull
  public final ImageView ivAddTag;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Reached only through bind, so rootView is already known to be a LinearLayout here; the
   * constructor does all of the id lookups itself instead of receiving the views as arguments.
   */
  private ActivityEditDishBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup is findViewById on the root, which searches the root and its descendants and
    // returns null for an id not in that tree; no check follows, so a missing id leaves its field
    // null and only fails later, where a caller first uses it.
    this.titleBar = rootView.findViewById(R.id.edit_dish_title_bar);
    this.ivBack = rootView.findViewById(R.id.edit_dish_iv_back);
    this.tvTitle = rootView.findViewById(R.id.edit_dish_tv_title);
    this.btnBack = rootView.findViewById(R.id.edit_dish_btn_back);
    this.btnDelete = rootView.findViewById(R.id.edit_dish_btn_delete);
    this.llPlaceholder = rootView.findViewById(R.id.edit_dish_ll_placeholder);
    this.llPhotos = rootView.findViewById(R.id.edit_dish_ll_photos);
    this.ivGoodsPic = rootView.findViewById(R.id.edit_dish_iv_goods_pic);
    this.tvUploadHint = rootView.findViewById(R.id.edit_dish_tv_upload_hint);
    this.btnPhotoWay = rootView.findViewById(R.id.edit_dish_btn_photo_way);
    this.ivExample1 = rootView.findViewById(R.id.edit_dish_iv_example_1);
    this.btnExample1 = rootView.findViewById(R.id.edit_dish_btn_example_1);
    this.ivExample2 = rootView.findViewById(R.id.edit_dish_iv_example_2);
    this.btnExample2 = rootView.findViewById(R.id.edit_dish_btn_example_2);
    this.ivExample3 = rootView.findViewById(R.id.edit_dish_iv_example_3);
    this.btnExample3 = rootView.findViewById(R.id.edit_dish_btn_example_3);
    this.etGoodsName = rootView.findViewById(R.id.edit_dish_et_goods_name);
    this.btnDishType = rootView.findViewById(R.id.edit_dish_btn_dish_type);
    this.tvDishType = rootView.findViewById(R.id.edit_dish_tv_dish_type);
    this.btnTypeManage = rootView.findViewById(R.id.edit_dish_btn_type_manage);
    this.etDishesPrice = rootView.findViewById(R.id.edit_dish_et_dishes_price);
    this.etDayStock = rootView.findViewById(R.id.edit_dish_et_day_stock);
    this.etAllStock = rootView.findViewById(R.id.edit_dish_et_all_stock);
    this.etMinNum = rootView.findViewById(R.id.edit_dish_et_min_num);
    this.etParkingPrice = rootView.findViewById(R.id.edit_dish_et_parking_price);
    this.btnDiscountNone = rootView.findViewById(R.id.edit_dish_btn_discount_none);
    this.ivDiscountNone = rootView.findViewById(R.id.edit_dish_iv_discount_none);
    this.btnDiscountOne = rootView.findViewById(R.id.edit_dish_btn_discount_one);
    this.ivDiscountOne = rootView.findViewById(R.id.edit_dish_iv_discount_one);
    this.btnDiscountTwo = rootView.findViewById(R.id.edit_dish_btn_discount_two);
    this.ivDiscountTwo = rootView.findViewById(R.id.edit_dish_iv_discount_two);
    this.llDiscountRow = rootView.findViewById(R.id.edit_dish_ll_discount_row);
    this.etDiscountNumber = rootView.findViewById(R.id.edit_dish_et_discount_number);
    this.llDiscountRowA = rootView.findViewById(R.id.edit_dish_ll_discount_row_a);
    this.etDishesDiscountPrice = rootView.findViewById(R.id.edit_dish_et_dishes_discount_price);
    this.llDiscountAdjust = rootView.findViewById(R.id.edit_dish_ll_discount_adjust);
    this.llDiscountRowB = rootView.findViewById(R.id.edit_dish_ll_discount_row_b);
    this.etBuyCount = rootView.findViewById(R.id.edit_dish_et_buy_count);
    this.llSecondPrice = rootView.findViewById(R.id.edit_dish_ll_second_price);
    this.etTPrice = rootView.findViewById(R.id.edit_dish_et_tprice);
    this.ivMultiSpec = rootView.findViewById(R.id.edit_dish_iv_multi_spec);
    this.btnAttrType = rootView.findViewById(R.id.edit_dish_btn_attr_type);
    this.tvAttrType = rootView.findViewById(R.id.edit_dish_tv_attr_type);
    this.llAttrArea = rootView.findViewById(R.id.edit_dish_ll_attr_area);
    this.btnSpecSetting = rootView.findViewById(R.id.edit_dish_btn_spec_setting);
    this.llAttrRow = rootView.findViewById(R.id.edit_dish_ll_attr_row);
    this.rvAttr = rootView.findViewById(R.id.edit_dish_rv_attr);
    this.llSellTime = rootView.findViewById(R.id.edit_dish_ll_sell_time);
    this.tvSellTimeTitle = rootView.findViewById(R.id.edit_dish_tv_sell_time_title);
    this.tvSellTimeDetail = rootView.findViewById(R.id.edit_dish_tv_sell_time_detail);
    this.btnPrintLabel = rootView.findViewById(R.id.edit_dish_btn_print_label);
    this.tvPrintLabel = rootView.findViewById(R.id.edit_dish_tv_print_label);
    this.etPopularity = rootView.findViewById(R.id.edit_dish_et_popularity);
    this.etSort = rootView.findViewById(R.id.edit_dish_et_sort);
    this.ivListing = rootView.findViewById(R.id.edit_dish_iv_listing);
    this.btnDescription = rootView.findViewById(R.id.edit_dish_btn_description);
    this.etInput = rootView.findViewById(R.id.edit_dish_et_input);
    this.btnAddTag = rootView.findViewById(R.id.edit_dish_btn_add_tag);
    this.ivAddTag = rootView.findViewById(R.id.edit_dish_iv_add_tag);
    this.tagFlowLayout = rootView.findViewById(R.id.edit_dish_tag_flow_layout);
    this.btnSubmit = rootView.findViewById(R.id.edit_dish_btn_submit);
  }

  /**
   * Returns the same LinearLayout instance on every call; this is the view to pass to
   * setContentView or to add to a container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching, so the root gets no
   * layout params derived from a parent.
   */
  @NonNull
  public static ActivityEditDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only consulted for the root's layout params unless attachToParent is true. With
   * attachToParent true the parent must be non-null, because the attach step calls parent.addView
   * directly.
   */
  @NonNull
  public static ActivityEditDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs so it can cast that root to LinearLayout.
    View root = inflater.inflate(R.layout.activity_edit_dish, parent, false);
    // Attaching happens before bind runs, so if the cast in bind fails the view has already been
    // added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Field lookups run inside bind through the constructor, after any attaching, so they see the
    // tree as it exists in the parent.
    return bind(root);
  }

  /**
   * The cast throws ClassCastException when rootView is not a LinearLayout, for example when it
   * comes from a different layout; nothing else is checked before the constructor runs its
   * lookups.
   */
  @NonNull
  public static ActivityEditDishBinding bind(@NonNull View rootView) {
    return new ActivityEditDishBinding((LinearLayout) rootView);
  }
}
