/*
 * Holds a SmartRefreshLayout, a RecyclerView and an icon from the refresh_card layout, whose root
 * is a LinearLayout. bind checks eight children in order and throws a NullPointerException with
 * the first missing id, so a holder is returned only when all eight exist. inflate builds the tree
 * and reaches the holder through bind.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshCardBinding {
  public final LinearLayout rootView;

  /**
   * Bound to icon_left, which arrives as the constructor's imageView2 argument.
   */
  public final ImageView imageView;

  /**
   * Bound to the refresh_layout child as a SmartRefreshLayout.
   */
  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  /**
   * Takes the three images in lookup order (icon_left, action_image_view, empty_image), then the
   * refresh and list views, then empty_text and title_text.
   */
  public RefreshCardBinding(LinearLayout rootView, ConstraintLayout topLayout,
      ImageView imageView2, ImageView imageView3, ImageView imageView4,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView textView,
      TextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView2;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets that parent's layout params. The
    // addView below attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each id is stored before its lookup. A missing empty_image, for example, leaves id at
    // R.id.empty_image and skips refresh_layout and every lookup after it.
    missingId: {
      id = R.id.title_bar;
      ConstraintLayout topLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A refresh_layout child of another view type fails this cast with ClassCastException rather
      // than the missing-id exception.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      return new RefreshCardBinding((LinearLayout) rootView, topLayout, imageView2, imageView3,
          imageView4, refreshLayout, recyclerView, textView9, textView6);
    }
    // The message carries the resource name rather than the raw number, so the failing child can
    // be read straight from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
