/*
 * Acts as a retryWhen handler: each upstream error becomes either a timer that resubscribes after
 * a growing delay or, after enough failures, that error itself. Count and delay live in the
 * instance and never reset, so sharing one instance keeps counting.
 */
package com.jalrorix.wangxiao.anim;

import support.namibox.util.AppLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 失败后延时重试，延时逐次加倍
 * 第99次失败时不再重试
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private int retryCount = 0;
    private int retryDelay = 1;

    @Override
    public Observable apply(Observable<Throwable> observable) throws Exception {
        return observable.flatMap(new Function<Throwable, Observable<Long>>() {

            @Override
            public Observable<Long> apply(Throwable e) throws Exception {
                retryCount++;
                // Waits 2, 4, 8, 16, 32, then 64 seconds for every later retry; failures 1 to 98
                // retry and the 99th is passed on.
                retryDelay = retryDelay > 50 ? retryDelay : retryDelay * 2;//大约到达该值以后就不继续延长了
                if (retryCount < 99) {
                    AppLogger.logException(e, LessonHelper.format("%d秒后重试第%d次", retryDelay, retryCount));
                    return Observable.timer(retryDelay, TimeUnit.SECONDS);
                }
                AppLogger.logError(LessonHelper.format("已达最大重试次数：%d", retryCount));
                return Observable.error(e);
            }
        });
    }

}
