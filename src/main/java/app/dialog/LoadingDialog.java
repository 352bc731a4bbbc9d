/*
 * Cancelable progress dialog that cancels a caller-assigned AsyncTask, with interruption, when the
 * user cancels the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.weltavel.towncashierdesk.R;

/**
 * 加载中弹出框，取消时中止关联的任务
 */
public class LoadingDialog extends Dialog {

    /**
     * Set by the caller; when it is null, cancelling only closes the dialog.
     */
    public AsyncTask task = null;

    private final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (null != task) {
                task.cancel(true);
            }
        }
    };

    public LoadingDialog(Context context) {
        super(context, R.style.app_dialog_loading);

        setCancelable(true);
        setContentView(R.layout.layout_dialog_progress);
        // This listener fires on cancel(), for example from the back key, but not on a plain
        // dismiss(), which leaves the task running.
        setOnCancelListener(cancelListener);
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }
}
