/*
 * Binds the list_page layout, a LinearLayout root holding a title bar, back and action icons, a
 * RecyclerView and two text views. inflate creates the layout and delegates to bind. bind requires
 * all six child ids, checked in the order title_bar, icon_left, action_image_view, list_view,
 * addButton, title_text, and throws naming the first absent one. The fields give direct access to
 * the root, the back icon, the list and the description text.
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

import androidx.viewbinding.ViewBindings;

public final class ListPageBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ImageView backImageView;

  @NonNull public final RecyclerView listRecyclerView;

  @NonNull public final TextView listDescText;

  /**
   * Arguments follow the lookup order in bind, root first.
   */
  public ListPageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout listNavLayout,
      @NonNull ImageView backImageView, @NonNull ImageView actionImageView,
      @NonNull RecyclerView listRecyclerView, @NonNull TextView listDescText,
      @NonNull TextView listTitleText) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.listRecyclerView = listRecyclerView;
    this.listDescText = listDescText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it; the
   * inflater itself is never asked to attach.
   */
  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.title_bar;
      ConstraintLayout listNavLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (listNavLayout == null) {
        break missingId;
      }

      // The view found under icon_left is the one stored as backImageView.
      id = R.id.icon_left;
      ImageView backImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView actionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      // The view under addButton only has to be a TextView or a subclass of it; a Button passes
      // this cast because Button extends TextView.
      id = R.id.addButton;
      TextView listDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listDescText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView listTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top view is not a LinearLayout.
      return new ListPageBinding((LinearLayout) rootView, listNavLayout, backImageView,
          actionImageView, listRecyclerView, listDescText, listTitleText);
    }
    // For example, with list_view absent, the lookups of title_bar, icon_left and
    // action_image_view pass, id becomes list_view, the break fires and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
