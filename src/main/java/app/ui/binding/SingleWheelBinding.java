/*
 * Inflates or wraps the single_wheel layout and exposes three text views and one WheelView as
 * final fields. Either inflate overload builds the tree and forwards it to bind. bind casts the
 * root to ConstraintLayout first, then requires five child IDs in order, and throws with the name
 * of the first missing ID if any lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.weltavel.towncashierdesk.R;

public final class SingleWheelBinding {
  public final ConstraintLayout rootView;

  public final TextView dialogContent;

  public final TextView tvOk;

  public final TextView tvThree;

  public final WheelView wheelView;

  /**
   * wheelLayout is the same root object, which bind passes a second time. Only the views assigned
   * below can be reached from the binding.
   */
  public SingleWheelBinding(ConstraintLayout rootView, ConstraintLayout wheelLayout,
      TextView dialogContent, TextView tvOk, TextView tvThree, View vLineJs, WheelView wheelView) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.tvOk = tvOk;
    this.tvThree = tvThree;
    this.wheelView = wheelView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SingleWheelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SingleWheelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams. When attachToParent is true, it must also be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.single_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleWheelBinding bind(View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      // The root is cast before any ID is checked, so a root of another type fails here with
      // ClassCastException, before any missing ID can be reported. id is not needed for this step;
      // it is assigned before the first break that can reach the error path.
      ConstraintLayout wheelLayout = (ConstraintLayout) rootView;

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.v_line_js;
      View vLineJs = ViewBindings.findChildViewById(rootView, id);
      if (vLineJs == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Passes rootView a second time through the same cast, so wheelLayout and rootView refer to
      // one object.
      return new SingleWheelBinding((ConstraintLayout) rootView, wheelLayout, dialogContent, tvOk,
          tvThree, vLineJs, wheelView);
    }
    // Reached only through a break, so id names the first of the five IDs that was absent, for
    // example wheel_view when the four views before it were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
