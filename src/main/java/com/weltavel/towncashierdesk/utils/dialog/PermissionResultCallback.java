package com.weltavel.towncashierdesk.utils.dialog;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives the RxPermissions result for the save action and triggers the capture on the fragment.
 */
public final class PermissionResultCallback implements Consumer {
    public final SaveStoreCodeDialogFragment fragment;

    public PermissionResultCallback(SaveStoreCodeDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        // The emitted value must be a Boolean, or this cast throws.
        onPermissionGranted((boolean) value);
    }

    public void onPermissionGranted(boolean enabled) {
        // The code is saved whatever the permission result is
        fragment.captureQrBitmap();
    }
}
