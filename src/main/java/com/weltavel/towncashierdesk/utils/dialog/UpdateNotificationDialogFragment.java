/*
 * Fills the hint layout's title and content, and replaces its confirm label only when confirmText
 * is non-empty. Confirm and cancel report onConfirm(null) and onCancel(null), each then
 * dismissing. All options are plain fields read once in onCreateDialog, so setters must run before
 * show, and a null callback leaves only the dismiss.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;

/**
 * The new-notice prompt of NavigatorActivity: the notice's title and abstract, a confirm button
 * (its label set with setConfirmText) and a cancel button; each notifies the callback and
 * dismisses.
 */
public final class UpdateNotificationDialogFragment extends DialogFragment {

    public final String title;
    public final String content;
    /**
     * Empty by default so the layout's own label stays; null keeps it too, since TextUtils.isEmpty
     * counts null as empty.
     */
    public String confirmText = "";
    public boolean cancelableOnTouchOutside;
    public DialogCallback callback;

    public UpdateNotificationDialogFragment() {
        // Framework recreation uses this constructor and nothing saves title or content, so they
        // come back null.
        this(null, null);
    }

    public UpdateNotificationDialogFragment(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_default_hint_message, null);
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) rootView.findViewById(R.id.tvContent)).setText(content);
        TextView confirm = rootView.findViewById(R.id.tvConfirm);
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        confirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm(null);
            }
            dismiss();
        });
        rootView.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel(null);
            }
            dismiss();
        });
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CommonDialogTheme).setView(rootView).create();
        // Outside touches cancel only when setCancelableOnTouchOutside(true) was called
        // beforehand.
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        return dialog;
    }

    public final UpdateNotificationDialogFragment setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public final UpdateNotificationDialogFragment setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    /**
     * Returns DialogFragment, so in a chain it must come after the other setters.
     */
    public final DialogFragment setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }
}
