/*
 * Shows a header layout in a dialog that swallows the back key, with touch-outside dismissal taken
 * from a flag set before creation. onCreateDialog inflates the binding, installs its root as the
 * builder's view, calls setupViews and then builds the dialog.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.ItemHeaderBinding;

public final class InsuranceImageDialogFragment extends DialogFragment {

    public ItemHeaderBinding binding;
    public boolean canceledOnTouchOutside;
    /**
     * Read when the builder is made in onCreateDialog, so it must be changed before the dialog is
     * shown.
     */
    public int themeResId = R.style.CommonDialogTheme;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = ItemHeaderBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), themeResId);
        if (binding != null) {
            ViewGroup view = binding.getRoot();
            if (view != null) {
                ViewParent viewParent = view.getParent();
                ViewGroup viewGroup = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
                if (viewGroup != null) {
                    // Detaches the root from any earlier parent so the builder can take it as
                    // content.
                    viewGroup.removeAllViews();
                }
                builder.setView(view);
            }
        }
        setupViews();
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

    public final void setupViews() {
    }

    /**
     * Stores the flag and returns this for chaining; it takes effect only if called before
     * onCreateDialog runs.
     */
    @NonNull
    public final InsuranceImageDialogFragment setCancelOnTouchOutside(boolean z) {
        canceledOnTouchOutside = z;
        return this;
    }
}
