/*
 * Builds an AlertDialog that shows four withdrawal rule hints (day, week, month and custom), each
 * read from a string resource and rendered as HTML in one of the four text views of a
 * QuadTextBinding. onCreateDialog inflates the binding, attaches its root to the builder, fills
 * the texts through setHintTexts and blocks the back key through isBackKeyEvent. The chainable
 * setCanceledOnTouchOutside only takes effect if it is called before the dialog is created.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.weltavel.towncashierdesk.R;

import java.util.Arrays;

import app.ui.binding.QuadTextBinding;

public final class WithdrawSettingHintDialogFragment extends DialogFragment {
    public QuadTextBinding binding;
    /**
     * Defaults to false and is read only in onCreateDialog.
     */
    public boolean canceledOnTouchOutside;
    public int themeResId = R.style.CommonDialogTheme;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.binding = QuadTextBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), themeResId);
        QuadTextBinding quadTextBinding = this.binding;
        if (quadTextBinding != null) {
            ViewGroup root = quadTextBinding.getRoot();
            if (root != null) {
                ViewParent parent = root.getParent();
                // A view can have only one parent, so any parent still holding the root is emptied
                // before setView attaches the root to the new dialog.
                ViewGroup pview = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (pview != null) {
                    pview.removeAllViews();
                }
                builder.setView(root);
            }
        }
        // Runs after binding is assigned, because setHintTexts reads the text views from it; with
        // a null binding it sets nothing.
        setHintTexts();
        AlertDialog create = builder.create();
        create.setCancelable(false);
        create.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        // Consume the back key so it does not close the dialog
        create.setOnKeyListener((dialog, keyCode, event) -> isBackKeyEvent(dialog, keyCode, event));
        return create;
    }

    public final void setHintTexts() {
        QuadTextBinding quadTextBinding = this.binding;
        TextView customRuleText = null;
        TextView dayRuleText = quadTextBinding != null ? quadTextBinding.text1 : null;
        if (dayRuleText != null) {
            String dayFormat = getString(R.string.format_withdraw_day_rule_hint);
            // Formatting with no arguments returns the resource text unchanged except for escapes,
            // such as %% becoming %; a specifier that needs an argument would throw.
            String dayHint = String.format(dayFormat, Arrays.copyOf(new Object[0], 0));
            // Markup in the resource is rendered as styled text instead of appearing as literal
            // tags.
            dayRuleText.setText(Html.fromHtml(dayHint));
        }
        QuadTextBinding weekRuleBinding = this.binding;
        TextView weekRuleText = weekRuleBinding != null ? weekRuleBinding.text2 : null;
        if (weekRuleText != null) {
            String weekFormat = getString(R.string.format_withdraw_week_rule_hint);
            String weekHint = String.format(weekFormat, Arrays.copyOf(new Object[0], 0));
            weekRuleText.setText(Html.fromHtml(weekHint));
        }
        QuadTextBinding monthRuleBinding = this.binding;
        TextView monthRuleText = monthRuleBinding != null ? monthRuleBinding.text3 : null;
        if (monthRuleText != null) {
            String monthFormat = getString(R.string.format_withdraw_month_rule_hint);
            String monthHint = String.format(monthFormat, Arrays.copyOf(new Object[0], 0));
            monthRuleText.setText(Html.fromHtml(monthHint));
        }
        QuadTextBinding customRuleBinding = this.binding;
        if (customRuleBinding != null) {
            customRuleText = customRuleBinding.text4;
        }
        if (customRuleText != null) {
            String customFormat = getString(R.string.format_withdraw_custom_rule_hint);
            String customHint = String.format(customFormat, Arrays.copyOf(new Object[0], 0));
            customRuleText.setText(Html.fromHtml(customHint));
        }
    }

    public final WithdrawSettingHintDialogFragment setCanceledOnTouchOutside(boolean value) {
        this.canceledOnTouchOutside = value;
        return this;
    }

    /**
     * Returns true for key code 4, KEYCODE_BACK, on both key down and key up, which marks the
     * event as handled so the dialog never acts on it; every other key returns false and gets
     * default handling.
     */
    public static final boolean isBackKeyEvent(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
        return n == 4;
    }
}
