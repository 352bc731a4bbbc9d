/*
 * Handles the permission explanation dialog: confirming runs the permission request that leads to
 * the gallery when sourceType is 0 and to the camera otherwise, while cancelling does nothing.
 */
package com.weltavel.towncashierdesk.activity;

import callback.DialogCallback;

public final class PermissionResultCallback implements DialogCallback {
    public final int sourceType;
    public final EditVerificationActivity activity;

    public PermissionResultCallback(int sourceType, EditVerificationActivity activity) {
        this.sourceType = sourceType;
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object result) {
        if (sourceType == 0) {
            this.activity.requestMultiImagePermission();
        } else {
            this.activity.requestSingleImagePermission();
        }

    }

    @Override
    public void onCancel(Object result) {
    }
}
