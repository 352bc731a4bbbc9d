/*
 * Wraps an already inflated tree that holds a SmartRefreshLayout and a RecyclerView. Unlike the
 * other holders here it has no inflate method, so callers inflate the layout themselves and pass
 * the root to bind.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshListBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters take the refresh layout before the list, the reverse of the field order, to match
   * the lookup order in bind.
   */
  public RefreshListBinding(LinearLayout rootView, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // refresh_layout is looked up first, so when both children are absent the message names
    // refresh_layout.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or the cast throws.
      return new RefreshListBinding((LinearLayout) rootView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
