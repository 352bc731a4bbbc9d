/*
 * Wraps an already inflated view tree, giving typed access to a search field, a
 * SmartRefreshLayout, a RecyclerView and a search hint text. There are no inflate methods here, so
 * the caller inflates the layout first and passes its root to bind. bind checks the four ids in
 * order and throws naming the first absent one; the root must be a LinearLayout.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentFoodInsuranceListBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final EditText searchInput;

  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView tvSearch;

  /**
   * Parameters map one-to-one onto fields in argument order, under different names: searchEdittext
   * becomes searchInput, homeSmartRefreshLayout becomes refreshLayout, contentRecyclerView becomes
   * recyclerView and searchHintText becomes tvSearch.
   */
  public FragmentFoodInsuranceListBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEdittext,
      @NonNull SmartRefreshLayout homeSmartRefreshLayout,
      @NonNull RecyclerView contentRecyclerView, @NonNull TextView searchHintText) {
    this.rootView = rootView;
    this.searchInput = searchEdittext;
    this.refreshLayout = homeSmartRefreshLayout;
    this.recyclerView = contentRecyclerView;
    this.tvSearch = searchHintText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on any view whose subtree holds all four ids; nothing here inflates or attaches views.
   */
  @NonNull
  public static FragmentFoodInsuranceListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The lookups run in the order search_edittext, refresh_layout, recycler_view,
    // search_hint_text, and the first null leaves id set to that view's id.
    missingId: {
      id = R.id.search_edittext;
      EditText searchEdittext = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout homeSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView contentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_hint_text;
      TextView searchHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHintText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all four
      // lookups have succeeded.
      return new FragmentFoodInsuranceListBinding((LinearLayout) rootView, searchEdittext, homeSmartRefreshLayout,
          contentRecyclerView, searchHintText);
    }
    // For example, if only recycler_view is absent, id was set to it just before the break, so the
    // message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
