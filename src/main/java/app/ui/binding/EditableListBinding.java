package app.ui.binding;

import com.weltavel.towncashierdesk.R;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of one inflated layout. Each field is final, is set once by
 * the constructor and is never null. Several views are required by bind but get no field here.
 */
public final class EditableListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView valueText;

  /**
   * Every parameter must be passed, including the ones that are not kept. This keeps the
   * constructor in step with the full list of views that bind checks.
   */
  public EditableListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout toolbarLayout,
      @NonNull ConstraintLayout cl2, @NonNull EditText searchInput, @NonNull ImageView ivBack,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView ivClose,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull ImageView iconThird,
      @NonNull RecyclerView itemList, @NonNull TextView tvEmpty, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView actionText, @NonNull TextView footerText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.searchInput = searchInput;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.valueText = valueText;
  }

  /**
   * Returns the same LinearLayout that bind was given. This is the view to hand to setContentView
   * or to return from a fragment.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditableListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. Attaching is then left
    // entirely to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but it is
    // never attached here. Attaching happens only below, and only when asked.
    View root = inflater.inflate(R.layout.editable_list, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditableListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    // The first view that cannot be found breaks out to the throw below, so later views are never
    // looked up. The error therefore names only the first missing id.
    missingId: {
      id = R.id.cl1;
      // findChildViewById searches rootView's descendants. If a view with this id has a different
      // class than the variable, the cast fails here with a ClassCastException, not with the
      // missing-view message.
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.et;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_via;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_trailing;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws even when every child was found.
      return new EditableListBinding((LinearLayout) rootView, toolbarLayout, cl2, searchInput, ivBack, iconFirst,
          iconSecond, ivClose, ivNext, ivPrevious, iconThird, itemList, tvEmpty, titleText, subtitleText, actionText,
          footerText, valueText);
    }
    // Reached only through a break. The id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
