/*
 * Holds typed references to the views of the activity_article layout so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which end in bind, or passes an already inflated root to bind directly. bind resolves each
 * required child id in a fixed order and throws on the first one that is absent, so any instance
 * that exists has every field filled with a non-null view. The root must be a LinearLayout, since
 * bind casts it to one.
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

import androidx.viewbinding.ViewBindings;

/**
 * Instances do not change after construction: every field is final and set exactly once in the
 * constructor.
 */
public final class ActivityArticleBinding {

  /**
   * The top-level view of the layout; getRoot returns it, and it is the view a caller attaches to
   * the screen or to a container.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final ConstraintLayout headerLayout;

  @NonNull public final ConstraintLayout clGood;

  @NonNull public final ConstraintLayout clBad;

  @NonNull public final ImageView iconLeft;

  @NonNull public final ImageView iconCenter;

  @NonNull public final ImageView iconRight;

  @NonNull public final TextView authorText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView dateText;

  @NonNull public final TextView titleText;

  @NonNull public final TextView contentText;

  /**
   * Arguments follow the order of the lookups in bind, root first; several share a type, so
   * swapping two of them would still compile but put views in the wrong fields.
   */
  public ActivityArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout clGood,
      @NonNull ConstraintLayout clBad, @NonNull ImageView iconLeft,
      @NonNull ImageView iconCenter, @NonNull ImageView iconRight,
      @NonNull TextView authorText, @NonNull TextView subtitleText,
      @NonNull TextView dateText, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView operateFavoriteText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.clGood = clGood;
    this.clBad = clBad;
    this.iconLeft = iconLeft;
    this.iconCenter = iconCenter;
    this.iconRight = iconRight;
    this.authorText = authorText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  /**
   * Returns the same object on every call, so the root can be attached once and the binding kept
   * for later access.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so a non-null parent only supplies layout parameters of
   * the right type; attaching, when asked, is done by addView right after. When attachToParent is
   * true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout lacking any required id fails here
    // with that id named.
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block; only when all twelve lookups succeed
    // does the return inside it run, so the code after the block is reached only on failure.
    missingId: {
      id = R.id.article_header_layout;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent; a view that exists but has another class makes the cast throw ClassCastException
      // instead of the named-id error.
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.article_info_layout;
      ConstraintLayout clGood = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGood == null) {
        break missingId;
      }

      id = R.id.article_operate_layout;
      ConstraintLayout clBad = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBad == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.font_size_image_view;
      ImageView iconCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCenter == null) {
        break missingId;
      }

      id = R.id.share_image_view;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.article_author;
      TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.article_category;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.article_date;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.operate_comment_text;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.operate_favorite_text;
      TextView operateFavoriteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (operateFavoriteText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityArticleBinding((LinearLayout) rootView, headerLayout,
          clGood, clBad, iconLeft, iconCenter, iconRight,
          authorText, subtitleText, dateText, titleText, contentText,
          operateFavoriteText);
    }
    // id still holds the value assigned just before the failed lookup; for example, if only
    // article_date is absent, the earlier lookups pass, id becomes article_date, the break fires
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
