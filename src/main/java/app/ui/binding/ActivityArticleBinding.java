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

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one inflated article layout. Every field is final and assigned once in the
 * constructor, so a binding keeps the views it was built with.
 */
public final class ActivityArticleBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ConstraintLayout articleHeaderLayout;

  @NonNull public final ConstraintLayout articleInfoLayout;

  @NonNull public final ConstraintLayout articleOperateLayout;

  @NonNull public final ImageView backImageView;

  @NonNull public final ImageView fontSizeImageView;

  @NonNull public final ImageView shareImageView;

  @NonNull public final TextView articleAuthor;

  @NonNull public final TextView articleCategory;

  @NonNull public final TextView articleDate;

  @NonNull public final TextView articleTitle;

  @NonNull public final TextView operateCommentText;

  /**
   * bind calls this only after every lookup has returned a non-null view, so all arguments arrive
   * non-null.
   */
  public ActivityArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout articleHeaderLayout,
      @NonNull ConstraintLayout articleInfoLayout,
      @NonNull ConstraintLayout articleOperateLayout, @NonNull ImageView backImageView,
      @NonNull ImageView fontSizeImageView, @NonNull ImageView shareImageView,
      @NonNull TextView articleAuthor, @NonNull TextView articleCategory,
      @NonNull TextView articleDate, @NonNull TextView articleTitle,
      @NonNull TextView operateCommentText, @NonNull TextView operateFavoriteText) {
    this.rootView = rootView;
    this.articleHeaderLayout = articleHeaderLayout;
    this.articleInfoLayout = articleInfoLayout;
    this.articleOperateLayout = articleOperateLayout;
    this.backImageView = backImageView;
    this.fontSizeImageView = fontSizeImageView;
    this.shareImageView = shareImageView;
    this.articleAuthor = articleAuthor;
    this.articleCategory = articleCategory;
    this.articleDate = articleDate;
    this.articleTitle = articleTitle;
    this.operateCommentText = operateCommentText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflate with attach true returns the parent instead of
    // the new root. Passing the parent still lets the inflater build matching layout params.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, and the first null one leaves the block. When several views are
    // missing, reordering changes which one is reported. The return inside is reached only when
    // every view is found.
    missingId: {
      id = 2131362054;
      ConstraintLayout articleHeaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderLayout == null) {
        break missingId;
      }

      id = 2131362059;
      ConstraintLayout articleInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleInfoLayout == null) {
        break missingId;
      }

      id = 2131362125;
      ConstraintLayout articleOperateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleOperateLayout == null) {
        break missingId;
      }

      id = 2131362572;
      ImageView backImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = 2131362574;
      ImageView fontSizeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fontSizeImageView == null) {
        break missingId;
      }

      id = 2131362651;
      ImageView shareImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = 2131363442;
      TextView articleAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleAuthor == null) {
        break missingId;
      }

      id = 2131363569;
      TextView articleCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleCategory == null) {
        break missingId;
      }

      id = 2131363657;
      TextView articleDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleDate == null) {
        break missingId;
      }

      id = 2131363906;
      TextView articleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = 2131364013;
      TextView operateCommentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (operateCommentText == null) {
        break missingId;
      }

      id = 2131364037;
      TextView operateFavoriteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (operateFavoriteText == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A root that is not a LinearLayout therefore fails
      // with ClassCastException only once every child was found.
      return new ActivityArticleBinding((LinearLayout) rootView, articleHeaderLayout,
          articleInfoLayout, articleOperateLayout, backImageView, fontSizeImageView, shareImageView,
          articleAuthor, articleCategory, articleDate, articleTitle, operateCommentText,
          operateFavoriteText);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources,
    // which would replace the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
