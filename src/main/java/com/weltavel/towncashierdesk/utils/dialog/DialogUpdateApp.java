/*
 * Asks the user to confirm or decline an app update and reports the answer to an UpdateListener.
 * onCreate picks the layout from the screen's physical diagonal and then copies in the hint text
 * stored by setHintMessage. The type field links the click handler and the dismiss listener. A
 * button sets it to 1 before dismissing, so the dismiss listener calls cancel() only for
 * dismissals that did not come from a button. The listener then resets it to 0 for the next
 * showing.
 */
package com.weltavel.towncashierdesk.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.interfaces.UpdateListener;

/**
 *
 * @Des: 更新确认框
 */
public class DialogUpdateApp extends Dialog {
    private Context mContext;
    private int type;
    private String hintMessage;
    private UpdateListener mListener;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // The cancel button calls cancel() itself, so setting type first stops the dismiss
                // listener from calling it a second time.
                case R.id.tv_cancel:
                    type = 1;
                    if (mListener != null) {
                        mListener.cancel();
                    }
                    dismiss();
                    break;
                case R.id.tv_confirm:
                    type = 1;
                    if (mListener != null) {
                        mListener.onClick();
                    }
                    dismiss();
                    break;
            }
        }
    };

    public DialogUpdateApp(Context context, UpdateListener listener) {
        super(context, R.style.Theme_Transparent);
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Only initView reads this, during onCreate, so it must be set before the dialog is first
     * shown; later calls do not change the displayed text.
     */
    public void setHintMessage(String hintMessage){
        this.hintMessage=hintMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPad()){
            setContentView(R.layout.dialog_update_land);
        }else{
            setContentView(R.layout.dialog_imageview);
        }

        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    public void initView() {
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_hint_text = findViewById(R.id.tv_hint_text);
        tv_hint_text.setText(hintMessage);
        tv_confirm.setOnClickListener(mOnClickListener);
        tv_cancel.setOnClickListener(mOnClickListener);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (type == 0) {
                    if (mListener != null) {
                        mListener.cancel();
                    }
                }
                type = 0;
            }
        });
    }

    private boolean isPad() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // 屏幕宽度
        float screenWidth = display.getWidth();
        // 屏幕高度
        float screenHeight = display.getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Physical width and height in inches are pixels divided by dots per inch, and the
        // diagonal follows from Pythagoras. For 1080×1920 pixels at 440 dpi on both axes: 2.45² +
        // 4.36² ≈ 25.07, whose square root is about 5.0, so the phone layout is used. A diagonal
        // of exactly 6.0 already counts as a pad.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        // 屏幕尺寸
        double screenInches = Math.sqrt(x + y);
        // 大于6尺寸则为Pad
        if (screenInches >= 6.0) {
            return true;
        }
        return false;
    }
}
