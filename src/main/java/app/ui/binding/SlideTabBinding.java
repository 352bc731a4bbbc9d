/*
 * Binds the slide_tab layout, whose root is a LinearLayout, exposing an icon, a SlideViewPager and
 * an XTabLayout as final fields. inflate creates the views and defers to bind. bind checks nine
 * child IDs in order, including a title bar, three further images and two text views, and either
 * returns an instance or throws naming the first missing ID.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;

import androidx.viewbinding.ViewBindings;

public final class SlideTabBinding {
   /**
    * Found under R.id.icon_left.
    */
   public final ImageView icon;

   /**
    * Must be a SlideViewPager; a plain pager under R.id.pager throws ClassCastException during
    * bind.
    */
   public final SlideViewPager pager;

   public final LinearLayout root;

   public final XTabLayout tabs;

   /**
    * Performs no null checks; bind supplies only views it has confirmed are present.
    */
   public SlideTabBinding(LinearLayout root, ConstraintLayout headerLayout, ImageView icon, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, SlideViewPager pager, XTabLayout tabs, TextView firstText, TextView secondText) {
      this.root = root;
      this.icon = icon;
      this.pager = pager;
      this.tabs = tabs;
   }

   /**
    * Stops at the first null. For example, with R.id.pager missing, id holds R.id.pager, the tab
    * and text lookups never run, and the message names pager.
    */
   public static SlideTabBinding bind(View rootView) {
      int id = R.id.title_bar;
      ConstraintLayout headerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (headerLayout != null) {
         id = R.id.icon_left;
         ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.icon_left);
         if (icon != null) {
            id = R.id.action_image_view;
            ImageView secondImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.action_image_view);
            if (secondImage != null) {
               id = R.id.iv_more;
               ImageView thirdImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_more);
               if (thirdImage != null) {
                  id = R.id.iv_via;
                  ImageView fourthImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_via);
                  if (fourthImage != null) {
                     id = R.id.pager;
                     SlideViewPager pager = (SlideViewPager)ViewBindings.findChildViewById(rootView, R.id.pager);
                     if (pager != null) {
                        id = R.id.tabs;
                        XTabLayout tabs = (XTabLayout)ViewBindings.findChildViewById(rootView, R.id.tabs);
                        if (tabs != null) {
                           id = R.id.number_title;
                           TextView firstText = (TextView)ViewBindings.findChildViewById(rootView, R.id.number_title);
                           if (firstText != null) {
                              id = R.id.title_text;
                              TextView secondText = (TextView)ViewBindings.findChildViewById(rootView, R.id.title_text);
                              if (secondText != null) {
                                 // Requires a LinearLayout root, otherwise the cast throws
                                 // ClassCastException.
                                 return new SlideTabBinding((LinearLayout)rootView, headerLayout, icon, secondImage, thirdImage, fourthImage, pager, tabs, firstText, secondText);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Resolves the failing ID to its resource name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static SlideTabBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static SlideTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so that the returned view is slide_tab's root; attaching happens below
      // only when requested.
      View view = inflater.inflate(R.layout.slide_tab, parent, false);
      // parent must be non-null when attachToParent is true.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.root;
   }
}
