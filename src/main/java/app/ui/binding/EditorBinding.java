/*
 * Builds a typed holder for the editor layout, whose root is a RelativeLayout holding a rich-text
 * editor and its bottom menu from the richeditor library. inflate parses the layout and passes its
 * root to bind. bind checks seven ids in order, then either constructs the binding or throws
 * naming the first missing id.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.jingbin.richeditor.bottomlayout.LuBottomMenu;
import me.jingbin.richeditor.editrichview.SimpleRichEditor;

import androidx.viewbinding.ViewBindings;

public final class EditorBinding {
  public final RelativeLayout rootView;

  public final ImageView ivBack;

  public final LuBottomMenu bottomMenu;

  public final SimpleRichEditor richEditor;

  public final TextView numberTitle;

  /**
   * Parameter order must match the call in bind; the constructor keeps ivBack, bottomMenu,
   * richEditor and numberTitle as fields.
   */
  public EditorBinding(RelativeLayout rootView, ConstraintLayout tool, ImageView ivBack,
      ImageView options, LuBottomMenu bottomMenu, SimpleRichEditor richEditor,
      TextView numberTitle, TextView value) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.bottomMenu = bottomMenu;
    this.richEditor = richEditor;
    this.numberTitle = numberTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static EditorBinding bind(View rootView) {
    int id;
    missingId: {
      // Resource ids are app-wide, so this is the same number EditPromoteBinding uses for its tool view.
      id = R.id.title_bar;
      ConstraintLayout tool = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // The icon_left view fills ivBack here as well, so both bindings expose the same id under
      // that field name.
      id = R.id.icon_left;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView options = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LuBottomMenu bottomMenu = (LuBottomMenu) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      SimpleRichEditor richEditor = (SimpleRichEditor) ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView numberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once every lookup has succeeded, so a root of another
      // type fails with ClassCastException, not the missing-view error.
      return new EditorBinding((RelativeLayout) rootView, tool, ivBack, options, bottomMenu,
          richEditor, numberTitle, value);
    }
    // id still holds the lookup that returned null, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EditorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the editor root, not parent; an
    // attachToParent of true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
