/*
 * Binds the form_4 layout, whose root is a ConstraintLayout, to final fields for two text inputs,
 * two images and three labels. inflate creates the view tree and defers to bind. bind checks
 * twelve child IDs in a fixed order and either constructs an instance or throws
 * NullPointerException naming the first ID it did not find.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class EditDeliveryManBinding {
   /**
    * Found under R.id.first_input_2.
    */
   public final EditText firstInput;

   public final ImageView imageOne;

   public final ImageView imageTwo;

   /**
    * Found under R.id.dateText; labelTwo comes from R.id.tv_right and labelThree from
    * R.id.title_text.
    */
   public final TextView labelOne;

   public final TextView labelThree;

   public final ConstraintLayout root;

   public final EditText secondInput;

   public final TextView labelTwo;

   /**
    * Does not check its arguments for null. It relies on bind having checked each one, so a direct
    * caller passing null gets a null field.
    */
   public EditDeliveryManBinding(ConstraintLayout root, ConstraintLayout firstLayout, ConstraintLayout secondLayout, EditText firstInput, EditText secondInput, ImageView imageOne, ImageView middleImage, ImageView imageTwo, LinearLayout linearLayout, TextView labelOne, TextView extraLabel, TextView labelTwo, TextView labelThree) {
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
    * For example, if secondInput is absent, id holds R.id.second_input and the firstInput already found
    * is discarded.
    */
   public static EditDeliveryManBinding bind(View rootView) {
      // id always names the lookup in progress, so the message after the chain reports the ID that
      // failed.
      int id = R.id.top_layout;
      ConstraintLayout firstLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.top_layout);
      if (firstLayout != null) {
         id = R.id.title_bar;
         ConstraintLayout secondLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.title_bar);
         if (secondLayout != null) {
            id = R.id.first_input_2;
            // Casts to EditText. A view of another class under this ID throws ClassCastException
            // instead of the missing-view error.
            EditText firstInput = (EditText)ViewBindings.findChildViewById(rootView, R.id.first_input_2);
            if (firstInput != null) {
               id = R.id.second_input;
               EditText secondInput = (EditText)ViewBindings.findChildViewById(rootView, R.id.second_input);
               if (secondInput != null) {
                  id = R.id.icon_left;
                  ImageView imageOne = (ImageView)ViewBindings.findChildViewById(rootView, R.id.icon_left);
                  if (imageOne != null) {
                     id = R.id.action_image_view;
                     ImageView middleImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.action_image_view);
                     if (middleImage != null) {
                        id = R.id.image_two;
                        ImageView imageTwo = (ImageView)ViewBindings.findChildViewById(rootView, R.id.image_two);
                        if (imageTwo != null) {
                           id = R.id.button_layout;
                           LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.button_layout);
                           if (linearLayout != null) {
                              id = R.id.dateText;
                              TextView labelOne = (TextView)ViewBindings.findChildViewById(rootView, R.id.dateText);
                              if (labelOne != null) {
                                 id = R.id.number_title;
                                 TextView extraLabel = (TextView)ViewBindings.findChildViewById(rootView, R.id.number_title);
                                 if (extraLabel != null) {
                                    id = R.id.tv_right;
                                    TextView labelTwo = (TextView)ViewBindings.findChildViewById(rootView, R.id.tv_right);
                                    if (labelTwo != null) {
                                       id = R.id.title_text;
                                       TextView labelThree = (TextView)ViewBindings.findChildViewById(rootView, R.id.title_text);
                                       if (labelThree != null) {
                                          // The root itself is cast to ConstraintLayout; a root of
                                          // another class throws ClassCastException at this point.
                                          return new EditDeliveryManBinding((ConstraintLayout)rootView, firstLayout, secondLayout, firstInput, secondInput, imageOne, middleImage, imageTwo, linearLayout, labelOne, extraLabel, labelTwo, labelThree);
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

      // Resolves the integer ID to its resource name so the message shows a readable ID.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static EditDeliveryManBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static EditDeliveryManBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so that inflate returns the form's own root, not the parent, and
      // bind casts the right view. parent is used only to build the root's LayoutParams.
      View view = inflater.inflate(R.layout.form_4, parent, false);
      if (attachToParent) {
         // Requires a non-null parent when attachToParent is true.
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.root;
   }
}
