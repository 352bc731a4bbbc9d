/*
 * Gives typed access to the views of the form_recycler layout, whose root must be a LinearLayout,
 * including three RecyclerViews and five EditTexts. The inflate overloads inflate the layout and
 * call bind. bind resolves thirty child views by id, stops with an exception at the first absent
 * one, and otherwise passes them by position to the constructor. The constructor stores the root
 * and twenty-six children, often under field names unlike the parameter or id they came from, so
 * the constructor's assignments, not the names, show which view a field holds. Four resolved views
 * get no field but are still required.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FormRecyclerBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the ImageView found under R.id.icon_left.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Holds the TextView found under R.id.title_text.
     */
    @NonNull
    public final TextView actionLabel;

    @NonNull
    public final TextView addressLabel;

    /**
     * Holds the EditText resolved from R.id.addressInput, passed to the constructor as
     * addressInput.
     */
    @NonNull
    public final EditText etFoodErrorText;

    /**
     * Holds the TextView from R.id.tv_right, passed as countLabel.
     */
    @NonNull
    public final TextView tvSubmit;

    /**
     * Holds the TextView from R.id.detail_label_2, passed as detailLabel.
     */
    @NonNull
    public final TextView tvSeeExplain;

    /**
     * Holds the EditText from R.id.title_input, passed as emailInput.
     */
    @NonNull
    public final EditText etBankCardNumber;

    @NonNull
    public final TextView emailLabel;

    /**
     * Holds the plain View found under R.id.v_divider. Its lookup has no cast, so a view of any
     * type is accepted there.
     */
    @NonNull
    public final View emptyView;

    /**
     * Holds the TextView from R.id.hint_label_2, passed as hintLabel.
     */
    @NonNull
    public final TextView tvSignName;

    /**
     * Resolved from R.id.chip_view; gridView comes from R.id.grid_view.
     */
    @NonNull
    public final RecyclerView chipView;

    @NonNull
    public final RecyclerView gridView;

    /**
     * Resolved from R.id.header_layout_3.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Holds the ImageView from R.id.logo_image, passed as addressImage.
     */
    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView nameLabel;

    /**
     * Holds the EditText from R.id.nameInput, passed as nameInput.
     */
    @NonNull
    public final EditText etAccountBank;

    /**
     * Holds the TextView from R.id.note_label, passed as noteLabel.
     */
    @NonNull
    public final TextView tvAgainSign;

    /**
     * Holds the EditText from R.id.note_input, passed as noteInput.
     */
    @NonNull
    public final EditText etMobileNumber;

    @NonNull
    public final TextView phoneLabel;

    /**
     * Holds the EditText from R.id.phoneInput, passed as phoneInput.
     */
    @NonNull
    public final EditText etAccountName;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView subtitleLabel;

    /**
     * Resolved from R.id.title_label_2. subtitleLabel, valueLabel and statusLabel likewise come
     * from ids ending in _2.
     */
    @NonNull
    public final TextView titleLabel;

    /**
     * Resolved from R.id.list_view_2.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * Holds the LinearLayout from R.id.footer_layout_3, passed as portraitCard.
     */
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView valueLabel;

    /**
     * Performs no lookups or checks and relies on argument order, since bind passes views in the
     * order it resolved them. Example: the view under R.id.phoneInput is the fifth argument,
     * phoneInput, and ends up in etAccountName. avatarPanel, addImage, profileCard and topPanel
     * are accepted but not stored.
     */
    public FormRecyclerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout headerLayout,
        @NonNull ConstraintLayout avatarPanel, @NonNull EditText nameInput,
        @NonNull EditText phoneInput, @NonNull EditText emailInput, @NonNull EditText addressInput,
        @NonNull EditText noteInput, @NonNull ImageView avatarImage, @NonNull ImageView addImage,
        @NonNull ImageView addressImage, @NonNull LinearLayout profileCard,
        @NonNull LinearLayout portraitCard, @NonNull ConstraintLayout topPanel,
        @NonNull RecyclerView listView, @NonNull RecyclerView gridView, @NonNull RecyclerView chipView,
        @NonNull TextView nameLabel, @NonNull TextView phoneLabel, @NonNull TextView emailLabel,
        @NonNull TextView addressLabel, @NonNull TextView noteLabel, @NonNull TextView titleLabel,
        @NonNull TextView subtitleLabel, @NonNull TextView valueLabel,
        @NonNull TextView statusLabel, @NonNull TextView detailLabel, @NonNull TextView hintLabel,
        @NonNull TextView countLabel, @NonNull TextView actionLabel, @NonNull View emptyView) {
      this.rootView = rootView;
      this.headerLayout = headerLayout;
      this.etAccountBank = nameInput;
      this.etAccountName = phoneInput;
      this.etBankCardNumber = emailInput;
      this.etFoodErrorText = addressInput;
      this.etMobileNumber = noteInput;
      this.avatarImage = avatarImage;
      this.logoImage = addressImage;
      this.footerLayout = portraitCard;
      this.listView = listView;
      this.gridView = gridView;
      this.chipView = chipView;
      this.nameLabel = nameLabel;
      this.phoneLabel = phoneLabel;
      this.emailLabel = emailLabel;
      this.addressLabel = addressLabel;
      this.tvAgainSign = noteLabel;
      this.titleLabel = titleLabel;
      this.subtitleLabel = subtitleLabel;
      this.valueLabel = valueLabel;
      this.statusLabel = statusLabel;
      this.tvSeeExplain = detailLabel;
      this.tvSignName = hintLabel;
      this.tvSubmit = countLabel;
      this.actionLabel = actionLabel;
      this.emptyView = emptyView;
    }

    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FormRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root gets no layout params from a container, and the caller must
      // attach it.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FormRecyclerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only for layout params here because attachToRoot is false. Attaching is
      // done by addView below, which needs a non-null parent whenever attachToParent is true.
      View root = inflater.inflate(R.layout.form_recycler, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after any addView, so a missing view throws while the root is already in the
      // parent.
      return bind(root);
    }

    @NonNull
    public static FormRecyclerBinding bind(@NonNull View rootView) {
      // Breaks out with the id of the first required view that is missing.
      int id;
      // id is set before each lookup, so after a break it identifies the first absent view, and
      // only the failure path reaches the lines after this block. Example: if header_layout_3 and
      // title_bar resolve but nameInput is missing, the exception names R.id.nameInput and none of
      // the later ids are checked.
      missingId: {
        id = R.id.header_layout_3;
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
          break missingId;
        }

        id = R.id.title_bar;
        ConstraintLayout avatarPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (avatarPanel == null) {
          break missingId;
        }

        id = R.id.nameInput;
        EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (nameInput == null) {
          break missingId;
        }

        id = R.id.phoneInput;
        EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (phoneInput == null) {
          break missingId;
        }

        id = R.id.title_input;
        EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
          break missingId;
        }

        id = R.id.addressInput;
        EditText addressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (addressInput == null) {
          break missingId;
        }

        id = R.id.note_input;
        EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (noteInput == null) {
          break missingId;
        }

        id = R.id.icon_left;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
          break missingId;
        }

        id = R.id.action_image_view;
        ImageView addImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (addImage == null) {
          break missingId;
        }

        id = R.id.logo_image;
        ImageView addressImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (addressImage == null) {
          break missingId;
        }

        id = R.id.ll_flag;
        LinearLayout profileCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (profileCard == null) {
          break missingId;
        }

        id = R.id.footer_layout_3;
        LinearLayout portraitCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (portraitCard == null) {
          break missingId;
        }

        id = R.id.top_panel_2;
        ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (topPanel == null) {
          break missingId;
        }

        id = R.id.list_view_2;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
          break missingId;
        }

        id = R.id.grid_view;
        RecyclerView gridView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (gridView == null) {
          break missingId;
        }

        id = R.id.chip_view;
        RecyclerView chipView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (chipView == null) {
          break missingId;
        }

        id = R.id.name_label;
        TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (nameLabel == null) {
          break missingId;
        }

        id = R.id.phone_label;
        TextView phoneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (phoneLabel == null) {
          break missingId;
        }

        id = R.id.email_label;
        TextView emailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (emailLabel == null) {
          break missingId;
        }

        id = R.id.address_label;
        TextView addressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (addressLabel == null) {
          break missingId;
        }

        id = R.id.note_label;
        TextView noteLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noteLabel == null) {
          break missingId;
        }

        id = R.id.title_label_2;
        TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleLabel == null) {
          break missingId;
        }

        id = R.id.subtitle_label_2;
        TextView subtitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleLabel == null) {
          break missingId;
        }

        id = R.id.value_label_2;
        TextView valueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (valueLabel == null) {
          break missingId;
        }

        id = R.id.status_label_2;
        TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (statusLabel == null) {
          break missingId;
        }

        id = R.id.detail_label_2;
        TextView detailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (detailLabel == null) {
          break missingId;
        }

        id = R.id.hint_label_2;
        TextView hintLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (hintLabel == null) {
          break missingId;
        }

        id = R.id.tv_right;
        TextView countLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (countLabel == null) {
          break missingId;
        }

        id = R.id.title_text;
        TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (actionLabel == null) {
          break missingId;
        }

        id = R.id.v_divider;
        // Looked up as a plain View with no cast, so only its presence is checked.
        View emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
          break missingId;
        }

        // The cast of the root to LinearLayout happens here, after all thirty lookups, so a
        // different root type surfaces as ClassCastException rather than as a missing-view
        // message.
        return new FormRecyclerBinding((LinearLayout) rootView, headerLayout, avatarPanel, nameInput,
            phoneInput, emailInput, addressInput, noteInput, avatarImage, addImage, addressImage,
            profileCard, portraitCard, topPanel, listView, gridView, chipView, nameLabel, phoneLabel,
            emailLabel, addressLabel, noteLabel, titleLabel, subtitleLabel, valueLabel, statusLabel,
            detailLabel, hintLabel, countLabel, actionLabel, emptyView);
      }
      // Converts the failing id to its resource name for the message; this line runs only after a
      // break.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
