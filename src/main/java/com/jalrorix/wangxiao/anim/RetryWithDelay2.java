/*
 * Retry policy shaped for RxJava retryWhen: each error waits on a timer before resubscription,
 * first 5 s, then 10 s, then 60 s for every later attempt. The 99th error is passed downstream
 * instead, which allows 98 retries.
 */
package com.jalrorix.wangxiao.anim;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import support.namibox.util.AppLogger;

public class RetryWithDelay2 implements Function<Observable<Throwable>, ObservableSource<?>> {
    private static final int[] RETRY_DELAYS = {5, 10, 60};
    /**
     * Never reset, so errors are counted across every resubscription handled by this instance.
     */
    private int retryCount = 0;
    private int currentDelay;

    @Override
    public Observable<?> apply(Observable<Throwable> observable) throws Exception {
        return observable.flatMap(new Function<Throwable, Observable<Long>>() {
            @Override
            public Observable<Long> apply(Throwable error) throws Exception {
                // The index stops at 2, so the fourth and later errors all wait 60 s.
                currentDelay = retryCount > 2 ? RETRY_DELAYS[2] : RETRY_DELAYS[retryCount];
                retryCount++;
                // When this Observable calls onNext, the original
                // Observable will be retried (i.e. re-subscribed).
                if (retryCount < 99) {
                    AppLogger.logException(error, LessonHelper.format("%d秒后重试第%d次", currentDelay, retryCount));
                    return Observable.timer(currentDelay, TimeUnit.SECONDS);
                } else {
                    AppLogger.logError(LessonHelper.format("已达最大重试次数：%d", retryCount));
                    return Observable.error(error);
                }
            }
        });
    }
}
