/*
 * Runs a network check as soon as the screen opens: it fetches the list of video routes and
 * downloads from the origin URL through each route in turn on an IO thread. The fastest route is
 * kept in bestRoute. A result code comes back to showState on the main thread: 1 means the best
 * speed reached at least 300 KB/s, 0 means it did not, and 2 means the check failed. showState
 * stops the two spinner animations and offers either switching to the best route, or continuing or
 * checking again. The back key is swallowed, so the screen closes only through its buttons, and
 * each closing button posts a ChangeLineEvent first.
 */
package com.jalrorix.wangxiao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity3;

import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.bean.ChangeLine;
import com.jalrorix.wangxiao.event.ChangeLineEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

import support.jalrorix.tools.BusPoster;
import support.namibox.tools.FeedbackLauncher;
import support.namibox.util.AppLogger;
import support.namibox.util.NetworkUtils;
import support.namibox.util.SpanBuilder;

public class AutoFixActivity extends BaseActivity3 {

    /**
     * The running check, replaced by each startCheck call and disposed in onDestroy so its result
     * is not delivered after the screen is gone.
     */
    private Disposable checkSubscription;

    private ImageView shieldImage;
    private ImageView slowSpinImage;
    private ImageView fastSpinImage;
    private Button primaryButton;
    private Button secondaryButton;
    private Button cancelButton;
    private TextView titleText;
    private TextView feedbackText;
    private TextView hintText;
    /**
     * Both animators are recreated by every startCheck and cancelled by showState; cancelling
     * resets the view's rotation to 0 through the listener added in startRotation.
     */
    private ObjectAnimator slowRotation;
    private ObjectAnimator fastRotation;

    /**
     * Number of earlier fix attempts, taken from the "fix_times" extra with a default of 0; a
     * value above 1 reveals the feedback link and hint after a good result.
     */
    private int fixTimes;
    /**
     * Base video URL that every route is tested against; each route only adds its key as a query
     * parameter.
     */
    private String originUrl;

    /**
     * Written on the IO thread inside the download loop and read later by the main-thread button
     * handlers, after showState has run.
     */
    private ChangeLine.RouteBean bestRoute;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        originUrl = intent.getStringExtra("origin_url");
        fixTimes = intent.getIntExtra("fix_times", 0);
        setContentView(R.layout.activity_auto_fix);
        shieldImage = findViewById(R.id.image);
        slowSpinImage = findViewById(R.id.image2);
        fastSpinImage = findViewById(R.id.image3);
        primaryButton = findViewById(R.id.btn1);
        secondaryButton = findViewById(R.id.btn2);
        cancelButton = findViewById(R.id.btn3);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusPoster.post2(new ChangeLineEvent(true));
                AutoFixActivity.this.finish();
            }
        });
        titleText = findViewById(R.id.text1);
        feedbackText = findViewById(R.id.text2);
        hintText = findViewById(R.id.text3);
        feedbackText.setText(new SpanBuilder(getString(R.string.wx_now_feedback), new UnderlineSpan()));
        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到反馈界面
                FeedbackLauncher.openFeedback(AutoFixActivity.this, true, true, "其他");
            }
        });
        // Must run after all views are bound, since startCheck immediately changes their text,
        // images and visibility.
        startCheck();
    }

    /**
     * Left empty so the back key does nothing.
     */
    @Override
    public void onBackPressed() {
        //重写此方法，拦截返回键
    }

    /**
     * Also called by the recheck button, so any unfinished earlier check is disposed first and the
     * UI is reset to the checking state.
     */
    private void startCheck() {
        if (checkSubscription != null && !checkSubscription.isDisposed()) {
            checkSubscription.dispose();
        }
        titleText.setText(R.string.wx_checking);
        shieldImage.setImageResource(R.drawable.auto_fix_sheld);
        // The two spinners turn in opposite directions at different speeds: one turn per 4 s from
        // 360 down to 0, and one turn per 2 s from 0 up to 360.
        slowRotation = startRotation(slowSpinImage, 4000, false);
        fastRotation = startRotation(fastSpinImage, 2000, true);
        primaryButton.setVisibility(View.INVISIBLE);
        secondaryButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        // Fetches the route list, then flatMaps it into one Callable that tests every route one
        // after another; the whole chain runs on Schedulers.io and delivers its single result on
        // the main thread.
        checkSubscription = WangxiaoApiFactory.create().getVideoRoute().flatMap(new Function<ChangeLine, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(final ChangeLine changeLine) throws Exception {
                        //依次下载每个线路的文件，测出速度最快的线路
                        return Observable.fromCallable(new Callable<Integer>() {
                            @Override
                            public Integer call() throws Exception {
                                long maxSpeed = 0;
                                // One 200 KB buffer is reused for every read of every route; the
                                // bytes are only counted, never kept.
                                byte[] data = new byte[200 * 1024];
                                for (ChangeLine.RouteBean route : changeLine.route) {
                                    // Passes a null vga, so no explicit quality is requested; only
                                    // the route key differs between test URLs.
                                    String downloadUrl = ChangeLineHelper.appendRouteParams(AutoFixActivity.this, originUrl, route.key, null);
                                    AppLogger.logDebug("尝试下载："+downloadUrl);
                                    Request request = new Request.Builder()
                                            .cacheControl(CacheControl.FORCE_NETWORK)
                                            .url(downloadUrl)
                                            .build();
                                    // A blocking call, allowed because this code runs on the IO
                                    // scheduler; an IOException here ends the whole test and
                                    // reaches the error consumer as state 2.
                                    Response response = getOkHttpClient().newCall(request).execute();
                                    try {
                                    if (response.isSuccessful() && response.body() != null) {
                                        AppLogger.logDebug("文件长度："+response.body().contentLength());
                                        long downloadContentLength = 0;
                                        long startTimeMs = System.currentTimeMillis();
                                        // Reads until end of stream or until 8 s have passed; the
                                        // read that crosses the 8 s mark is not added to the
                                        // total.
                                        while (true) {
                                            long read = response.body().source().read(data, 0, data.length);
                                            if (read == -1) {
                                                break;
                                            }
                                            long useMillis = System.currentTimeMillis() - startTimeMs;
                                            if (useMillis >= 8000) {
                                                break;
                                            }
                                            downloadContentLength += read;
                                        }
                                        response.body().source().close();
                                        // Elapsed time in milliseconds, despite the variable name;
                                        // it is measured after the source is closed.
                                        long useSecond = (System.currentTimeMillis() - startTimeMs);
                                        // Skips the route when no time elapsed, which avoids a
                                        // division by zero; the finally block still closes the
                                        // response.
                                        if (useSecond <= 0) {
                                            continue;
                                        }
                                        // Converts bytes per millisecond to KB/s: 1,024,000 bytes
                                        // in 2000 ms gives 1000 * 1024000 / (2000 * 1024) = 500,
                                        // which is above 300 and so yields code 1.
                                        long speed = 1000 * downloadContentLength / (useSecond * 1024);
                                        // Uses a strict comparison, so an earlier route wins a
                                        // tie, and a route measuring 0 KB/s never becomes
                                        // bestRoute.
                                        if (speed > maxSpeed) {
                                            maxSpeed = speed;
                                            bestRoute = route;
                                        }
                                        String msg = LessonHelper.format("下载结束，大小：%d, 速度：%dk/s", downloadContentLength, speed);
                                        AppLogger.logDebug(msg);
                                    } else {
                                        String msg = "下载失败！";
                                        AppLogger.logDebug(msg);
                                    }
                                    } finally {
                                        response.close();
                                    }
                                }
                                AppLogger.logDebug(LessonHelper.format("最大速度：%dk/s，最佳地址：%s", maxSpeed, bestRoute.name));
                                //小于300k/s判定网络差
                                return maxSpeed < 300 ? 0 : 1;
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) throws Exception {
                        // Only 0 or 1 can arrive here; 2 comes only from the error consumer below.
                        showState(code);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogger.logException(throwable, "error");
                        // A failed check is shown exactly like a slow network, through the same
                        // branch of showState.
                        showState(2);
                    }
                });
    }

    /**
     * Ends the checking state: stops both spinners, hides cancel, swaps the shield image, then
     * sets up the two buttons for either a good result (1) or a poor or failed one (0 or 2).
     */
    private void showState(int code) {
        slowRotation.cancel();
        fastRotation.cancel();
        cancelButton.setVisibility(View.GONE);
        shieldImage.setImageResource(R.drawable.auto_fix_sheld2);
        if (code == 1) {    //网速达标，推荐切换到最佳线路
            titleText.setText(R.string.wx_suggestion_tips);
            primaryButton.setText(R.string.wx_onekey_fix);
            secondaryButton.setText(R.string.wx_help_fix);
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
            if (fixTimes > 1) {
                feedbackText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
            }
            // Both buttons save bestRoute and re-init LessonHelper; they differ only in the flag
            // of the ChangeLineEvent they post (false here, true for the secondary button).
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChangeLineHelper.saveSelectedRoute(AutoFixActivity.this, bestRoute);
                    LessonHelper.init(AutoFixActivity.this);
                    BusPoster.post2(new ChangeLineEvent(false));
                    finish();
                }
            });
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChangeLineHelper.saveSelectedRoute(AutoFixActivity.this, bestRoute);
                    LessonHelper.init(AutoFixActivity.this);
                    BusPoster.post2(new ChangeLineEvent(true));
                    finish();
                }
            });
        }
        else if (code == 0 || code == 2) {  //网速差或检测出错，提示继续观看或重新检测
            // The poor-result title depends only on whether Wi-Fi is connected, not on the
            // measured speed.
            if (NetworkUtils.isWifiConnected(this)) {
                titleText.setText(R.string.wx_wifi_error_tips1);
            } else {
                titleText.setText(R.string.wx_wifi_error_tips2);
            }
            primaryButton.setText(R.string.wx_continue_watch);
            secondaryButton.setText(R.string.wx_re_check);
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusPoster.post2(new ChangeLineEvent(true));
                    AutoFixActivity.this.finish();  //继续观看
                }
            });
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rechecks in place: the buttons stay visible until startCheck hides them, and
                    // showState rebinds their listeners when the new result arrives.
                    startCheck();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (checkSubscription != null && !checkSubscription.isDisposed()) {
            checkSubscription.dispose();
        }
    }

    /**
     * Builds and starts an endless, linear, restarting rotation; reverse=false turns from 360 down
     * to 0 and reverse=true turns from 0 up to 360. The returned animator is what showState
     * cancels.
     */
    protected ObjectAnimator startRotation(View view, long durationMillis, boolean reverse) {
        float from = reverse ? 0 : 360f;
        float to = reverse ? 360f : 0;
        PropertyValuesHolder propertyValuesHolderRotation = PropertyValuesHolder.ofFloat(View.ROTATION, from, to);
        ObjectAnimator objectAnimatorRotation = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolderRotation);
        objectAnimatorRotation.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorRotation.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorRotation.setInterpolator(new LinearInterpolator());
        objectAnimatorRotation.removeAllListeners();
        // On cancel, resets the view to 0 degrees so the spinner does not stop at an arbitrary
        // angle.
        objectAnimatorRotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                view.setRotation(0);
            }
        });
        objectAnimatorRotation.setDuration(durationMillis);
        objectAnimatorRotation.start();
        return objectAnimatorRotation;
    }
}
