/*
 * Wraps the refresh_list_8 layout, whose root is a LinearLayout, with final fields for a
 * container, a SmartRefreshLayout holding a RecyclerView, an XTabLayout, four labels and a divider
 * view. inflate builds the layout and hands the root to bind. bind performs nine lookups in
 * sequence and either returns a fully populated instance or throws naming the first ID not found.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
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

public final class FragmentNavOrderItemBinding {
   public final ConstraintLayout container;

   public final TextView labelFour;

   public final LinearLayout root;

   public final TextView labelThree;

   public final TextView labelOne;

   /**
    * The RecyclerView found under R.id.recycler_view.
    */
   public final RecyclerView list;

   public final TextView labelTwo;

   public final SmartRefreshLayout refreshLayout;

   public final XTabLayout tabs;

   /**
    * Found under R.id.bkg and held as a plain View.
    */
   public final View divider;

   /**
    * Stores each argument unchanged, with no null checks; bind guarantees that every argument is
    * non-null.
    */
   public FragmentNavOrderItemBinding(LinearLayout root, ConstraintLayout container, SmartRefreshLayout refreshLayout, RecyclerView list, XTabLayout tabs, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, View divider) {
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
    * Stops at the first null. For example, if R.id.tab_layout is absent, id holds that ID when the
    * chain ends, the label lookups never run, and container, refreshLayout and list are discarded.
    */
   public static FragmentNavOrderItemBinding bind(View rootView) {
      int id = R.id.container;
      ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.container);
      if (container != null) {
         id = R.id.refresh_layout;
         SmartRefreshLayout refreshLayout = (SmartRefreshLayout)ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
         if (refreshLayout != null) {
            id = R.id.recycler_view;
            RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (list != null) {
               id = R.id.tab_layout;
               // The view under this ID must be an XTabLayout; any other class throws
               // ClassCastException rather than the missing-view exception.
               XTabLayout tabs = (XTabLayout)ViewBindings.findChildViewById(rootView, R.id.tab_layout);
               if (tabs != null) {
                  id = R.id.label_one;
                  TextView labelOne = (TextView)ViewBindings.findChildViewById(rootView, R.id.label_one);
                  if (labelOne != null) {
                     id = R.id.label_two;
                     TextView labelTwo = (TextView)ViewBindings.findChildViewById(rootView, R.id.label_two);
                     if (labelTwo != null) {
                        id = R.id.label_three;
                        TextView labelThree = (TextView)ViewBindings.findChildViewById(rootView, R.id.label_three);
                        if (labelThree != null) {
                           id = R.id.label_four_2;
                           TextView labelFour = (TextView)ViewBindings.findChildViewById(rootView, R.id.label_four_2);
                           if (labelFour != null) {
                              id = R.id.bkg;
                              // Any view class is accepted here, since no cast is applied.
                              View divider = ViewBindings.findChildViewById(rootView, R.id.bkg);
                              if (divider != null) {
                                 // Requires the root to be a LinearLayout, otherwise the cast
                                 // throws ClassCastException.
                                 return new FragmentNavOrderItemBinding((LinearLayout)rootView, container, refreshLayout, list, tabs, labelOne, labelTwo, labelThree, labelFour, divider);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Turns the failing ID into its resource name for the exception text.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragmentNavOrderItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentNavOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so that the returned view is the layout root that bind
      // expects. Attaching is done below, and only on request.
      View view = inflater.inflate(R.layout.refresh_list_8, parent, false);
      // When attachToParent is true, parent must not be null.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.root;
   }
}
