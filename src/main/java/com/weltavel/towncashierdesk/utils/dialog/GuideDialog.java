/*
 * Shows the dialog_guide layout full screen; a touch outside closes it. A tap on its confirm view
 * is reported to the DialogChoseViewListener given at construction, which may be null, and then
 * the dialog closes.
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

public class GuideDialog extends Dialog{
    private Context mContext;
    private DialogChoseViewListener mListener;

    public GuideDialog(Activity context, DialogChoseViewListener listener) {
        super(context, R.style.style_dialog);
        this.mContext = context;
        this.mListener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        // The listener runs before dismiss(), so it sees the dialog still showing; with a null
        // listener the tap just closes the dialog.
        tv_confirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.dialogViewClickListener(v);
            }
            dismiss();
        });
    }
}
