/*
 * A dialog callback whose confirm and cancel handlers both do nothing.
 */
package com.weltavel.towncashierdesk.activity;

import callback.DialogCallback;

public final class EmptyCallback implements DialogCallback {

    @Override
    public void onConfirm(Object obj) {
    }

    @Override
    public void onCancel(Object obj) {
    }
}
