/*
 * Shows a modal hint dialog with an error message and one confirm control. The caller passes the
 * text to the constructor, may chain setCanceledOnTouchOutside and setCallback, then shows it.
 * onCreateDialog inflates PairTextBinding and gives its root to an AlertDialog. bindViews puts
 * errorText into secondText and wires firstText to onConfirmClick, which dismisses and then
 * reports onConfirm(null); isBackKey swallows the back key.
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

public final class RefundOrderErrorHintDialogFragment extends DialogFragment {
    /**
     * Fixed at construction; empty when the no-argument constructor is used, which is the one the
     * framework calls when it re-creates the fragment.
     */
    public final String errorText;
    /**
     * Optional; when it is null, confirming only dismisses the dialog.
     */
    public DialogCallback callback;
    public int themeResId;
    public boolean canceledOnTouchOutside;
    public PairTextBinding binding;

    public RefundOrderErrorHintDialogFragment() {
        this("");
    }

    public RefundOrderErrorHintDialogFragment(String errorText) {
        Intrinsics.checkNotNullParameter(errorText, "errorText");
        this.errorText = errorText;
        themeResId = R.style.CommonDialogTheme;
    }

    /**
     * Dismisses before notifying, so the callback runs while the dialog is already closing; the
     * View argument is not used.
     */
    public static final void onConfirmClick(RefundOrderErrorHintDialogFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.dismiss();
        DialogCallback dialogCallback = fragment.callback;
        if (dialogCallback != null) {
            dialogCallback.onConfirm(null);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new binding is made on every dialog creation, and bindViews reads this field, so it
        // has to be assigned before bindViews runs.
        binding = PairTextBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        PairTextBinding tvBinding = binding;
        if (tvBinding != null) {
            ViewGroup root = tvBinding.getRoot();
            if (root != null) {
                // A view that already has a parent cannot be added to another container, so any
                // existing parent is emptied before setView.
                ViewGroup vp = root.getParent() instanceof ViewGroup ? (ViewGroup) root.getParent() : null;
                if (vp != null) {
                    vp.removeAllViews();
                }
                builder.setView(root);
            }
        }
        bindViews();
        AlertDialog create = builder.create();
        // Turns off cancel by the back key; the key listener set below consumes back presses as
        // well.
        create.setCancelable(false);
        create.setCanceledOnTouchOutside(canceledOnTouchOutside);
        create.setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));

        Intrinsics.checkNotNullExpressionValue(create, "builder.create().apply {\u2026K\n            }\n        }");
        return create;
    }

    public final void bindViews() {
        PairTextBinding tvBinding = binding;
        if (tvBinding != null) {
            tvBinding.secondText.setText(errorText);
            tvBinding.firstText.setOnClickListener(v-> onConfirmClick(RefundOrderErrorHintDialogFragment.this, v));
        }
    }

    /**
     * Only stores the flag; onCreateDialog applies it, so it has effect only if called before the
     * dialog is created. Returns this for chaining.
     */
    public final RefundOrderErrorHintDialogFragment setCanceledOnTouchOutside(boolean isNoCancel) {
        canceledOnTouchOutside = isNoCancel;
        return this;
    }

    /**
     * Rejects null with an exception; returns the fragment so show can be chained.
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
