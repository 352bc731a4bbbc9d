/*
 * Binds the recycler_search layout, a ConstraintLayout root holding a header, a search box and two
 * lists, to final fields. inflate creates the layout unattached, optionally adds it to a parent,
 * and hands the root to bind. bind requires all ten listed children and throws an exception naming
 * the first missing id. The constructor then keeps only the back icon, header, search list and
 * search field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.ClearWriteEditText;

public final class RecyclerSearchBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final RecyclerView searchList;

  /**
   * findChildViewById's generic result is cast on assignment, so a view of another type under the
   * shopname id throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ClearWriteEditText shopname;

  /**
   * Stores only rootView, backIcon, headLayout, searchList and shopname. newMemberList,
   * placeLayout, searchTitle, search_cardview, searchtext and shoppingcart_commodity must exist
   * for bind to succeed, but they are dropped here. Only argument position matters: bind passes
   * its locals searchCardview and shoppingcartCommodity into the differently named parameters.
   */
  public RecyclerSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull LinearLayout headLayout, @NonNull RecyclerView newMemberList,
      @NonNull LinearLayout placeLayout, @NonNull RecyclerView searchList,
      @NonNull ConstraintLayout searchTitle, @NonNull CardView search_cardview,
      @NonNull TextView searchtext, @NonNull ClearWriteEditText shopname,
      @NonNull ImageView shoppingcart_commodity) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.headLayout = headLayout;
    this.searchList = searchList;
    this.shopname = shopname;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root handed to bind is the search screen's own root; when
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.recycler_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Each failed lookup breaks out with id still set to the child being sought; a full pass
    // returns from inside the block.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.newMemberList;
      RecyclerView newMemberList = ViewBindings.findChildViewById(rootView, id);
      if (newMemberList == null) {
        break missingId;
      }

      id = R.id.place_layout;
      LinearLayout placeLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeLayout == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_title;
      ConstraintLayout searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.search_cardview;
      CardView searchCardview = ViewBindings.findChildViewById(rootView, id);
      if (searchCardview == null) {
        break missingId;
      }

      id = R.id.searchtext;
      TextView searchtext = ViewBindings.findChildViewById(rootView, id);
      if (searchtext == null) {
        break missingId;
      }

      id = R.id.shopname;
      ClearWriteEditText shopname = ViewBindings.findChildViewById(rootView, id);
      if (shopname == null) {
        break missingId;
      }

      id = R.id.shoppingcart_commodity;
      ImageView shoppingcartCommodity = ViewBindings.findChildViewById(rootView, id);
      if (shoppingcartCommodity == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all ten children were found.
      return new RecyclerSearchBinding((ConstraintLayout) rootView, backIcon, headLayout,
          newMemberList, placeLayout, searchList, searchTitle, searchCardview, searchtext, shopname,
          shoppingcartCommodity);
    }
    // For example, a layout lacking the newMemberList child fails after back_icon and head_layout
    // pass, and the message ends in id/newMemberList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
