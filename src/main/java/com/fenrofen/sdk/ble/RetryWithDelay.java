/*
 * Turns each upstream error into either a timer, which makes retryWhen resubscribe, or the final
 * error.
 */
package com.fenrofen.sdk.ble;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/** For retryWhen: retries up to maxRetries times, each after delayMs; then the error goes on. */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final long delayMs;
    /**
     * Never reset, so one instance allows maxRetries retries in total across every subscription
     * that uses it.
     */
    private int retries;

    public RetryWithDelay(int maxRetries, long delayMs) {
        this.maxRetries = maxRetries;
        this.delayMs = delayMs;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(error -> {
            // With maxRetries 3, errors one to three wait and retry; the fourth makes retries 4
            // and fails.
            if (++retries <= maxRetries) {
                return Observable.timer(delayMs, TimeUnit.MILLISECONDS);
            }
            return Observable.error(error);
        });
    }
}
