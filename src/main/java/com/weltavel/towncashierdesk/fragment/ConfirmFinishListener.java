/*
 * Dialog callback for the submit-result hint: it closes the fragment's activity on confirm only
 * when the message it was built with is empty, and ignores cancel.
 */
package com.weltavel.towncashierdesk.fragment;

import android.app.Activity;
import android.text.TextUtils;

import callback.DialogCallback;

public final class ConfirmFinishListener implements DialogCallback {
    public final String content;
    public final BrandQualificationFragment fragment;

    @Override
    public void onCancel(Object o) {
    }

    @Override
    public void onConfirm(Object o) {
        // An empty message means the submit succeeded, so the screen is closed
        if (TextUtils.isEmpty(content)) {
            // getActivity can be null once the fragment is detached, so finish is called only when
            // an activity exists.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

    }

    public ConfirmFinishListener(String content, BrandQualificationFragment fragment) {
        this.content = content;
        this.fragment = fragment;
    }
}
