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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one inflated refreshable list with a LinearLayout root.
 */
public final class RefreshListBinding4 {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ConstraintLayout articleInfoLayout;

  @NonNull public final ConstraintLayout articleNavLayout;

  @NonNull public final ImageView articleTabImageView;

  @NonNull public final ImageView articleTabStatusImageView;

  @NonNull public final SmartRefreshLayout articleSmartRefreshLayout;

  @NonNull public final RecyclerView commentRecyclerView;

  @NonNull public final TextView articleTitleText;

  @NonNull public final TextView commentCountText;

  /**
   * Argument order must match the call in bind. Six parameters are ImageViews and four are
   * TextViews, so swapping two of them still compiles but binds the wrong views.
   */
  public RefreshListBinding4(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout articleInfoLayout, @NonNull ConstraintLayout articleNavLayout,
      @NonNull ImageView articleTabImageView, @NonNull ImageView articleTabStatusImageView,
      @NonNull ImageView articleActionImageView, @NonNull ImageView articleCommentImageView,
      @NonNull ImageView articleTabImageView1, @NonNull ImageView articleTabImageView2,
      @NonNull SmartRefreshLayout articleSmartRefreshLayout,
      @NonNull RecyclerView commentRecyclerView, @NonNull TextView articleTitleText,
      @NonNull TextView commentCountText, @NonNull TextView articleCommentText,
      @NonNull TextView articleNavTitleText) {
    this.rootView = rootView;
    this.articleInfoLayout = articleInfoLayout;
    this.articleNavLayout = articleNavLayout;
    this.articleTabImageView = articleTabImageView;
    this.articleTabStatusImageView = articleTabStatusImageView;
    this.articleSmartRefreshLayout = articleSmartRefreshLayout;
    this.commentRecyclerView = commentRecyclerView;
    this.articleTitleText = articleTitleText;
    this.commentCountText = commentCountText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with attach true would return the parent, not this root.
    View root = inflater.inflate(2131558485, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding4 bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null lookup ends the block, so when several views are missing, the earliest one
      // in this order is reported.
      id = 2131362181;
      ConstraintLayout articleInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleInfoLayout == null) {
        break missingId;
      }

      id = 2131362213;
      ConstraintLayout articleNavLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleNavLayout == null) {
        break missingId;
      }

      id = 2131362545;
      ImageView articleTabImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleTabImageView == null) {
        break missingId;
      }

      id = 2131362572;
      ImageView articleTabStatusImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleTabStatusImageView == null) {
        break missingId;
      }

      id = 2131362573;
      ImageView articleActionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleActionImageView == null) {
        break missingId;
      }

      id = 2131362700;
      ImageView articleCommentImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleCommentImageView == null) {
        break missingId;
      }

      id = 2131362739;
      ImageView articleTabImageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleTabImageView1 == null) {
        break missingId;
      }

      id = 2131362740;
      ImageView articleTabImageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleTabImageView2 == null) {
        break missingId;
      }

      id = 2131363128;
      // The cast runs before the null check. Any non-null view at this id that is not a
      // SmartRefreshLayout or subclass throws ClassCastException rather than the missing-view
      // exception.
      SmartRefreshLayout articleSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleSmartRefreshLayout == null) {
        break missingId;
      }

      id = 2131363181;
      RecyclerView commentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = 2131363383;
      TextView articleTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleTitleText == null) {
        break missingId;
      }

      id = 2131363397;
      TextView commentCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = 2131363766;
      TextView articleCommentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleCommentText == null) {
        break missingId;
      }

      id = 2131364015;
      TextView articleNavTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleNavTitleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast is reached only after all fourteen children were
      // found.
      return new RefreshListBinding4((LinearLayout) rootView, articleInfoLayout,
          articleNavLayout, articleTabImageView, articleTabStatusImageView,
          articleActionImageView, articleCommentImageView, articleTabImageView1,
          articleTabImageView2, articleSmartRefreshLayout, commentRecyclerView, articleTitleText,
          commentCountText, articleCommentText, articleNavTitleText);
    }
    // An id missing from these resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
