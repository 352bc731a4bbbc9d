/*
 * Full-width dialog with a title and one button; setTitle stores the text before onCreate and
 * writes it to the view after. Confirm dismisses, then hands the tapped view to the listener; an
 * outside touch dismisses without calling it.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;

/**
 * Result dialog (submitted, deleted, refunded): tv_confirm closes it and reports to the listener.
 */
public class DialogSubmitSuccess extends Dialog {
    private ViewClickListener mListener;
    private CharSequence mTitle;
    private TextView tv_title;

    public DialogSubmitSuccess(Context context, ViewClickListener listener) {
        super(context, R.style.style_dialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submit_success);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(mTitle);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The listener runs after dismissal has begun.
            dismiss();
            if (mListener != null) {
                mListener.clickViewListener(v);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Kept so that a title set before onCreate is not lost; onCreate applies it.
        mTitle = title;
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }
}
