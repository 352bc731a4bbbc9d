package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds two EditText inputs, two images and three labels on a ConstraintLayout root. The two inner
 * ConstraintLayouts, the middle image, the LinearLayout and the extra label must exist for bind,
 * but they get no field.
 */
public final class FormBinding4 {
   public final EditText firstInput;

   public final ImageView imageOne;

   public final ImageView imageTwo;

   public final TextView labelOne;

   public final TextView labelThree;

   public final ConstraintLayout root;

   public final EditText secondInput;

   public final TextView labelTwo;

   /**
    * Arguments follow bind's lookup order, not field order. Three ImageViews and four TextViews
    * sit side by side, so swapping two of them still compiles but binds the wrong view to a field.
    */
   public FormBinding4(ConstraintLayout root, ConstraintLayout firstLayout, ConstraintLayout secondLayout, EditText firstInput, EditText secondInput, ImageView imageOne, ImageView middleImage, ImageView imageTwo, LinearLayout linearLayout, TextView labelOne, TextView extraLabel, TextView labelTwo, TextView labelThree) {
      this.root = root;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
   }

   /**
    * Twelve lookups run in a fixed order. Any null skips the rest and falls through to the throw.
    * For example, if secondInput is absent, id holds 2131362338 and the firstInput already found
    * is discarded.
    */
   public static FormBinding4 bind(View rootView) {
      int id = 2131362134;
      ConstraintLayout firstLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362134);
      if (firstLayout != null) {
         id = 2131362213;
         ConstraintLayout secondLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362213);
         if (secondLayout != null) {
            id = 2131362337;
            EditText firstInput = (EditText)ViewBindings.findChildViewById(rootView, 2131362337);
            if (firstInput != null) {
               id = 2131362338;
               EditText secondInput = (EditText)ViewBindings.findChildViewById(rootView, 2131362338);
               if (secondInput != null) {
                  id = 2131362572;
                  ImageView imageOne = (ImageView)ViewBindings.findChildViewById(rootView, 2131362572);
                  if (imageOne != null) {
                     id = 2131362573;
                     ImageView middleImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362573);
                     if (middleImage != null) {
                        id = 2131362621;
                        ImageView imageTwo = (ImageView)ViewBindings.findChildViewById(rootView, 2131362621);
                        if (imageTwo != null) {
                           id = 2131362900;
                           LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131362900);
                           if (linearLayout != null) {
                              id = 2131363546;
                              TextView labelOne = (TextView)ViewBindings.findChildViewById(rootView, 2131363546);
                              if (labelOne != null) {
                                 id = 2131363907;
                                 TextView extraLabel = (TextView)ViewBindings.findChildViewById(rootView, 2131363907);
                                 if (extraLabel != null) {
                                    id = 2131363999;
                                    TextView labelTwo = (TextView)ViewBindings.findChildViewById(rootView, 2131363999);
                                    if (labelTwo != null) {
                                       id = 2131364015;
                                       TextView labelThree = (TextView)ViewBindings.findChildViewById(rootView, 2131364015);
                                       if (labelThree != null) {
                                          return new FormBinding4((ConstraintLayout)rootView, firstLayout, secondLayout, firstInput, secondInput, imageOne, middleImage, imageTwo, linearLayout, labelOne, extraLabel, labelTwo, labelThree);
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

      // Resolves the ID through rootView's resources. If the ID is not defined there,
      // Resources.NotFoundException is thrown instead.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FormBinding4 inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * parent must be non-null when attachToParent is true. The view is inflated unattached so the
    * returned view is this layout's root.
    */
   public static FormBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558455, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.root;
   }
}
