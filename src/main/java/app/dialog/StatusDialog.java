/*
 * Full-screen tip dialog that shows a message with a confirm or warning icon, plus one button.
 * When a listener is present, the button closes the dialog and reports itself to the listener.
 * Style and text can be set before or after creation. After creation, setText also refreshes the
 * icon, while setStyle alone changes nothing on screen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;

import com.weltavel.towncashierdesk.R;

/**
 * 提示对话框
 */
public class StatusDialog extends Dialog {
    // 图标样式
    private int style = 0;
    private ImageView iconView;
    private String text;
    private TextView titleView;
    private ViewClickListener listener;

    public StatusDialog(@NonNull Context context, ViewClickListener listener) {
        super(context, R.style.app_dialog);
        this.listener = listener;
    }

    public int getStyle() {
        return style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_status);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        bindViews();
    }

    // 绑定默认事件监听
    private void bindViews() {
        titleView = findViewById(R.id.textViewTitle);
        iconView = findViewById(R.id.imageViewStatus);
        titleView.setText(text);

        // Style 1 shows the confirm icon; 0 and every other value fall back to the warning icon.
        if (style == 1) {
            iconView.setImageResource(R.mipmap.tip_confirm);
        } else {
            iconView.setImageResource(R.mipmap.tip_warning);
        }

        TextView buttonConfirm = findViewById(R.id.button_confirm);
        buttonConfirm.setOnClickListener(v -> onIconClick(buttonConfirm, v));
    }

    private void onIconClick(TextView titleIcon, View view) {
        if (listener != null) {
            // Without a listener, the button neither dismisses the dialog nor reports anything.
            dismiss();
            // The button view is passed on rather than the clicked view, though both refer to the
            // same button here.
            listener.clickViewListener(titleIcon);
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * 托管内容
     */
    public void setText(String text) {
        this.text = text;
        // titleView is null until onCreate runs; before that, the text is only stored and
        // bindViews applies it.
        if (titleView != null) {
            titleView.setText(text);

            if (style == 1) {
                iconView.setImageResource(R.mipmap.tip_confirm);
            } else {
                iconView.setImageResource(R.mipmap.tip_warning);
            }
        }
    }
}
