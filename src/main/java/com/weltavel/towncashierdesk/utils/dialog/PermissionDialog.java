/*
 * Presents the dialog_permission layout full screen with a confirm view (tv_right) and a cancel
 * view; touches outside are ignored. Both views pass the tapped view to the same optional
 * ViewClickListener and then dismiss, so the listener tells the two apart by the view's id.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;

public class PermissionDialog extends Dialog {

    private Activity mActivity;
    private ViewClickListener mListener;

    public PermissionDialog(Activity activity) {
        super(activity, R.style.style_dialog);
        this.mActivity = activity;
    }

    /**
     * May be called at any time before a tap; with no listener, the buttons only close the dialog.
     */
    public void setListener(ViewClickListener listener){
        this.mListener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    public void initView(){
        TextView confirm = findViewById(R.id.tv_right);
        TextView cancel = findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), while the dialog is still showing.
                if (null != mListener){
                    mListener.clickViewListener(v);
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener){
                    mListener.clickViewListener(v);
                }
                dismiss();
            }
        });

    }
}
