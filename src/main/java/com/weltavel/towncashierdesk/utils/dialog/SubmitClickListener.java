/*
 * Confirms the picture choice held in the selection holder shared with the two option listeners,
 * then dismisses the dialog.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.view.View;

import callback.DialogCallback;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

public final class SubmitClickListener
    extends Lambda
    implements kotlin.jvm.functions.Function1 {

    private final BusinessLicencePictureSelectDialogFragment fragment;
    /**
     * Read at tap time, so it reflects whichever option listener wrote to it last.
     */
    private final IntRef selected;

    SubmitClickListener(
        IntRef selected,
        BusinessLicencePictureSelectDialogFragment fragment) {
        super(1);
        this.selected = selected;
        this.fragment = fragment;
    }

    /**
     * Taps are ignored while selected.element is still -1. Otherwise the chosen index, 0 or 1, goes to
     * onConfirm.
     */
    public final void onClick(View view) {
        if (selected.element == -1)  return;
        if (BusinessLicencePictureSelectDialogFragment.getCallback(fragment) != null) {
            DialogCallback callback = BusinessLicencePictureSelectDialogFragment.getCallback(fragment);
            if (callback != null) {
                callback.onConfirm(selected.element);
            }
        };
        // Reached only after a choice exists, so the early return leaves the dialog open while
        // nothing is picked.
        fragment.dismiss();
    }

    @Override
    public Object invoke(Object p1) {
        // The cast expects the tapped View; other types throw ClassCastException.
        onClick((View) p1);
        return Unit.INSTANCE;
    }
}
