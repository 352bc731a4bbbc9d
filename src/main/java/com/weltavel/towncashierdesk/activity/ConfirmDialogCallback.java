/*
 * Dialog callback whose cancel and confirm handlers are both empty, so neither button runs any
 * code here.
 */
package com.weltavel.towncashierdesk.activity;

import callback.DialogCallback;

public final class ConfirmDialogCallback implements DialogCallback
{
    @Override
    public void onCancel(final Object o) {
    }

    @Override
    public void onConfirm(final Object o) {
    }
}
