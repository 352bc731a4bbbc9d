/*
 * Displays update details with either confirm and cancel buttons or, in forced mode, a progress
 * bar in their place. Callers may set the mode, message and progress before or after the dialog is
 * created. The setters always store the value, but they touch the views only after initView has
 * looked them up in onCreate, and initView then applies the stored mode and message. Both buttons
 * pass the clicked view to the same ViewClickListener.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.NumberProgressBar;
import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;

public class DialogUpdateUI extends Dialog {
    private ViewClickListener mListener;
    private boolean isCompelOblige;
    private TextView tv_update_message;   //更新内容
    private LinearLayout ll_click;
    private NumberProgressBar view_npb;
    private int currentProgress;
    private String updateMessage;
    public DialogUpdateUI(Context context, ViewClickListener listener) {
        super(context, R.style.style_dialog);
        this.mListener = listener;
    }
    public void setCompelOblige(boolean isCompel){
        isCompelOblige = isCompel;
        // After creation, only a switch to forced mode changes the views; passing false leaves the
        // current visibility as it is.
        if (view_npb != null && isCompelOblige){
            view_npb.setVisibility(View.VISIBLE);
            ll_click.setVisibility(View.GONE);
        }
    }

    public void setUpdateMessage(String updateMessage){
        this.updateMessage = updateMessage;
        if (tv_update_message != null){
            tv_update_message.setText(updateMessage);
        }
    }

    public void setCurrentProgress(int progress){
        this.currentProgress = progress;
        // Before onCreate the bar is still null, so the value is stored but never reaches the bar.
        if (view_npb != null){
            view_npb.incrementProgressBy(progress);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        tv_update_message = findViewById(R.id.tv_update_message);
        view_npb = findViewById(R.id.view_npb);
        ll_click = findViewById(R.id.ll_click);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        if (isCompelOblige){
            ll_click.setVisibility(View.GONE);
            view_npb.setVisibility(View.VISIBLE);
        }else{
            view_npb.setVisibility(View.GONE);
            ll_click.setVisibility(View.VISIBLE);
        }
        // A null or empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(updateMessage)){
            tv_update_message.setText(updateMessage);
        }
        tv_cancel.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.clickViewListener(v);
            }
        });
        // Confirm does not dismiss, so the dialog stays up until the listener or caller closes it.
        tv_confirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.clickViewListener(v);
            }
        });
    }
}
