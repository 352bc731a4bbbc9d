/*
 * Shows a confirm/cancel prompt built from three constructor strings and reports the choice to an
 * optional DialogCallback. onCreateDialog inflates the layout, adds its root to the builder and
 * calls bindViews. bindViews picks a one-line or two-line text layout depending on whether the
 * title is empty, and wires subtitleText as confirm and titleText as cancel. Each click dismisses
 * the dialog before notifying the callback.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import app.ui.binding.FourTextBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OrderConfirmTextDialogFragment extends DialogFragment {

    @NonNull
    public final String titleText;
    @NonNull
    public final String confirmText;
    @NonNull
    public final String confirmButtonText;
    public FourTextBinding binding;
    public boolean canceledOnTouchOutside;
    @Nullable
    public DialogCallback callback;
    public int themeResId = R.style.CenterDialogTheme;

    /**
     * Used when the framework recreates the fragment; all three strings are then empty, so
     * bindViews takes the no-title branch with blank text.
     */
    public OrderConfirmTextDialogFragment() {
        this("", "", "");
    }

    public OrderConfirmTextDialogFragment(@NonNull String titleText, @NonNull String confirmText, @NonNull String confirmButtonText) {
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        Intrinsics.checkNotNullParameter(confirmText, "confirmText");
        Intrinsics.checkNotNullParameter(confirmButtonText, "confirmButtonText");
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.confirmButtonText = confirmButtonText;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = FourTextBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        if (binding != null) {
            ViewGroup view = binding.getRoot();
            if (view != null) {
                ViewParent viewParent = view.getParent();
                ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                builder.setView(view);
            }
        }
        bindViews();
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> isBackKey(dialogInterface, keyCode, event));
        return dialog;
    }

    // Consumes the back key so it does not close the dialog.
    public static final boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public final void bindViews() {
        if (binding != null) {
            // TextUtils.isEmpty is true for null or "". Example: ("", "Submit?", "OK") shows
            // "Submit?" in countText and hides priceText; ("Order", "Submit?", "OK") puts "Order"
            // in countText and "Submit?" in priceText.
            if (TextUtils.isEmpty(titleText)) {
                binding.countText.setText(confirmText);
                binding.priceText.setVisibility(View.GONE);
            } else {
                binding.countText.setText(titleText);
                binding.priceText.setText(confirmText);
                // Set to VISIBLE explicitly so the second line shows whatever visibility the
                // layout declares.
                binding.priceText.setVisibility(View.VISIBLE);
            }
            binding.subtitleText.setText(confirmButtonText);
            // The view that shows confirmButtonText acts as the confirm button, and titleText,
            // below, acts as cancel.
            binding.subtitleText.setOnClickListener(view -> onConfirmClick(OrderConfirmTextDialogFragment.this, view));
            binding.titleText.setOnClickListener(view -> onCancelClick(OrderConfirmTextDialogFragment.this, view));
        }
    }

    public static final void onConfirmClick(@NonNull OrderConfirmTextDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // A null callback leaves the click as a plain dismiss.
        fragment.dismiss();
        if (fragment.callback != null) {
            fragment.callback.onConfirm(null);
        }
    }

    public static final void onCancelClick(@NonNull OrderConfirmTextDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.dismiss();
        if (fragment.callback != null) {
            fragment.callback.onCancel(null);
        }
    }

    /**
     * The stored flag is read once in onCreateDialog, so set it before the dialog is shown.
     */
    @NonNull
    public final OrderConfirmTextDialogFragment setCanceledOnTouchOutside(boolean z) {
        canceledOnTouchOutside = z;
        return this;
    }

    /**
     * Returns the DialogFragment type rather than this class, so calls chained after it see only
     * DialogFragment methods.
     */
    @NonNull
    public final DialogFragment setCallback(@NonNull DialogCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        return this;
    }
}
