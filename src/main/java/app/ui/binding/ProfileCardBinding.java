/*
 * Binds the profile_card layout: inflate builds R.layout.profile_card, and bind requires sixteen
 * descendants under a LinearLayout root. The constructor then keeps the five sections, the
 * RelativeLayout container and five text views as final fields. Five ImageViews are looked up and
 * passed in but not stored, so they act only as required parts of the layout. A failed lookup ends
 * binding at once with an error naming that ID; a view of the wrong type ends it with a
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout sectionOne;

  @NonNull
  public final ConstraintLayout sectionTwo;

  @NonNull
  public final ConstraintLayout sectionThree;

  @NonNull
  public final ConstraintLayout sectionFour;

  @NonNull
  public final ConstraintLayout sectionFive;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * Arguments follow bind's lookup order: the sections, three icons, the container, five texts,
   * then the two visibility icons last. The icons are accepted but not kept, so nothing here
   * exposes them to callers.
   */
  public ProfileCardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout sectionOne,
      @NonNull ConstraintLayout sectionTwo, @NonNull ConstraintLayout sectionThree,
      @NonNull ConstraintLayout sectionFour, @NonNull ConstraintLayout sectionFive,
      @NonNull ImageView backIcon, @NonNull ImageView editIcon, @NonNull ImageView qrCodeIcon,
      @NonNull RelativeLayout relativeContainer, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull ImageView visibilityLeftIcon, @NonNull ImageView visibilityRightIcon) {
    this.rootView = rootView;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.relativeContainer = relativeContainer;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  /**
   * Returns the root that was given to bind; this is the view to place on screen.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the card root, which bind needs. With
    // attachToParent true, the parent must then be non-null for the addView call.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // The lookup order decides which ID is reported when several are absent. If both section_three
    // and tv_card_one are missing, the check for section_three runs first, so only it is named.
    missingId: {
      id = R.id.section_one;
      ConstraintLayout sectionOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.section_two;
      ConstraintLayout sectionTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.section_three;
      ConstraintLayout sectionThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.section_four;
      ConstraintLayout sectionFour = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.section_five;
      ConstraintLayout sectionFive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.qr_code_icon;
      ImageView qrCodeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIcon == null) {
        break missingId;
      }

      // The view with the ID relativeLayout must be a RelativeLayout or a subclass, or the cast
      // throws before the null check is reached.
      id = R.id.relativeLayout;
      RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.tv_card_one;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_card_two;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tv_card_three;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tv_card_four;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.tv_card_five;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // The two visibility icons are checked after all the texts, so binding still fails if either
      // is missing, even though no field holds them.
      id = R.id.visibility_left_icon;
      ImageView visibilityLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (visibilityLeftIcon == null) {
        break missingId;
      }

      id = R.id.visibility_right_icon;
      ImageView visibilityRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (visibilityRightIcon == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes last, so a different root type fails here only
      // after all sixteen children were found.
      return new ProfileCardBinding((LinearLayout) rootView, sectionOne, sectionTwo, sectionThree,
          sectionFour, sectionFive, backIcon, editIcon, qrCodeIcon, relativeContainer, textOne,
          textTwo, textThree, textFour, textFive, visibilityLeftIcon, visibilityRightIcon);
    }
    // Resolves the ID left from the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
