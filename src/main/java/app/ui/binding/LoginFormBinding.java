package app.ui.binding;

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
 * Holds the views of one inflated login form. The root is a ConstraintLayout.
 */
public final class LoginFormBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView loginButton;

  @NonNull public final ConstraintLayout loginContainer;

  @NonNull public final EditText emailEditText;

  @NonNull public final EditText loginPassword;

  @NonNull public final EditText loginUsername;

  @NonNull public final ImageView backImageView;

  @NonNull public final ImageView loginPasswordIcon;

  @NonNull public final ImageView loginPasswordToggle;

  @NonNull public final ImageView loginUserIcon;

  @NonNull public final TextView emailIncorrectText;

  @NonNull public final TextView passwordIncorrectText;

  @NonNull public final TextView titleText;

  /**
   * Argument order must match the call in bind. There are eight ImageViews, five
   * ConstraintLayouts, four TextViews and three EditTexts, so swapped arguments of one type
   * compile yet bind the wrong views.
   */
  public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loginButton,
      @NonNull ConstraintLayout emailContainer, @NonNull ConstraintLayout forgotContainer,
      @NonNull ConstraintLayout loginContainer, @NonNull ConstraintLayout navLayout,
      @NonNull EditText emailEditText, @NonNull EditText loginPassword,
      @NonNull EditText loginUsername, @NonNull ImageView backImageView,
      @NonNull ImageView actionImageView, @NonNull ImageView loginPasswordIcon,
      @NonNull ImageView loginPasswordToggle, @NonNull ImageView loginUserIcon,
      @NonNull ImageView registerEmailIcon, @NonNull ImageView registerPasswordIcon,
      @NonNull ImageView registerUserIcon, @NonNull TextView emailIncorrectText,
      @NonNull TextView passwordIncorrectText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginContainer = loginContainer;
    this.emailEditText = emailEditText;
    this.loginPassword = loginPassword;
    this.loginUsername = loginUsername;
    this.backImageView = backImageView;
    this.loginPasswordIcon = loginPasswordIcon;
    this.loginPasswordToggle = loginPasswordToggle;
    this.loginUserIcon = loginUserIcon;
    this.emailIncorrectText = emailIncorrectText;
    this.passwordIncorrectText = passwordIncorrectText;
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

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root. With attach true, inflate would return
    // the parent.
    View root = inflater.inflate(2131558518, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, and the first null exits with id still naming that view. The
    // button is therefore reported ahead of every other missing view.
    missingId: {
      id = 2131361965;
      // The button is typed as TextView, so any TextView subclass at this id, a Button included,
      // passes the cast.
      TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = 2131362095;
      ConstraintLayout emailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = 2131362145;
      ConstraintLayout forgotContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (forgotContainer == null) {
        break missingId;
      }

      id = 2131362151;
      ConstraintLayout loginContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = 2131362213;
      ConstraintLayout navLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = 2131362331;
      // EditText extends TextView but not the reverse. A plain TextView at this id throws
      // ClassCastException before the null check.
      EditText emailEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = 2131362368;
      EditText loginPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = 2131362372;
      EditText loginUsername = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = 2131362572;
      ImageView backImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = 2131362573;
      ImageView actionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = 2131362642;
      ImageView loginPasswordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordIcon == null) {
        break missingId;
      }

      id = 2131362643;
      ImageView loginPasswordToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordToggle == null) {
        break missingId;
      }

      id = 2131362644;
      ImageView loginUserIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginUserIcon == null) {
        break missingId;
      }

      id = 2131362682;
      ImageView registerEmailIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registerEmailIcon == null) {
        break missingId;
      }

      id = 2131362683;
      ImageView registerPasswordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordIcon == null) {
        break missingId;
      }

      id = 2131362684;
      ImageView registerUserIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registerUserIcon == null) {
        break missingId;
      }

      id = 2131363666;
      TextView emailIncorrectText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailIncorrectText == null) {
        break missingId;
      }

      id = 2131363669;
      TextView passwordIncorrectText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordIncorrectText == null) {
        break missingId;
      }

      id = 2131364015;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast happens only after all nineteen children
      // were found.
      return new LoginFormBinding((ConstraintLayout) rootView, loginButton, emailContainer,
          forgotContainer, loginContainer, navLayout, emailEditText, loginPassword, loginUsername,
          backImageView, actionImageView, loginPasswordIcon, loginPasswordToggle, loginUserIcon,
          registerEmailIcon, registerPasswordIcon, registerUserIcon, emailIncorrectText,
          passwordIncorrectText, titleText);
    }
    // getResourceName throws Resources.NotFoundException when the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
