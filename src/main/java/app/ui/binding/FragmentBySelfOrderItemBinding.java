/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes its SmartRefreshLayout and
 * RecyclerView as typed fields. The only way in is bind, which looks up both children in order and
 * hands them to the constructor. If a child is absent, it throws a NullPointerException naming the
 * first absent id. There is no inflate method here, so the caller must inflate the layout before
 * calling bind.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentBySelfOrderItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentBySelfOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBySelfOrderItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup either falls through to the next one or breaks out of this block. Only a
    // complete set of views reaches the return, so the code after the block runs only when a view
    // is absent.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Example: if refresh_layout is found but recycler_view is not, the break happens while id
      // is R.id.recycler_view, so the exception names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBySelfOrderItemBinding((LinearLayout) rootView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
