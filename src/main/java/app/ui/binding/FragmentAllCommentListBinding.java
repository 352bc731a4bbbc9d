/*
 * Binds an already inflated comment list view to typed fields. bind() looks up the refresh layout
 * first and then the recycler view under the given root. It returns a binding only when both
 * exist, and otherwise throws with the missing view's resource name. The root itself must be a
 * LinearLayout for the final cast to succeed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltavel.towncashierdesk.R;

/** One tab of the comment lists (layout fragment_all_comment): the refresh layout and its list. */
public final class FragmentAllCommentListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAllCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCommentListBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on failure it still names the view that was not
    // found. When both are missing it names the refresh layout, because the recycler view is then
    // never searched.
    int id = R.id.refreshLayout;
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout != null) {
      id = R.id.rv_all_comment;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        return new FragmentAllCommentListBinding((LinearLayout) rootView, refreshLayout, recyclerView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
