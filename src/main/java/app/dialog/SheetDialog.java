/*
 * Bottom sheet dialog that adjusts for the soft keyboard, can make the status bar translucent, and
 * opens fully expanded. Passing a View to setContentView looks up the sheet's BottomSheetBehavior.
 * show then expands that behavior, and a hide or dismiss returns it to collapsed.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 定制底部弹窗
 */
public class SheetDialog extends BottomSheetDialog {

    /**
     * Found in setupBehavior; it stays null if setContentView(View) was never called or if the
     * container has no behavior.
     */
    private BottomSheetBehavior behavior;

    public SheetDialog(@NonNull Context context, int theme, boolean isImmerse) {
        super(context, theme);
        Window window = this.getWindow();
        if (window != null) {
            // Resizes the window for the keyboard and keeps the keyboard hidden when the dialog
            // opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            if (isImmerse) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private void setupBehavior(View bottomSheet) {
        // The sheet's parent must carry CoordinatorLayout.LayoutParams; otherwise the cast throws
        // ClassCastException.
        ViewGroup parent = (ViewGroup) bottomSheet.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        behavior = (BottomSheetBehavior) layoutParams.getBehavior();

        if (behavior == null) {
            return;
        }

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Swiping down to hidden closes the dialog, and the state is reset so the next
                // show does not start hidden.
                if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        setupBehavior(view);
        // Dialog keeps a single dismiss listener, so a caller who sets their own later replaces
        // this collapse reset.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Expands only if setContentView(View) has found a behavior, because behavior stays null
        // otherwise.
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
