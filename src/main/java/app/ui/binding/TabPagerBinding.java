/*
 * Binds an already inflated view whose root is a LinearLayout containing a title bar, an
 * XTabLayout and a ViewPager2. There is no inflate method, so callers inflate the layout
 * themselves and pass its root to bind. bind resolves four ids in order and throws naming the
 * first missing one. Only the tab layout and the pager are kept, next to the root.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.androidkun.xtablayout.XTabLayout;

public final class TabPagerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XTabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout topBar,
      @NonNull XTabLayout tabs, @NonNull TextView titleBar, @NonNull ViewPager2 pager) {
    // topBar and titleBar are required by bind but not stored.
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    // Ids are checked as title_bar, tab_layout, title_text, view_pager, so when several are absent
    // the earliest of these is reported.
    missingId: {
      id = R.id.title_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      XTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout.
      return new TabPagerBinding((LinearLayout) rootView, topBar, tabs, titleBar, pager);
    }
    // The message carries the resource name of the id left set by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
