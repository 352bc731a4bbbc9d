package app.ui.binding;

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

/**
 * Holds a header with four images, a SlideViewPager and an XTabLayout on a LinearLayout root. Only
 * icon, pager and tabs are exposed; the other views must still exist for bind to succeed.
 */
public final class SlideTabBinding {
   public final ImageView icon;

   public final SlideViewPager pager;

   public final LinearLayout root;

   public final XTabLayout tabs;

   public SlideTabBinding(LinearLayout root, ConstraintLayout headerLayout, ImageView icon, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, SlideViewPager pager, XTabLayout tabs, TextView firstText, TextView secondText) {
      this.root = root;
      this.icon = icon;
      this.pager = pager;
      this.tabs = tabs;
   }

   /**
    * Lookups stop at the first missing view, and id then holds that view's ID for the message.
    * Most IDs here also appear in DetailListBinding, so a root from that layout passes several
    * checks before failing at the pager.
    */
   public static SlideTabBinding bind(View rootView) {
      int id = 2131362213;
      ConstraintLayout headerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362213);
      if (headerLayout != null) {
         id = 2131362572;
         ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, 2131362572);
         if (icon != null) {
            id = 2131362573;
            ImageView secondImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362573);
            if (secondImage != null) {
               id = 2131362739;
               ImageView thirdImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362739);
               if (thirdImage != null) {
                  id = 2131362740;
                  ImageView fourthImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362740);
                  if (fourthImage != null) {
                     id = 2131363295;
                     SlideViewPager pager = (SlideViewPager)ViewBindings.findChildViewById(rootView, 2131363295);
                     if (pager != null) {
                        id = 2131363343;
                        XTabLayout tabs = (XTabLayout)ViewBindings.findChildViewById(rootView, 2131363343);
                        if (tabs != null) {
                           id = 2131363907;
                           TextView firstText = (TextView)ViewBindings.findChildViewById(rootView, 2131363907);
                           if (firstText != null) {
                              id = 2131364015;
                              TextView secondText = (TextView)ViewBindings.findChildViewById(rootView, 2131364015);
                              if (secondText != null) {
                                 // rootView must be a LinearLayout. Any other root type throws
                                 // ClassCastException here rather than the missing-view exception.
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

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static SlideTabBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflated without attaching, so the result is this layout's root. It is added to parent by
    * hand only when asked, which needs a non-null parent.
    */
   public static SlideTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558491, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.root;
   }
}
