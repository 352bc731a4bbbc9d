/*
 * Wraps the edit_form layout: inflate builds the view tree from R.layout.edit_form and hands its
 * root to bind. bind looks up twenty-four descendants by ID and passes them, with the root, to the
 * constructor, whose final fields then give callers typed access without further lookups. bind can
 * also be called directly on a view the caller has already inflated. Every lookup must succeed or
 * bind throws before any instance exists, so the layout and the ID list here must change together.
 * The root must be a ConstraintLayout because bind casts it.
 */
package app.ui.binding;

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

import com.weltavel.towncashierdesk.R;

import androidx.viewbinding.ViewBindings;

public final class EditFormBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final LinearLayout contentLayout;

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

  /**
   * Receives the root plus every view bind found, in bind's lookup order. bottomLayout, imageView,
   * textView and trailingLabel have no field, yet bind still requires them, so removing any of
   * them from the layout makes binding throw. A caller building an instance directly must keep
   * this argument order, since neighbouring parameters share a type and a swap would still
   * compile.
   */
  public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout middleLayout,
      @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull EditText thirdInput,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView imageView,
      @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull LinearLayout contentLayout, @NonNull TextView labelOne,
      @NonNull TextView textView, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix,
      @NonNull TextView labelSeven, @NonNull TextView labelEight, @NonNull TextView labelNine,
      @NonNull TextView labelTen, @NonNull TextView trailingLabel) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.contentLayout = contentLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
  }

  /**
   * Returns the same view that was passed to bind; this is the view to place on screen, not one of
   * its children.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attaching, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent and bind would then search the parent instead of the form root.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    // Attaching is done by hand here; with attachToParent true, a null parent throws
    // NullPointerException at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order and either returns a fully populated binding or throws; it
   * never returns a partial binding.
   */
  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // The labelled block lets each failed check jump straight to the error path with id still
    // holding the ID that failed. For example, if et_one is absent, the three layout checks pass,
    // id is set to R.id.et_one, the lookup returns null and the break leaves id at that value.
    missingId: {
      id = R.id.bottom_layout;
      // If a view with this ID exists but is not a ConstraintLayout, the cast throws
      // ClassCastException instead of reaching the missing-ID error; the same holds for every
      // typed lookup below.
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      ConstraintLayout middleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.et_one;
      EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.et_two;
      EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.et_three;
      EditText thirdInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.clear_phone_icon;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.iv_sort_app;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.iv_five;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.privacy_agree_icon;
      ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      // The view carrying the ID read here must be an ImageView or a subclass, since it is cast to
      // ImageView.
      id = R.id.wechat_login_layout;
      ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.tv_eleven;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.login_submit_button;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text;
      TextView labelSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.privacy_agree_text;
      TextView labelEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView labelNine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = R.id.tv_ten;
      TextView labelTen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      id = R.id.tv_twelve;
      TextView trailingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trailingLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a layout with
      // another root type fails here even when every child is present.
      return new EditFormBinding((ConstraintLayout) rootView, bottomLayout, topLayout, middleLayout,
          firstInput, secondInput, thirdInput, firstIcon, secondIcon, imageView, thirdIcon,
          fourthIcon, contentLayout, labelOne, textView, labelTwo, labelThree, labelFour, labelFive,
          labelSix, labelSeven, labelEight, labelNine, labelTen, trailingLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view in the layout's terms rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as NullPointerException, so any caller that handles binding errors must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
