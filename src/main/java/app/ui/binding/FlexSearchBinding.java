/*
 * Exposes the search field, one image, a list and five text views of the flex_search layout, whose
 * root is a LinearLayout. bind requires twenty-one children, including a FlexboxLayout, a
 * RecyclerView and a RelativeLayout, and stops at the first missing one with a
 * NullPointerException naming its id. inflate always finishes through bind, so a layout that lacks
 * any of these children fails at inflation time.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexSearchBinding {
  public final LinearLayout rootView;

  /**
   * Bound to the edit_text child.
   */
  public final EditText editText;

  /**
   * Bound to icon_left, the first image looked up.
   */
  public final ImageView imageView;

  /**
   * Bound to the recycler_view child.
   */
  public final RecyclerView recyclerView;

  /**
   * textView2 to textView5 are bound to text_view2_2, text_view3_3, text_view4_2 and text_view5_3,
   * in that order.
   */
  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  /**
   * Bound to tv_right; the number_title and title_text children arrive as textView6 and textView8.
   */
  public final TextView textView7;

  /**
   * Parameters follow a name order in which textView10 to textView12 come before textView2. The
   * call in bind passes its arguments in that same order.
   */
  public FlexSearchBinding(LinearLayout rootView, ConstraintLayout bottomLayout,
      ConstraintLayout centerLayout, EditText editText, FlexboxLayout flexboxLayout,
      ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4,
      RelativeLayout middleLayout, RecyclerView recyclerView, TextView textView,
      TextView textView10, TextView textView11, TextView textView12, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FlexSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlexSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the inflated root but does not receive the root until
    // addView. That call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.flex_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlexSearchBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Twenty-one lookups run in order. A break at any of them skips the remaining lookups and the
    // construction and leaves id at the failing child, so a tree without edit_text reports
    // edit_text even if later children are also absent.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The title_bar child is held in the local and parameter named centerLayout.
      id = R.id.title_bar;
      ConstraintLayout centerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      // A child found under flexbox_layout but of another view type raises ClassCastException here
      // instead of the missing-id exception. The same holds for every cast lookup.
      FlexboxLayout flexboxLayout = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_via;
      ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      RelativeLayout middleLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.article_category;
      TextView textView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.text_view11;
      TextView textView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.text_view12_2;
      TextView textView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.text_view2_2;
      TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3_3;
      TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4_2;
      TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view5_3;
      TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Most arguments are TextViews, so swapping two of them would still compile but bind the
      // wrong child to a field. The order must match the constructor exactly.
      return new FlexSearchBinding((LinearLayout) rootView, bottomLayout, centerLayout, editText,
          flexboxLayout, imageView, imageView2, imageView3, imageView4, middleLayout, recyclerView,
          textView, textView10, textView11, textView12, textView2, textView3, textView4, textView5,
          textView6, textView7, textView8);
    }
    // The id left by the last assignment before the break becomes the resource name. For example,
    // when only text_view11 is absent, the message names text_view11.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
