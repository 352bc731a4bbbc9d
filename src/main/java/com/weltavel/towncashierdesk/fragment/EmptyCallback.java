/*
 * Implements the dialog callback with no action on either confirm or cancel.
 */
package com.weltavel.towncashierdesk.fragment;

import callback.DialogCallback;

public final class EmptyCallback implements DialogCallback {
    @Override
    public void onCancel(Object obj) {
    }

    @Override
    public void onConfirm(Object obj) {
    }
}
