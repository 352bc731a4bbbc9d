/*
 * Full-screen dialog with the dismiss layout that closes when its background view is tapped.
 * Callers register a dismiss listener through setOnDismissListener, which passes it straight to
 * Dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltavel.towncashierdesk.R;

public class DismissDialog extends Dialog {
    public DismissDialog(@NonNull Activity context) {
        super(context, R.style.app_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_dismiss);
        setCanceledOnTouchOutside(true);
        // The window fills the screen, so the background layout receives taps that would otherwise
        // count as outside touches.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        ConstraintLayout layoutDialogBackground = findViewById(R.id.layoutDialogBackground);
        layoutDialogBackground.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Dialog keeps a single dismiss listener, so each call replaces the one set before it.
     */
    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
