/*
 * Binds the pair_text layout, whose root is a ConstraintLayout, to two TextViews found under
 * R.id.btn2 and R.id.btn5, or throws naming whichever of these is missing first.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PairTextBinding {
   public final TextView firstText;

   public final TextView secondText;

   public final ConstraintLayout root;

   public PairTextBinding(ConstraintLayout root, TextView firstText, TextView secondText) {
      this.root = root;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   /**
    * btn2 is checked first. If it is absent, btn5 is never searched and the message names btn2,
    * even when both are missing.
    */
   public static PairTextBinding bind(View rootView) {
      int id = R.id.btn2;
      TextView firstText = (TextView)ViewBindings.findChildViewById(rootView, R.id.btn2);
      if (firstText != null) {
         id = R.id.btn5;
         TextView secondText = (TextView)ViewBindings.findChildViewById(rootView, R.id.btn5);
         if (secondText != null) {
            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new PairTextBinding((ConstraintLayout)rootView, firstText, secondText);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static PairTextBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PairTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so that bind receives the layout's own root. parent must be non-null
      // when attachToParent is true.
      View view = inflater.inflate(R.layout.pair_text, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.root;
   }
}
