/*
 * Runs a one-second countdown on RxJava and reports each remaining value, and then the end, to a
 * listener on the main thread. startCountdown builds the stream and stores its Disposable in the
 * static subscription through setSubscription. cancelIfActive and cancel act only on the most
 * recently started countdown.
 */
package com.weltavel.towncashierdesk.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CountdownTimer {

    /**
     * Shared by every countdown; each new start overwrites it.
     */
    public static Disposable subscription;

    public static Disposable setSubscription(Disposable sub) {
        CountdownTimer.subscription = sub;
        return CountdownTimer.subscription;
    }

    public interface CountdownListener {
        void onTick(String remainTime);
        void onFinish();
    }
    public static void cancelIfActive() {
        // Disposes without clearing the field, so isDisposed stays readable; cancel also nulls it.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public static void cancel() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    public static void startCountdown(final int seconds, final CountdownListener listener) {
        // interval emits 0, 1, 2 and so on, starting at once. With seconds 3, take(seconds + 1)
        // ticks 3, 2, 1, 0 over about three seconds and then completes; with seconds 0 there is
        // one tick of 0 at once.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return seconds - aLong; // 从seconds开始倒数
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called before the first tick, so the countdown can be cancelled right
                        // away.
                        CountdownTimer.setSubscription(d);
                    }

                    @Override
                    public void onNext(Long value) {
                        if (listener != null) {
                            Boolean countTimeIng =  true;
                            listener.onTick("" + value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Boolean countTimeIng =  false;
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            Boolean countTimeIng =  false;
                            listener.onFinish();
                            // The stream has already ended here; cancel only clears the shared
                            // handle, and only when a listener was given.
                            cancel();
                        }
                    }
                });
    }
}
