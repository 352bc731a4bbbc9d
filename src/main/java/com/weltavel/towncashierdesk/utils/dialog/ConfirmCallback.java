package com.weltavel.towncashierdesk.utils.dialog;

import callback.DialogCallback;

/** A dialog's callback that hands the confirm and cancel taps on without their values. */
public abstract class ConfirmCallback implements DialogCallback {

    public abstract void doAfterConfirm();

    public void doAfterCancel() {
    }

    @Override
    public void onConfirm(Object value) {
        doAfterConfirm();
    }

    @Override
    public void onCancel(Object value) {
        doAfterCancel();
    }
}
