/*
 * Binds the rich_editor layout, a RelativeLayout root with a title bar, two icons, a LuBottomMenu,
 * a SimpleRichEditor and two text views. inflate creates the layout and delegates to bind. bind
 * finds the seven children in order and throws naming the first absent id, so a binding exists
 * only for a complete tree.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.jingbin.richeditor.bottomlayout.LuBottomMenu;
import me.jingbin.richeditor.editrichview.SimpleRichEditor;

import androidx.viewbinding.ViewBindings;

public final class RichEditorBinding {

  /**
   * The root is a RelativeLayout here, unlike the LinearLayout or ConstraintLayout roots of the
   * other bindings.
   */
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ImageView currentEditImageView;

  @NonNull public final LuBottomMenu luBottomMenu;

  @NonNull public final SimpleRichEditor richEditor;

  @NonNull public final TextView creatorText;

  /**
   * Arguments follow the lookup order in bind, root first.
   */
  public RichEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout titleToolbar, @NonNull ImageView currentEditImageView,
      @NonNull ImageView actionImageView, @NonNull LuBottomMenu luBottomMenu,
      @NonNull SimpleRichEditor richEditor, @NonNull TextView creatorText,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.currentEditImageView = currentEditImageView;
    this.luBottomMenu = luBottomMenu;
    this.richEditor = richEditor;
    this.creatorText = creatorText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static RichEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rich_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichEditorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.title_bar;
      ConstraintLayout titleToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      // The view under icon_left fills currentEditImageView.
      id = R.id.icon_left;
      ImageView currentEditImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentEditImageView == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView actionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      // Library view types are cast like platform views; if the layout declares another class
      // under bottom_menu or rich_editor, the cast throws ClassCastException rather than the
      // missing-id exception.
      id = R.id.bottom_menu;
      LuBottomMenu luBottomMenu = (LuBottomMenu) ViewBindings.findChildViewById(rootView, id);
      if (luBottomMenu == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      SimpleRichEditor richEditor = (SimpleRichEditor) ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      // The view under number_title fills creatorText.
      id = R.id.number_title;
      TextView creatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creatorText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top view is not a RelativeLayout.
      return new RichEditorBinding((RelativeLayout) rootView, titleToolbar, currentEditImageView,
          actionImageView, luBottomMenu, richEditor, creatorText, titleTextView);
    }
    // For example, if only rich_editor is absent, the four earlier lookups pass, id becomes
    // rich_editor and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
