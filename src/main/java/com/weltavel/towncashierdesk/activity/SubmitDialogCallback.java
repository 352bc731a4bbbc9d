/*
 * Callback for the submit result dialog, holding the message it showed and the activity that
 * opened it. Confirming with an empty message ends the activity with a result; any other message,
 * or cancel, does nothing.
 */
package com.weltavel.towncashierdesk.activity;

import android.text.TextUtils;

import callback.DialogCallback;

public final class SubmitDialogCallback implements DialogCallback
{
    public final String content;
    public final RenewQualificationActivity activity;

    public SubmitDialogCallback(String content, RenewQualificationActivity activity) {
        this.content = content;
        this.activity = activity;
    }

    @Override
    public void onCancel(final Object o) {
    }

    @Override
    public void onConfirm(final Object o) {
        // An empty message means the submission succeeded
        if (TextUtils.isEmpty((CharSequence)this.content)) {
            // -1 is Activity.RESULT_OK.
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }
}
