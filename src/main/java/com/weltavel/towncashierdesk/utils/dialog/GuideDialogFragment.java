/*
 * Shows a guide layout in a dialog that ignores the back key and closes after its confirm button
 * is tapped, which first notifies an optional callback. onCreateDialog inflates the layout, wires
 * the button through setupClickListener and hands the view to the builder. Touch-outside dismissal
 * follows the canceledOnTouchOutside field as it stands when the dialog is built.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weltavel.towncashierdesk.R;

import callback.DialogCallback;

import kotlin.jvm.internal.Intrinsics;

public final class GuideDialogFragment extends DialogFragment {

    @Nullable
    public DialogCallback callback;
    public View contentView;
    public int themeResId = R.style.CommonDialogTheme;
    /**
     * Defaults to false and is read once in onCreateDialog, so it must be set before the dialog is
     * created.
     */
    public boolean canceledOnTouchOutside;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guide, null);
        // Runs after contentView is assigned; if it ran earlier it would find no view and leave
        // the button unwired.
        setupClickListener();
        if (contentView != null) {
            ViewParent viewParent = contentView.getParent();
            ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
            if (viewGroup != null) {
                // Detaches a content view that already has a parent, which the dialog window could
                // not otherwise accept.
                viewGroup.removeAllViews();
            }
            builder.setView(contentView);
        }
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> isBackKey(dialogInterface, keyCode, event));
        return dialog;
    }

    // Consumes the back key so it does not close the dialog.
    public static final boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public final void setupClickListener() {
        TextView confirmButton = contentView != null ? contentView.findViewById(R.id.confirmButton) : null;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(view -> onConfirmClick(GuideDialogFragment.this, view));
        }
    }

    public static final void onConfirmClick(@NonNull GuideDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The callback is optional; with none set, the tap only dismisses. Here the callback is
        // notified before dismiss, the reverse of the order in OrderConfirmTextDialogFragment and
        // OrderHintDialogFragment.
        if (fragment.callback != null) {
            fragment.callback.onConfirm(null);
        }
        fragment.dismiss();
    }
}
