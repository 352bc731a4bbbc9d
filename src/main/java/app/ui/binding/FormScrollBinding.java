package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout whose root is a LinearLayout. Every view looked up in bind must exist, and
 * only some of them are kept as fields.
 */
public final class FormScrollBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final EditText inputFieldOne;

  @NonNull
  public final EditText inputFieldTwo;

  @NonNull
  public final EditText inputFieldThree;

  @NonNull
  public final EditText inputFieldFour;

  @NonNull
  public final EditText inputFieldFive;

  @NonNull
  public final EditText inputFieldSix;

  @NonNull
  public final EditText inputFieldSeven;

  @NonNull
  public final EditText inputFieldEight;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconNine;

  @NonNull
  public final ImageView iconTen;

  @NonNull
  public final ImageView iconEleven;

  @NonNull
  public final ImageView iconTwelve;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelTen;

  @NonNull
  public final TextView labelEleven;

  @NonNull
  public final TextView labelTwelve;

  @NonNull
  public final TextView labelThirteen;

  @NonNull
  public final TextView labelFourteen;

  @NonNull
  public final TextView labelFifteen;

  @NonNull
  public final TextView labelSixteen;

  @NonNull
  public final TextView labelSeventeen;

  @NonNull
  public final TextView labelEighteen;

  @NonNull
  public final TextView labelNineteen;

  @NonNull
  public final TextView labelTwenty;

  @NonNull
  public final TextView labelTwentyOne;

  @NonNull
  public final TextView labelTwentyTwo;

  @NonNull
  public final View divider;

  /**
   * Parameters follow the same order as the lookups in bind. Inserting a view means changing the
   * signature, the lookup and the call at the end of bind together, because many parameters share
   * a type and a swap would still compile.
   */
  public FormScrollBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull EditText et1, @NonNull EditText et2,
      @NonNull EditText et3, @NonNull EditText et4, @NonNull EditText et5, @NonNull EditText et6,
      @NonNull EditText et7, @NonNull EditText et8, @NonNull ImageView ivCpu,
      @NonNull ImageView ivWeb, @NonNull ImageView ivNode, @NonNull ImageView ivVideo,
      @NonNull ImageView ivScr, @NonNull ImageView ivUA, @NonNull ImageView ivFont,
      @NonNull ImageView ivMem, @NonNull ImageView ivThread, @NonNull ImageView ivDevice,
      @NonNull ImageView ivMore, @NonNull ImageView ivVia, @NonNull ImageView ivProfile,
      @NonNull ImageView ivAction, @NonNull LinearLayout llDp, @NonNull LinearLayout llFlag,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llMoreHooks,
      @NonNull LinearLayout llSockets, @NonNull LinearLayout llVeLevel,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tv,
      @NonNull TextView tvMemTip, @NonNull TextView tvThreadTip, @NonNull TextView tvDp,
      @NonNull TextView tvFlag, @NonNull TextView tvLocation,
      @NonNull TextView tvCategoryAlternate, @NonNull TextView tvCategoryBasic,
      @NonNull TextView tvCategoryFingerprint, @NonNull TextView tvCategoryHardware,
      @NonNull TextView tvCategoryNetwork, @NonNull TextView tvCategoryOther,
      @NonNull TextView tvCategoryPrivacy, @NonNull TextView tvCategoryTimezone,
      @NonNull TextView tvCategorySensor, @NonNull TextView tvCategoryTelephony,
      @NonNull TextView tvSockets, @NonNull TextView tvVeLevel, @NonNull TextView tvRegion,
      @NonNull TextView tvCategoryAlternateTip, @NonNull TextView tvCategoryBasicTip,
      @NonNull TextView tvCategoryFingerprintTip, @NonNull TextView tvCategoryHardwareTip,
      @NonNull TextView tvCategoryNetworkTip, @NonNull TextView tvCategoryOtherTip,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.headerLayout = cl1;
    this.bodyLayout = cl2;
    this.inputFieldOne = et1;
    this.inputFieldTwo = et2;
    this.inputFieldThree = et3;
    this.inputFieldFour = et4;
    this.inputFieldFive = et5;
    this.inputFieldSix = et6;
    this.inputFieldSeven = et7;
    this.inputFieldEight = et8;
    this.iconOne = ivCpu;
    this.iconTwo = ivWeb;
    this.iconThree = ivNode;
    this.iconFour = ivVideo;
    this.iconFive = ivScr;
    this.iconSix = ivUA;
    this.iconSeven = ivFont;
    this.iconEight = ivMem;
    this.iconNine = ivThread;
    this.iconTen = ivDevice;
    this.iconEleven = ivProfile;
    this.iconTwelve = ivAction;
    this.labelOne = tv;
    this.labelTwo = tvDp;
    this.labelThree = tvFlag;
    this.labelFour = tvLocation;
    this.labelFive = tvCategoryAlternate;
    this.labelSix = tvCategoryBasic;
    this.labelSeven = tvCategoryFingerprint;
    this.labelEight = tvCategoryHardware;
    this.labelNine = tvCategoryNetwork;
    this.labelTen = tvCategoryPrivacy;
    this.labelEleven = tvCategoryTimezone;
    this.labelTwelve = tvCategorySensor;
    this.labelThirteen = tvCategoryTelephony;
    this.labelFourteen = tvSockets;
    this.labelFifteen = tvVeLevel;
    this.labelSixteen = tvRegion;
    this.labelSeventeen = tvCategoryAlternateTip;
    this.labelEighteen = tvCategoryBasicTip;
    this.labelNineteen = tvCategoryFingerprintTip;
    this.labelTwenty = tvCategoryHardwareTip;
    this.labelTwentyOne = tvCategoryNetworkTip;
    this.labelTwentyTwo = tvCategoryOtherTip;
    this.divider = vDivider;
  }

  /**
   * Returns the LinearLayout passed to bind. It is the only view the caller needs to attach.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root's own layout params
    // from the layout file are not applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent build the root's layout
    // params. The explicit addView below then does the attaching only on request.
    View root = inflater.inflate(R.layout.form_scroll, parent, false);
    // A true attachToParent with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and throws if any one is absent. This works on a
   * view inflated here or elsewhere, as long as it has the same ids.
   */
  @NonNull
  public static FormScrollBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    // Any break leaves this block with id still set to the failing lookup. The return is skipped,
    // and control falls through to the throw.
    missingId: {
      id = R.id.container1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.et1;
      // The eight edit fields are looked up in a fixed order. Reordering the lookups only changes
      // which id is reported first when several are missing.
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et2;
      EditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et3;
      EditText et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.et4;
      EditText et4 = ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.et5;
      EditText et5 = ViewBindings.findChildViewById(rootView, id);
      if (et5 == null) {
        break missingId;
      }

      id = R.id.et6;
      EditText et6 = ViewBindings.findChildViewById(rootView, id);
      if (et6 == null) {
        break missingId;
      }

      id = R.id.et7;
      EditText et7 = ViewBindings.findChildViewById(rootView, id);
      if (et7 == null) {
        break missingId;
      }

      id = R.id.et8;
      EditText et8 = ViewBindings.findChildViewById(rootView, id);
      if (et8 == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView ivCpu = ViewBindings.findChildViewById(rootView, id);
      if (ivCpu == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView ivWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.iv_node;
      ImageView ivNode = ViewBindings.findChildViewById(rootView, id);
      if (ivNode == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_scr;
      ImageView ivScr = ViewBindings.findChildViewById(rootView, id);
      if (ivScr == null) {
        break missingId;
      }

      id = R.id.iv_ua;
      ImageView ivUA = ViewBindings.findChildViewById(rootView, id);
      if (ivUA == null) {
        break missingId;
      }

      id = R.id.iv_font;
      ImageView ivFont = ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.iv_mem;
      ImageView ivMem = ViewBindings.findChildViewById(rootView, id);
      if (ivMem == null) {
        break missingId;
      }

      id = R.id.iv_thread;
      ImageView ivThread = ViewBindings.findChildViewById(rootView, id);
      if (ivThread == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_via;
      ImageView ivVia = ViewBindings.findChildViewById(rootView, id);
      if (ivVia == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ll_dp;
      // The declared type is enforced at the assignment. A view with this id that is not a
      // LinearLayout throws ClassCastException instead of the missing-view exception.
      LinearLayout llDp = ViewBindings.findChildViewById(rootView, id);
      if (llDp == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_more_hooks;
      LinearLayout llMoreHooks = ViewBindings.findChildViewById(rootView, id);
      if (llMoreHooks == null) {
        break missingId;
      }

      id = R.id.ll_sockets;
      LinearLayout llSockets = ViewBindings.findChildViewById(rootView, id);
      if (llSockets == null) {
        break missingId;
      }

      id = R.id.ll_ve_level;
      LinearLayout llVeLevel = ViewBindings.findChildViewById(rootView, id);
      if (llVeLevel == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view_3;
      // Looked up only to require its presence. It is passed to the constructor but kept in no
      // field.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.value_left2;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.btn_left1;
      TextView tvMemTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMemTip == null) {
        break missingId;
      }

      id = R.id.no_left1;
      TextView tvThreadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadTip == null) {
        break missingId;
      }

      id = R.id.tv_dp;
      TextView tvDp = ViewBindings.findChildViewById(rootView, id);
      if (tvDp == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_category_alternate;
      TextView tvCategoryAlternate = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryAlternate == null) {
        break missingId;
      }

      id = R.id.tv_category_basic;
      TextView tvCategoryBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryBasic == null) {
        break missingId;
      }

      id = R.id.tv_category_fingerprint;
      TextView tvCategoryFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_category_hardware;
      TextView tvCategoryHardware = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHardware == null) {
        break missingId;
      }

      id = R.id.tips_drink;
      TextView tvCategoryNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryNetwork == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView tvCategoryOther = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryOther == null) {
        break missingId;
      }

      id = R.id.tv_category_privacy;
      TextView tvCategoryPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_category_timezone;
      TextView tvCategoryTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTimezone == null) {
        break missingId;
      }

      id = R.id.tv_category_sensor;
      TextView tvCategorySensor = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorySensor == null) {
        break missingId;
      }

      id = R.id.tips_food;
      TextView tvCategoryTelephony = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTelephony == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView tvSockets = ViewBindings.findChildViewById(rootView, id);
      if (tvSockets == null) {
        break missingId;
      }

      id = R.id.tv_ve_level;
      TextView tvVeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVeLevel == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_category_alternate_tip;
      TextView tvCategoryAlternateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryAlternateTip == null) {
        break missingId;
      }

      id = R.id.tv_category_basic_tip;
      TextView tvCategoryBasicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryBasicTip == null) {
        break missingId;
      }

      id = R.id.tv_category_fingerprint_tip;
      TextView tvCategoryFingerprintTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryFingerprintTip == null) {
        break missingId;
      }

      id = R.id.tv_category_hardware_tip;
      TextView tvCategoryHardwareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHardwareTip == null) {
        break missingId;
      }

      id = R.id.tv_category_network_tip;
      TextView tvCategoryNetworkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryNetworkTip == null) {
        break missingId;
      }

      id = R.id.tv_category_other_tip;
      TextView tvCategoryOtherTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryOtherTip == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Declared as a plain View, so any view class with this id satisfies the lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. If it is not, this cast throws after all lookups
      // have already succeeded.
      return new FormScrollBinding((LinearLayout) rootView, cl1, cl2, et1, et2, et3, et4, et5, et6,
          et7, et8, ivCpu, ivWeb, ivNode, ivVideo, ivScr, ivUA, ivFont, ivMem, ivThread, ivDevice,
          ivMore, ivVia, ivProfile, ivAction, llDp, llFlag, llLocation, llMoreHooks, llSockets,
          llVeLevel, nestedScrollView, tv, tvMemTip, tvThreadTip, tvDp, tvFlag, tvLocation,
          tvCategoryAlternate, tvCategoryBasic, tvCategoryFingerprint, tvCategoryHardware,
          tvCategoryNetwork, tvCategoryOther, tvCategoryPrivacy, tvCategoryTimezone,
          tvCategorySensor, tvCategoryTelephony, tvSockets, tvVeLevel, tvRegion,
          tvCategoryAlternateTip, tvCategoryBasicTip, tvCategoryFingerprintTip,
          tvCategoryHardwareTip, tvCategoryNetworkTip, tvCategoryOtherTip, vDivider);
    }
    // Only the first missing id is reported. After adding that view, bind may still fail on a
    // later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
