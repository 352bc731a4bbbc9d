/*
 * Binds the relative_list layout, whose root must be a RelativeLayout, around a RecyclerView, a
 * bottom ConstraintLayout, an image view and text views. inflate creates the tree and bind
 * resolves ten child ids in order, throwing on the first one that is absent. The constructor
 * stores some of the found views twice, under a second set of field names, so both sets refer to
 * the same objects.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RelativeListBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  /**
   * Holds the child with id icon_left.
   */
  @NonNull
  public final ImageView cbOk;

  /**
   * Holds the child with id recycler_view_4.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvRight;

  // The same views under the names VerificationInfoActivity reads.
  public final RecyclerView list;
  public final ConstraintLayout panel;
  public final ImageView imageView;
  public final TextView text1;
  public final TextView text2;

  public RelativeListBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout bottom,
      @NonNull ConstraintLayout topBar, @NonNull ImageView cbAll, @NonNull ImageView cbOk,
      @NonNull ImageView ivLeft, @NonNull RecyclerView recyclerView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvRight, @NonNull TextView titleBar) {
    // topBar, cbAll, ivLeft and titleBar are not stored, yet bind still requires each of them.
    this.rootView = rootView;
    this.bottom = bottom;
    this.cbOk = cbOk;
    this.recyclerView = recyclerView;
    this.tv2 = tv2;
    this.tvRight = tvRight;
    this.list = recyclerView;
    this.panel = bottom;
    this.imageView = cbOk;
    // text1 is the only field that holds tv1; no primary field keeps it.
    this.text1 = tv1;
    this.text2 = tv2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the return value as the layout root.
    // When attachToParent is true, a null parent causes addView to be called on null.
    View root = inflater.inflate(R.layout.relative_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeListBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    // A failed lookup exits the block with id naming that view; a full match returns from inside,
    // so the code after the block runs only on a miss.
    missingId: {
      id = R.id.bottom;
      // Lookups skip the root itself, so only descendant ids are found.
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.cb_all;
      ImageView cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView cbOk = ViewBindings.findChildViewById(rootView, id);
      if (cbOk == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.recycler_view_4;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casts to RelativeLayout, which throws ClassCastException if the bound view has another
      // type.
      return new RelativeListBinding((RelativeLayout) rootView, bottom, topBar, cbAll, cbOk,
          ivLeft, recyclerView, tv1, tv2, tvRight, titleBar);
    }
    // The thrown message carries the resource name of the first missing id, for example one ending
    // in tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
