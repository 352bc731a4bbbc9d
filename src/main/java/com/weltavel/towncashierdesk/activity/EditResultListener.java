/*
 * Forwards the text confirmed in a store-setting edit dialog to the owning StoreSetActivity's
 * presenter as a status update, using the dialog type to pick the field code; cancelling does
 * nothing.
 */
package com.weltavel.towncashierdesk.activity;

import callback.DialogCallback;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.StatusPresenter;

public final class EditResultListener implements DialogCallback {
    public final int type;
    public final StoreSetActivity activity;

    public EditResultListener(int type, StoreSetActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object result) {
        String res = (String) result;
        // A null result sends nothing. Type 0 sends field code "5" and any other type sends "6",
        // matching the two kinds of dialog that showEditDialog opens.
        if (res != null) {
            if (type == 0) {
                StatusPresenter presenter = StoreSetActivity.getPresenter(activity);
                Intrinsics.checkNotNull(presenter);
                presenter.updateStatus("5", res);
            } else {
                StatusPresenter presenter2 = StoreSetActivity.getPresenter(activity);
                Intrinsics.checkNotNull(presenter2);
                presenter2.updateStatus("6", res);
            }
        }
    }

    @Override
    public void onCancel(Object result) {

    }
}
