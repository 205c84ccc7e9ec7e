/*
 * Runs countdowns and one-shot delays on RxJava and delivers their callbacks on the Android main
 * thread. startCountDown and startTimer both reach startCountDownWithInterval with a one-second
 * step, while runAfterDelay reports once through onFinish. Each start stores its subscription in
 * the one shared field, so cancel stops only the most recently started countdown or delay.
 */
package com.jalrorix.wangxiao.anim;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {

    /**
     * Holds the last subscription from either start method; a new start overwrites it, and the
     * earlier stream keeps running out of cancel's reach.
     */
    private Disposable disposable;

    public interface TickListener {
        /**
         * Receives the number of whole steps still left, rounded up, not milliseconds; with the
         * one-second step it counts seconds down to 1.
         */
        void onTick(Long millisUntilFinished);

        void onFinish();
    }

    public void startCountDown(long millisInFuture, final TickListener listener) {
        startCountDownWithInterval(millisInFuture, 1000, listener);
    }

    public void startTimer(long millisInFuture, TickListener listener) {
        startCountDown(millisInFuture, listener);
    }

    public void startCountDownWithInterval(final long millisInFuture, final long countDownInterval, final TickListener listener) {
        // Samples every 20 ms and emits millisInFuture / 20 ticks, so under 20 ms the stream
        // completes at once with onFinish and no onTick. countDownInterval must be non-zero, or
        // the map throws into the empty onError and neither callback fires.
        long interval = 20L;
        Observable.interval(interval, TimeUnit.MILLISECONDS)
                .take(millisInFuture / interval)
                //用take（）的话，将新无限序列的时间转换为旧的时间
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // For 3000 ms and a 1000 ms step: tick 0 gives 2980/1000+1 = 3, tick 50
                        // gives 1980/1000+1 = 2, the last tick 149 gives 0/1000+1 = 1, so distinct
                        // passes 3, 2, 1.
                        return (millisInFuture - (aLong + 1) * interval) / countDownInterval + 1;
                    }
                })
                .distinct()
                //再将无限的数字转为剩余时间
                .observeOn(AndroidSchedulers.mainThread()) //UI Thread
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Drops ticks already queued on the main thread once cancel has run.
                        if (listener != null && !disposable.isDisposed()) {
                            listener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // observeOn marks the subscription disposed as it completes; a cancelled
                        // countdown never gets here.
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                });
    }

    public void runAfterDelay(long delayMillis, final TickListener listener) {
        Observable.timer(delayMillis, TimeUnit.MILLISECONDS)//timer只发射一个Long类型的0
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps this timer's own subscription after a later start overwrites the
                        // shared field, so onNext and onComplete act on this delay alone.
                        own = d;
                        // Shared so cancel can stop the delay before it fires; onTick is never
                        // called for a delay.
                        disposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears this delay's finished subscription only.
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (listener != null && !own.isDisposed()) {
                            listener.onFinish();
                        }
                    }
                });
    }


    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
