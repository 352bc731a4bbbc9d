package toasterstyle;

import android.view.Gravity;

/** How the app's toasts sit on the screen: bottom centre, lifted by yOffset pixels. */
public class ToastStyle {

    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    public int getXOffset() {
        return 0;
    }

    public int getYOffset() {
        return 200;
    }
}
