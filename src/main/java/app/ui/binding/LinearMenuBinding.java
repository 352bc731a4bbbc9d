/*
 * Holds the seven option rows of the linear_menu layout, each a LinearLayout with an id from
 * option1 to option7. bind requires ten children: the seven rows, an image and two text views. It
 * either returns a holder whose option fields are all non-null or throws, naming the first missing
 * id. inflate creates the tree from linear_menu and finishes through bind.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearMenuBinding {
  public final LinearLayout rootView;

  /**
   * Bound to the option1 child; option2 to option7 below are bound to the ids of the same names.
   */
  public final LinearLayout option1;

  public final LinearLayout option2;

  public final LinearLayout option3;

  public final LinearLayout option4;

  public final LinearLayout option5;

  public final LinearLayout option6;

  public final LinearLayout option7;

  /**
   * Receives the second_image view, then the rows in option order, then the text_view_2 and
   * title_text children as textView and textView2.
   */
  public LinearMenuBinding(LinearLayout rootView, ImageView imageView, LinearLayout option1,
      LinearLayout option2, LinearLayout option3, LinearLayout option4, LinearLayout option5,
      LinearLayout option6, LinearLayout option7, TextView textView, TextView textView2) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LinearMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is attached to parent only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.linear_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearMenuBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The second_image lookup comes first, so a tree missing both that image and an option row
    // reports second_image.
    missingId: {
      id = R.id.second_image;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Rows are checked from option1 upward. With option3 and option6 absent, id stops at
      // R.id.option3, and option4 to option7 are never searched.
      id = R.id.option1;
      LinearLayout option1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      LinearLayout option2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      LinearLayout option3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      LinearLayout option4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      LinearLayout option5 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option6;
      LinearLayout option6 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = R.id.option7;
      LinearLayout option7 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (option7 == null) {
        break missingId;
      }

      // The text_view_2 child is held in the local textView3 and title_text in textView6. They
      // fill the constructor's textView and textView2 parameters.
      id = R.id.text_view_2;
      TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails with
      // ClassCastException after all ten children have been found.
      return new LinearMenuBinding((LinearLayout) rootView, imageView, option1, option2, option3,
          option4, option5, option6, option7, textView3, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
