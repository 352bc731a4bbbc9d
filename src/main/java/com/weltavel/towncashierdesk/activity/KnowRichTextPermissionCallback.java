package com.weltavel.towncashierdesk.activity;

import callback.DialogCallback;

/**
 * 权限说明弹窗确认后，按所选方式继续选图。
 */
public final class KnowRichTextPermissionCallback implements DialogCallback {
    public final int source;
    public final VerificationKnowRichTextActivity activity;

    public KnowRichTextPermissionCallback(int source, VerificationKnowRichTextActivity activity) {
        this.source = source;
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object result) {
        // Follows the same source convention as checkPermissionAndPick: 0 goes to the camera path,
        // anything else to the album path. Cancel does nothing.
        if (source == 0) {
            activity.requestCameraPicker();
        } else {
            activity.requestAlbumPicker();
        }

    }

    @Override
    public void onCancel(Object result) {
    }
}
