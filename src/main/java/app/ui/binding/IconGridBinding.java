/*
 * Binds the icon_grid layout, whose root is a ConstraintLayout, and exposes a content layout,
 * three of the five icons, one LinearLayout and the name text. bind checks nine child ids in order
 * and throws an exception naming the first one that is absent. The constructor then maps the found
 * views onto fields whose names differ from their ids. The inflate overloads create the layout
 * unattached and optionally add it to a parent before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;

public final class IconGridBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  /**
   * Mapping from parameters to fields: checkoutLayout becomes contentLayout; icon2, icon3 and
   * icon4 become iconOne, iconTwo and iconThree; indexlayout becomes linearLayout; nameTxt becomes
   * textView. bgLayout, icon, icon1 and both title layouts are taken but not stored. The five
   * icons share a type, so swapped arguments at the call site would compile silently.
   */
  public IconGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkoutLayout, @NonNull ConstraintLayout bgLayout,
      @NonNull ImageView icon, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull LinearLayout indexlayout,
      @NonNull LinearLayout itemTitleBgLayout, @NonNull LinearLayout itemTitleLayout,
      @NonNull TextView nameTxt) {
    this.rootView = rootView;
    this.contentLayout = checkoutLayout;
    this.iconOne = icon2;
    this.iconTwo = icon3;
    this.iconThree = icon4;
    this.linearLayout = indexlayout;
    this.textView = nameTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the grid's own root; when attachToParent is true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.icon_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.checkout_layout;
      ConstraintLayout checkoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLayout == null) {
        break missingId;
      }

      // bgLayout is the root itself rather than a looked-up child, so it needs no null check;
      // findChildViewById could not return it anyway, since it searches only descendants. This
      // cast throws ClassCastException for a non-ConstraintLayout root before the remaining
      // children are checked.
      ConstraintLayout bgLayout = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.indexlayout;
      LinearLayout indexlayout = ViewBindings.findChildViewById(rootView, id);
      if (indexlayout == null) {
        break missingId;
      }

      id = R.id.item_title_bg_layout;
      LinearLayout itemTitleBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleBgLayout == null) {
        break missingId;
      }

      id = R.id.item_title_layout;
      LinearLayout itemTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleLayout == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      // The root cast here repeats the one already made for bgLayout, so a wrong root type never
      // gets this far.
      return new IconGridBinding((ConstraintLayout) rootView, checkoutLayout, bgLayout, icon, icon1,
          icon2, icon3, icon4, indexlayout, itemTitleBgLayout, itemTitleLayout, nameTxt);
    }
    // For example, if icon3 is absent, then icon, icon1 and icon2 have already passed and the
    // message ends in id/icon3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
