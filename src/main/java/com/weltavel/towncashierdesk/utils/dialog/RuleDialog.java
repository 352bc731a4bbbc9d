/*
 * Shows the privacy-policy consent text full screen and keeps it up until the user answers:
 * outside touches and the back key are both ignored. Agreeing notifies the optional
 * DialogRuleConfirmListener and closes the dialog. Declining closes it and ends the whole process
 * with System.exit(0). Within the text, one span opens ConcealActivity when tapped.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.ConcealActivity;
import com.weltavel.towncashierdesk.utils.interfaces.DialogRuleConfirmListener;

public class RuleDialog extends Dialog {

    private Activity mActivity;
    private DialogRuleConfirmListener mListener;

    public RuleDialog(Activity activity) {
        super(activity, R.style.style_dialog);
        this.mActivity = activity;
    }

    public void setListener(DialogRuleConfirmListener listener){
        this.mListener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    public void initView(){
        TextView confirm = findViewById(R.id.tv_right);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView text =findViewById(R.id.tv_rule);

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        spBuilder.append("请您务必审慎阅读、充分理解“隐私政策”各条款，包括但不限于：为了向你提供即时订单通知提醒、链接打印设备等服务，我们会收集、使用必要的信息。你可阅读《隐私政策》了解详细信息。如您同意，请点击“同意”接受我们的服务。");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //打开隐私政策页面
                Intent intent = new Intent(getContext(), ConcealActivity.class);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link style first, and the color and underline calls
                // after it override that style.
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.my_bar));
                ds.setUnderlineText(false);
            }
        };
        // The span covers characters 73 up to but not including 79 of the text appended above.
        // These offsets are fixed, so any edit to the text before or inside that range changes
        // which characters are clickable.
        spBuilder.setSpan(clickableSpan, 73, 79, 0);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spBuilder, TextView.BufferType.SPANNABLE);
        confirm.setOnClickListener(v -> {
            if (null != mListener){
                mListener.confirm();
            }
            dismiss();
        });

        cancel.setOnClickListener(v -> {
            dismiss();
            System.exit(0);
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the dialog's own back handling from running,
        // so the back key does not close it while it is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowing()) {
                return false;// 直接return,相当于屏蔽了点击返回键
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
