/*
 * Binds an already inflated row whose root is a LinearLayout. There is no inflate method, so
 * callers inflate the view themselves and pass its root to bind. bind checks fifteen required
 * children in a fixed order. It either builds the binding, which keeps fourteen views including
 * the root as public fields, or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class SettingsRowBinding {
  public final LinearLayout rootView;

  public final EditText firstInput;

  public final EditText secondInput;

  public final ImageView leftIcon;

  public final ImageView centerIcon;

  public final ImageView rightIcon;

  /**
   * A LinearLayout found under R.id.options_list, not a list widget.
   */
  public final LinearLayout optionsList;

  public final LinearLayout actionsLayout;

  public final LinearLayout detailsLayout;

  /**
   * The RecyclerView found under R.id.items_list_2.
   */
  public final RecyclerView itemsList;

  public final TextView subtitleText;

  public final TextView hintText;

  /**
   * Filled from the TextView whose id is tv_right.
   */
  public final TextView titleText;

  public final TextView valueText;

  /**
   * Parameters follow the lookup order in bind. Several share a type, so swapping two positions
   * compiles and puts the wrong view in a field without any error.
   */
  public SettingsRowBinding(LinearLayout rootView, EditText firstInput,
      EditText secondInput, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon,
      LinearLayout optionsList, LinearLayout actionsLayout, LinearLayout detailsLayout,
      LinearLayout footerLayout, RecyclerView itemsList, TextView subtitleText,
      TextView hintText, TextView noteText, TextView titleText, TextView valueText) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.optionsList = optionsList;
    this.actionsLayout = actionsLayout;
    this.detailsLayout = detailsLayout;
    this.itemsList = itemsList;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass the root of an inflated row. If that root is not a LinearLayout, the
   * final cast throws ClassCastException even when every child is found.
   */
  public static SettingsRowBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The block exits at the first null. With both options_list and tv_right missing, it stops at
    // options_list, so only that name appears in the message; once options_list is present, the
    // next bind reports tv_right.
    missingId: {
      id = R.id.first_input;
      EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.second_input_2;
      EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.center_icon_2;
      ImageView centerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.options_list;
      LinearLayout optionsList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // layout_withdraw_setting must exist for binding to succeed; it reaches the constructor as
      // the footerLayout argument.
      id = R.id.layout_withdraw_setting;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.items_list_2;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.hint_text_2;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // note_text_2 must also be present; it reaches the constructor as the noteText argument.
      id = R.id.note_text_2;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text_3;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the argument order here must match the
      // constructor's parameters.
      return new SettingsRowBinding((LinearLayout) rootView, firstInput, secondInput, leftIcon,
          centerIcon, rightIcon, optionsList, actionsLayout, detailsLayout, footerLayout,
          itemsList, subtitleText, hintText, noteText, titleText, valueText);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the resource
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
