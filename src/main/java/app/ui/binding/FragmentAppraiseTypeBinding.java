/*
 * Holds the two views of a paged tab screen: bind finds a SlideViewPager and an XTabLayout under a
 * LinearLayout root and stores all three as final fields. There is no inflate method, so callers
 * inflate the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;

import androidx.viewbinding.ViewBindings;

public final class FragmentAppraiseTypeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlideViewPager viewPager;

  @NonNull
  public final XTabLayout tabLayout;

  public FragmentAppraiseTypeBinding(@NonNull LinearLayout rootView, @NonNull SlideViewPager viewPager,
      @NonNull XTabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppraiseTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // If viewPager is missing, the tab layout is never looked up and the message names viewPager.
    missingId: {
      id = R.id.viewPager;
      SlideViewPager viewPager = (SlideViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      XTabLayout tabLayout = (XTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new FragmentAppraiseTypeBinding((LinearLayout) rootView, viewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
