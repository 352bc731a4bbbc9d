/*
 * Gives typed access to the text views of the item_card layout, whose root is a ConstraintLayout.
 * inflate creates the layout and hands its root to bind. bind casts the root itself, then finds
 * seven child text views in order, stopping with a NullPointerException that names the first
 * absent id. Only a fully resolved tree produces an instance.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once, so a binding stays tied to the single view tree it was built
 * from.
 */
public final class ItemCardBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView hotItemCommentText;

  @NonNull public final TextView hotItemDescText;

  @NonNull public final TextView hotItemLikeText;

  @NonNull public final TextView hotItemTitleText;

  @NonNull public final TextView itemAuthorTempText;

  @NonNull public final TextView trailingText;

  /**
   * bind passes the same object as both rootView and rootLayout; the remaining arguments follow
   * the lookup order in bind.
   */
  public ItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView leadingText,
      @NonNull TextView hotItemCommentText, @NonNull TextView hotItemDescText,
      @NonNull TextView hotItemLikeText, @NonNull TextView hotItemTitleText,
      @NonNull TextView itemAuthorTempText, @NonNull TextView trailingText) {
    this.rootView = rootView;
    this.hotItemCommentText = hotItemCommentText;
    this.hotItemDescText = hotItemDescText;
    this.hotItemLikeText = hotItemLikeText;
    this.hotItemTitleText = hotItemTitleText;
    this.itemAuthorTempText = itemAuthorTempText;
    this.trailingText = trailingText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, addView on a null parent
   * throws. Passing the parent with false still lets the inflater build layout parameters that
   * match the parent's type.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast rather than looked up, because it is the top view and not one of its
      // children; a root of another type throws ClassCastException here before any lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.leading_text;
      TextView leadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leadingText == null) {
        break missingId;
      }

      id = R.id.hot_item_comment_text;
      TextView hotItemCommentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotItemCommentText == null) {
        break missingId;
      }

      id = R.id.hot_item_desc_text;
      TextView hotItemDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotItemDescText == null) {
        break missingId;
      }

      id = R.id.hot_item_like_text;
      TextView hotItemLikeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotItemLikeText == null) {
        break missingId;
      }

      id = R.id.hot_item_title_text;
      TextView hotItemTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotItemTitleText == null) {
        break missingId;
      }

      // The view found under avg_price_tv is the one stored as itemAuthorTempText, so code writing
      // to that field changes that view.
      id = R.id.avg_price_tv;
      TextView itemAuthorTempText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemAuthorTempText == null) {
        break missingId;
      }

      id = R.id.trailing_text;
      TextView trailingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      // The single root object is passed twice, once for rootView and once for rootLayout.
      return new ItemCardBinding(rootLayout, rootLayout, leadingText, hotItemCommentText,
          hotItemDescText, hotItemLikeText, hotItemTitleText, itemAuthorTempText, trailingText);
    }
    // id is the last one assigned before the break; for example, when only trailing_text is
    // absent, the six earlier lookups pass and the message names trailing_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
