/*
 * Shows the dialog_to_login layout as a full-screen dialog in the style_dialog theme, and touches
 * outside the content do not close it. All setup happens in onCreate, when the dialog is first
 * shown: the layout is set, the window is stretched to fill the screen, and then the tv_right view
 * is looked up and given a click listener.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;

public class DialogToLogin extends Dialog {

    private Context mContext;

    public DialogToLogin(Activity context) {
        super(context, R.style.style_dialog);
        this.mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_to_login);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView(){
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
