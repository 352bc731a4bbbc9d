/*
 * Full-screen dialog that shows the close layout and dismisses itself when any part of its
 * background view is tapped.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;

public class CloseDialog extends Dialog {
    public CloseDialog(@NonNull Activity context) {
        super(context, R.style.app_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_close);
        setCanceledOnTouchOutside(true);
        // Because the window covers the whole screen, touches land inside it, so closing on a
        // background tap depends on the listener bound in bindClose.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindClose();
    }

    /**
     * 绑定视图
     */
    private void bindClose() {
        ConstraintLayout layoutDialogBackground = findViewById(R.id.layoutDialogBackground);
        layoutDialogBackground.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
