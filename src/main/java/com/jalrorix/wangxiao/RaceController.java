/*
 * Runs a series of timed classroom races, from loading the race list to the final statistics.
 * requestRaces fetches the list, and onRacesLoaded picks the race in progress or else the first
 * one not started. requestRace fetches that race's details, and onRaceLoaded starts a countdown
 * and long-polling for it. Each countdown tick goes through the Handler to onRaceTimerTick, which
 * moves raceState from not joined to joined to submitted, switches fragments, and requests the
 * result and the next race. When a countdown ends, the next race's timer starts; after the last
 * race, statistics are loaded and the activity is told that all races are finished.
 */
package com.jalrorix.wangxiao;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valletix.wangxiao_plugin.CompetitionFragment;
import com.valletix.wangxiao_plugin.CompetitionResultFragment;
import com.valletix.wangxiao_plugin.RaceExerciseFragment;
import com.jalrorix.wangxiao.bean.Races;
import com.jalrorix.wangxiao.event.LongpollEvent;
import com.jalrorix.wangxiao.event.RaceResultEvent;
import com.jalrorix.wangxiao.event.RaceStatisticsEvent;
import com.jalrorix.wangxiao.event.RaceTickerEvent;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.anim.ScreenshotUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import support.namibox.commonlib.common.ApiHandler;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.namibox.util.AppLogger;
import support.namibox.util.ImageSaver;
import support.namibox.util.TimeUtil;

/**
 * Acts as its own Handler callback, so countdown ticks are handled as TIMER_RACE messages rather
 * than inside the countdown listener.
 */
public class RaceController implements Handler.Callback {
    private WangXiaoActivity activity;
    private String raceUrl;
    private Races races;
    /**
     * Is -1 until onRacesLoaded picks a race; getCurrentRace and getChances need it to point at an
     * existing race.
     */
    private int currentRaceIndex = -1;
    /**
     * Is non-null only while a countdown is running; stopRaceTimer cancels it and sets it back to
     * null.
     */
    private CountDownHelper raceTimer;
    /**
     * Blocks a second shareWinnerImage call while the first is still composing its image.
     */
    private boolean winnerShared;
    /**
     * Is sized to races.total and indexed by race position; requestRaceResult fills one slot per
     * finished race.
     */
    private Races.Result[] results;
    /**
     * Holds the last value passed to onRaceTimerTick, which getTickTime returns.
     */
    private int remainingTime;
    private Handler handler;
    //服务器本地时间差
    private long serverTimeOffset;
    //比赛状态标记
    private static final int RACE_DEFAULT = 0;
    /**
     * Phase flags that onRaceTimerTick moves forward. Each check against the current value makes a
     * transition's side effects run once per race instead of on every tick.
     */
    private static final int RACE_NOT_JOINED = 1;
    private static final int RACE_JOINED = 2;
    private static final int RACE_SUBMITED = 3;
    private static final int RACE_FINISHED = 4;
    private int raceState = RACE_DEFAULT;
    /**
     * The message "what" for tick messages; arg1 carries the time left.
     */
    private static final int TIMER_RACE = 1001;

    /**
     * Handler(Callback) binds to the looper of the constructing thread, so ticks are handled on
     * the thread that builds this controller.
     */
    public RaceController(WangXiaoActivity activity, String raceUrl) {
        this.activity = activity;
        this.raceUrl = raceUrl;
        handler = new Handler(this);
    }

    /**
     * Needs races to be loaded. The request is retried up to three more times; the JSON is posted
     * unchanged as a RaceStatisticsEvent, and a final failure is only logged.
     */
    private void loadRaceStatistics() {
        ApiHandler.getBaseApi().commonJsonGet(activity.appendPlatformParams(races.statistics_url))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(JsonObject result) {
                        AppLogger.logDebug("getRaceStatistics result: " + result);
                        EventBus.getDefault().post(new RaceStatisticsEvent(result));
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
     * 比赛答题界面
     */
    private void showExerciseFragment() {
        activity.showFullscreenFragment(new RaceExerciseFragment());
    }

    /**
     * 比赛界面
     */
    private void showCompetitionFragment() {
        GuidePopup.dismiss();
        activity.setLiveFragment(new CompetitionFragment());
    }

    /**
     * 分场结果界面
     */
    private void showCompetitionResultFragment() {
        activity.showFullscreenFragment(new CompetitionResultFragment());
    }

    /**
     * The state is reset before the stage check, so outside the "课前预习" stage the race ends with no
     * timer running and no next race started.
     */
    private void onRaceTimerFinished() {
        AppLogger.logInfo("onRaceTimerFinished");
        raceState = RACE_DEFAULT;
        if (!activity.isStageNamed("课前预习"))
            return;
        activity.setRacing(false);
        activity.removeTimeTip();
        if (currentRaceIndex == getRaces().size() - 1) {
            // 最后一场，显示最终结果
            raceState = RACE_FINISHED;
            activity.stopBgMusic();
            activity.showCurrentStageTip();
            LongPollClient.getInstance().stopPolling();
            loadRaceStatistics();

            // Waits 6000 ms after the last race before onAllRacesFinished, leaving time for the
            // statistics request and the final screen.
            new CountDownHelper().runAfterDelay(6000L, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    activity.onAllRacesFinished();
                }
            });
        } else {
            // The next race gets its full total time. Its list entry may already hold fresh
            // details from the prefetch made during the submitted phase.
            currentRaceIndex++;
            startRaceTimer(getCurrentRace().getTotalTimeMs());
        }
    }

    private void stopRaceTimer() {
        if (raceTimer != null) {
            AppLogger.logDebug("停止race定时");
            // Drops any tick that is already queued, so a stale onRaceTimerTick cannot run after
            // the timer stops.
            handler.removeMessages(TIMER_RACE);
            raceTimer.cancel();
            raceTimer = null;
        }
        // Resets the state even when no timer exists, so resetRace always leaves the controller
        // idle.
        raceState = RACE_DEFAULT;
    }

    public int getRaceState() {
        return raceState;
    }

    public List<Races.Race> getRaces() {
        return races.races;
    }

    /**
     * Returns false for other message types so the Handler can still deal with them in its own
     * way.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == TIMER_RACE) {
            onRaceTimerTick(msg.arg1);
            return true;
        }
        return false;
    }

    public Races.Rule getRule() {
        return races.rule;
    }

    public boolean isRaceInProgress() {
        // A race counts as in progress from the moment the exercise opens until the timer ends,
        // which covers the result display too.
        return raceState == RACE_JOINED || raceState == RACE_SUBMITED;
    }

    public void resetRace() {
        stopRaceTimer();
    }

    /**
     * With an empty raceUrl nothing is requested. Gson parsing runs on the io thread inside map,
     * and onRacesLoaded runs on the main thread.
     */
    public void requestRaces() {
        if (TextUtils.isEmpty(raceUrl)) {
            AppLogger.logError("race_url为空");
            return;
        }
        ApiHandler.getBaseApi().commonJsonGet(activity.appendPlatformParams(raceUrl))
                .retry(3)
                .map(new Function<JsonObject, Races>() {
                    @Override
                    public Races apply(JsonObject jsonObject) throws Exception {
                        AppLogger.logDebug("requestRaces: " + jsonObject);
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, Races.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Races>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Races races) {
                        onRacesLoaded(races);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AppLogger.logError("race_url error: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stops any earlier poll before swapping the listener, so messages from a previous race cannot
     * reach this one. The listener captures index i, so updates land on that race even after
     * currentRaceIndex moves on. Poll errors are ignored.
     */
    private void startRaceRecording(int i) {
        LongPollClient.getInstance().stopPolling();
        LongPollClient.getInstance().setListener(new LongPollClient.LongPollListener() {
            @Override
            public void onMessages(JsonArray messages) {
                handleLongpollMessages(i, messages);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        Races.Race race = getRaces().get(i);
        LongPollClient.getInstance().setTimeout(3);
        // Resets the message id to 0 and sets the user before polling starts, so polling for a new
        // race does not carry over the previous race's position.
        LongPollClient.getInstance().setLastMessageId(0L);
        LongPollClient.getInstance().setUser(race.me);
        LongPollClient.getInstance().startPolling(activity.appendPlatformParams(race.message_url));
    }

    public int getCurrentRaceIndex() {
        return currentRaceIndex;
    }

    /**
     * Takes chances from race.me first. Otherwise it searches users for the id in
     * activity.welcome, and it returns 0 when neither source has a match.
     */
    public int getChances() {
        if (getCurrentRace().me != null)
            return getCurrentRace().me.chances;
        if (getCurrentRace().users != null)
            for (Races.User user : getCurrentRace().users) {
                if (user.id == activity.welcome.id)
                    return user.chances;
            }
        return 0;
    }

    public Races.Result[] getResults() {
        return results;
    }

    /**
     * With E as exercise_duration and R as show_result_duration, a tick above E+R means not
     * joined, a tick from R to E+R means joined, and a tick below R means submitted. For example,
     * with E 60 and R 10, ticks of 75, 65 and 9 give those three states in order.
     */
    private void onRaceTimerTick(int timeLeft) {
        AppLogger.logInfo("onRaceTimerTick: " + timeLeft);
        remainingTime = timeLeft;
        Races.Race race = getCurrentRace();

        if (timeLeft > race.exercise_duration + race.show_result_duration && raceState != RACE_NOT_JOINED) {
            raceState = RACE_NOT_JOINED;
            activity.stopBgMusic();
            activity.showCurrentStageTip();
        }
        // The ticker event is posted on every tick, whatever the phase, so listeners can show a
        // live countdown.
        RaceTickerEvent event = new RaceTickerEvent(race, timeLeft);
        EventBus.getDefault().post(event);

        if (timeLeft <= race.exercise_duration + race.show_result_duration) {
            // A lesson that has not started yet, with state 0, is started as soon as the race
            // enters its exercise window.
            if (activity.getState() == 0) {
                activity.onLessonStart();
            }

            if (timeLeft >= race.show_result_duration) {
                if (raceState != RACE_JOINED) {
                    showExerciseFragment();
                    activity.setRacing(true);
                    raceState = RACE_JOINED;
                    activity.stopBgMusic();
                    activity.showCurrentStageTip();
                }
            }
        }

        // This block runs once per race. It fetches this race's result, shows the result screen,
        // and prefetches the next race with start false. That prefetch replaces the next race's
        // entry and, through onRaceLoaded, moves long-polling over to the next race.
        if (timeLeft < race.show_result_duration && raceState != RACE_SUBMITED) {
            requestRaceResult(currentRaceIndex);
            showCompetitionResultFragment();
            if (currentRaceIndex < getRaces().size() - 1) {
                requestRace(currentRaceIndex + 1, false);
            }
            raceState = RACE_SUBMITED;
            activity.stopBgMusic();
        }
    }

    /**
     * Picks the first race marked "进行中". If there is none, it picks the first "未开始" race. For
     * example, statuses [ended, 未开始, 进行中] give index 2, and [ended, 未开始, 未开始] give 1. If every
     * race has ended, nothing starts.
     */
    private void onRacesLoaded(Races races) {
        this.races = races;
        AppLogger.logDebug("race总共场次：" + races.total);
        // The results array uses races.total rather than the list size, so results[index] relies
        // on total covering every listed race.
        results = new Races.Result[races.total];
        currentRaceIndex = -1;
        int idleRaceIndex = -1;
        for (int i = 0; i < races.races.size(); i++) {
            Races.Race race = races.races.get(i);
            if ("进行中".equals(race.status)) {
                currentRaceIndex = i;
                break;
            } else if ("未开始".equals(race.status)) {
                if (idleRaceIndex == -1) {
                    AppLogger.logDebug("该场未开始：" + i);
                    idleRaceIndex = i;
                }
            } else {
                AppLogger.logDebug("该场已结束：" + i);
            }
        }

        if (currentRaceIndex == -1) {
            AppLogger.logDebug("未找到进行中场次");
            if (idleRaceIndex != -1) {
                AppLogger.logDebug("选择下一个未开始场次");
                currentRaceIndex = idleRaceIndex;
            }
        }

        if (currentRaceIndex == -1) {
            AppLogger.logDebug("全部场次都已结束");
            return;
        }

        AppLogger.logDebug("选择场次：" + currentRaceIndex);
        requestRace(currentRaceIndex, true);
    }

    public void setRaceState(int raceState) {
        this.raceState = raceState;
    }

    public int getTickTime() {
        return remainingTime;
    }

    /**
     * On success the fetched details replace the cached list entry at index. A failure shows a
     * notice only when start is true, so a failed prefetch goes unnoticed.
     */
    private void requestRace(final int index, final boolean start) {
        final Races.Race cacheRace = races.races.get(index);
        ApiHandler.getBaseApi().commonJsonGet(activity.appendPlatformParams(cacheRace.url))
                .retry(3)
                .map(new Function<JsonObject, Races.Race>() {
                    @Override
                    public Races.Race apply(JsonObject jsonObject) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, Races.Race.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Races.Race>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Races.Race race) {
                        races.races.set(index, race);
                        onRaceLoaded(index, race, start);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AppLogger.logError("requestRace error: " + e);
                        if (start) {
                            activity.showNotice(activity.getString(R.string.wx_network_error_tips3));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onRaceLoaded(int i, Races.Race race, boolean start) {
        long time = race.timestamp;
        if (start) {
            // Estimates server time minus local time. For example, with start_at parsed to S ms,
            // timestamp 30000 and local time S+30500, the offset is -500 ms.
            serverTimeOffset = (TimeUtil.parseTimeMillis(race.start_at) + race.timestamp) - System.currentTimeMillis();
            AppLogger.logDebug("服务器本地时间差ms: " + serverTimeOffset);
            // The race has already used up its whole time, so the next race, if there is one, is
            // fetched with start true and its timer is started from it.
            if (race.timestamp >= race.getTotalTimeMs()) {
                AppLogger.logDebug("本场timestamp已过，请求下一场数据");
                if (currentRaceIndex < races.races.size() - 1) {
                    currentRaceIndex++;
                    requestRace(currentRaceIndex, true);
                }
                return;
            }
            // timestamp is taken as the time already used. For example, a total of 120000 and a
            // timestamp of 30000 leave a countdown of 90000.
            time = race.getTotalTimeMs() - race.timestamp;
            AppLogger.logDebug("本场总时间：" + race.getTotalTimeMs() + ", timestamp：" + race.timestamp + ", 剩余时间：" + time);
            showCompetitionFragment();
            startRaceTimer(time);
            updateWatchingStatus(race, time);
        }
        // Reached for both start values, but not when the race's time is already used up, because
        // that branch returns first.
        startRaceRecording(i);
    }

    private void updateWatchingStatus(Races.Race race, long time) {
        int duration = race.show_result_duration;
        int exerciseIndex = 0;
        // 从最后一题往前累加时长，找出剩余时间所处的题目
        for (int i = race.exercises.size() -1; i >= 0; i--) {
            duration += race.exercises.get(i).max_duration;
            // Durations are compared after multiplying by 1000. For example, with
            // show_result_duration 10, three exercises of 20 each and a time of 45000, the first
            // step gives 30000, which is not enough, and the second gives 50000, which is enough,
            // so the index is 1.
            if (duration * 1000L >= time) {
                exerciseIndex = i;
                break;
            }
        }
        Races.User me = race.me;
        // Index 0 means the time reaches back to the first exercise, so watching is 0. A later
        // index sets watching to 1. Without race.me nothing is set.
        if (me != null && me.chances >= 0)
            me.watching = (exerciseIndex == 0) ?  0 : 1;
    }

    /**
     * Needs index to be below races.total. The parsed result fills that slot and is posted as a
     * RaceResultEvent; a final failure is only logged.
     */
    private void requestRaceResult(final int index) {
        Races.Race race = races.races.get(index);
        ApiHandler.getBaseApi().commonJsonGet(activity.appendPlatformParams(race.result_url))
                .retry(3)
                .map(new Function<JsonObject, Races.Result>() {
                    @Override
                    public Races.Result apply(JsonObject jsonObject) throws Exception {
                        AppLogger.logDebug("getRaceResult: " + jsonObject);
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject, Races.Result.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Races.Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Races.Result result) {
                        results[index] = result;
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
     * Applies a batch of long-poll messages to race i and posts one LongpollEvent after the batch
     * if any "welcome" or "fail" message was seen. Other types are skipped.
     */
    private void handleLongpollMessages(int i, JsonArray messages) {
        Races.Race race = getRaces().get(i);
        boolean needNotify = false;
        for (int j = 0; j < messages.size(); j++) {
            JsonObject message = messages.get(j).getAsJsonObject();
            String type = message.get("type").getAsString();
            JsonObject data = message.get("data").getAsJsonObject();
            Races.User user;
            switch (type) {
                case "welcome":
                    if (data.has("total_user_count")) {
                        race.total_user_count = data.get("total_user_count").getAsInt();
                    }
                    if (data.has("failed_user_count")) {
                        race.failed_user_count = data.get("failed_user_count").getAsInt();
                    }
                    if (data.has("reward_score")) {
                        race.reward_score = data.get("reward_score").getAsInt();
                    }
                    // The list's equality test decides whether the user is added or replaced in
                    // place, so each user appears once.
                    if (data.has("user")) {
                        JsonObject userObject = data.get("user").getAsJsonObject();
                        user = new Gson().fromJson(userObject, Races.User.class);
                        if (race.users == null) {
                            race.users = new ArrayList<>();
                        }
                        if (!race.users.contains(user)) {
                            race.users.add(user);
                        } else {
                            int index = race.users.indexOf(user);
                            race.users.set(index, user);
                        }
                    }
                    needNotify = true;
                    break;
                case "fail":
                    if (data.has("total_user_count"))
                        race.total_user_count = data.get("total_user_count").getAsInt();
                    if (data.has("failed_user_count"))
                        race.failed_user_count = data.get("failed_user_count").getAsInt();
                    if (data.has("reward_score")) {
                        race.reward_score = data.get("reward_score").getAsInt();
                    }
                    // The failed user gets the new chances value and is moved to the end of users.
                    // A user who is not found leaves the list unchanged.
                    if (data.has("user")) {
                        JsonObject userObj = data.get("user").getAsJsonObject();
                        long userId = userObj.get("id").getAsLong();
                        int chances = userObj.get("chances").getAsInt();
                        user = race.getUser(userId);
                        if (user != null) {
                            user.chances = chances;
                            race.users.remove(user);
                            race.users.add(user);
                        }
                    }
                    needNotify = true;
                    break;
            }
        }
        if (needNotify) {
            LogUtil.logInfo("发送onLongpollMessage消息");
            EventBus.getDefault().post(new LongpollEvent());
        }
    }

    /**
     * The message string is parsed as JSON before any request, so malformed text fails here. The
     * response body is only logged.
     */
    public void postRaceMessage(String message) {
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(message);
        ApiHandler.getBaseApi().commonRequest(activity.appendPlatformParams(getCurrentRace().message_url), element)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponseBody result) {
                        AppLogger.logDebug("postRaceMessage result: " + result);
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

    /**
     * Throws if no race has been chosen, that is, while currentRaceIndex is still -1.
     */
    public Races.Race getCurrentRace() {
        return getRaces().get(currentRaceIndex);
    }

    /**
     * Loads the winner's thumbnail, composes the share image from it and saves it as a quality-100
     * JPEG in the cache directory. The file name carries a second-precision timestamp, so two
     * saves in the same second reuse one name. The flag is cleared only after the save.
     */
    public void shareWinnerImage(final Races.Winner winner) {
        if (winnerShared)
            return;
        winnerShared = true;
        if (winner == null || winner.reward == null)
            return;
        ImageLoader.loadDrawableWithResIds(activity, winner.thumbnail, 0, 0, false, 1, new ImageLoader.DrawableCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                Bitmap screenshot = ScreenshotUtils.composeWinnerImage(activity, bitmap, winner);
                String fileTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                String fileName = "race_image_" + fileTime + ".jpg";
                File file = new File(activity.getCacheDir(), fileName);
                ImageSaver.saveBitmap(screenshot, Bitmap.CompressFormat.JPEG, 100, file);
                screenshot.recycle();
                winnerShared = false;
            }

            @Override
            public void onLoadFailed(Drawable placeholder) {
            }
        });
    }

    /**
     * Stops any previous countdown first, so only one timer ever feeds ticks to the handler.
     */
    private void startRaceTimer(long time) {
        AppLogger.logDebug("开始race定时：" + time);
        stopRaceTimer();
        // A race that loads after the classroom closed gets no timer: its ticks would go on through
        // EventBus into the next classroom's race.
        if (activity.isDestroyed()) {
            return;
        }
        raceTimer = new CountDownHelper();
        raceTimer.startCountDown(time, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long millisUntilFinished) {
                // Keeps at most one tick waiting in the queue, so a slow main thread handles only
                // the latest time left.
                handler.removeMessages(TIMER_RACE);
                Message message = handler.obtainMessage(TIMER_RACE);
                message.arg1 = millisUntilFinished.intValue();
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                onRaceTimerFinished();
            }
        });
    }
}
