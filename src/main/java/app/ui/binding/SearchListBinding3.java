/*
 * Binds the search_list_3 layout, whose root must be a LinearLayout: a title area with a search
 * EditText and image buttons above a SmartRefreshLayout and RecyclerView. The inflate overloads
 * build the tree and pass the root to bind. bind resolves ten child ids in a fixed order and
 * throws NullPointerException naming the first missing one; otherwise it builds the binding. The
 * constructor keeps seven views in final fields and discards three.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SearchListBinding3 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearchInput;

  /**
   * Holds the child with id icon_left.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the child with id recycler_view_3.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the child with id tv1_2.
   */
  @NonNull
  public final TextView tv1;

  /**
   * Holds the child with id number_title, not tv2.
   */
  @NonNull
  public final TextView tv2;

  public SearchListBinding3(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout topPanel, @NonNull EditText etSearchInput,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight1, @NonNull ImageView ivRight2,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView titleBar) {
    // topPanel, ivRight1 and titleBar are received but not stored, though bind requires each one.
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.ivLeft = ivLeft;
    this.ivRight2 = ivRight2;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given parent layout params by this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the returned view is the layout root. A non-null parent is
    // needed whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.search_list_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding3 bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    // On the first null lookup the block is left with id still naming that view; the message below
    // uses it.
    missingId: {
      id = R.id.title_bar;
      // findChildViewById ignores the root itself and searches only its descendants.
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      // action_image_view must exist even though no field keeps it.
      ImageView ivRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.iv_right2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv1_2;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the bound root has another type,
      // after all ten lookups have passed.
      return new SearchListBinding3((LinearLayout) rootView, topPanel, etSearchInput, ivLeft,
          ivRight1, ivRight2, refreshLayout, recyclerView, tv1, tv2, titleBar);
    }
    // getResourceName converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
