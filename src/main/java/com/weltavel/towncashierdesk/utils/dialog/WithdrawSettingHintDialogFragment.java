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

/**
 * Non-cancelable hint dialog that fills four rule TextViews from HTML string resources. Only key
 * code 4 is blocked. Outside taps close it only if canceledOnTouchOutside is set, and that field
 * defaults to false.
 */
public final class WithdrawSettingHintDialogFragment extends DialogFragment {
    public QuadTextBinding binding;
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
                ViewGroup pview = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (pview != null) {
                    // A view can have only one parent. Detaching the root first keeps setView from
                    // throwing if the root is already attached somewhere.
                    pview.removeAllViews();
                }
                builder.setView(root);
            }
        }
        // Texts are set right after inflating and before create(). With a null binding, each view
        // is skipped.
        setHintTexts();
        AlertDialog create = builder.create();
        create.setCancelable(false);
        // In Dialog, setCanceledOnTouchOutside(true) also turns cancelable back on, so this call
        // must stay after setCancelable(false).
        create.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        // Consume the back key so it does not close the dialog
        create.setOnKeyListener((dialog, keyCode, event) -> isBackKeyEvent(dialog, keyCode, event));
        return create;
    }

    public final void setHintTexts() {
        QuadTextBinding quadTextBinding = this.binding;
        TextView textView2 = null;
        TextView textView3 = quadTextBinding != null ? quadTextBinding.text1 : null;
        if (textView3 != null) {
            String format = getString(R.string.format_withdraw_day_rule_hint);
            // Formatting with no arguments still turns escapes such as %% into %. A specifier that
            // needs an argument would throw here.
            String format2 = String.format(format, Arrays.copyOf(new Object[0], 0));
            textView3.setText(Html.fromHtml(format2));
        }
        QuadTextBinding quadTextBinding2 = this.binding;
        TextView textView4 = quadTextBinding2 != null ? quadTextBinding2.text2 : null;
        if (textView4 != null) {
            String format3 = getString(R.string.format_withdraw_week_rule_hint);
            String format4 = String.format(format3, Arrays.copyOf(new Object[0], 0));
            textView4.setText(Html.fromHtml(format4));
        }
        QuadTextBinding quadTextBinding3 = this.binding;
        TextView textView5 = quadTextBinding3 != null ? quadTextBinding3.text3 : null;
        if (textView5 != null) {
            String format5 = getString(R.string.format_withdraw_month_rule_hint);
            String format6 = String.format(format5, Arrays.copyOf(new Object[0], 0));
            textView5.setText(Html.fromHtml(format6));
        }
        QuadTextBinding binding5 = this.binding;
        if (binding5 != null) {
            textView2 = binding5.text4;
        }
        if (textView2 != null) {
            String format7 = getString(R.string.format_withdraw_custom_rule_hint);
            String format8 = String.format(format7, Arrays.copyOf(new Object[0], 0));
            textView2.setText(Html.fromHtml(format8));
        }
    }

    /**
     * Only read in onCreateDialog, so it has to be called before the dialog is created.
     */
    public final WithdrawSettingHintDialogFragment setCanceledOnTouchOutside(boolean value) {
        this.canceledOnTouchOutside = value;
        return this;
    }

    /**
     * Returning true consumes the event for key code 4, on both down and up. Every other key falls
     * through to the dialog.
     */
    public static final boolean isBackKeyEvent(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
        return n == 4;
    }
}
