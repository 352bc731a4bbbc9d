/*
 * Inflates or binds a panel layout that has a title bar, icons, a list and text views. It keeps
 * the root, two icons, the RecyclerView and one TextView as fields. Both inflate overloads end in
 * bind, which requires eight child views and throws a NullPointerException naming the first absent
 * one. The constructor receives every view bind found but stores only four of them, so the others
 * are required only for bind to succeed.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding3 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconLeft;

  /**
   * Filled from R.id.icon_right; the view under R.id.action_image_view is looked up but not
   * stored.
   */
  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RecyclerView listView;

  /**
   * Holds the TextView found under R.id.label.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * bind passes the views in lookup order. titleBar, actionIcon, contentLayout and titleText must
   * be present but are not assigned to any field.
   */
  public RecyclerPanelBinding3(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout titleBar, @NonNull ImageView iconLeft,
      @NonNull ImageView actionIcon, @NonNull ImageView iconRight,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView listView,
      @NonNull TextView emptyText, @NonNull TextView titleText) {
    this.root = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no layout params for the root from its XML
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; the parent only supplies layout params. The root is
    // added below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_panel_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding3 bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first absent id, so one exception reports only
    // one absent view. A view that exists but has another class throws ClassCastException at its
    // cast instead.
    missingId: {
      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // The LinearLayout under R.id.container_2 is required, even though the binding does not keep
      // it.
      id = R.id.container_2;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws.
      return new RecyclerPanelBinding3((LinearLayout) rootView, titleBar, iconLeft, actionIcon,
          iconRight, contentLayout, listView, emptyText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
