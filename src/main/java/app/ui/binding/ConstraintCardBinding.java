/*
 * Gives typed access to the image and two text views of the constraint_card layout, so callers
 * avoid repeated id lookups. Both inflate overloads create the view tree and pass it to bind. bind
 * can also wrap a tree inflated elsewhere; it checks four required children and fails with the
 * first id it cannot find.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintCardBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  /**
   * Holds the confirm_view child; textView2 holds hint_text_view.
   */
  public final TextView textView;

  public final TextView textView2;

  public ConstraintCardBinding(ConstraintLayout rootView, ImageView imageView, TextView textView,
      TextView textView2, View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConstraintCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. The view is
    // attached by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.constraint_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the child that was not
    // found. A tree lacking hint_text_view reaches the throw with id equal to R.id.hint_text_view.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.hint_text_view;
      TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ConstraintCardBinding((ConstraintLayout) rootView, imageView, textView, textView2,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
