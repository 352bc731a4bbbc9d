/*
 * Fills six text views of a card layout from six string resources and shows the card in a dialog
 * that ignores the back key. onCreateDialog inflates the binding, sets its root as the builder's
 * view and then calls fillTexts. For each view, fillTexts reads a template with getString, runs it
 * through String.format with no arguments and renders the result as HTML. setCancelOnTouchOutside
 * stores a flag that is applied only when the dialog is built.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;

import app.ui.binding.ItemCardBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class IncomeDialogFragment extends DialogFragment {

    public ItemCardBinding binding;
    public boolean canceledOnTouchOutside;
    public int themeResId = R.style.CommonDialogTheme;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the null checks that follow guard each later use of the
        // binding.
        binding = ItemCardBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        if (binding != null) {
            ViewGroup view = binding.getRoot();
            if (view != null) {
                ViewParent viewParent = view.getParent();
                ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
                if (viewGroup != null) {
                    // Clearing the old parent lets the root be attached as dialog content without
                    // the platform rejecting a view that already has a parent.
                    viewGroup.removeAllViews();
                }
                builder.setView(view);
            }
        }
        // Runs after binding is assigned; if it ran before, every block in fillTexts would be
        // skipped.
        fillTexts();
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> isBackKey(dialogInterface, keyCode, event));
        return dialog;
    }

    // Consumes the back key so it does not close the dialog.
    public static final boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Each block repeats the same steps for a different view and resource: fetch the template,
     * format it with an empty argument array, and set the HTML-parsed result so tags in the
     * resource become styled text.
     */
    public final void fillTexts() {
        if (binding != null) {
            TextView detailText = binding.hotItemLikeText;
            if (detailText != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // getString resolves through the fragment's context, so this needs an attached
                // fragment, which holds while onCreateDialog runs.
                String format = getString(R.string.format_today_income_hint);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.format_today_income_hint)");
                // With no arguments only specifiers that take none are resolved, for example "50%%
                // off" becomes "50% off"; a template containing %s or %d throws
                // MissingFormatArgumentException.
                String format2 = String.format(format, Arrays.copyOf(new Object[0], 0));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                // Html.fromHtml makes markup such as <b>12</b> show as bold text rather than as
                // literal tags.
                detailText.setText(Html.fromHtml(format2));
            }
        }
        if (binding != null) {
            TextView priceText = binding.hotItemTitleText;
            if (priceText != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String format = getString(R.string.format_today_order_number_hint);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.format_today_order_number_hint)");
                String format2 = String.format(format, Arrays.copyOf(new Object[0], 0));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                priceText.setText(Html.fromHtml(format2));
            }
        }
        if (binding != null) {
            TextView footerText = binding.trailingText;
            if (footerText != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String format = getString(R.string.format_yesterday_order_income_hint);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.forma\u2026terday_order_income_hint)");
                String format2 = String.format(format, Arrays.copyOf(new Object[0], 0));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                footerText.setText(Html.fromHtml(format2));
            }
        }
        if (binding != null) {
            TextView statusText = binding.itemAuthorTempText;
            if (statusText != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String format = getString(R.string.format_today_order_price_hint);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.format_today_order_price_hint)");
                String format2 = String.format(format, Arrays.copyOf(new Object[0], 0));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                statusText.setText(Html.fromHtml(format2));
            }
        }
        if (binding != null) {
            TextView titleText = binding.hotItemCommentText;
            if (titleText != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String format = getString(R.string.format_month_order_income_hint);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.format_month_order_income_hint)");
                String format2 = String.format(format, Arrays.copyOf(new Object[0], 0));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                titleText.setText(Html.fromHtml(format2));
            }
        }
        // Same steps as the blocks above, written with a conditional expression instead of a
        // nested binding check.
        TextView subtitleText = binding != null ? binding.hotItemDescText : null;
        if (subtitleText != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = getString(R.string.format_month_order_number_hint);
            Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.format_month_order_number_hint)");
            String format2 = String.format(format, Arrays.copyOf(new Object[0], 0));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            subtitleText.setText(Html.fromHtml(format2));
        }
    }

    /**
     * Returns this for chaining; because onCreateDialog reads the flag once, it must be called
     * before the dialog is created.
     */
    @NonNull
    public final IncomeDialogFragment setCancelOnTouchOutside(boolean z) {
        canceledOnTouchOutside = z;
        return this;
    }
}
