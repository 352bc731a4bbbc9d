/*
 * Binds the refresh_list_6 layout, whose root must be a LinearLayout: a search bar, a title bar,
 * image buttons, a SmartRefreshLayout wrapping a RecyclerView, and two text views. Either inflate
 * overload creates the tree and delegates to bind. bind checks twelve child ids in order and
 * throws NullPointerException naming the first one that is absent, then constructs the binding.
 * Four of the views it requires are checked only and have no field.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class OrderPromoteControlBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctSearch;

  /**
   * Holds the child with id title_bar.
   */
  @NonNull
  public final ConstraintLayout ctTitle;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Holds the child with id icon_left.
   */
  @NonNull
  public final ImageView ivRignt1;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvKeyword;

  /**
   * Holds the child with id addButton.
   */
  @NonNull
  public final TextView tvLink;

  public OrderPromoteControlBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout ctSearch,
      @NonNull ConstraintLayout ctTitle, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRignt1, @NonNull ImageView ivRignt2, @NonNull ImageView ivRignt3,
      @NonNull ImageView ivRignt4, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvKeyword, @NonNull TextView tvLink,
      @NonNull TextView titleRight) {
    // ivRignt2, ivRignt3, ivRignt4 and titleRight are accepted but not stored. Their ids must
    // still be present in the layout, or bind fails.
    this.rootView = rootView;
    this.ctSearch = ctSearch;
    this.ctTitle = ctTitle;
    this.ivLeft = ivLeft;
    this.ivRignt1 = ivRignt1;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvKeyword = tvKeyword;
    this.tvLink = tvLink;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPromoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor gives layout params; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPromoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout root itself; a non-null parent
    // still lends layout params. With attachToParent true, parent must not be null, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.refresh_list_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPromoteControlBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    // The first null result breaks out with id pointing at that view, so only the earliest missing
    // id in this sequence is reported, even when several are absent.
    missingId: {
      id = R.id.ct_search;
      // findChildViewById looks below the root only; the root's own id never matches.
      ConstraintLayout ctSearch = ViewBindings.findChildViewById(rootView, id);
      if (ctSearch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout ctTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView ivRignt1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRignt1 == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      // action_image_view, iv_more and iv_via are required here, although no field keeps them.
      ImageView ivRignt2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRignt2 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivRignt3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRignt3 == null) {
        break missingId;
      }

      id = R.id.iv_via;
      ImageView ivRignt4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRignt4 == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.addButton;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, and it happens
      // only after all lookups pass.
      return new OrderPromoteControlBinding((LinearLayout) rootView, ctSearch, ctTitle, ivLeft, ivRignt1,
          ivRignt2, ivRignt3, ivRignt4, refreshLayout, recyclerView, tvKeyword, tvLink, titleRight);
    }
    // getResourceName maps the failing id to its resource name, so the exception names an entry
    // such as tv_keyword instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
