/*
 * Shows a toast from any thread. show drops empty text, then uses the given context's application
 * context, or the one kept by init when no context is passed. It builds the toast at once on the
 * main thread, or posts it to the main looper through a Handler from any other thread. makeToast
 * reads toaster.Constants on every call, so a duration set after init applies to the next toast.
 * The instance methods pass the context kept by init to the static show.
 */
package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import toaster.Constants;

/**
 * Shows a short message as an android.widget.Toast, on the main thread, with the style and
 * duration set in toaster.Constants. Empty messages are not shown.
 */
public final class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();
    /**
     * Null until init runs; a show call with no context before then returns without a toast.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public static ToastUtils sharedInstance() {
        return INSTANCE;
    }

    public static void show(Context context, CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context target = context != null ? context.getApplicationContext() : appContext;
        if (target == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(target, message).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> makeToast(target, message).show());
        }
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    /** Shows the message with the context given to init. */
    public void show(CharSequence message) {
        show(appContext, message);
    }

    public void showToast(CharSequence message) {
        show(appContext, message);
    }

    private static Toast makeToast(Context context, CharSequence message) {
        Constants settings = Constants.getToast();
        // Only a duration above 2000 ms gives LENGTH_LONG, e.g. setDuration(3500). The default
        // 2000, or no settings at all, gives LENGTH_SHORT.
        int length = settings != null && settings.getDuration() > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, message, length);
        if (settings != null && settings.style != null) {
            toast.setGravity(settings.style.getGravity(), settings.style.getXOffset(), settings.style.getYOffset());
        }
        return toast;
    }
}
