/*
 * Carries the choice made in the permission rationale dialog. Confirming with mode 0 re-requests
 * the permissions for single-image gallery selection, and any other mode re-requests them for
 * camera capture. Cancelling does nothing.
 */
package com.weltavel.towncashierdesk.activity;

import callback.DialogCallback;

public final class RationaleConfirmCallback implements DialogCallback {
    public final int mode;
    public final VerificationRichTextActivity activity;

    public RationaleConfirmCallback(final int mode, final VerificationRichTextActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object data) {
        if (this.mode == 0) {
            VerificationRichTextActivity.retrySingleSelect(activity);
        } else {
            VerificationRichTextActivity.retryPick(activity);
        }

    }

    @Override
    public void onCancel(Object data) {
    }
}
