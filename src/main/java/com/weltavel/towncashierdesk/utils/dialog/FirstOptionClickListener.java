/*
 * Handles a tap on the first picture option of BusinessLicencePictureSelectDialogFragment. It
 * records 0 in the selection holder it shares with the other listeners, highlights the header and
 * shows its icon, then resets the footer and hides its image. Finally it sends 0 to onConfirm and
 * dismisses the dialog. Extending Lambda with arity 1 lets ViewClickHelper take it as a
 * one-argument function.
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

public final class FirstOptionClickListener
    extends Lambda
    implements kotlin.jvm.functions.Function1 {

    /**
     * The dialog whose binding and callback are read through its static getters on each tap.
     */
    private final BusinessLicencePictureSelectDialogFragment fragment;
    /**
     * Shared with the other two listeners, so the value written here is what SubmitClickListener
     * later sees as the choice.
     */
    private final IntRef selected;

    FirstOptionClickListener(
        IntRef selected,
        BusinessLicencePictureSelectDialogFragment fragment) {
        super(1);
        this.selected = selected;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // Recorded before the views change, so the value passed to onConfirm below is 0.
        selected.element = 0;
        if (BusinessLicencePictureSelectDialogFragment.getBinding(fragment) != null) {
            ItemBinding binding = BusinessLicencePictureSelectDialogFragment.getBinding(fragment);
            ConstraintLayout constraintLayout = null;
            if (binding != null) {
                constraintLayout = binding.headerLayout;
            }
            if (constraintLayout != null) {
                // The header takes the bb background while the footer below goes back to fdfdfd,
                // so only the first option looks selected.
                constraintLayout.setBackgroundResource(R.color.bb);
            }
        };
        if (BusinessLicencePictureSelectDialogFragment.getBinding(fragment) != null) {
            ItemBinding binding = BusinessLicencePictureSelectDialogFragment.getBinding(fragment);
            ImageView imageView = null;
            if (binding != null) {
                imageView = binding.iconImage;
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        };
        if (BusinessLicencePictureSelectDialogFragment.getBinding(fragment) != null) {
            ItemBinding binding = BusinessLicencePictureSelectDialogFragment.getBinding(fragment);
            ConstraintLayout constraintLayout = null;
            if (binding != null) {
                constraintLayout = binding.footerLayout;
            }
            if (constraintLayout != null) {
                constraintLayout.setBackgroundResource(R.color.fdfdfd);
            }
        };
        if (BusinessLicencePictureSelectDialogFragment.getBinding(fragment) != null) {
            ItemBinding binding = BusinessLicencePictureSelectDialogFragment.getBinding(fragment);
            ImageView imageView = null;
            if (binding != null) {
                imageView = binding.avatarImage;
            }
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        };
        if (BusinessLicencePictureSelectDialogFragment.getCallback(fragment) != null) {
            DialogCallback callback = BusinessLicencePictureSelectDialogFragment.getCallback(fragment);
            if (callback != null) {
                // Passes the boxed index rather than a map, so the callback receives an Integer
                // with value 0.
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
