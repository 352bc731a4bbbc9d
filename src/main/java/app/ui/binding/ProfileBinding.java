/*
 * Builds a typed holder for a profile screen whose root is a RelativeLayout. There is no inflate
 * factory, so the caller inflates the layout itself and passes the root to bind. bind checks 26
 * child ids in a fixed order, setting id before each lookup so that a null result breaks out with
 * id naming the missing view, which is then reported in a NullPointerException. On success the
 * constructor stores 19 of those views, plus the root, in final fields whose names often differ
 * from the ids.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.utils.custom_view.RoundImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and hold the views found at bind time, so a newly inflated tree needs a new
 * bind call.
 */
public final class ProfileBinding {
  public final RelativeLayout rootView;

  /**
   * Filled from the view with id header_layout_2.
   */
  public final ConstraintLayout headerLayout;

  /**
   * Filled from the view with id info_layout.
   */
  public final ConstraintLayout profileLayout;

  public final ConstraintLayout orderLayout;

  public final ConstraintLayout walletLayout;

  /**
   * Typed as the app's RoundImageView; bind casts the view with id avatar_image_2 to it.
   */
  public final RoundImageView avatarImage;

  public final LinearLayout couponLayout;

  public final LinearLayout logoutLayout;

  public final LinearLayout addressLayout;

  public final LinearLayout favoriteLayout;

  /**
   * Filled from the view with id recharge_layout.
   */
  public final LinearLayout supportLayout;

  public final LinearLayout settingsLayout;

  /**
   * Filled from the view with id shared_layout.
   */
  public final LinearLayout menuLayout;

  public final TextView balanceText;

  public final TextView levelText;

  public final TextView nameText;

  public final TextView phoneText;

  public final TextView pointsText;

  /**
   * Filled from the view with id label_five.
   */
  public final TextView couponCountText;

  /**
   * Filled from the view with id recharge_price.
   */
  public final TextView versionText;

  /**
   * Parameters arrive in the same order bind looks them up, and that call passes them by position,
   * so reordering either side without the other binds views to the wrong fields. The run of seven
   * ImageView parameters is the easiest to swap undetected.
   */
  public ProfileBinding(RelativeLayout rootView, ConstraintLayout headerLayout,
      ConstraintLayout profileLayout, ConstraintLayout orderLayout, ConstraintLayout walletLayout,
      ImageView couponTips, ImageView logoutTips, ImageView orderTips, ImageView profileOrder,
      ImageView rechargeTips, ImageView settingTips, ImageView sharedTips,
      RoundImageView avatarImage, LinearLayout couponLayout, LinearLayout logoutLayout,
      LinearLayout addressLayout, LinearLayout favoriteLayout,
      LinearLayout supportLayout, LinearLayout settingsLayout, LinearLayout menuLayout,
      TextView balanceText, TextView levelText, TextView nameText, TextView phoneText,
      TextView pointsText, TextView couponCountText, TextView versionText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.profileLayout = profileLayout;
    this.orderLayout = orderLayout;
    this.walletLayout = walletLayout;
    this.avatarImage = avatarImage;
    this.couponLayout = couponLayout;
    this.logoutLayout = logoutLayout;
    this.addressLayout = addressLayout;
    this.favoriteLayout = favoriteLayout;
    this.supportLayout = supportLayout;
    this.settingsLayout = settingsLayout;
    this.menuLayout = menuLayout;
    this.balanceText = balanceText;
    this.levelText = levelText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.pointsText = pointsText;
    this.couponCountText = couponCountText;
    this.versionText = versionText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the root of an already inflated profile layout. ViewBindings.findChildViewById searches
   * the children of rootView, and the first id that returns null ends the search.
   */
  public static ProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_layout_2;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout profileLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.order_layout;
      ConstraintLayout orderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      ConstraintLayout walletLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // The seven tip images, coupon_tips through shared_tips, are all required; a layout lacking
      // any one of them makes bind throw.
      id = R.id.coupon_tips;
      ImageView couponTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (couponTips == null) {
        break missingId;
      }

      id = R.id.logout_tips;
      ImageView logoutTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoutTips == null) {
        break missingId;
      }

      id = R.id.order_tips;
      ImageView orderTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (orderTips == null) {
        break missingId;
      }

      id = R.id.profile_order;
      ImageView profileOrder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileOrder == null) {
        break missingId;
      }

      id = R.id.recharge_tips;
      ImageView rechargeTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rechargeTips == null) {
        break missingId;
      }

      id = R.id.setting_tips;
      ImageView settingTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingTips == null) {
        break missingId;
      }

      id = R.id.shared_tips;
      ImageView sharedTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sharedTips == null) {
        break missingId;
      }

      // The cast to RoundImageView means a plain ImageView under avatar_image_2 fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.avatar_image_2;
      RoundImageView avatarImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.coupon_layout_2;
      LinearLayout couponLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      LinearLayout logoutLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.profile_address_layout;
      LinearLayout addressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.profile_favorite_layout;
      LinearLayout favoriteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      // recharge_layout goes to supportLayout, and shared_layout, further down, goes to
      // menuLayout.
      id = R.id.recharge_layout;
      LinearLayout supportLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      LinearLayout settingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.shared_layout;
      LinearLayout menuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.name_text_2;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      // label_five becomes couponCountText, and recharge_price becomes versionText.
      id = R.id.label_five;
      TextView couponCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponCountText == null) {
        break missingId;
      }

      id = R.id.recharge_price;
      TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The RelativeLayout cast of rootView runs only after all 26 lookups pass, so a root of
      // another type throws ClassCastException at this point.
      return new ProfileBinding((RelativeLayout) rootView, headerLayout, profileLayout, orderLayout,
          walletLayout, couponTips, logoutTips, orderTips, profileOrder, rechargeTips,
          settingTips, sharedTips, avatarImage, couponLayout, logoutLayout, addressLayout,
          favoriteLayout, supportLayout, settingsLayout, menuLayout, balanceText,
          levelText, nameText, phoneText, pointsText, couponCountText, versionText);
    }
    // getResourceName turns id into its qualified resource name, and would itself throw
    // Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so a handler that expects another
    // exception type will not see this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
