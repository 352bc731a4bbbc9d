/*
 * Binds the root LinearLayout of activity_help_center to three required descendants: a header view
 * of any type, an XTabLayout and a ViewPager. inflate passes the inflated root to bind, which
 * checks the three ids in order with nested ifs and either builds the binding or throws
 * NullPointerException naming the first id whose lookup returned null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.R;

/** The help center's page: a back bar, the category tabs and their pager (layout activity_help_center). */
public final class ViewPagerTabsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final XTabLayout xTl;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to get an instance with all three views present.
   */
  private ViewPagerTabsBinding(@NonNull LinearLayout rootView, @NonNull View headerLayout,
      @NonNull XTabLayout xTl, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.xTl = xTl;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No overload takes a parent, so the root never gets parent LayoutParams and is never attached
    // here.
    return bind(inflater.inflate(R.layout.activity_help_center, null, false));
  }

  @NonNull
  public static ViewPagerTabsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup; if R.id.x_tl is missing, id stays R.id.x_tl and the
    // throw below names it.
    int id = R.id.header_layout;
    View headerLayout = ViewBindings.findChildViewById(rootView, id);
    if (headerLayout != null) {
      id = R.id.x_tl;
      XTabLayout xTl = ViewBindings.findChildViewById(rootView, id);
      if (xTl != null) {
        id = R.id.view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager != null) {
          // The cast throws ClassCastException if the root is not a LinearLayout.
          return new ViewPagerTabsBinding((LinearLayout) rootView, headerLayout, xTl, viewPager);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
