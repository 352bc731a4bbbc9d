/*
 * Closes the hosting activity with a success result when its dialog is confirmed in mode 1; any
 * other mode, and every cancel, does nothing.
 */
package com.weltavel.towncashierdesk.fragment;

import android.app.Activity;

import callback.DialogCallback;

public final class ReturnResultCallback implements DialogCallback {
    public final int mode;
    public final ReviseIdCardFragment fragment;

    public ReturnResultCallback(int mode, ReviseIdCardFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(Object obj) {
        if (this.mode == 1) {
            // -1 is Activity.RESULT_OK; the activity is fetched separately for each step, and each
            // null check skips its step if the fragment is detached.
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.setResult(-1);
            }
            Activity activity2 = this.fragment.getActivity();
            if (activity2 != null) {
                activity2.finish();
            }
        }
    }

    @Override
    public void onCancel(Object obj) {
    }
}
