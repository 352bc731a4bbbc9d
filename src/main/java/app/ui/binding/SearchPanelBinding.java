/*
 * Binds the search_panel layout in the same way as the other binding: inflate builds the tree and
 * hands its root to bind. bind looks up each required child by ID in a fixed order and either
 * constructs the binding or throws, naming the first ID it could not find. Several views are found
 * under IDs that differ from their local and field names, so callers see the field names, not the
 * XML IDs. Only part of the found views are kept in fields.
 */
package app.ui.binding;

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

import com.weltavel.towncashierdesk.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file {@code R.layout.search_panel}.
 * <p>
 * Looks up the views of the layout by ID; the root view and a subset of
 * them are kept in fields.
 */
public final class SearchPanelBinding {
  /**
   * Stores the root and twelve of the views. consLayout, imgView through imgView4, dividerView and
   * mainLayout are required by bind but are not kept, so the layout must still contain them.
   */
  public SearchPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout consLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull EditText keywordInput,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ImageView imgView,
      @NonNull ImageView imgView2, @NonNull ImageView imgView3, @NonNull ImageView imgView4,
      @NonNull RecyclerView itemList, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView totalText, @NonNull TextView dateText, @NonNull TextView noteText,
      @NonNull TextView countText, @NonNull View dividerView, @NonNull View mainLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.keywordInput = keywordInput;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.totalText = totalText;
    this.dateText = dateText;
    this.noteText = noteText;
    this.countText = countText;
  }

  /**
   * Returns the same object as rootView, the LinearLayout under which bind found every other view.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.panelHeaderLayout.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Found under R.id.consLayout8, not under an ID named footerLayout.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final EditText keywordInput;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Found under R.id.imgView. The locals bind calls imgView and imgView2 come from
   * R.id.panelImgView and R.id.panelImgView2 instead.
   */
  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noteText;

  /**
   * Found under R.id.textView4.
   */
  @NonNull
  public final TextView countText;

  /**
   * With no parent, the root's layout_ attributes cannot be turned into LayoutParams and are not
   * applied.
   */
  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching, when requested, happens once through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing ends in an exception naming its ID.
    int id;
    // A null result breaks out of this labeled block. That skips the return and leaves id naming
    // the view that was missing, for the throw below.
    missingId: {
      id = R.id.consLayout;
      ConstraintLayout consLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout == null) {
        break missingId;
      }

      id = R.id.panelHeaderLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.consLayout8;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.keywordInput;
      EditText keywordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (keywordInput == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.panelImgView;
      ImageView imgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.panelImgView2;
      ImageView imgView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView2 == null) {
        break missingId;
      }

      id = R.id.imgView3;
      ImageView imgView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView3 == null) {
        break missingId;
      }

      id = R.id.imgView4;
      ImageView imgView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView4 == null) {
        break missingId;
      }

      id = R.id.panelItemList;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.panelTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.panelSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.panelTotalText;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.panelDateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.panelNoteText;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.panelDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The last lookup, so any earlier missing ID is reported first. It is kept as a plain View
      // with no cast, so only its presence is checked.
      id = R.id.mainLayout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Every cast has already
      // succeeded except the one on rootView, which throws a ClassCastException if the root is not
      // a LinearLayout.
      return new SearchPanelBinding((LinearLayout) rootView, consLayout, headerLayout, footerLayout,
          keywordInput, leftIcon, rightIcon, imgView, imgView2, imgView3, imgView4, itemList,
          titleText, subtitleText, totalText, dateText, noteText, countText, dividerView,
          mainLayout);
    }
    // getResourceName maps the stored numeric ID to its full resource name for the message, and
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
