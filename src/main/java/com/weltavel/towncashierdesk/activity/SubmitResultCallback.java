/*
 * Handles the submit result dialog: on confirm, empty content means the submit succeeded, so it
 * sets result code -1 (Activity.RESULT_OK) and closes the screen; an error message leaves the form
 * open.
 */
package com.weltavel.towncashierdesk.activity;

import android.text.TextUtils;

import callback.DialogCallback;

public final class SubmitResultCallback implements DialogCallback {
    public final String content;
    public final EditVerificationActivity activity;

    public SubmitResultCallback(String content, EditVerificationActivity activity) {
        this.content = content;
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object result) {
        if (TextUtils.isEmpty(this.content)) {
            this.activity.setResult(-1);
            this.activity.finish();
        }

    }

    @Override
    public void onCancel(Object result) {
    }
}
