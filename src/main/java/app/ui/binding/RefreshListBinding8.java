package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Every view that bind looks up is also kept in a field, including the divider. After bind
 * returns, each field is non-null.
 */
public final class RefreshListBinding8 {
   public final ConstraintLayout container;

   public final TextView labelFour;

   public final LinearLayout root;

   public final TextView labelThree;

   public final TextView labelOne;

   public final RecyclerView list;

   public final TextView labelTwo;

   public final SmartRefreshLayout refreshLayout;

   public final XTabLayout tabs;

   public final View divider;

   public RefreshListBinding8(LinearLayout root, ConstraintLayout container, SmartRefreshLayout refreshLayout, RecyclerView list, XTabLayout tabs, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, View divider) {
      this.root = root;
      this.container = container;
      this.refreshLayout = refreshLayout;
      this.list = list;
      this.tabs = tabs;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.divider = divider;
   }

   /**
    * Nine lookups run in a fixed order. The first null ends the chain with id set to that view.
    * The views are found anywhere under rootView; whether list sits inside refreshLayout is not
    * checked.
    */
   public static RefreshListBinding8 bind(View rootView) {
      int id = 2131362130;
      ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362130);
      if (container != null) {
         id = 2131363128;
         SmartRefreshLayout refreshLayout = (SmartRefreshLayout)ViewBindings.findChildViewById(rootView, 2131363128);
         if (refreshLayout != null) {
            id = 2131363181;
            RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131363181);
            if (list != null) {
               id = 2131363342;
               XTabLayout tabs = (XTabLayout)ViewBindings.findChildViewById(rootView, 2131363342);
               if (tabs != null) {
                  id = 2131363416;
                  TextView labelOne = (TextView)ViewBindings.findChildViewById(rootView, 2131363416);
                  if (labelOne != null) {
                     id = 2131363608;
                     TextView labelTwo = (TextView)ViewBindings.findChildViewById(rootView, 2131363608);
                     if (labelTwo != null) {
                        id = 2131363759;
                        TextView labelThree = (TextView)ViewBindings.findChildViewById(rootView, 2131363759);
                        if (labelThree != null) {
                           id = 2131364114;
                           TextView labelFour = (TextView)ViewBindings.findChildViewById(rootView, 2131364114);
                           if (labelFour != null) {
                              id = 2131364242;
                              View divider = ViewBindings.findChildViewById(rootView, 2131364242);
                              if (divider != null) {
                                 // rootView must be a LinearLayout. This cast runs only once all
                                 // nine children are found.
                                 return new RefreshListBinding8((LinearLayout)rootView, container, refreshLayout, list, tabs, labelOne, labelTwo, labelThree, labelFour, divider);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Throws NullPointerException with the resource name of the first missing view. It is not
      // caught here, so it reaches the caller of bind or inflate.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static RefreshListBinding8 inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The view is inflated unattached and added afterwards. parent must be non-null when
    * attachToParent is true, and bind always gets this layout's own root.
    */
   public static RefreshListBinding8 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558648, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.root;
   }
}
