/*
 * Closes the bank card screen with RESULT_OK when a submit-hint dialog is confirmed, but only if
 * the dialog was built with empty text; cancelling does nothing.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.Activity;
import android.text.TextUtils;

import callback.DialogCallback;

public final class ResultCallback implements DialogCallback {
    public final String content;
    public final ReviseBankCardActivity activity;


    public ResultCallback(String content, ReviseBankCardActivity activity) {
        this.content = content;
        this.activity = activity;
    }

    @Override public void onConfirm(Object t) {
        // 只有在没有提示内容时才关闭页面
        if (!TextUtils.isEmpty(content)) {
            return;
        }
        // The result is set before finish so it reaches the screen that launched this one.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

    }

    @Override public void onCancel(Object t) {

    }
}
