/*
 * Bottom-sheet dialog that asks the user to pick one of three picture options and reports the pick
 * through a DialogCallback. onCreateDialog inflates the binding, wires the click handlers, then
 * puts the binding's root into a BottomSheetDialog built with the configured theme.
 * bindClickListeners creates one selection cell that the three option listeners write (1, 2, 3)
 * and the confirm listener reads, so all four see the same value. setCanceledOnTouchOutside must
 * be called before the dialog is created, since the flag is only applied in onCreateDialog.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import com.weltavel.towncashierdesk.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.PictureWayDialogBinding;

import callback.DialogCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import click.ViewClickHelper;

/**
 * 功能描述：图片方式选择底部弹窗
 **/

public final class PictureWayDialogFragment extends BottomSheetDialogFragment {

    /**
     * Null until onCreateDialog runs; the listener classes reach it through getBinding.
     */
    public PictureWayDialogBinding binding;
    public int theme = R.style.CommonDialogTheme;
    public boolean canceledOnTouchOutside = true;
    /**
     * Read at click time, so it may be set at any point before a tap; when it is null, taps only
     * dismiss the sheet.
     */
    public DialogCallback callback = null;

    /**
     * Static accessors that let the listener classes read this fragment's binding and callback.
     */
    public static final PictureWayDialogBinding getBinding(PictureWayDialogFragment fragment) {
        return fragment.binding;
    }

    public static final DialogCallback getCallback(PictureWayDialogFragment fragment) {
        return fragment.callback;
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = PictureWayDialogBinding.inflate(requireActivity().getLayoutInflater());
        // Must follow inflate, because every handler is attached to a view of the new binding.
        bindClickListeners();

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), theme);
        if (binding != null) {
            ViewGroup root = binding.getRoot();
            if (root != null) {
                // 先从旧父布局中移除，避免重复添加
                ViewParent parent = root.getParent();
                ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (parentGroup != null) {
                    // removeAllViews clears every child of that parent, not only root.
                    parentGroup.removeAllViews();
                }
                dialog.setContentView(root);
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        }

        return dialog;
    }

    public final void bindClickListeners() {
        Ref.IntRef selection = new Ref.IntRef();
        // -1 marks that nothing is picked yet; the confirm listener ignores taps while the cell
        // still holds it.
        selection.element = -1;

        if (binding != null) {
            TextView titleText = binding.titleText;
            if (titleText != null) {
                ViewClickHelper.INSTANCE.onClick(titleText, view -> {
                    DialogCallback currentCallback = callback;
                    if (currentCallback != null) {
                        // The title acts as a cancel action: onCancel receives null, then the
                        // sheet closes.
                        currentCallback.onCancel(null);
                    }
                    dismiss();
                    return Unit.INSTANCE;
                });
            }
        }

        if (binding != null) {
            TextView subtitleText = binding.subtitleText;
            if (subtitleText != null) {
                ViewClickHelper.INSTANCE.onClick(subtitleText, new ConfirmClickListener(selection, this));
            }
        }

        if (binding != null) {
            ConstraintLayout footerLayout = binding.footerLayout;
            if (footerLayout != null) {
                ViewClickHelper.INSTANCE.onClick(footerLayout, new PictureFirstOptionClickListener(selection, this));
            }
        }

        if (binding != null) {
            ConstraintLayout headerLayout = binding.headerLayout;
            if (headerLayout != null) {
                ViewClickHelper.INSTANCE.onClick(headerLayout, new PictureSecondOptionClickListener(selection, this));
            }
        }

        if (binding != null) {
            ConstraintLayout bodyLayout = binding.bodyLayout;
            if (bodyLayout != null) {
                ViewClickHelper.INSTANCE.onClick(bodyLayout, new ThirdOptionClickListener(selection, this));
            }
        }
    }


    @NotNull
    public final PictureWayDialogFragment setCanceledOnTouchOutside(boolean fCanceledOnTouchOutside) {
        canceledOnTouchOutside = fCanceledOnTouchOutside;
        return this;
    }

    @NotNull
    public final PictureWayDialogFragment setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }
}
