/*
 * Binds the views of the constraint_list layout to typed fields so callers can reach them without
 * repeated id lookups. The two inflate overloads build the layout without attaching it, optionally
 * add it to the parent afterwards, and then pass the root to bind. bind looks up each required
 * child by id and either builds the binding or throws an exception naming the first id it could
 * not find. The constructor keeps only part of what bind collects and looks up six further views
 * from the root itself. Every field is final, so a binding never changes after construction.
 */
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

import com.weltavel.towncashierdesk.R;

public final class ConstraintListBinding {
  /**
   * Root of the inflated layout; bind casts whatever root it receives to LinearLayout, so a layout
   * with another root type throws ClassCastException even when every child was found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout adjustsOrdersLayout;

  @NonNull
  public final ConstraintLayout closeDesk;

  @NonNull
  public final ConstraintLayout guestTableLayout;

  @NonNull
  public final ConstraintLayout memberDetailButton;

  @NonNull
  public final ConstraintLayout orderList;

  @NonNull
  public final ImageView pageAvatarIcon;

  /** The activities menu's rows (ActiveControlActivity) and its close button. */
  @NonNull
  public final View layoutOne;
  @NonNull
  public final View layoutTwo;
  @NonNull
  public final View layoutThree;
  @NonNull
  public final View layoutFour;
  @NonNull
  public final View layoutFive;
  /**
   * Typed as plain View and read from the close_button id, so callers get only View methods from
   * it unless they cast.
   */
  @NonNull
  public final View imageView;

  /**
   * Receives every view bind found but stores only the root, five of the six ConstraintLayouts
   * (openDesk is dropped) and the avatar icon; the other icons and texts are accepted and
   * discarded. Many parameters share a type, so a swapped argument at the bind call site would
   * still compile; the order there must match this list exactly.
   */
  public ConstraintListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout adjustsOrdersLayout, @NonNull ConstraintLayout closeDesk,
      @NonNull ConstraintLayout guestTableLayout, @NonNull ConstraintLayout memberDetailButton,
      @NonNull ConstraintLayout openDesk, @NonNull ConstraintLayout orderList,
      @NonNull ImageView pageAvatarIcon, @NonNull ImageView pageCloseDeskIcon,
      @NonNull ImageView pageGuestTable, @NonNull ImageView pageMemberDetailIcon,
      @NonNull ImageView pageOpenDeskIcon, @NonNull ImageView pageOrderListIcon,
      @NonNull ImageView pageOrderingIcon,
      @NonNull TextView pageAvatarName, @NonNull TextView pageCloseDeskText,
      @NonNull TextView pageGuestTableText, @NonNull TextView pageMemberDetailText,
      @NonNull TextView pageOpenDeskText, @NonNull TextView pageOrderListText,
      @NonNull TextView pageOrderingText, @NonNull TextView pageOrderingText1,
      @NonNull TextView pageOrderingText2, @NonNull TextView pageOrderingText3,
      @NonNull TextView pageNoteText, @NonNull TextView pageHintText) {
    this.rootView = rootView;
    this.adjustsOrdersLayout = adjustsOrdersLayout;
    this.closeDesk = closeDesk;
    this.guestTableLayout = guestTableLayout;
    this.memberDetailButton = memberDetailButton;
    this.orderList = orderList;
    this.pageAvatarIcon = pageAvatarIcon;
    // Unlike the parameters, these six views come from findViewById on the root during
    // construction, which searches the root and all its descendants and returns null when no view
    // carries the id; none of these six ids is among those bind checks.
    this.layoutOne = rootView.findViewById(R.id.layoutOne);
    this.layoutTwo = rootView.findViewById(R.id.layoutTwo);
    this.layoutThree = rootView.findViewById(R.id.layoutThree);
    this.layoutFour = rootView.findViewById(R.id.layoutFour);
    this.layoutFive = rootView.findViewById(R.id.layoutFive);
    this.imageView = rootView.findViewById(R.id.close_button);
  }

  /**
   * Returns the root stored at construction, which is the same view inflate produced, so this is
   * what callers attach to the screen.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the root XML element are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than the
    // parent; attaching is then done by hand, which guarantees bind receives the layout root.
    // Passing the parent still lets it supply the root's LayoutParams type.
    View root = inflater.inflate(R.layout.constraint_list, parent, false);
    // attachToParent true needs a non-null parent; the one-argument overload always passes false,
    // so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself, and
   * returns null when none matches. The children are checked in the order written below, and that
   * order decides which id appears in the error when several are missing.
   */
  @NonNull
  public static ConstraintListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The labeled block stands in for a goto. Each null lookup breaks out with id still holding
    // the id that failed. The success path returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.adjustsOrdersLayout;
      ConstraintLayout adjustsOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (adjustsOrdersLayout == null) {
        break missingId;
      }

      id = R.id.closeDesk;
      ConstraintLayout closeDesk = ViewBindings.findChildViewById(rootView, id);
      if (closeDesk == null) {
        break missingId;
      }

      id = R.id.guestTableLayout;
      ConstraintLayout guestTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestTableLayout == null) {
        break missingId;
      }

      id = R.id.member_detail_button;
      ConstraintLayout memberDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailButton == null) {
        break missingId;
      }

      id = R.id.openDesk;
      ConstraintLayout openDesk = ViewBindings.findChildViewById(rootView, id);
      if (openDesk == null) {
        break missingId;
      }

      id = R.id.order_list;
      ConstraintLayout orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.page_avatar_icon;
      ImageView pageAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageAvatarIcon == null) {
        break missingId;
      }

      id = R.id.page_closeDeskIcon;
      ImageView pageCloseDeskIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseDeskIcon == null) {
        break missingId;
      }

      id = R.id.page_guestTable;
      ImageView pageGuestTable = ViewBindings.findChildViewById(rootView, id);
      if (pageGuestTable == null) {
        break missingId;
      }

      id = R.id.page_member_detail_icon;
      ImageView pageMemberDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageMemberDetailIcon == null) {
        break missingId;
      }

      id = R.id.page_openDeskIcon;
      ImageView pageOpenDeskIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageOpenDeskIcon == null) {
        break missingId;
      }

      id = R.id.page_order_list_icon;
      ImageView pageOrderListIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageOrderListIcon == null) {
        break missingId;
      }

      id = R.id.page_orderingIcon;
      ImageView pageOrderingIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageOrderingIcon == null) {
        break missingId;
      }

      id = R.id.page_avatar_name;
      TextView pageAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (pageAvatarName == null) {
        break missingId;
      }

      id = R.id.page_closeDeskText;
      TextView pageCloseDeskText = ViewBindings.findChildViewById(rootView, id);
      if (pageCloseDeskText == null) {
        break missingId;
      }

      id = R.id.page_guestTableText;
      TextView pageGuestTableText = ViewBindings.findChildViewById(rootView, id);
      if (pageGuestTableText == null) {
        break missingId;
      }

      id = R.id.page_member_detail_text;
      TextView pageMemberDetailText = ViewBindings.findChildViewById(rootView, id);
      if (pageMemberDetailText == null) {
        break missingId;
      }

      id = R.id.page_openDeskText;
      TextView pageOpenDeskText = ViewBindings.findChildViewById(rootView, id);
      if (pageOpenDeskText == null) {
        break missingId;
      }

      id = R.id.page_order_list_text;
      TextView pageOrderListText = ViewBindings.findChildViewById(rootView, id);
      if (pageOrderListText == null) {
        break missingId;
      }

      id = R.id.page_orderingText;
      TextView pageOrderingText = ViewBindings.findChildViewById(rootView, id);
      if (pageOrderingText == null) {
        break missingId;
      }

      id = R.id.page_orderingText1;
      TextView pageOrderingText1 = ViewBindings.findChildViewById(rootView, id);
      if (pageOrderingText1 == null) {
        break missingId;
      }

      id = R.id.page_orderingText2;
      TextView pageOrderingText2 = ViewBindings.findChildViewById(rootView, id);
      if (pageOrderingText2 == null) {
        break missingId;
      }

      id = R.id.page_orderingText3;
      TextView pageOrderingText3 = ViewBindings.findChildViewById(rootView, id);
      if (pageOrderingText3 == null) {
        break missingId;
      }

      // The local pageNoteText is read from the label_seven id. If that view is missing, the error
      // message names label_seven, not pageNoteText.
      id = R.id.label_seven;
      TextView pageNoteText = ViewBindings.findChildViewById(rootView, id);
      if (pageNoteText == null) {
        break missingId;
      }

      id = R.id.page_hint_text;
      TextView pageHintText = ViewBindings.findChildViewById(rootView, id);
      if (pageHintText == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list. The LinearLayout cast is the last
      // check made, so it runs only after all twenty-five children were found.
      return new ConstraintListBinding((LinearLayout) rootView, adjustsOrdersLayout, closeDesk,
          guestTableLayout, memberDetailButton, openDesk, orderList,
          pageAvatarIcon, pageCloseDeskIcon, pageGuestTable, pageMemberDetailIcon, pageOpenDeskIcon,
          pageOrderListIcon, pageOrderingIcon, pageAvatarName,
          pageCloseDeskText, pageGuestTableText, pageMemberDetailText, pageOpenDeskText,
          pageOrderListText, pageOrderingText, pageOrderingText1, pageOrderingText2,
          pageOrderingText3, pageNoteText, pageHintText);
    }
    // getResourceName turns the numeric id into a name of the form package:id/name. For example, a
    // missing closeDesk child yields a message ending in id/closeDesk.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so it passes straight out of both inflate
    // overloads and callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
