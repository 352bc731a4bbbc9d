/*
 * Wraps the badge_item layout, whose root is a ConstraintLayout. inflate builds the view tree
 * detached, attaches it to a parent only when asked, and hands the root to bind. bind requires
 * three child views, checked in a fixed order, and either builds the binding or throws a
 * NullPointerException naming the first missing resource; the binding exposes the root through
 * getRoot.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class BadgeItemBinding {
  public final ConstraintLayout rootView;

  public BadgeItemBinding(ConstraintLayout rootView, ImageView firstImage,
      ImageView secondImage, TextView tagText) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BadgeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BadgeItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the inflated ConstraintLayout,
    // which bind casts; passing true would make the inflater return the parent instead. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.badge_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BadgeItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.first_image_2;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all three children were found.
      return new BadgeItemBinding((ConstraintLayout) rootView, iconImage, logoImage, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
