/*
 * Shows a bottom sheet holding the BadgeItemBinding layout, with nothing bound into it.
 * configureSheet is called before the dialog exists and has an empty body. The outside-tap flag is
 * applied only when the binding root is present.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.weltavel.towncashierdesk.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.BadgeItemBinding;

/**
 * 类型说明
 * <p>
 * Type Explanation
 */
public final class UpTypeExplainDialogFragment extends BottomSheetDialogFragment {

    /**
     * Null until onCreateDialog inflates it.
     */
    public BadgeItemBinding binding;
    /**
     * Passed to the BottomSheetDialog constructor, so set it before the dialog is created.
     */
    public int themeResId = R.style.DialogTransparentStyle;
    public boolean cancelOnOutside;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = BadgeItemBinding.inflate(requireActivity().getLayoutInflater());
        configureSheet();
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), themeResId);
        BadgeItemBinding b = binding;
        if (b != null) {
            ViewGroup root = b.getRoot();
            if (root != null) {
                ViewParent parent = root.getParent();
                ViewGroup p = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (p != null) {
                    p.removeAllViews();
                }
                dialog.setContentView(root);
                // Applied after the content view is set.
                dialog.setCanceledOnTouchOutside(cancelOnOutside);
            }
        }
        return dialog;
    }

    public final void configureSheet() {
    }
}
