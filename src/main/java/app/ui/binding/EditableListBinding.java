package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of one inflated layout. Each field is final, is set once by
 * the constructor and is never null. Several views are required by bind but get no field here.
 */
public final class EditableListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivTrailing;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvText;

  /**
   * Every parameter must be passed, including the ones that are not kept. This keeps the
   * constructor in step with the full list of views that bind checks.
   */
  public EditableListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull EditText et, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivRefresh, @NonNull ImageView ivClose,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull ImageView ivTrailing,
      @NonNull RecyclerView rv, @NonNull TextView tvEmpty, @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tv, @NonNull TextView tvFooter,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.et = et;
    this.ivClear = ivClear;
    this.ivRefresh = ivRefresh;
    this.ivTrailing = ivTrailing;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tv = tv;
    this.tvFooter = tvFooter;
    this.tvText = tvText;
  }

  /**
   * Returns the same LinearLayout that bind was given. This is the view to hand to setContentView
   * or to return from a fragment.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditableListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. Attaching is then left
    // entirely to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but it is
    // never attached here. Attaching happens only below, and only when asked.
    View root = inflater.inflate(2131558454, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditableListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    // The first view that cannot be found breaks out to the throw below, so later views are never
    // looked up. The error therefore names only the first missing id.
    missingId: {
      id = 2131362042;
      // findChildViewById searches rootView's descendants. If a view with this id has a different
      // class than the variable, the cast fails here with a ClassCastException, not with the
      // missing-view message.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = 2131362213;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = 2131362327;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = 2131362552;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131362571;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = 2131362572;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = 2131362573;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362739;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = 2131362740;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = 2131362764;
      ImageView ivTrailing = ViewBindings.findChildViewById(rootView, id);
      if (ivTrailing == null) {
        break missingId;
      }

      id = 2131363164;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = 2131363391;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = 2131363430;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131363549;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131363711;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = 2131363907;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = 2131364015;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws even when every child was found.
      return new EditableListBinding((LinearLayout) rootView, cl1, cl2, et, ivBack, ivClear,
          ivRefresh, ivClose, ivNext, ivPrevious, ivTrailing, rv, tvEmpty, tvTitle, tvSubtitle, tv,
          tvFooter, tvText);
    }
    // Reached only through a break. The id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
