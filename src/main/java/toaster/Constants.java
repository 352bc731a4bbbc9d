package toaster;

import android.app.Application;

import toasterstyle.ToastStyle;

/**
 * The toast settings that App sets once at start (style and duration); toast.ToastUtils shows
 * every toast with them.
 */
public final class Constants {

    private static Constants toast;

    public final Application application;
    public final ToastStyle style;
    private int duration = 2000;

    private Constants(Application application, ToastStyle style) {
        this.application = application;
        this.style = style;
    }

    public static void init(Application application, ToastStyle style) {
        toast = new Constants(application, style);
    }

    /** The settings given to init; null before init. */
    public static Constants getToast() {
        return toast;
    }

    /** How long a toast stays, in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
