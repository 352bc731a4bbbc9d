/*
 * Gives typed access to the views of the content_form layout, whose root must be a LinearLayout,
 * so callers read fields instead of repeating findViewById. Both inflate overloads inflate the
 * layout and then call bind, and bind can also be called directly on a view tree that already
 * exists. bind resolves twenty-four child views by id in a fixed order. It throws as soon as one
 * is absent; otherwise it passes them all to the constructor. The constructor keeps the root and
 * fourteen of those children as final fields, and the other ten must still be present for bind to
 * succeed.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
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

import androidx.viewbinding.ViewBindings;

public final class ContentFormBinding {
    /**
     * The view that bind received, cast to LinearLayout. That cast is the last step of bind, so a
     * root of another type fails with ClassCastException only after every child lookup has passed.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Resolved from R.id.bottom_panel_2, not from an id that matches the field name.
     */
    @NonNull
    public final ConstraintLayout bottomPanel;

    /**
     * Holds the TextView found under R.id.title_text.
     */
    @NonNull
    public final TextView actionLabel;

    @NonNull
    public final TextView countLabel;

    @NonNull
    public final TextView detailLabel;

    @NonNull
    public final TextView hintLabel;

    /**
     * Holds the ImageView found under R.id.icon_left.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout middlePanel;

    /**
     * Holds the EditText found under R.id.et_group_id; titleInput comes from R.id.title_input.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView subtitleLabel;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final EditText titleInput;

    @NonNull
    public final ConstraintLayout topPanel;

    @NonNull
    public final TextView valueLabel;

    /**
     * Stores references only and performs no lookups or null checks, so it depends on bind, or any
     * other caller, to supply non-null views of the declared types. Arguments are matched by
     * position, and bind passes views in the same order it resolved them. leftRail, headerIcon,
     * the four swatch views and the four menu views are accepted, but no field keeps them.
     */
    public ContentFormBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout topPanel, @NonNull
    ConstraintLayout middlePanel, @NonNull ConstraintLayout bottomPanel, @NonNull
    ConstraintLayout leftRail, @NonNull EditText titleInput, @NonNull EditText searchInput,
    @NonNull ImageView iconImage, @NonNull ImageView headerIcon, @NonNull ImageView swatchOne,
    @NonNull ImageView swatchTwo, @NonNull ImageView swatchThree, @NonNull ImageView swatchFour,
    @NonNull TextView titleLabel, @NonNull TextView menuOne, @NonNull TextView subtitleLabel,
    @NonNull TextView menuTwo, @NonNull TextView menuThree, @NonNull TextView valueLabel,
    @NonNull TextView statusLabel, @NonNull TextView detailLabel, @NonNull TextView menuFour,
    @NonNull TextView hintLabel, @NonNull TextView countLabel, @NonNull TextView actionLabel) {
      this.rootView = rootView;
      this.topPanel = topPanel;
      this.middlePanel = middlePanel;
      this.bottomPanel = bottomPanel;
      this.titleInput = titleInput;
      this.searchInput = searchInput;
      this.iconImage = iconImage;
      this.titleLabel = titleLabel;
      this.subtitleLabel = subtitleLabel;
      this.valueLabel = valueLabel;
      this.statusLabel = statusLabel;
      this.detailLabel = detailLabel;
      this.hintLabel = hintLabel;
      this.countLabel = countLabel;
      this.actionLabel = actionLabel;
    }

    /**
     * Returns the same root object that bind received, unchanged.
     */
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root gets no layout params from a
     * container and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ContentFormBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so the parent only supplies layout params during
      // inflation and attaching happens separately below. Passing attachToParent as true with a
      // null parent makes addView run on null and throw.
      View root = inflater.inflate(R.layout.content_form, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding runs after addView, so if a required view is missing the exception is thrown while
      // the root is already attached to the parent.
      return bind(root);
    }

    @NonNull
    public static ContentFormBinding bind(@NonNull View rootView) {
      // Breaks out with the id of the first required view that is missing.
      int id;
      // Each step sets id before its lookup, so when a break leaves the block, id names the view
      // that was not found. The success path returns from inside the block, so the code after it
      // runs only on failure. Example: if top_panel, middle_panel, bottom_panel_2 and title_bar
      // resolve but title_input does not, id is R.id.title_input at the break and the message ends
      // with that id's resource name.
      missingId: {
        id = R.id.top_panel;
        // ViewBindings.findChildViewById searches beneath rootView and returns null when the id is
        // absent. A view that exists but has another type makes the cast throw ClassCastException
        // instead of reaching the missing-view message.
        ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (topPanel == null) {
          break missingId;
        }

        id = R.id.middle_panel;
        ConstraintLayout middlePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (middlePanel == null) {
          break missingId;
        }

        id = R.id.bottom_panel_2;
        ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomPanel == null) {
          break missingId;
        }

        id = R.id.title_bar;
        ConstraintLayout leftRail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (leftRail == null) {
          break missingId;
        }

        id = R.id.title_input;
        EditText titleInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (titleInput == null) {
          break missingId;
        }

        id = R.id.et_group_id;
        EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
          break missingId;
        }

        id = R.id.icon_left;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
          break missingId;
        }

        id = R.id.action_image_view;
        ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (headerIcon == null) {
          break missingId;
        }

        id = R.id.swatch_one;
        ImageView swatchOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (swatchOne == null) {
          break missingId;
        }

        id = R.id.swatch_two;
        ImageView swatchTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (swatchTwo == null) {
          break missingId;
        }

        id = R.id.iv_more;
        ImageView swatchThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (swatchThree == null) {
          break missingId;
        }

        id = R.id.iv_via;
        ImageView swatchFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (swatchFour == null) {
          break missingId;
        }

        id = R.id.title_label;
        TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleLabel == null) {
          break missingId;
        }

        id = R.id.menu_one;
        TextView menuOne = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (menuOne == null) {
          break missingId;
        }

        id = R.id.subtitle_label;
        TextView subtitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleLabel == null) {
          break missingId;
        }

        id = R.id.menu_two;
        TextView menuTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (menuTwo == null) {
          break missingId;
        }

        id = R.id.menu_three;
        TextView menuThree = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (menuThree == null) {
          break missingId;
        }

        id = R.id.value_label;
        TextView valueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (valueLabel == null) {
          break missingId;
        }

        id = R.id.status_label;
        TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (statusLabel == null) {
          break missingId;
        }

        id = R.id.detail_label;
        TextView detailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (detailLabel == null) {
          break missingId;
        }

        id = R.id.number_title;
        TextView menuFour = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (menuFour == null) {
          break missingId;
        }

        id = R.id.hint_label;
        TextView hintLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (hintLabel == null) {
          break missingId;
        }

        id = R.id.count_label;
        TextView countLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (countLabel == null) {
          break missingId;
        }

        id = R.id.title_text;
        TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (actionLabel == null) {
          break missingId;
        }

        return new ContentFormBinding((LinearLayout) rootView, topPanel, middlePanel, bottomPanel,
            leftRail, titleInput, searchInput, iconImage, headerIcon, swatchOne, swatchTwo,
            swatchThree, swatchFour, titleLabel, menuOne, subtitleLabel, menuTwo, menuThree,
            valueLabel, statusLabel, detailLabel, menuFour, hintLabel, countLabel, actionLabel);
      }
      // getResourceName turns the numeric id into its package:type/entry form, so the message
      // shows the layout id rather than a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
