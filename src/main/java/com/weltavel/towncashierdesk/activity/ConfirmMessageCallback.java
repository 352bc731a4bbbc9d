/*
 * Handles the buttons of the message dialog that NavigatorActivity shows for a status response.
 * Confirming with status 1 first opens ReviseBankCardParentActivity, and confirming with any
 * status then asks the activity's presenter for the status again.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;

import callback.DialogCallback;

import app.presenter.UpdateChecker;

public final class ConfirmMessageCallback implements DialogCallback {
    public final NavigatorActivity activity;
    public final int status;

    public ConfirmMessageCallback(int status2, NavigatorActivity activity2) {
        this.status = status2;
        this.activity = activity2;
    }

    /**
     * Cancel does nothing, so the status is not requested again.
     */
    @Override
    public void onCancel(Object obj) {
    }

    @Override
    public void onConfirm(Object obj) {
        if (this.status == 1) {
            Intent intent = new Intent(this.activity, ReviseBankCardParentActivity.class);
            this.activity.startActivity(intent);
        }
        UpdateChecker updateChecker = this.activity.presenter;
        if (updateChecker != null) {
            updateChecker.requestStatus();
        }
    }
}
