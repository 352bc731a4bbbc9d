package com.weltavel.towncashierdesk.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The countdown of the "get code" buttons: once a second, on the main thread, doLast gets the
 * seconds still left ("60", "59", ... "1"), then doComplete. A new countdown stops the running one.
 */
public final class RxTimerUtil {

    public interface IRxLastTime {
        void doLast(String remaining);

        void doComplete();
    }

    private static Disposable disposable;

    public static void startTime(long seconds, IRxLastTime callback) {
        cancel();
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> callback.doLast(String.valueOf(seconds - tick)),
                        error -> callback.doComplete(),
                        callback::doComplete);
    }

    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    private RxTimerUtil() {
    }
}
