/*
 * Binds the item_card_2 layout, whose root is a ConstraintLayout, to final fields for three
 * sections, three images and two text views. inflate creates the view tree and hands its root to
 * bind. bind verifies thirteen child IDs in a fixed order and either constructs the binding or
 * throws NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PictureWayDialogBinding {
   public final ImageView imageOne;

   public final ImageView imageThree;

   /**
    * Found under R.id.option, not an image-named ID.
    */
   public final ImageView imageTwo;

   public final ConstraintLayout root;

   public final ConstraintLayout headerLayout;

   public final ConstraintLayout bodyLayout;

   public final ConstraintLayout footerLayout;

   /**
    * Found under R.id.btn1.
    */
   public final TextView titleText;

   /**
    * Found under R.id.btn2.
    */
   public final TextView subtitleText;

   /**
    * Performs no null checks, so only bind, which checks every view first, can be relied on to
    * supply non-null fields.
    */
   public PictureWayDialogBinding(ConstraintLayout root, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout, ImageView imageOne, ImageView imageTwo, ImageView imageThree, TextView firstText, TextView secondText, TextView titleText, TextView subtitleText, TextView thirdText, TextView fourthText, View divider) {
      this.root = root;
      this.headerLayout = headerLayout;
      this.bodyLayout = bodyLayout;
      this.footerLayout = footerLayout;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.imageThree = imageThree;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   /**
    * id tracks the current lookup. For example, if R.id.camera is absent, id holds camera when the
    * chain ends, btn1 and the later IDs are never searched, and the views found so far are
    * discarded.
    */
   public static PictureWayDialogBinding bind(View rootView) {
      int id = R.id.header_layout;
      ConstraintLayout headerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.header_layout);
      if (headerLayout != null) {
         id = R.id.bodyLayout;
         ConstraintLayout bodyLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.bodyLayout);
         if (bodyLayout != null) {
            id = R.id.footerLayout;
            ConstraintLayout footerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.footerLayout);
            if (footerLayout != null) {
               id = R.id.image_one;
               ImageView imageOne = (ImageView)ViewBindings.findChildViewById(rootView, R.id.image_one);
               if (imageOne != null) {
                  id = R.id.option;
                  ImageView imageTwo = (ImageView)ViewBindings.findChildViewById(rootView, R.id.option);
                  if (imageTwo != null) {
                     id = R.id.image_three;
                     // Each ImageView cast throws ClassCastException if the view under the ID has
                     // another class; that case never reaches the missing-view message.
                     ImageView imageThree = (ImageView)ViewBindings.findChildViewById(rootView, R.id.image_three);
                     if (imageThree != null) {
                        id = R.id.album;
                        TextView firstText = (TextView)ViewBindings.findChildViewById(rootView, R.id.album);
                        if (firstText != null) {
                           id = R.id.camera;
                           TextView secondText = (TextView)ViewBindings.findChildViewById(rootView, R.id.camera);
                           if (secondText != null) {
                              id = R.id.btn1;
                              TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, R.id.btn1);
                              if (titleText != null) {
                                 id = R.id.btn2;
                                 TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, R.id.btn2);
                                 if (subtitleText != null) {
                                    id = R.id.third_text;
                                    TextView thirdText = (TextView)ViewBindings.findChildViewById(rootView, R.id.third_text);
                                    if (thirdText != null) {
                                       id = R.id.fourth_text;
                                       TextView fourthText = (TextView)ViewBindings.findChildViewById(rootView, R.id.fourth_text);
                                       if (fourthText != null) {
                                          id = R.id.divider;
                                          // Fetched without a cast, so any view class with this ID
                                          // satisfies the check.
                                          View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                                          if (divider != null) {
                                             // The root must be a ConstraintLayout; any other root
                                             // throws ClassCastException here.
                                             return new PictureWayDialogBinding((ConstraintLayout)rootView, headerLayout, bodyLayout, footerLayout, imageOne, imageTwo, imageThree, firstText, secondText, titleText, subtitleText, thirdText, fourthText, divider);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Converts the failing integer ID into its resource name for the exception text.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static PictureWayDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PictureWayDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the inflated root, not parent, is what bind inspects. parent only
      // shapes the root's LayoutParams.
      View view = inflater.inflate(R.layout.item_card_2, parent, false);
      // parent must be non-null whenever attachToParent is true.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.root;
   }
}
