/*
 * Full-screen two-button dialog. Its confirm button passes the clicked view to an optional
 * ViewClickListener and then closes the dialog, while cancel only closes it. The listener is read
 * at click time, so it can be set at any point before a click.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;

import com.weltavel.towncashierdesk.R;

/**
 * 弹出对话框
 */
public class ActionDialog extends Dialog {
    /**
     * Null until setClickListener is called; with no listener, confirm behaves the same as cancel.
     */
    private ViewClickListener clickListener;
    public ActionDialog(@NonNull Context context) {
        super(context, R.style.app_dialog);
    }

    public void setClickListener(ViewClickListener listener) {
        clickListener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_button_2);
        // Outside taps are ignored, but the back key can still close the dialog because cancelable
        // stays at the Dialog default.
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        bindButtons();
    }

    /**
     * 绑定按钮事件
     */
    private void bindButtons() {
        TextView buttonConfirm = findViewById(R.id.textViewOk);
        TextView buttonCancel = findViewById(R.id.textViewCancel);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickViewListener(v);
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
