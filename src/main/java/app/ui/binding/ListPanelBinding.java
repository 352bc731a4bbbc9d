/*
 * Binds the list_panel layout and exposes its search input, avatar, list and two text views as
 * public fields. inflate builds the view tree detached, adds it to a parent on request, and passes
 * the root to bind. bind looks up seven required children in a fixed order and either builds the
 * binding around the root FrameLayout or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding {
  public final FrameLayout rootView;

  public final EditText nameInput;

  public final ImageView avatarImage;

  public final RecyclerView itemsList;

  /**
   * Filled in bind from the TextView whose id is btn1.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public ListPanelBinding(FrameLayout rootView, EditText nameInput,
      ImageView avatarImage, LinearLayout searchLayout, RecyclerView itemsList,
      TextView titleText, TextView subtitleText, TextView tagText) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.avatarImage = avatarImage;
    this.itemsList = itemsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  public static ListPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_panel, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListPanelBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, so when several ids are absent the exception names the
    // earliest one: with both avatar_image and items_list missing, it reports avatar_image.
    missingId: {
      id = R.id.search_input;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.search_layout_3;
      LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_2;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ListPanelBinding((FrameLayout) rootView, nameInput, avatarImage, searchLayout,
          itemsList, titleText, subtitleText, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
