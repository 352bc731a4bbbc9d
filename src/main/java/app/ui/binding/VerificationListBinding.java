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

/**
 * Binding for a layout with a SmartRefreshLayout and a RecyclerView. Fifteen views are required,
 * but only nine references, including the root, are kept.
 */
public final class VerificationListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ImageView ivAdjust;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  // The same views under the names VerificationListActivity reads.
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout contentLayout;
  public final ImageView imageFirst;
  public final ImageView imageSecond;
  public final RecyclerView itemList;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * The argument order must match the call at the end of bind. Many parameters share ImageView or
   * TextView, so a swapped order would still compile.
   */
  public VerificationListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout cl2, @NonNull ImageView ivAdjust, @NonNull ImageView ivApp,
      @NonNull ImageView ivClear, @NonNull ImageView ivExport, @NonNull ImageView ivMore,
      @NonNull ImageView ivOption, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvRight, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.cl = cl;
    this.cl2 = cl2;
    this.ivAdjust = ivAdjust;
    this.ivApp = ivApp;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.headerLayout = cl;
    this.contentLayout = cl;
    this.imageFirst = ivAdjust;
    this.imageSecond = ivApp;
    this.itemList = rv;
    this.titleText = tv1;
    this.subtitleText = tvRight;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. Attaching happens separately
    // and only when asked.
    View root = inflater.inflate(R.layout.refresh_list_7, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    // Lookups stop at the first null. That id is carried to the throw, and later views are not
    // checked.
    missingId: {
      id = R.id.ct_search;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.iv_adjust;
      ImageView ivAdjust = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjust == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_via;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The view with this id must be a SmartRefreshLayout, or the assignment throws
      // ClassCastException rather than reporting a missing view.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.article_title_text;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.addButton;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout even when all children were found.
      return new VerificationListBinding((LinearLayout) rootView, cl, cl2, ivAdjust, ivApp, ivClear,
          ivExport, ivMore, ivOption, refreshLayout, rv, tv1, tv2, tvRight, tvService);
    }
    // Only reachable through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
