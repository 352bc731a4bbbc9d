/*
 * Inflates or wraps the quad_wheel layout and exposes two text views and four WheelView pickers as
 * final fields. Either inflate overload builds the tree and forwards it to bind. bind requires all
 * eight IDs to be present before it constructs the binding, and otherwise throws an exception
 * naming the first ID that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.weltavel.towncashierdesk.R;

public final class QuadWheelBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with ID dialog_content. Text or listeners set through this field act on
   * that view.
   */
  public final TextView btnCancel;

  /**
   * Filled from the view with ID tv_ok.
   */
  public final TextView btnConfirm;

  /**
   * The wheels map to IDs as follows: wheelEndHour to wheelview_five_kind, wheelStartHour to
   * wheelview_five_one, wheelEndMinute to wheelview_five_system, and wheelStartMinute to
   * wheelview_five_two.
   */
  public final WheelView wheelEndHour;

  public final WheelView wheelStartHour;

  public final WheelView wheelEndMinute;

  public final WheelView wheelStartMinute;

  /**
   * After the root, the parameters follow bind's lookup order. layoutTester and vLineJs must exist
   * for bind to succeed, but only the views assigned below can be reached afterward.
   */
  public QuadWheelBinding(ConstraintLayout rootView, RelativeLayout layoutTester,
      TextView btnCancel, TextView btnConfirm, View vLineJs,
      WheelView wheelEndHour, WheelView wheelStartHour, WheelView wheelEndMinute,
      WheelView wheelStartMinute) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelEndHour = wheelEndHour;
    this.wheelStartHour = wheelStartHour;
    this.wheelEndMinute = wheelEndMinute;
    this.wheelStartMinute = wheelStartMinute;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QuadWheelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuadWheelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quad_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups start with layout_tester and end with wheelview_five_two, so a tree that lacks
   * several of these IDs reports whichever of them comes first.
   */
  public static QuadWheelBinding bind(View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.layout_tester;
      RelativeLayout layoutTester = ViewBindings.findChildViewById(rootView, id);
      if (layoutTester == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.v_line_js;
      View vLineJs = ViewBindings.findChildViewById(rootView, id);
      if (vLineJs == null) {
        break missingId;
      }

      id = R.id.wheelview_five_kind;
      WheelView wheelEndHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelEndHour == null) {
        break missingId;
      }

      id = R.id.wheelview_five_one;
      WheelView wheelStartHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelStartHour == null) {
        break missingId;
      }

      id = R.id.wheelview_five_system;
      WheelView wheelEndMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelEndMinute == null) {
        break missingId;
      }

      id = R.id.wheelview_five_two;
      WheelView wheelStartMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelStartMinute == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new QuadWheelBinding((ConstraintLayout) rootView, layoutTester, btnCancel,
          btnConfirm, vLineJs, wheelEndHour, wheelStartHour, wheelEndMinute,
          wheelStartMinute);
    }
    // id holds the last ID tried, which is the one that came back null. For example, a tree
    // without tv_ok produces a message ending in tv_ok's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
