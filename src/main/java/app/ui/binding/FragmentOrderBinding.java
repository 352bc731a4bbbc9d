/*
 * Binds the tab_pager_2 layout, whose root is a LinearLayout, exposing an icon, a material
 * TabLayout and a ViewPager2. inflate builds the layout and passes it to bind. bind checks four
 * child IDs in order, including a RelativeLayout, and either returns an instance or throws naming
 * the first missing ID.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrderBinding {
   public final ImageView icon;

   public final LinearLayout root;

   public final ViewPager2 viewPager;

   public final TabLayout tabLayout;

   /**
    * Performs no null checks; it depends on bind passing only views it has found.
    */
   public FragmentOrderBinding(LinearLayout root, ImageView icon, RelativeLayout relativeLayout, TabLayout tabLayout, ViewPager2 viewPager) {
      this.root = root;
      this.icon = icon;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   /**
    * For example, if R.id.tab_layout_2 is missing, id holds that ID, the pager is never searched,
    * and the message names tab_layout_2.
    */
   public static FragmentOrderBinding bind(View rootView) {
      int id = R.id.icon_2;
      ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.icon_2);
      if (icon != null) {
         id = R.id.relativeLayout;
         RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.relativeLayout);
         if (relativeLayout != null) {
            id = R.id.tab_layout_2;
            TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, R.id.tab_layout_2);
            if (tabLayout != null) {
               id = R.id.view_pager_2;
               ViewPager2 viewPager = (ViewPager2)ViewBindings.findChildViewById(rootView, R.id.view_pager_2);
               if (viewPager != null) {
                  // Throws ClassCastException if the root is not a LinearLayout.
                  return new FragmentOrderBinding((LinearLayout)rootView, icon, relativeLayout, tabLayout, viewPager);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragmentOrderBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is kept false so the returned view is the layout root, not parent; parent
      // must be non-null if attachToParent is true.
      View view = inflater.inflate(R.layout.tab_pager_2, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.root;
   }
}
