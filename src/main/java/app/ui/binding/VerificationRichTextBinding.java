/*
 * Binds the rich_editor_2 layout, whose root must be a RelativeLayout, and exposes a
 * SimpleRichEditor, a LuBottomMenu, a toolbar ImageView and a title TextView. Either inflate
 * overload ends in bind, which resolves seven children in order and throws naming the first
 * missing id. Otherwise it casts the root and calls the constructor. Three resolved views are
 * required but not kept.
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

public final class VerificationRichTextBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LuBottomMenu bottomMenu;

    /**
     * Holds the ImageView from R.id.icon_left, passed as titleIcon.
     */
    @NonNull
    public final ImageView toolbarIcon;

    @NonNull
    public final SimpleRichEditor richEditor;

    /**
     * Holds the TextView from R.id.number_title. In this layout the view under R.id.title_text is
     * footerLabel, and it is not stored.
     */
    @NonNull
    public final TextView titleLabel;

    /**
     * Keeps the root, titleIcon as toolbarIcon, bottomMenu, richEditor and titleLabel. appBar,
     * footerIcon and footerLabel are accepted but not stored.
     */
    public VerificationRichTextBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout appBar,
        @NonNull ImageView titleIcon, @NonNull ImageView footerIcon, @NonNull LuBottomMenu bottomMenu,
        @NonNull SimpleRichEditor richEditor, @NonNull TextView titleLabel,
        @NonNull TextView footerLabel) {
      this.rootView = rootView;
      this.toolbarIcon = titleIcon;
      this.bottomMenu = bottomMenu;
      this.richEditor = richEditor;
      this.titleLabel = titleLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static VerificationRichTextBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static VerificationRichTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false. addView attaches the root afterwards only when
      // requested, and it needs a non-null parent then.
      View root = inflater.inflate(R.layout.rich_editor_2, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static VerificationRichTextBinding bind(@NonNull View rootView) {
      // Breaks out with the id of the first required view that is missing.
      int id;
      // Each id is assigned before its lookup, so the break reports the first missing view. For
      // example, a missing rich_editor stops the search before number_title and title_text are
      // checked.
      missingId: {
        id = R.id.title_bar;
        ConstraintLayout appBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
          break missingId;
        }

        id = R.id.icon_left;
        ImageView titleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (titleIcon == null) {
          break missingId;
        }

        id = R.id.action_image_view;
        ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (footerIcon == null) {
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
        TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleLabel == null) {
          break missingId;
        }

        id = R.id.title_text;
        TextView footerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (footerLabel == null) {
          break missingId;
        }

        // Casting the root to RelativeLayout is the final step, so a wrong root type is reported
        // as ClassCastException only after all children resolve.
        return new VerificationRichTextBinding((RelativeLayout) rootView, appBar, titleIcon, footerIcon,
            bottomMenu, richEditor, titleLabel, footerLabel);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
