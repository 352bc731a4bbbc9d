package com.weltavel.towncashierdesk.utils;

/**
 * The countdown of the "get code" buttons under the name the login screens use: CountdownTimer's
 * countdown, whose ticks ("60" ... "0") go to doLast and whose end goes to doComplete.
 */
public final class RxTimerUtil {

    public interface IRxLastTime {
        void doLast(String remaining);

        void doComplete();
    }

    public static void startTime(int seconds, IRxLastTime callback) {
        CountdownTimer.cancelIfActive();
        CountdownTimer.startCountdown(seconds, new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(String remainTime) {
                callback.doLast(remainTime);
            }

            @Override
            public void onFinish() {
                callback.doComplete();
            }
        });
    }

    private RxTimerUtil() {
    }
}
