/*
 * Dialog callback for OrderGiftActivity: confirming with code 1 sets result code 1001 and finishes
 * the activity; other codes do nothing on confirm and cancelling never does anything.
 */
package com.weltavel.towncashierdesk.activity;

import callback.DialogCallback;

public final class GiftConfirmCallback implements DialogCallback {
    public final OrderGiftActivity activity;
    public final int code;

    public GiftConfirmCallback(int i, OrderGiftActivity orderGiftActivity) {
        this.code = i;
        this.activity = orderGiftActivity;
    }

    @Override
    public void onConfirm(Object obj) {
        if (this.code == 1) {
            // The result is set before finish so that it is in place when the activity closes.
            this.activity.setResult(1001);
            this.activity.finish();
        }
    }

    @Override
    public void onCancel(Object obj) {
    }
}
