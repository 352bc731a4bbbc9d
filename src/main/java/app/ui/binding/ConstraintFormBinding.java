/*
 * Exposes the edit field, three images and one text view of the constraint_form layout as typed
 * fields. inflate builds the tree and passes it to bind. bind looks up twelve required children in
 * a fixed order and builds the holder only when all are present; the first absent one is named in
 * a NullPointerException. The root must be a ConstraintLayout, because bind casts it.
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

public final class ConstraintFormBinding {
  public final ConstraintLayout rootView;

  /**
   * Bound to the edit_text_2 child.
   */
  public final EditText editText;

  /**
   * Bound to profile_image, which reaches the constructor as its imageView2 argument.
   */
  public final ImageView imageView;

  /**
   * Bound to icon_left, passed as the constructor's imageView3 argument.
   */
  public final ImageView imageView2;

  /**
   * Bound to image_view3, passed as the constructor's imageView5 argument.
   */
  public final ImageView imageView3;

  /**
   * Bound to tv_right, passed as the constructor's textView2 argument; number_title and title_text
   * come in as textView and textView3.
   */
  public final TextView textView;

  /**
   * Parameter names differ from the fields they fill. Adding or reordering a parameter therefore
   * needs the assignments below and the call in bind checked together.
   */
  public ConstraintFormBinding(ConstraintLayout rootView, ConstraintLayout topLayout,
      ConstraintLayout centerLayout, ConstraintLayout bottomLayout, EditText editText,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      LinearLayout buttonLayout, TextView textView, TextView textView2, TextView textView3) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView2;
    this.imageView2 = imageView3;
    this.imageView3 = imageView5;
    this.textView = textView2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConstraintFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.constraint_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintFormBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the listed order, so when several children are absent only the earliest is
    // reported. With both top_layout and tv_right missing, the message names top_layout.
    missingId: {
      id = R.id.top_layout;
      ConstraintLayout topLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.center_layout;
      ConstraintLayout centerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // The title_bar child is held in the local bottomLayout and passed to the constructor's
      // bottomLayout parameter.
      id = R.id.title_bar;
      ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_2;
      EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView5 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new ConstraintFormBinding((ConstraintLayout) rootView, topLayout, centerLayout,
          bottomLayout, editText, imageView2, imageView3, imageView4, imageView5, buttonLayout,
          textView9, textView6, textView8);
    }
    // getResourceName expands the numeric id into its package:type/name form, so the message names
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
