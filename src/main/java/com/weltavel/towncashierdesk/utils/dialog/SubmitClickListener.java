package com.weltavel.towncashierdesk.utils.dialog;

import android.view.View;

import callback.DialogCallback;

import fc.p_2;

import rc.l_2;
import rc.n_2;

public final class SubmitClickListener
    extends l_2
    implements qc.l_2 {

    private final BusinessLicencePictureSelectDialogFragment fragment;
    private final n_2 selected;

    SubmitClickListener(
        n_2 selected,
        BusinessLicencePictureSelectDialogFragment fragment) {
        super(1);
        this.selected = selected;
        this.fragment = fragment;
    }

    /**
     * Taps are ignored while selected.a is still -1. Otherwise the chosen index, 0 or 1, goes to
     * onConfirm.
     */
    public final void onClick(View view) {
        if (selected.a == -1)  return;
        if (BusinessLicencePictureSelectDialogFragment.getCallback(fragment) != null) {
            DialogCallback callback = BusinessLicencePictureSelectDialogFragment.getCallback(fragment);
            if (callback != null) {
                callback.onConfirm(selected.a);
            }
        };
        fragment.D2();
    }

    /**
     * Adapts the view click to the listener interface that ViewClickHelper expects.
     */
    @Override
    public Object invoke(Object p1) {
        onClick((View) p1);
        return p_2.a;
    }
}
