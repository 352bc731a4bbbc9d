/*
 * Provides a cancellable loading dialog whose content is set in the constructor rather than in
 * onCreate, so it is ready as soon as it is built. When the user cancels it, for example with the
 * back key, the attached AsyncTask, if any, is cancelled.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.weltavel.towncashierdesk.R;

public class ProcessDialog extends Dialog {

    AsyncTask mAsyncTask = null;


    private final DialogInterface.OnCancelListener mCancelListener = new DialogInterface.OnCancelListener() {
        public void onCancel(DialogInterface dialog) {
            if (null != mAsyncTask) {
                // Passing true asks AsyncTask to interrupt the worker thread if it is running. A
                // plain dismiss() does not reach this listener; only a cancel does.
                mAsyncTask.cancel(true);
            }
        }
    };

    public ProcessDialog(Context context) {
        super(context, R.style.Theme_Light_CustomProcessDialog);
        setCancelable(true);
        setContentView(R.layout.loading_process_dialog);
        setOnCancelListener(mCancelListener);
    }

    public ProcessDialog(Context context, int theme) {
        this(context);
    }

    public ProcessDialog(Context context, CharSequence message) {
        this(context);
    }

    public ProcessDialog(Context context, AsyncTask task) {
        this(context);
        mAsyncTask = task;
    }

    public ProcessDialog(Context context, CharSequence message, AsyncTask task) {
        this(context, message);
        mAsyncTask = task;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void show() {
        super.show();
    }

}
