/*
 * Inflates or wraps the home_list layout and exposes part of its view tree as final fields, so
 * callers can reach those views without repeated lookups. Either inflate overload builds the tree
 * and hands it to bind, while bind alone wraps a tree that already exists. bind checks every
 * required ID in a fixed order and calls the constructor only when all are present. Otherwise it
 * throws an exception that names the first ID it could not find. A binding holds nothing beyond
 * the view references set once at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;

/**
 * Every field is final and assigned only in the constructor, so a binding keeps referring to the
 * views that were found when it was built.
 */
public final class HomeListBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a root of any other type fails with
   * ClassCastException, and only after all lookups have succeeded.
   */
  public final LinearLayout rootView;

  public final ImageView backIcon;

  public final ImageView closeIcon;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final LinearLayout sectionThree;

  public final LinearLayout sectionFour;

  public final LinearLayout sectionFive;

  public final RelativeLayout topBar;

  public final RecyclerView topList;

  public final RecyclerView bottomList;

  /**
   * Takes the root followed by one argument per view that bind looks up, in bind's lookup order;
   * only the views assigned below can be reached from the binding afterward. Nothing here checks
   * for null, so callers other than bind must pass views that exist.
   */
  public HomeListBinding(LinearLayout rootView, ConstraintLayout dialogView, ImageView backIcon,
      ImageView bossIcon, ImageView closeIcon, ImageView syncIcon, ImageView mainIcon,
      ImageView manageIcon, LinearLayout sectionOne, LinearLayout sectionTwo,
      LinearLayout sectionThree, LinearLayout sectionFour, LinearLayout sectionFive,
      RelativeLayout topBar, RecyclerView topList, RecyclerView bottomList, TextView sectionYet,
      TextView sectionSix, TextView userTitle, TextView tvThree) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.topBar = topBar;
    this.topList = topList;
    this.bottomList = bottomList;
  }

  /**
   * Returns the view that bind was given, so callers can display or attach the whole layout
   * through this one reference.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a parent and is not attached anywhere.
   */
  public static HomeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's LayoutParams
    // from parent without adding the root to it. Attaching is then done explicitly below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing ID throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view by ID in turn. The labeled block lets any failed lookup jump past
   * the constructor call to the error path at its end.
   */
  public static HomeListBinding bind(View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.dialog_view;
      ConstraintLayout dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.boss_icon;
      ImageView bossIcon = ViewBindings.findChildViewById(rootView, id);
      if (bossIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.sync_icon;
      ImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      id = R.id.main_icon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.manage_icon;
      ImageView manageIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageIcon == null) {
        break missingId;
      }

      id = R.id.section_one;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.section_two;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.section_three;
      LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.section_four;
      LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.section_five;
      LinearLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_list;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.bottom_list;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = R.id.section_yet;
      TextView sectionYet = ViewBindings.findChildViewById(rootView, id);
      if (sectionYet == null) {
        break missingId;
      }

      id = R.id.section_six;
      TextView sectionSix = ViewBindings.findChildViewById(rootView, id);
      if (sectionSix == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null.
      return new HomeListBinding((LinearLayout) rootView, dialogView, backIcon, bossIcon, closeIcon,
          syncIcon, mainIcon, manageIcon, sectionOne, sectionTwo, sectionThree, sectionFour,
          sectionFive, topBar, topList, bottomList, sectionYet, sectionSix, userTitle,
          tvThree);
    }
    // id still holds the ID whose lookup failed, because each step assigns id before it searches.
    // For example, if dialog_view and back_icon exist but boss_icon does not, the break fires with
    // id equal to R.id.boss_icon, and the message ends with that resource's full name in
    // package:id/entry form. Only the first missing view, in lookup order, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
