/*
 * Wraps one Glide-loaded image in a transparent-styled AlertDialog. A tap on the image reports
 * onConfirm(null) and the close view reports onCancel(null), each then dismissing; a null callback
 * leaves only the dismiss. Fields and chained setters are read once in onCreateDialog, so they
 * must be set before the dialog is shown.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;

/**
 * The store activity's pop-up image of NavigatorActivity: a tap on the image confirms (the
 * activity page opens), the close button cancels; both dismiss.
 */
public final class ActiveImageDialogFragment extends DialogFragment {

    public final String imageUrl;
    public boolean canceledOnTouchOutside;
    public DialogCallback callback;

    public ActiveImageDialogFragment() {
        // Framework recreation uses this constructor, and nothing here saves imageUrl, so it comes
        // back null.
        this(null);
    }

    public ActiveImageDialogFragment(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_active_image, null);
        ImageView image = rootView.findViewById(R.id.activeImage);
        // Glide.with(this) ties the load to the fragment's lifecycle.
        Glide.with(this).load(imageUrl).into(image);
        image.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm(null);
            }
            dismiss();
        });
        rootView.findViewById(R.id.activeClose).setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel(null);
            }
            dismiss();
        });
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.DialogTransparentStyle).setView(rootView).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    public final ActiveImageDialogFragment setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Returns DialogFragment, so in a chain it must follow setCanceledOnTouchOutside.
     */
    public final DialogFragment setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }
}
