/*
 * Offers a full-screen prompt, from the dialog_notification_setting layout, with a jump action and
 * a cancel action; touching outside also closes it. Only the jump action reaches the
 * DialogChoseViewListener, which is handed the tapped view before the dialog is dismissed.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.interfaces.DialogChoseViewListener;

public class NotificationSettingDialog extends Dialog {

    private Context mContext;
    private DialogChoseViewListener mListener;

    public NotificationSettingDialog(Activity context, DialogChoseViewListener listener) {
        super(context, R.style.style_dialog);
        this.mContext = context;
        this.mListener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notification_setting);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvJump = findViewById(R.id.tv_jump);
        tvJump.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.dialogViewClickListener(v);
            }
            dismiss();
        });
        // Cancel closes the dialog without telling the listener, so the listener hears nothing
        // both here and on an outside touch.
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }
}
