/*
 * Binds the views of the picker_panel layout to typed fields so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called directly on a
 * view inflated elsewhere. bind looks up twenty-four child ids in a fixed order. It then either
 * builds the binding or throws a NullPointerException naming the first id it could not find. Every
 * field is final and set once in the constructor, so a binding stays tied to the one view tree it
 * was built from.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the root LinearLayout and ten child views, each taken from a specific resource id during
 * bind.
 */
public final class PickerPanelBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the view found under R.id.bottom_panel.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Filled from the view found under R.id.left_panel.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Filled from the view found under R.id.right_panel.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Filled from the view found under R.id.toolbar_layout.
     */
    @NonNull
    public final ConstraintLayout toolbarLayout;

    /**
     * Filled from the view found under R.id.center_icon.
     */
    @NonNull
    public final ImageView centerIcon;

    /**
     * Filled from the view found under R.id.image_close.
     */
    @NonNull
    public final ImageView leftIcon;

    /**
     * Filled from the view found under R.id.image_end.
     */
    @NonNull
    public final ImageView rightIcon;

    /**
     * Filled from the view found under R.id.first_container.
     */
    @NonNull
    public final RelativeLayout centerPanel;

    /**
     * Filled from the view found under R.id.left_panel_2.
     */
    @NonNull
    public final RelativeLayout leftPanel;

    /**
     * Filled from the view found under R.id.second_container.
     */
    @NonNull
    public final RelativeLayout rightPanel;

    /**
     * Assigns the arguments to the fields of the same role; bind is the path that guarantees each
     * argument is non-null before this call.
     */
    public PickerPanelBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout bodyLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout toolbarLayout, @NonNull ImageView centerIcon,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ImageView icYear,
            @NonNull RelativeLayout centerPanel, @NonNull RelativeLayout leftPanel,
            @NonNull RelativeLayout rightPanel, @NonNull TextView textView10,
            @NonNull TextView textView12, @NonNull TextView textView13,
            @NonNull TextView textView14, @NonNull TextView textView17,
            @NonNull TextView textView27, @NonNull TextView textView28,
            @NonNull TextView textView3, @NonNull TextView textView30,
            @NonNull ImageView leftArrow, @NonNull ImageView centerArrow,
            @NonNull ImageView rightArrow) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.toolbarLayout = toolbarLayout;
        this.centerIcon = centerIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerPanel = centerPanel;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    /**
     * Returns the top of the bound tree, the same object bind received.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * until it is added somewhere.
     */
    @NonNull
    public static PickerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater while always giving false lets the root take its layout
     * params from parent without being attached yet. addView then attaches it only when asked.
     * When attachToParent is true, parent must be non-null, or addView fails before bind runs.
     */
    @NonNull
    public static PickerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.picker_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before the lookups, so if bind throws, the root is still left added
        // to parent.
        return bind(root);
    }

    /**
     * Checks children in a fixed order and stops at the first that is absent, so the reported id
     * is the earliest missing one, not necessarily the only one. For example, if both R.id.ic_year
     * and R.id.max_text are missing, only ic_year is named.
     */
    @NonNull
    public static PickerPanelBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by its resource name.
        int id;
        // Each break leaves this block with id still set to the failed lookup, and the code after
        // the block turns that into the error message. Reaching the end of the block means every
        // lookup succeeded and the method has already returned.
        missingId: {
            id = R.id.bottom_panel;
            // Each cast assumes the view under that id has the stated type; a view of a different
            // type throws ClassCastException here rather than the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.left_panel;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.footer_panel;
            ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.right_panel;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.center_icon;
            ImageView centerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (centerIcon == null) {
                break missingId;
            }

            id = R.id.image_close;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.image_end;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.ic_year;
            ImageView icYear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icYear == null) {
                break missingId;
            }

            id = R.id.first_container;
            RelativeLayout centerPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerPanel == null) {
                break missingId;
            }

            id = R.id.left_panel_2;
            RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.second_container;
            RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.text_view13;
            TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.start_text;
            TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.end_text;
            TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView textView27 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.max_text;
            TextView textView28 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView28 == null) {
                break missingId;
            }

            id = R.id.left_text;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.right_text;
            TextView textView30 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.left_arrow;
            ImageView leftArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftArrow == null) {
                break missingId;
            }

            id = R.id.center_arrow;
            ImageView centerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (centerArrow == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass, so a root that is not a LinearLayout
            // fails with ClassCastException only once every child has been found.
            return new PickerPanelBinding((LinearLayout) rootView, contentLayout, footerLayout,
                    bodyLayout, headerLayout, toolbarLayout, centerIcon, leftIcon, rightIcon, icYear,
                    centerPanel, leftPanel, rightPanel, textView10, textView12, textView13,
                    textView14, textView17, textView27, textView28, textView3, textView30,
                    leftArrow, centerArrow, rightArrow);
        }
        // getResourceName gives the id in package:type/entry form, so a missing R.id.footer_panel
        // yields a message ending in id/footer_panel after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
