/*
 * Builds a typed holder for the item layout, whose root is a ConstraintLayout. inflate parses the
 * layout and passes its root to bind, which checks ten child ids in a fixed order and throws
 * naming the first missing one. On success the constructor stores six of the found views, under
 * field names that match neither their ids nor its own parameter names.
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

public final class ItemBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView iconImage;

  public final ImageView avatarImage;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Fields are filled by parameter position, not by name: header_layout arrives as amountLayout
   * and becomes headerLayout, bodyLayout becomes footerLayout, image_one becomes iconImage, option
   * becomes avatarImage, btn1 becomes titleText and btn2 becomes subtitleText.
   */
  public ItemBinding(ConstraintLayout rootView, ConstraintLayout amountLayout,
      ConstraintLayout detailLayout, ImageView icon, ImageView option, TextView addressText,
      TextView amountAdd, TextView amountReduce, TextView detailText, TextView nameText,
      View remark) {
    this.rootView = rootView;
    this.headerLayout = amountLayout;
    this.footerLayout = detailLayout;
    this.iconImage = icon;
    this.avatarImage = option;
    this.titleText = amountReduce;
    this.subtitleText = detailText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout amountLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.option;
      ImageView option = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      // album, camera, third_text and divider are required as well; bind throws if any of them is
      // absent.
      id = R.id.album;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView amountAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountAdd == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView amountReduce = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountReduce == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.divider;
      View remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // Argument order must track the constructor's parameters exactly, since several neighbours
      // are TextView and a swap would compile silently.
      return new ItemBinding((ConstraintLayout) rootView, amountLayout, detailLayout, icon,
          option, addressText, amountAdd, amountReduce, detailText, nameText, remark);
    }
    // Reached only through a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The item is inflated unattached and added by hand, so bind always gets the item's root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
