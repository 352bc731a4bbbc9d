/*
 * Dialog callback for WithdrawSetActivity: confirming with code 1 finishes that activity, while
 * any other code does nothing on confirm and cancelling never does anything.
 */
package com.weltavel.towncashierdesk.activity;

import callback.DialogCallback;

public final class ConfirmCallback implements DialogCallback {
    private final WithdrawSetActivity activity;
    private final int code;

    public ConfirmCallback(int i, WithdrawSetActivity withdrawSetActivity) {
        code = i;
        activity = withdrawSetActivity;
    }

    @Override
    public void onCancel(Object obj) {
    }

    @Override
    public void onConfirm(Object obj) {
        if (code == 1) {
            activity.finish();
        }
    }
}
