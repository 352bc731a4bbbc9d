/*
 * Shows a modal notice with the refund detail text and a single confirm control. The caller builds
 * it with the detail string, optionally chains setCanceledOnTouchOutside and setCallback, and
 * shows it. onCreateDialog inflates PairTextBinding, installs its root in an AlertDialog and calls
 * bindViews, which fills secondText and makes firstText the confirm control. Confirming dismisses
 * and then calls onConfirm(null) on the callback if one is set; back presses are consumed, so the
 * dialog closes only through that control.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.ui.binding.PairTextBinding;

import kotlin.jvm.internal.Intrinsics;

import callback.DialogCallback;

/**
 * @Desc 订单退款成功提示
 */
public final class RefundOrderSuccessHintDialogFragment extends DialogFragment {
    /**
     * Set once in the constructor; the no-argument constructor, used when the fragment is
     * re-created, leaves it empty.
     */
    public final String refundDetailText;
    /**
     * May stay null, in which case confirm just dismisses.
     */
    public DialogCallback callback;
    public int themeResId;
    public boolean canceledOnTouchOutside;
    public PairTextBinding binding;

    public RefundOrderSuccessHintDialogFragment() {
        this("");
    }

    public RefundOrderSuccessHintDialogFragment(String refundDetailText) {
        Intrinsics.checkNotNullParameter(refundDetailText, "refundDetailText");
        this.refundDetailText = refundDetailText;
        themeResId = R.style.CommonDialogTheme;
    }

    /**
     * The order is dismiss first, then notify; the clicked view is ignored.
     */
    public static final void onConfirmClick(RefundOrderSuccessHintDialogFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.dismiss();
        DialogCallback dialogCallback = fragment.callback;
        if (dialogCallback != null) {
            dialogCallback.onConfirm(null);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Rebuilt each time the dialog is created; bindViews depends on this field being assigned
        // first.
        binding = PairTextBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        PairTextBinding tvBinding = binding;
        if (tvBinding != null) {
            ViewGroup root = tvBinding.getRoot();
            if (root != null) {
                // Android refuses to add a view that still has a parent, so that parent's children
                // are cleared before the root goes into the builder.
                ViewGroup vp = root.getParent() instanceof ViewGroup ? (ViewGroup) root.getParent() : null;
                if (vp != null) {
                    vp.removeAllViews();
                }
                builder.setView(root);
            }
        }
        bindViews();
        AlertDialog create = builder.create();
        // Blocks cancel through back; together with isBackKey this keeps back presses from closing
        // the dialog.
        create.setCancelable(false);
        create.setCanceledOnTouchOutside(canceledOnTouchOutside);
        create.setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));

        Intrinsics.checkNotNullExpressionValue(create, "builder.create().apply {\u2026K\n            }\n        }");
        return create;
    }

    public final void bindViews() {
        PairTextBinding tvBinding = binding;
        if (tvBinding != null) {
            tvBinding.secondText.setText(refundDetailText);
            tvBinding.firstText.setOnClickListener(v -> onConfirmClick(RefundOrderSuccessHintDialogFragment.this, v));
        }
    }

    /**
     * Stored only; onCreateDialog reads it, so set it before showing. Returns this for chaining.
     */
    public final RefundOrderSuccessHintDialogFragment setCanceledOnTouchOutside(boolean isNoCancel) {
        canceledOnTouchOutside = isNoCancel;
        return this;
    }

    /**
     * Throws on null; returns the fragment for chaining.
     */
    public final DialogFragment setCallback(DialogCallback _callback) {
        Intrinsics.checkNotNullParameter(_callback, "callback");
        this.callback = _callback;
        return this;
    }

    // Consumes the back key so the dialog only closes through its button.
    public static final boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
