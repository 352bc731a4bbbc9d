/*
 * Binds the login_form layout, a ConstraintLayout root with several containers, three text fields,
 * a set of icons and text labels. inflate creates the layout and delegates to bind, which finds
 * nineteen children in a fixed order and throws naming the first absent id. An instance is made
 * only when all nineteen are present. Field names do not follow the ids, so the lookups in bind
 * are the place to see which view backs which field.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and filled once from bind's lookups, so a binding always refers to the one
 * tree it was built from.
 */
public final class LoginFormBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView labelPassword;

  @NonNull public final ConstraintLayout formLayout;

  @NonNull public final EditText etConfirmPassword;

  @NonNull public final EditText etNewPassword;

  @NonNull public final EditText etOldPassword;

  @NonNull public final ImageView iconName;

  @NonNull public final ImageView ivEyeConfirmPassword;

  @NonNull public final ImageView ivEyeNewPassword;

  @NonNull public final ImageView ivEyeOldPassword;

  @NonNull public final TextView labelEmail;

  @NonNull public final TextView labelName;

  @NonNull public final TextView titleText;

  /**
   * Parameters follow the lookup order in bind exactly, twenty in all with the root first; many
   * share a type, so swapping two of them would compile but bind views to the wrong fields.
   */
  public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelPassword,
      @NonNull ConstraintLayout emailContainer, @NonNull ConstraintLayout forgotContainer,
      @NonNull ConstraintLayout formLayout, @NonNull ConstraintLayout navLayout,
      @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword,
      @NonNull EditText etOldPassword, @NonNull ImageView iconName,
      @NonNull ImageView actionImageView, @NonNull ImageView ivEyeConfirmPassword,
      @NonNull ImageView ivEyeNewPassword, @NonNull ImageView ivEyeOldPassword,
      @NonNull ImageView registerEmailIcon, @NonNull ImageView registerPasswordIcon,
      @NonNull ImageView registerUserIcon, @NonNull TextView labelEmail,
      @NonNull TextView labelName, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.labelPassword = labelPassword;
    this.formLayout = formLayout;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.iconName = iconName;
    this.ivEyeConfirmPassword = ivEyeConfirmPassword;
    this.ivEyeNewPassword = ivEyeNewPassword;
    this.ivEyeOldPassword = ivEyeOldPassword;
    this.labelEmail = labelEmail;
    this.labelName = labelName;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it;
   * otherwise the inflater only uses it for layout parameters.
   */
  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The view under login_button is kept as labelPassword; a Button passes this cast because
      // Button extends TextView.
      id = R.id.login_button;
      TextView labelPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      // emailContainer and forgotContainer are required here in the same way as the views that are
      // kept as fields.
      id = R.id.email_container;
      ConstraintLayout emailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.forgot_container;
      ConstraintLayout forgotContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (forgotContainer == null) {
        break missingId;
      }

      id = R.id.login_container;
      ConstraintLayout formLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout navLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      // The view under et_group_name fills etConfirmPassword.
      id = R.id.et_group_name;
      EditText etConfirmPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      // The view under login_password fills etNewPassword, and the next lookup, login_username,
      // fills etOldPassword.
      id = R.id.login_password;
      EditText etNewPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.login_username;
      EditText etOldPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView actionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      // The three eye fields come from iv_sort_dsc, login_password_toggle and login_user_icon, in
      // that order: ivEyeConfirmPassword, ivEyeNewPassword, ivEyeOldPassword.
      id = R.id.iv_sort_dsc;
      ImageView ivEyeConfirmPassword = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEyeConfirmPassword == null) {
        break missingId;
      }

      id = R.id.login_password_toggle;
      ImageView ivEyeNewPassword = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEyeNewPassword == null) {
        break missingId;
      }

      id = R.id.login_user_icon;
      ImageView ivEyeOldPassword = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEyeOldPassword == null) {
        break missingId;
      }

      id = R.id.register_email_icon;
      ImageView registerEmailIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registerEmailIcon == null) {
        break missingId;
      }

      id = R.id.register_password_icon;
      ImageView registerPasswordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordIcon == null) {
        break missingId;
      }

      id = R.id.register_user_icon;
      ImageView registerUserIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registerUserIcon == null) {
        break missingId;
      }

      // email_incorrect_text fills labelEmail and password_incorrect_text fills labelName.
      id = R.id.email_incorrect_text;
      TextView labelEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.password_incorrect_text;
      TextView labelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new LoginFormBinding((ConstraintLayout) rootView, labelPassword, emailContainer,
          forgotContainer, formLayout, navLayout, etConfirmPassword, etNewPassword, etOldPassword,
          iconName, actionImageView, ivEyeConfirmPassword, ivEyeNewPassword, ivEyeOldPassword,
          registerEmailIcon, registerPasswordIcon, registerUserIcon, labelEmail,
          labelName, titleText);
    }
    // For example, if both register_email_icon and title_text are absent, register_email_icon is
    // looked up first, so the message names it and title_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a binding with all nineteen views resolved or this exception, never a
    // partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
