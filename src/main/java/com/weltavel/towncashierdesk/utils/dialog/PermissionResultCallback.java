/*
 * Passes the storage-permission result from an RxPermissions request back to
 * SaveStoreCodeDialogFragment, which then captures and saves its QR image when the save may go
 * ahead.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.os.Build;

import io.reactivex.rxjava3.functions.Consumer;

public final class PermissionResultCallback implements Consumer {
    public final SaveStoreCodeDialogFragment fragment;

    public PermissionResultCallback(SaveStoreCodeDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        // The emitted value must be a Boolean, or the unboxing cast throws.
        onPermissionGranted((boolean) value);
    }

    public void onPermissionGranted(boolean enabled) {
        // From Android 10 the save goes through MediaStore and needs no storage permission.
        if (enabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fragment.captureQrBitmap();
        }
    }
}
