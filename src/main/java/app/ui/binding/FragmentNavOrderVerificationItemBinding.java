/*
 * Binds the tab_pager4 layout, whose root must be a LinearLayout, and exposes its XTabLayout and
 * ViewPager2. bind, reached directly or through either inflate overload, requires three children:
 * the tab strip, a view under R.id.bkg and the pager. It throws naming the first one that is
 * absent. The view under R.id.bkg must exist but is not kept in a field.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.androidkun.xtablayout.XTabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentNavOrderVerificationItemBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the root, the tab layout and the pager; tabDivider is accepted but not kept.
     */
    public FragmentNavOrderVerificationItemBinding(@NonNull LinearLayout rootView, @NonNull XTabLayout tabLayout,
        @NonNull View tabDivider, @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentNavOrderVerificationItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNavOrderVerificationItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToRoot false and attaches through addView only when asked, which then
      // needs a non-null parent.
      View root = inflater.inflate(R.layout.tab_pager4, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentNavOrderVerificationItemBinding bind(@NonNull View rootView) {
      // Breaks out with the id of the first required view that is missing.
      int id;
      // Lookups run through tab_layout, bkg and view_pager in that order. id holds the one being
      // tried, so a break reports the first missing view.
      missingId: {
        id = R.id.tab_layout;
        XTabLayout tabLayout = (XTabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = R.id.bkg;
        View tabDivider = ViewBindings.findChildViewById(rootView, id);
        if (tabDivider == null) {
          break missingId;
        }

        id = R.id.view_pager;
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        // The root is cast to LinearLayout only after all three children resolve.
        return new FragmentNavOrderVerificationItemBinding((LinearLayout) rootView, tabLayout, tabDivider, viewPager);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
