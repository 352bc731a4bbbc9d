/*
 * Binds the search_list layout under a FrameLayout root: inflate builds R.layout.search_list, and
 * bind requires a search input, a LinearLayout, a RecyclerView and four labels. The constructor
 * keeps the input, the list and three of the labels as final fields. contentLayout and labelFour
 * are required but not stored. The tv_common ID used for labelFour also appears in other bindings
 * here, but each lookup searches only this root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;

import androidx.viewbinding.ViewBindings;

public final class SearchBrandStoreListDialogBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * Parameter order mirrors bind's lookups. The four TextView parameters share a type, so a
   * reordering would compile and bind the wrong labels.
   */
  public SearchBrandStoreListDialogBinding(@NonNull FrameLayout rootView, @NonNull EditText searchInput,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBrandStoreListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBrandStoreListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the search root, not the parent, reaches bind; an attach request
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBrandStoreListDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id always holds the most recent lookup, so if rv_one is missing while et_search and
    // main_layout exist, the message names rv_one.
    missingId: {
      id = R.id.et_search;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rv_one;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_search_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.tv_search_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.tv_search_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.tv_common;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven children are found; another root type
      // throws ClassCastException here.
      return new SearchBrandStoreListDialogBinding((FrameLayout) rootView, searchInput, contentLayout,
          recyclerView, labelOne, labelTwo, labelThree, labelFour);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
