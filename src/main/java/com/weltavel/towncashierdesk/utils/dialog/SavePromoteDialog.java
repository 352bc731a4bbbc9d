/*
 * Shows the dialog_save_promote layout full screen with an optional title and a right-hand action
 * that reports taps to an optional ViewClickListener. Outside touches do not close it, and neither
 * does tapping the action.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;

public class SavePromoteDialog extends Dialog {

    private Context mContext;
    private ViewClickListener mListener;
    private String title;

    public SavePromoteDialog(Activity context) {
        super(context, R.style.style_dialog);
        this.mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_promote);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView(){
        TextView tvRight = findViewById(R.id.tv_right);
        TextView tvTitle = findViewById(R.id.tv_title);
        // The title is read only here, during onCreate, so setTitle must be called before the
        // first show; a null or empty title keeps the layout's text.
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener){
                    mListener.clickViewListener(v);
                }
            }
        });
    }

    /**
     * For String arguments, Java picks this overload over Dialog's setTitle(CharSequence), so the
     * call only stores the text for tv_title and does not set the window title.
     */
    public void setTitle(String text){
        this.title = text;
    }
    public void setListener(ViewClickListener listener){
        this.mListener = listener;
    }
}
