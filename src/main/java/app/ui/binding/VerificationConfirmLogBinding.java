/*
 * Wraps an inflated refresh_list_5 view tree and exposes eight required descendants as final
 * fields, with the LinearLayout root behind getRoot. Both inflate overloads inflate the layout
 * without attaching it, add it to parent only on request, and then pass the root to bind. bind
 * looks up each id in a fixed order and either builds the binding through the private constructor
 * or throws NullPointerException naming the first id it could not find. Because bind is the only
 * caller of the constructor, every field of a built instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltavel.towncashierdesk.R;

/**
 * Holds typed references to the children of R.layout.refresh_list_5: the title bar with its back
 * icon and title, the code field with its confirm button, the scan card and the records list.
 */
public final class VerificationConfirmLogBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, so the null checks live there. The argument order must match the call in
   * bind; three parameters are TextView, so swapping two of them would still compile.
   */
  private VerificationConfirmLogBinding(@NonNull LinearLayout rootView, @NonNull View layout,
      @NonNull ImageView imageView, @NonNull TextView subtitleText, @NonNull EditText editText,
      @NonNull TextView titleText, @NonNull CardView cardView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.editText = editText;
    this.titleText = titleText;
    this.cardView = cardView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationConfirmLogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no LayoutParams from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationConfirmLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent, so bind
    // receives the right view; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.refresh_list_5, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but it must be non-null when attachToParent is true, or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationConfirmLogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // The first null lookup breaks out and later ids are not checked; for example, if
    // R.id.imageView is absent, id stays R.id.imageView and the lookups after it never run.
    missingId: {
      id = R.id.layout;
      // layout is typed View, so any view type under this id is accepted; for the typed lookups
      // below, a view of the wrong type throws ClassCastException at the assignment instead of
      // being reported as missing.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout even when every child was found.
      return new VerificationConfirmLogBinding((LinearLayout) rootView, layout, imageView, subtitleText,
          editText, titleText, cardView, refreshLayout, recyclerView);
    }
    // Reached only through a break; getResourceName throws Resources.NotFoundException if id has
    // no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
