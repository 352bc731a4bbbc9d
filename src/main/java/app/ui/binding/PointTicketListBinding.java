/*
 * Binds the refresh_list_4 layout, a LinearLayout root with a search area, a title bar, several
 * icons, a SmartRefreshLayout, a RecyclerView and text views. inflate creates the layout and
 * delegates to bind. bind checks fourteen child ids in a fixed order and throws naming the first
 * absent one, so an instance exists only when all fourteen were found. Fields expose the root and
 * the views most often changed at runtime.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the constructor from the views bind resolved.
 */
public final class PointTicketListBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ConstraintLayout articleInfoLayout;

  @NonNull public final ConstraintLayout articleNavLayout;

  @NonNull public final ImageView articleTabImageView;

  @NonNull public final ImageView articleTabStatusImageView;

  /**
   * The refresh container found under refresh_layout.
   */
  @NonNull public final SmartRefreshLayout articleSmartRefreshLayout;

  @NonNull public final RecyclerView commentRecyclerView;

  @NonNull public final TextView articleTitleText;

  @NonNull public final TextView commentCountText;

  /**
   * Arguments follow the lookup order in bind, fifteen in all with the root first; several share a
   * type, so their order decides which view lands in which field.
   */
  public PointTicketListBinding(@NonNull LinearLayout rootView,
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
  public static PointTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static PointTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_list_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointTicketListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The view under ct_search fills articleInfoLayout; the order of these lookups decides which
      // id is reported when several are absent.
      id = R.id.ct_search;
      ConstraintLayout articleInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleInfoLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout articleNavLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleNavLayout == null) {
        break missingId;
      }

      id = R.id.iv_adjust;
      ImageView articleTabImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleTabImageView == null) {
        break missingId;
      }

      // The view under icon_left fills articleTabStatusImageView.
      id = R.id.icon_left;
      ImageView articleTabStatusImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleTabStatusImageView == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView articleActionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleActionImageView == null) {
        break missingId;
      }

      // empty_image and, later, empty_text count as present even when hidden, since the lookup
      // matches views by id regardless of visibility.
      id = R.id.empty_image;
      ImageView articleCommentImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleCommentImageView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView articleTabImageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleTabImageView1 == null) {
        break missingId;
      }

      id = R.id.iv_via;
      ImageView articleTabImageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleTabImageView2 == null) {
        break missingId;
      }

      // refresh_layout and recycler_view are also looked up by FragmentFoodInsuranceListBinding;
      // each search is scoped to its own root, so reusing ids across layouts does not mix views.
      id = R.id.refresh_layout;
      SmartRefreshLayout articleSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView commentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.article_title_text;
      TextView articleTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleTitleText == null) {
        break missingId;
      }

      // The view under addButton fills commentCountText; a Button passes this cast because Button
      // extends TextView.
      id = R.id.addButton;
      TextView commentCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView articleCommentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleCommentText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView articleNavTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleNavTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top view is not a LinearLayout.
      return new PointTicketListBinding((LinearLayout) rootView, articleInfoLayout,
          articleNavLayout, articleTabImageView, articleTabStatusImageView,
          articleActionImageView, articleCommentImageView, articleTabImageView1,
          articleTabImageView2, articleSmartRefreshLayout, commentRecyclerView, articleTitleText,
          commentCountText, articleCommentText, articleNavTitleText);
    }
    // For example, if only empty_text is absent, the twelve earlier lookups pass, id becomes
    // empty_text and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
