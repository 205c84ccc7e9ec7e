/*
 * Runs a timed quiz race screen. It fetches the apply data, counts down to the first preparation
 * time, then plays each race of the list through prepare, exercise and result phases before
 * loading closing statistics. A CountDownHelper drives each phase, and its ticks are forwarded
 * through a main-thread Handler to onRaceTimerTick, which switches raceState, fragments and
 * background music. onRaceTimerFinished then advances to the next race or reloads the apply data.
 * Each network call runs on the io scheduler with three retries and delivers on the main thread,
 * and a long poll per loaded race merges user counts into the race list. Fragments read shared
 * state through the public getters and learn of changes through EventBus events.
 */
package com.jalrorix.wangxiao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valletix.wangxiao_plugin.RaceApplyFragment;
import com.valletix.wangxiao_plugin.RaceNewExerciseFragment;
import com.valletix.wangxiao_plugin.RacePrepareFragment;
import com.valletix.wangxiao_plugin.RaceRecordFragment;
import com.valletix.wangxiao_plugin.RaceResultFragment;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.anim.ScreenshotUtils;
import com.jalrorix.wangxiao.bean.RaceApply;
import com.jalrorix.wangxiao.bean.Races;
import com.jalrorix.wangxiao.event.LongpollEvent;
import com.jalrorix.wangxiao.event.RaceResultEvent;
import com.jalrorix.wangxiao.event.RaceStatisticsEvent;
import com.jalrorix.wangxiao.event.RaceTickerEvent;
import com.jalrorix.wangxiao.race.RaceClock;
import com.transitionseverywhere.extra.Scale;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.event.FinishLoginEvent;
import support.jalrorix.tools.AppStartup;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.ImageSaver;

/**
 * Handler.Callback lets this screen receive the timer ticks posted to handler2.
 */
public class RaceActivity extends WangXiaoBaseActivity implements Handler.Callback {
    /**
     * Kept static so the last url survives into later instances of this screen; readIntentUrl
     * reuses it when the launching intent carries no url.
     */
    private static String raceUrl;
    /**
     * Indexed by seconds minus one in updateCountdown, so element 0 is the image for 1 second left
     * and element 9 the image for 10.
     */
    private static final int[] countdownImages = new int[] {
            R.drawable.wx_hongbao_count_down_1,
            R.drawable.wx_hongbao_count_down_2,
            R.drawable.wx_hongbao_count_down_3,
            R.drawable.wx_hongbao_count_down_4,
            R.drawable.wx_hongbao_count_down_5,
            R.drawable.wx_hongbao_count_down_6,
            R.drawable.wx_hongbao_count_down_7,
            R.drawable.wx_hongbao_count_down_8,
            R.drawable.wx_hongbao_count_down_9,
            R.drawable.wx_hongbao_count_down_10,
    };
    /**
     * Waiting tracks for state 0; musicIndex picks one of these three at random when the url is
     * read.
     */
    public static final String[] backgroundMusics = new String[]{
            "全民竞答_等待竞答页面背景音乐1.mp3",
            "全民竞答_等待竞答页面背景音乐2.mp3",
            "全民竞答_等待竞答页面背景音乐3.mp3"
    };
    /**
     * The what code of the tick message; a pending one is dropped on each new tick and when the
     * timer stops.
     */
    private static final int MSG_ON_TIMER = 1001;
    private RaceApply raceApply;
    private CountDownHelper raceTimer;
    private BaseFragment2 currentFragment;
    /**
     * Last seconds value handled by onRaceTimerTick, exposed through getTickSeconds.
     */
    private int tickSeconds;
    /**
     * Length of the preparation window in whole seconds, start_time minus first_preparation_time,
     * never below zero.
     */
    private int prepareSeconds;
    /**
     * Index into raceApply.races of the race being played; -1 means no race is chosen, and
     * loadRaces and startRaceFromList set it to -1 before choosing.
     */
    private int currentRaceIndex = -1;
    public int playingIndex = 0;
    /**
     * One slot per race, sized in startRaceFromList and filled by loadRaceResult; a slot stays
     * null until that race's result arrives.
     */
    private Races.Result[] raceResults;
    /**
     * Bitmap of the user's head picture, set asynchronously by loadMeAvatar and read by
     * shareMyResult.
     */
    private Bitmap meAvatar;
    /**
     * Built in onCreate on the main thread, so tick messages sent to it run onRaceTimerTick on the
     * main thread.
     */
    private Handler handler2;
    private int musicIndex;
    /**
     * Phase of the session: 0 waiting for the race list, 1 preparing, 2 exercise, 3 result, 4 all
     * races done. Music, back handling and tick handling all branch on it.
     */
    private int raceState = 0;
    /**
     * Device time when the apply data arrived, used together with server_time to estimate the
     * current server time.
     */
    private long startTimeMillis;
    /**
     * Set while a race list request is in flight so overlapping loadRaces calls are dropped;
     * cleared on complete or error.
     */
    private boolean loadingRaces;
    /**
     * True between onPause and onResume; it keeps playBackgroundMusic from starting audio while
     * the screen is paused.
     */
    private boolean paused2;
    private ViewGroup countdownLayout;
    private ImageView countdownImage;

    /**
     * Restarts the loop that fits raceState. It stops the current music first, so calling it on
     * every phase change leaves at most one track playing. State 3 and any unlisted value end
     * silent.
     */
    private void playBackgroundMusic() {
        if (raceApply == null || paused2) return;
        stopBgMusic();
        switch (getRaceState()){
            case 0:
                // apply.state 2 gets its own waiting track; any other apply state uses the
                // randomly chosen one.
                if (raceApply.apply.state == 2) {
                    playBgMusicLoop("全民竞答_当前无可报场次背景音乐.mp3");
                } else {
                    playBgMusicLoop(backgroundMusics[musicIndex]);
                }
                break;
            case 1:
                //预习学习
                if (getCurrentRaceIndex() == 0) {
                    playBgMusicLoop("全民竞答_竞答前5分钟背景音乐.mp3");
                } else {
                    playBgMusicLoop("01预习-等待竞答10s版.mp3");
                }
                break;
            case 2:
                //做练习
                playBgMusicLoop("01预习-答题中.mp3");
                break;
            case 4:
                playBgMusicLoop("01预习-等待竞答35s版.mp3");
                break;
        }

    }

    /**
     * Cancels the countdown and removes queued tick messages, so no stale tick reaches
     * onRaceTimerTick after the timer is gone. Does nothing when no timer is running.
     */
    private void stopRaceTimer() {
        if (raceTimer != null) {
            AppLogger.logDebug("停止race定时");
            handler2.removeMessages(MSG_ON_TIMER);
            raceTimer.cancel();
            raceTimer = null;
        }
    }

    /**
     * Fetches the result of the race at index, stores it in raceResults and posts a
     * RaceResultEvent. Failures are only logged, so that slot stays null.
     */
    private void loadRaceResult(final int index) {
        Races.Race race = raceApply.races.get(index);
        final String url = appendPlatformParams(race.result_url);
        Observable<Races.Result> observable = ApiHandler.getBaseApi()
                .commonJsonGet(url)
                .retry(3)
                .map(new Function<JsonObject, Races.Result>() {
                    @Override
                    public Races.Result apply(JsonObject jsonObject) throws Exception {
                        AppLogger.logDebug("getRaceResult: " + jsonObject);
                        return new Gson().fromJson(jsonObject, Races.Result.class);
                    }
                });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Races.Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Races.Result result) {
                        raceResults[index] = result;
                        EventBus.getDefault().post(new RaceResultEvent(result));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AppLogger.logError("getRaceResult error: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Maps the seconds left in the current race to a phase. Example with exercise_duration 60 and
     * show_result_duration 10: 75 seconds left is preparation (state 1), 70 down to 10 is exercise
     * (state 2), and 10 or below is result (state 3). Each raceState check makes a phase's work
     * run once, although ticks arrive every second.
     */
    private void onRaceTimerTick(int seconds) {
        AppLogger.logInfo("onRaceTimerTick: " + seconds);
        tickSeconds = seconds;
        // Hidden on each tick; updateCountdown shows it again when called with 1 to 10 seconds.
        if (countdownLayout != null) countdownLayout.setVisibility(View.GONE);
        // Before any race starts, the ticker event carries no race, only the seconds left until
        // the first preparation.
        if (raceState == 0) {
            EventBus.getDefault().post(new RaceTickerEvent(null, seconds));
        } else {
            Races.Race race = raceApply.races.get(currentRaceIndex);
            if (seconds > race.exercise_duration + race.show_result_duration && raceState != 1) {
                raceState = 1;
                playBackgroundMusic();
            }
            EventBus.getDefault().post(new RaceTickerEvent(race, seconds));
            // At exactly show_result_duration seconds both this range and the next one match; the
            // result branch runs after this one, so it decides the final state.
            if (seconds <= race.exercise_duration + race.show_result_duration && seconds >= race.show_result_duration) {
                if (raceState != 2) {
                    showFragment(new RaceNewExerciseFragment());
                    raceState = 2;
                    playBackgroundMusic();
                }
            }
            if (seconds <= race.show_result_duration) {
                if (raceState != 3) {
                    // Loads this race's result and prefetches the next race without restarting the
                    // timer; that prefetch also moves the long poll to the next race.
                    loadRaceResult(currentRaceIndex);
                    showFragment(new RaceResultFragment());
                    if (currentRaceIndex < raceApply.races.size() - 1) {
                        loadRace(currentRaceIndex + 1, false);
                    }

                    raceState = 3;
                    stopBgMusic();
                }
            }
        }
    }

    /**
     * Replaces any running poll with one for the race at index. The listener captures the index,
     * so messages keep updating that race even after currentRaceIndex moves on. The last message
     * id is reset to 0 for each race.
     */
    private void startLongPoll(final int index) {
        LongPollClient.getInstance().stopPolling();
        LongPollClient.LongPollListener listener = new LongPollClient.LongPollListener() {
            @Override
            public void onMessages(JsonArray messages) {
                AppLogger.logDebug("LongPoll-->" + messages.toString());
                handleLongPollMessages(index, messages);
            }

            @Override
            public void onError(Throwable error) {

            }
        };
        LongPollClient.getInstance().setListener(listener);
        Races.Race race = raceApply.races.get(index);
        LongPollClient.getInstance().setTimeout(3);
        LongPollClient.getInstance().setLastMessageId(0L);
        LongPollClient.getInstance().setUser(race.me);
        LongPollClient.getInstance().startPolling(appendPlatformParams(race.message_url));
    }

    /**
     * Loads the end-of-session statistics, replaces raceApply.me when the reply has a me object,
     * and posts the whole reply as a RaceStatisticsEvent. Errors are only logged.
     */
    private void loadStatistics() {
        final String url = appendPlatformParams(raceApply.statistics_url);
        Observable<JsonObject> observable = ApiHandler.getBaseApi()
                .commonJsonGet(url)
                .retry(3);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject de) {
                        AppLogger.logDebug("getRaceStatistics result: " + de);
                        JsonObject jMe = de.has("me") ? de.get("me").getAsJsonObject() : null;
                        if (jMe != null) {
                            Races.User meNew = new Gson().fromJson(jMe, Races.User.class);
                            raceApply.me = meNew;
                        }
                        EventBus.getDefault().post(new RaceStatisticsEvent(de));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AppLogger.logError("getRaceStatistics error: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the intent's url when present, otherwise the static raceUrl from an earlier launch;
     * with neither, the screen finishes. Loading continues asynchronously, and musicIndex takes 0,
     * 1 or 2, one value per backgroundMusics entry.
     */
    private void readIntentUrl() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            raceUrl = url;
        }
        if (TextUtils.isEmpty(raceUrl)) {
            finish();
            return;
        }
        loadRaces(raceUrl);
        musicIndex = new Random().nextInt(3);
    }

    /**
     * Puts the preparation screen in live_frame under the tag race_pre, replacing the apply screen
     * there. commitAllowingStateLoss lets this run from network callbacks even after the state has
     * been saved.
     */
    private void showPrepareFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.live_frame,
                new RacePrepareFragment(), "race_pre").commitAllowingStateLoss();
    }

    private void initBackButton() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Loads the user's head picture and keeps it as a bitmap for shareMyResult. The callback casts
     * to BitmapDrawable, so the loader must deliver that type. With no me, meAvatar keeps its
     * previous value.
     */
    private void loadMeAvatar() {
        Races.User me = raceApply.me;
        if (me != null) {
            ImageLoader.loadDrawableWithResIds(this, me.thumbnail, 0, 0, false,
                    1, new ImageLoader.DrawableCallback() {

                        @Override
                        public void onResourceReady(Drawable resource) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            meAvatar = bitmapDrawable.getBitmap();
                        }
                    });
        }
    }

    /**
     * Runs when a countdown reaches zero. From state 0 with apply.state 1, it picks the race to
     * play. After the last race, it moves to state 4, stops polling and loads statistics.
     * Otherwise it advances to the next race and times its full length. When apply.state is not 1,
     * it reloads the apply data half a second later instead.
     */
    private void onRaceTimerFinished() {
        AppLogger.logInfo("onRaceTimerFinished");
        // Clears the exercise or result fragment and any open record screen before the next phase
        // begins.
        removeCurrentFragment();
        removeFragmentByTag("race_record");
        if (raceState == 0) {
            if (raceApply.apply.state == 1) {
                raceState = 1;
                startRaceFromList(raceApply.races);
                return;
            }
        } else {
            if (currentRaceIndex == raceApply.races.size() - 1) {
                raceState = 4;
                playBackgroundMusic();
                LongPollClient.getInstance().stopPolling();
                loadStatistics();
                return;
            } else {
                // raceState is left unchanged here; the first tick of the new timer puts it back
                // to 1 while the time left exceeds the exercise and result durations.
                currentRaceIndex++;
            }
        }
        if (raceApply.apply.state == 1) {
            Races.Race race = raceApply.races.get(currentRaceIndex);
            // The next race gets its full length because it starts now, not partway through.
            startRaceTimer(race.getTotalTimeMs());
        } else {
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the reload if the screen is closing during the delay.
                    if (!RaceActivity.this.isFinishing()) {
                        refreshRaceApply();
                    }
                }
            }, 500);
        }
    }

    /**
     * Reloads from apply_refresh. loadRaces passes the resulting url through the base class
     * appendPlatformParams once more.
     */
    public void refreshRaceApply() {
        String url = raceApply.apply.apply_refresh;
        loadRaces(appendPlatformParams(url));
    }

    /**
     * Removes the exercise or result fragment last shown by showFragment; apply, preparation and
     * record fragments are removed by tag instead.
     */
    public void removeCurrentFragment() {
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
            currentFragment = null;
        }
    }

    /**
     * The record screen sits in its own frame under the tag race_record, which onBackPressed and
     * onRaceTimerFinished close first.
     */
    public void showRecordFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fullscreen_frame_1,
                new RaceRecordFragment(), "race_record").commitAllowingStateLoss();
    }

    /**
     * Shows the revival card explanation from raceApply.tips; without tips, nothing is shown.
     */
    public void showTipDialog() {
        RaceApply.Tip tip = raceApply.tips;
        if (tip == null) {
            return;
        }
        showDialog("什么是复活卡？", tip.card, "我知道了", null);
    }

    /**
     * Confirming the dialog closes the screen unless it is already finishing.
     */
    public void showNetworkError() {
        showNoticeDialog("提醒", "您的网络不佳，请移至网络良好的地方，并退出竞答重新进入哦！", "确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) finish();
                    }
                });
    }

    // Resolves relative urls against site_url and appends the auth token.
    @Override
    public String appendPlatformParams(String url) {
        String url2;
        if (url.contains("?")) {
            if (url.contains("http")) {
                url2 = url + "&auth_token=" + raceApply.auth_token;
            } else {
                url2 = raceApply.site_url + url + "&auth_token=" + raceApply.auth_token;
            }
        } else {
            if (url.contains("http")) {
                url2 = url + "?auth_token=" + raceApply.auth_token;
            } else {
                url2 = raceApply.site_url + url + "?auth_token=" + raceApply.auth_token;
            }
        }
        return super.appendPlatformParams(url2);
    }

    /**
     * After a successful login, the apply data is reloaded from apply_refresh; this needs
     * raceApply to be loaded already.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLogin(FinishLoginEvent event) {
        if (event.success) {
            refreshRaceApply();
        }
    }

    /**
     * Loads the apply data for the next session from next_apply_url through the same loadRaces
     * path.
     */
    public void loadNextApply() {
        loadRaces(appendPlatformParams(raceApply.apply.next_apply_url));
    }

    /**
     * Lets callers check whether the user allows notifications from this app.
     */
    public boolean areNotificationsEnabled2() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * Only tick messages are handled, with arg1 carrying the seconds left. Returning false for any
     * other message lets the Handler fall back to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ON_TIMER: onRaceTimerTick(msg.arg1); return true;
        }
        return false;
    }

    /**
     * Needs a chosen race; with currentRaceIndex at -1, the list lookup throws
     * IndexOutOfBoundsException.
     */
    public Races.Race getCurrentRace() {
        return raceApply.races.get(currentRaceIndex);
    }

    public int getCurrentRaceIndex() {
        return currentRaceIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public int getPrepareSeconds() {
        return prepareSeconds;
    }

    /**
     * Shows the countdown image for 1 to 10 seconds and hides the overlay for any other value. The
     * views are looked up once, on the first call.
     */
    public void updateCountdown(int seconds) {
        if (countdownLayout == null) {
            countdownLayout = findViewById(R.id.viewCountdownLayout);
            countdownImage = countdownLayout.findViewById(R.id.wx_iv_count_down);
        }
        if (seconds > 0 && seconds <= 10) {
            countdownLayout.setVisibility(View.VISIBLE);
            // The image is hidden before the new picture is set and shown again after
            // beginDelayedTransition, so the scale-from-3.5 and the fade animate its appearance.
            // With animation off, it simply appears.
            countdownImage.setVisibility(View.GONE);
            // The sound plays on every call in range, so calling this once per second gives one
            // beep per second.
            playSoundOnce("05抢红包-倒计时.mp3");
            // Example: 3 seconds selects countdownImages[2], the third image.
            countdownImage.setImageResource(countdownImages[seconds - 1]);
            if (config.isAnimationEnabled()) {
                TransitionSet in = new TransitionSet()
                        .addTransition(new Scale(3.5f))
                        .addTransition(new Fade())
                        .setInterpolator(new FastOutLinearInInterpolator());
                TransitionManager.beginDelayedTransition(countdownLayout, in);
            }
            countdownImage.setVisibility(View.VISIBLE);
        } else {
            countdownLayout.setVisibility(View.GONE);
        }
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    /**
     * Prefers the chances on the race's own me. Otherwise it searches the race users for
     * raceApply.me's id, and returns 0 when neither gives a value. Needs a chosen race and, on the
     * search path, a non-null raceApply.me.
     */
    public int getChances() {
        if (getCurrentRace().me != null) {
            return getCurrentRace().me.chances;
        } else {
            if (getCurrentRace().users != null) {
                for (Races.User user : getCurrentRace().users) {
                    if (user.id == raceApply.me.id) {
                        return user.chances;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Parses message as JSON and sends it to the current race's message_url with three retries. A
     * malformed message makes the parser throw before any request is made. The reply is only
     * logged.
     */
    public void postMessage(String message) {
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(message);
        final String url = appendPlatformParams(getCurrentRace().message_url);
        Observable<ResponseBody> observable = ApiHandler.getBaseApi()
                .commonRequest(url, jsonElement)
                .retry(3);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody de) {
                        AppLogger.logDebug("postRaceMessage result: " + de);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AppLogger.logError("postRaceMessage error: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public RaceApply getRaceApply() {
        return raceApply;
    }

    /**
     * Returns whether a fragment with that tag existed; the removal itself is committed
     * asynchronously.
     */
    public boolean removeFragmentByTag(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    public int getTickSeconds() {
        return tickSeconds;
    }

    /**
     * The record screen closes first. During preparation or exercise, a dialog asks before
     * leaving, and only its confirm button goes back; the continue button has no action of its
     * own. In other states, the screen finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (removeFragmentByTag("race_record")) {
            return;
        }
        if (raceState == 1 || raceState == 2) {
            showConfirmDialog("温馨提醒", "当前正在竞答，退出就无法拿到积分奖励了哦！",
                    "确认退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RaceActivity.super.onBackPressed();
                        }
                    }, "继续答题", null);

        } else {
            finish();
        }
    }

    /**
     * Sets up a fullscreen window that keeps the screen on and whose volume keys control media
     * volume. It creates the tick Handler before readIntentUrl can start any loading, then shows
     * the loading view that loadRaces hides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setImmersive(true);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_race);
        handler2 = new Handler(this);
        // Paired with configure(true) in onDestroy.
        AppStartup.configure(false);
        initBackButton();
        readIntentUrl();
        showLoading("正在加载数据...");
    }

    /**
     * Stops the countdown and the long poll so no timer or poll callback acts on a destroyed
     * screen, then undoes the configure(false) from onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRaceTimer();
        LongPollClient.getInstance().stopPolling();
        AppStartup.configure(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused2 = true;
        stopBgMusic();
    }

    /**
     * Resumes the loop that fits the current phase; playBackgroundMusic does nothing while
     * raceApply is still null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused2 = false;
        playBackgroundMusic();
    }

    /**
     * Fetches and parses the apply data, then hands it to onRaceApplyLoaded on the main thread. A
     * call made while another is in flight is ignored. The running timer is stopped and the race
     * index reset before the request. On error, the loading view is hidden and the network dialog
     * shown.
     */
    public void loadRaces(final String url) {
        if (loadingRaces) return;
        loadingRaces = true;
        stopRaceTimer();
        currentRaceIndex = -1;
        Observable<RaceApply> observable = ApiHandler.getBaseApi()
                .commonJsonGet(super.appendPlatformParams(url))
                .retry(3)
                .map(new Function<JsonObject, RaceApply>() {
                    @Override
                    public RaceApply apply(JsonObject jsonObject) throws Exception {
                        AppLogger.logDebug("requestRaces: " + jsonObject);
                        return new Gson().fromJson(jsonObject, RaceApply.class);
                    }
                });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RaceApply>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RaceApply raceApply) {
                        onRaceApplyLoaded(raceApply);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AppLogger.logError("race_url error: " + e);
                        hideLoading();
                        loadingRaces = false;
                        showNetworkError();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        loadingRaces = false;
                    }
                });
    }

    public Races.Result[] getRaceResults() {
        return raceResults;
    }

    public int getRaceState() {
        return raceState;
    }

    /**
     * Shares my race result as a picture; the result and waiting screens call it.
     */
    public void clearCache() {
        shareMyResult();
    }

    public List<Races.Race> getRaces() {
        return raceApply.races;
    }

    /**
     * Invites friends: shares the race title and the race site through the system share sheet.
     */
    public void resetState() {
        if (raceApply == null || raceApply.apply == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, raceApply.apply.title + " " + raceApply.site_url);
        startActivity(Intent.createChooser(intent, raceApply.apply.invite_button));
    }

    /**
     * Shares my race record as a picture.
     */
    public void releaseResources() {
        shareMyResult();
    }

    /**
     * Builds a winner card for the user with their score, draws it with the head picture, saves it
     * as a JPEG named by the current time in the cache dir, and opens the share flow. Does nothing
     * without a me. The composed bitmap is recycled right after saving, so it cannot be used
     * afterwards.
     */
    private void shareMyResult() {
        Races.User me = raceApply == null ? null : raceApply.me;
        if (me == null) {
            return;
        }
        Races.Winner winner = new Races.Winner();
        winner.id = me.id;
        winner.name = me.name;
        winner.thumbnail = me.thumbnail;
        winner.class_name = me.class_name;
        winner.is_me = true;
        winner.reward = new Races.Reward();
        winner.reward.score = me.score;
        // meAvatar is loaded with the apply data; until it arrives the default head is drawn.
        Bitmap header = meAvatar != null ? meAvatar : BitmapFactory.decodeResource(getResources(), R.drawable.wx_default_icon);
        Bitmap image = ScreenshotUtils.composeWinnerImage(this, header, winner);
        File file = new File(getCacheDir(), "race_image_" + System.currentTimeMillis() + ".jpg");
        ImageSaver.saveBitmap(image, Bitmap.CompressFormat.JPEG, 100, file);
        image.recycle();
        LessonHelper.shareFile(this, file, null);
    }

    /**
     * Replaces live_frame with the apply screen after removing both the apply and preparation
     * fragments by tag. The intent's auto_sign extra, possibly null, is passed as its argument.
     */
    public void showApplyFragment() {
        removeFragmentByTag("race_apply");
        removeFragmentByTag("race_pre");
        Fragment fragment = new RaceApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auto_sign", getIntent().getStringExtra("auto_sign"));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.live_frame,
                fragment, "race_apply").commitAllowingStateLoss();
    }

    /**
     * Runs only for apply.state 1. It estimates the current server time as server_time plus the
     * device time elapsed since the data arrived. Example: server_time 10:00:00, 2 s since load
     * and first preparation at 10:05:00 give a delay of 298000 ms. A preparation time already past
     * gives a negative delay.
     */
    public void scheduleFirstPreparation() {
        if (raceApply.apply.state == 1) {
            long first_preparation_time = DisplayUtils.parseTimeMillis(raceApply.first_preparation_time);
            long localNow = DisplayUtils.parseTimeMillis(raceApply.server_time) + (System.currentTimeMillis() - startTimeMillis);
            RaceClock.scheduleExactJob(first_preparation_time - localNow);
        }
    }

    /**
     * Restarts the countdown for ms milliseconds. Ticks are reposted through handler2, which drops
     * any unhandled earlier tick so only the newest seconds value is processed. Finishing calls
     * onRaceTimerFinished directly.
     */
    private void startRaceTimer(long ms) {
        AppLogger.logDebug("开始race定时：" + ms);
        stopRaceTimer();
        raceTimer = new CountDownHelper();
        raceTimer.startCountDown(ms, new CountDownHelper.TickListener() {
            @Override
            public void onFinish() {
                onRaceTimerFinished();
            }

            @Override
            public void onTick(Long seconds) {
                handler2.removeMessages(MSG_ON_TIMER);
                Message message = handler2.obtainMessage(MSG_ON_TIMER);
                message.arg1 = (seconds.intValue());
                handler2.sendMessage(message);
            }
        });
    }

    /**
     * Resets to state 0, stores the data and starts the waiting music. For prepareSeconds, a start
     * of 10:05:00 and a first preparation of 10:00:00 give 300. localNow here is the server's
     * time. Before the first preparation, the timer counts down to it and the apply screen shows.
     * Afterwards, with apply.state 1, the race list starts at once; other apply states start no
     * timer.
     */
    public void onRaceApplyLoaded(RaceApply raceApply) {
        raceState = 0;
        this.raceApply = raceApply;
        playBackgroundMusic();
        long start_time = DisplayUtils.parseTimeMillis(raceApply.start_time);
        long localNow = DisplayUtils.parseTimeMillis(raceApply.server_time);
        long first_preparation_time = DisplayUtils.parseTimeMillis(raceApply.first_preparation_time);
        prepareSeconds = (int) ((start_time - first_preparation_time) / 1000);
        prepareSeconds = Math.max(prepareSeconds, 0);
        startTimeMillis = System.currentTimeMillis();
        loadMeAvatar();
        if (localNow < first_preparation_time) {
            //未开始倒计时
            startRaceTimer(first_preparation_time - localNow);
            showApplyFragment();
        } else {
            if (this.raceApply.apply.state == 1) {
                //解析开始逻辑
                startRaceFromList(this.raceApply.races);
            }
        }
        scheduleFirstPreparation();
    }

    /**
     * Picks the first in-progress race, or without one the first not-started race. Example:
     * statuses ended, not started, in progress give index 2, while ended, not started, not started
     * give 1. When every race has ended, the index stays -1 and nothing starts. raceResults is
     * reallocated for the list.
     */
    private void startRaceFromList(List<Races.Race> races0) {
        AppLogger.logDebug("race总共场次：" + races0.size());
        raceResults = new Races.Result[races0.size()];
        currentRaceIndex = -1;
        int firstNoStartIndex = -1;
        for (int i = 0; i < races0.size(); i++) {
            Races.Race race = races0.get(i);
            if ("进行中".equals(race.status)) {
                currentRaceIndex = i;
                break;
            } else if ("未开始".equals(race.status)) {
                if (firstNoStartIndex == -1) {
                    AppLogger.logDebug("该场未开始：" + i);
                    firstNoStartIndex = i;
                }
            } else {
                AppLogger.logDebug("该场已结束：" + i);
            }
        }
        if (currentRaceIndex == -1) {
            AppLogger.logDebug("未找到进行中场次");
            if (firstNoStartIndex != -1) {
                AppLogger.logDebug("选择下一个未开始场次");
                currentRaceIndex = firstNoStartIndex;
            }
        }
        if (currentRaceIndex == -1) {
            AppLogger.logDebug("全部场次都已结束");
            return;
        }
        AppLogger.logDebug("选择场次：" + currentRaceIndex);
        loadRace(currentRaceIndex, true);
    }

    /**
     * Fetches the full data for the race at index and writes it over the list entry. With
     * startTimer, a failure shows the network dialog; without it, the race is only prefetched and
     * a failure is just logged. onRaceLoaded then starts the long poll for that index unless the
     * race has already run out.
     */
    private void loadRace(final int index, final boolean startTimer) {
        Races.Race race = raceApply.races.get(index);
        final String url = appendPlatformParams(race.url);
        Observable<Races.Race> observable = ApiHandler.getBaseApi()
                .commonJsonGet(url)
                .retry(3)
                .map(new Function<JsonObject, Races.Race>() {
                    @Override
                    public Races.Race apply(JsonObject jsonObject) throws Exception {
                        AppLogger.logDebug("race数据", jsonObject.toString());
                        return new Gson().fromJson(jsonObject, Races.Race.class);
                    }
                });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Races.Race>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Races.Race race) {
                        raceApply.races.set(index, race);
                        onRaceLoaded(index, race, startTimer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AppLogger.logError("requestRace error: " + e);
                        if (startTimer) {
                            showNetworkError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * timestamp is treated as the milliseconds already elapsed in the race. Example: a total of
     * 95000 and a timestamp of 20000 leave 75000 ms, so the timer starts mid-race. A race whose
     * timestamp has reached its total is skipped and the next one requested, stopping at the end
     * of the list.
     */
    private void onRaceLoaded(final int index, final Races.Race race, boolean startTimer) {
        if (startTimer) {
            long local_now = System.currentTimeMillis();
            // Only logged; the timer uses timestamp, not this clock difference.
            long server_now = DisplayUtils.parseTimeMillis(race.start_at) + race.timestamp;
            AppLogger.logDebug("服务器本地时间差ms: " + (server_now - local_now));
            if (race.timestamp >= race.getTotalTimeMs()) {
                //已经结束了，请求下一场数据
                AppLogger.logDebug("本场timestamp已过，请求下一场数据");
                currentRaceIndex++;
                if (currentRaceIndex <  raceApply.races.size()) {
                    loadRace(currentRaceIndex, true);
                }
                return;
            }
            long remainTime = race.getTotalTimeMs() - race.timestamp;
            AppLogger.logDebug("本场总时间：" + race.getTotalTimeMs() + ", timestamp：" + race.timestamp + ", 剩余时间：" + remainTime);
            raceState = 1;
            playBackgroundMusic();
            startRaceTimer(remainTime);
            updateWatching(race, remainTime);
            showPrepareFragment();
        }
        startLongPoll(index);
    }

    /**
     * Puts the exercise or result fragment in fullscreen_frame and remembers it so
     * removeCurrentFragment can take it out.
     */
    private void showFragment(BaseFragment2 fragment) {
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.fullscreen_frame,
                currentFragment).commitAllowingStateLoss();
    }

    /**
     * Adds each exercise's max_duration to show_result_duration, from the last exercise back,
     * until the sum reaches the time left. Any index above 0 marks the user as watching. Example:
     * with show_result 10 and durations 20, 20, 20, 45000 ms left stops at index 1, giving
     * watching 1. 65000 ms stops at index 0, and more than 70000 ms matches none; both give 0. The
     * value is written only when the user's chances are 0 or more.
     */
    private void updateWatching(Races.Race race, long remainTime) {
        int watching = 1;
        int time = race.show_result_duration;
        int index = 0;
        for (int i = race.exercises.size() - 1; i >= 0; i--) {
            int new_time = time + race.exercises.get(i).max_duration;
            if (new_time * 1000L >= remainTime) {
                index = i;
                break;
            }
            time = new_time;
        }
        if (index == 0) {
            watching = 0;
        }
        if (race.me.chances >= 0) {
            race.me.watching = watching;
        }
    }

    /**
     * Applies one batch of poll messages to the race at index. Each message needs type and data.
     * welcome and fail copy any counts present, and other types are ignored. One LongpollEvent is
     * posted per batch when at least one welcome or fail arrived.
     */
    private void handleLongPollMessages(int index, JsonArray messages) {
        Races.Race race = raceApply.races.get(index);
        boolean needNotifyEvent = false;
        for (int i = 0; i < messages.size(); i++) {
            JsonObject jsonObject = messages.get(i).getAsJsonObject();
            String type = jsonObject.get("type").getAsString();
            JsonObject data = jsonObject.get("data").getAsJsonObject();
            switch (type) {
                case "welcome": {
                    if (data.has("total_user_count")) {
                        race.total_user_count = data.get("total_user_count").getAsInt();
                    }
                    if (data.has("failed_user_count")) {
                        race.failed_user_count = data.get("failed_user_count").getAsInt();
                    }
                    if (data.has("reward_score")) {
                        race.reward_score = data.get("reward_score").getAsInt();
                    }
                    if (data.has("user")) {
                        JsonObject ju = data.get("user").getAsJsonObject();
                        Races.User user = new Gson().fromJson(ju, Races.User.class);
                        if (race.users == null) {
                            race.users = new ArrayList<>();
                        }
                        // Matching uses Races.User equality through the list, so an existing entry
                        // is replaced in place and a new one is appended.
                        if (race.users.contains(user)) {
                            int idx = race.users.indexOf(user);
                            race.users.set(idx, user);
                        } else {
                            race.users.add(user);
                        }
                    }
                    needNotifyEvent = true;
                    break;
                }
                case "fail": {
                    if (data.has("total_user_count")) {
                        race.total_user_count = data.get("total_user_count").getAsInt();
                    }
                    if (data.has("failed_user_count")) {
                        race.failed_user_count = data.get("failed_user_count").getAsInt();
                    }
                    if (data.has("reward_score")) {
                        race.reward_score = data.get("reward_score").getAsInt();
                    }
                    if (data.has("user")) {
                        JsonObject ju = data.get("user").getAsJsonObject();
                        long user_id = ju.get("id").getAsLong();
                        int chances = ju.get("chances").getAsInt();
                        // Only users already in the race list are updated, and the updated user is
                        // moved to the end of the list.
                        Races.User user = race.getUser(user_id);
                        if (user != null) {
                            user.chances = chances;
                            race.users.remove(user);
                            race.users.add(user);
                        }
                    }
                    needNotifyEvent = true;
                    break;
                }
            }
        }
        if (needNotifyEvent) {
            LogUtil.logInfo("发送onLongpollMessage消息");
            EventBus.getDefault().post(new LongpollEvent());
        }
    }
}
