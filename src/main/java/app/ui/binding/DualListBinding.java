package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with two ConstraintLayout panes, two RecyclerViews and several image and
 * text views. bind requires topBar, ivLeft, tv2 and titleLabel, but they are not kept as fields.
 */
public final class DualListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout left;

  @NonNull
  public final ConstraintLayout right;

  @NonNull
  public final ImageView ivAdd1;

  @NonNull
  public final ImageView ivAdd2;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout linearPanel;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView titleBar;

  /**
   * Arguments follow the lookup order in bind. Adjacent views of the same type, such as rv1 and
   * rv2, can be swapped without a compile error.
   */
  public DualListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout left,
      @NonNull ConstraintLayout right, @NonNull ConstraintLayout topBar, @NonNull ImageView ivAdd1,
      @NonNull ImageView ivAdd2, @NonNull ImageView ivDel, @NonNull ImageView ivLeft,
      @NonNull LinearLayout linearPanel, @NonNull RecyclerView rv1, @NonNull RecyclerView rv2,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView titleBar,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
    this.ivAdd1 = ivAdd1;
    this.ivAdd2 = ivAdd2;
    this.ivDel = ivDel;
    this.linearPanel = linearPanel;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.tv1 = tv1;
    this.titleBar = titleBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root itself; with attach set to true the
    // inflater would return the parent instead.
    View root = inflater.inflate(2131558453, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualListBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    // There are fourteen required lookups. Any null breaks out with id naming that view, so the
    // error reports the first missing one in this order.
    missingId: {
      id = 2131362051;
      ConstraintLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = 2131362052;
      ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = 2131362213;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = 2131362562;
      ImageView ivAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd1 == null) {
        break missingId;
      }

      id = 2131362563;
      ImageView ivAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd2 == null) {
        break missingId;
      }

      id = 2131362572;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = 2131362573;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = 2131362849;
      LinearLayout linearPanel = ViewBindings.findChildViewById(rootView, id);
      if (linearPanel == null) {
        break missingId;
      }

      id = 2131363201;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = 2131363202;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      id = 2131363903;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131363907;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = 2131363913;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131364015;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a LinearLayout still
      // throws ClassCastException.
      return new DualListBinding((LinearLayout) rootView, left, right, topBar, ivAdd1, ivAdd2, ivDel,
          ivLeft, linearPanel, rv1, rv2, tv1, tv2, titleBar, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
