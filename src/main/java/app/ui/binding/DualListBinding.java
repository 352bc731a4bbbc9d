/*
 * Wraps the dual_list layout so callers get typed references to its views; the root must be a
 * LinearLayout. inflate builds the view tree and hands it to bind. bind resolves each required
 * child id in a fixed sequence and throws at the first one that is absent; otherwise it passes
 * every found view to the constructor. The constructor stores the views it keeps in final fields,
 * so a binding never changes after it is built, and getRoot gives back the root it was bound from.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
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

public final class DualListBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the child with id left, not an id named after the field.
   */
  @NonNull
  public final ConstraintLayout panel1;

  /**
   * Holds the child with id right.
   */
  @NonNull
  public final ConstraintLayout panel2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * Holds the child with id icon_left.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearPanel;

  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final RecyclerView list2;

  /**
   * Holds the child with id tv2. The constructor parameter that is named tv2 receives number_title
   * instead, so check ids rather than names when editing.
   */
  @NonNull
  public final TextView text1;

  /**
   * Holds the child with id hint_label.
   */
  @NonNull
  public final TextView text2;

  /**
   * Arguments follow the lookup order in bind. Adjacent views of the same type, such as list1 and
   * list2, can be swapped without a compile error.
   */
  public DualListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout panel1,
      @NonNull ConstraintLayout panel2, @NonNull ConstraintLayout topBar, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView ivLeft,
      @NonNull LinearLayout linearPanel, @NonNull RecyclerView list1, @NonNull RecyclerView list2,
      @NonNull TextView text1, @NonNull TextView tv2, @NonNull TextView text2,
      @NonNull TextView titleLabel) {
    // Only eleven of the fifteen arguments are stored. topBar, ivLeft, tv2 and titleLabel must
    // still exist for bind to succeed, but no field keeps them.
    this.rootView = rootView;
    this.panel1 = panel1;
    this.panel2 = panel2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearPanel = linearPanel;
    this.list1 = list1;
    this.list2 = list2;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root rather than the parent,
    // while a non-null parent still supplies the root's layout params. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dual_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualListBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed, and the message
    // below uses it. A successful run returns from inside the block, so the code after it runs
    // only on a miss.
    missingId: {
      id = R.id.left;
      // findChildViewById searches the root's descendants and skips the root itself, so an id
      // placed on the root view would count as missing.
      ConstraintLayout panel1 = ViewBindings.findChildViewById(rootView, id);
      if (panel1 == null) {
        break missingId;
      }

      id = R.id.right;
      ConstraintLayout panel2 = ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.iv_add1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_add2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.linear_panel;
      LinearLayout linearPanel = ViewBindings.findChildViewById(rootView, id);
      if (linearPanel == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView list1 = ViewBindings.findChildViewById(rootView, id);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.rv2;
      RecyclerView list2 = ViewBindings.findChildViewById(rootView, id);
      if (list2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      // The view with id tv2 goes into text1 here, and the local named tv2 takes number_title
      // below.
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, and it throws ClassCastException if
      // the bound view is not a LinearLayout.
      return new DualListBinding((LinearLayout) rootView, panel1, panel2, topBar, imageView1, imageView2, imageView3,
          ivLeft, linearPanel, list1, list2, text1, tv2, text2, titleLabel);
    }
    // getResourceName turns the numeric id into its full resource name, for example the entry
    // iv_add2 when that view is absent. Throwing here means a caller never receives a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
