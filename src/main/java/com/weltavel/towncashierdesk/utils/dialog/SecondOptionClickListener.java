/*
 * Handles a tap on the second picture option of BusinessLicencePictureSelectDialogFragment,
 * mirroring FirstOptionClickListener with the roles swapped. It records 1 in the shared selection
 * holder, resets the header and hides its icon, then highlights the footer and shows its image.
 * Finally it sends 1 to onConfirm and dismisses. Extending Lambda with arity 1 lets
 * ViewClickHelper accept it as a one-argument function.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ItemBinding;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

public final class SecondOptionClickListener
    extends Lambda
    implements kotlin.jvm.functions.Function1 {

    /**
     * The dialog whose binding and callback are read through its static getters on each tap.
     */
    private final BusinessLicencePictureSelectDialogFragment fragment;
    /**
     * Shared with the other two listeners, so writing 1 here is what SubmitClickListener later
     * sees as the choice.
     */
    private final IntRef selected;

    SecondOptionClickListener(
        IntRef selected,
        BusinessLicencePictureSelectDialogFragment fragment) {
        super(1);
        this.selected = selected;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // Set first so that onConfirm below receives 1.
        selected.element = 1;
        if (BusinessLicencePictureSelectDialogFragment.getBinding(fragment) != null) {
            ItemBinding binding = BusinessLicencePictureSelectDialogFragment.getBinding(fragment);
            ConstraintLayout constraintLayout = null;
            if (binding != null) {
                constraintLayout = binding.headerLayout;
            }
            if (constraintLayout != null) {
                // The header returns to the fdfdfd background while the footer takes bb, the
                // reverse of what the first option does.
                constraintLayout.setBackgroundResource(R.color.fdfdfd);
            }
        };
        if (BusinessLicencePictureSelectDialogFragment.getBinding(fragment) != null) {
            ItemBinding binding = BusinessLicencePictureSelectDialogFragment.getBinding(fragment);
            ImageView imageView = null;
            if (binding != null) {
                imageView = binding.iconImage;
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        };
        if (BusinessLicencePictureSelectDialogFragment.getBinding(fragment) != null) {
            ItemBinding binding = BusinessLicencePictureSelectDialogFragment.getBinding(fragment);
            ConstraintLayout constraintLayout = null;
            if (binding != null) {
                constraintLayout = binding.footerLayout;
            }
            if (constraintLayout != null) {
                constraintLayout.setBackgroundResource(R.color.bb);
            }
        };
        if (BusinessLicencePictureSelectDialogFragment.getBinding(fragment) != null) {
            ItemBinding binding = BusinessLicencePictureSelectDialogFragment.getBinding(fragment);
            ImageView imageView = null;
            if (binding != null) {
                imageView = binding.avatarImage;
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        };
        if (BusinessLicencePictureSelectDialogFragment.getCallback(fragment) != null) {
            DialogCallback callback = BusinessLicencePictureSelectDialogFragment.getCallback(fragment);
            if (callback != null) {
                // The callback gets an Integer with value 1, not a map as the wheel picker sends.
                callback.onConfirm(selected.element);
            }
        };
        fragment.dismiss();
    }

    @Override
    public Object invoke(Object p1) {
        // The cast expects the argument to be the tapped View; any other type throws
        // ClassCastException.
        onClick((View) p1);
        return Unit.INSTANCE;
    }
}
