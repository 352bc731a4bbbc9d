// Stand-in for StatusBarUtil (com.leaf.library): sets the colour of the window's status bar.
package com.leaf.library;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
