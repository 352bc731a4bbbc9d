/*
 * Dialog callback whose confirm and cancel both do nothing, for dialogs that need a callback but
 * no follow-up.
 */
package com.weltavel.towncashierdesk.fragment;

import callback.DialogCallback;

public final class NoOpCallback implements DialogCallback {
    @Override
    public void onConfirm(Object unused) {
    }

    @Override
    public void onCancel(Object unused) {
    }
}
