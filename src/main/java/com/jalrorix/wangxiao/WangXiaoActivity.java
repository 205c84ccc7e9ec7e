package com.jalrorix.wangxiao;
import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valletix.wangxiao_plugin.InteruptFragmentNew;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.anim.MediaHelper;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Video;
import com.jalrorix.wangxiao.view.CenteredImageSpan;
import com.jalrorix.wangxiao.view.DragView;
import com.yqritc.scalablevideoview.ScalableVideoView;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.joor.Reflect;
import org.reactivestreams.Subscription;

import sdk.JalrorixSDK;
import support.namibox.commonlib.event.FinishEvent;
import support.namibox.tools.LogUtil;
import support.namibox.util.AppLogger;
import support.namibox.util.SpanBuilder;

public class WangXiaoActivity extends WangXiaoBaseActivity {

    private static final int[] countdownIcons = {R.drawable.wx_hongbao_count_down_1, R.drawable.wx_hongbao_count_down_2, R.drawable.wx_hongbao_count_down_3,
            R.drawable.wx_hongbao_count_down_4, R.drawable.wx_hongbao_count_down_5, R.drawable.wx_hongbao_count_down_6, R.drawable.wx_hongbao_count_down_7,
            R.drawable.wx_hongbao_count_down_8, R.drawable.wx_hongbao_count_down_9, R.drawable.wx_hongbao_count_down_10};
    private ViewGroup topContainer;
    private ScalableVideoView videoView;
    private ViewGroup bottomContainer;
    private TextView countdownText;
    private ViewGroup leftContainer;
    private ImageView countdownImage;
    private ViewGroup chatContainer;
    private boolean backPressed;
    private View loadingView;
    private boolean exitRequested;
    private ImageView backgroundImage;
    private MediaHelper mediaHelper;
    private ClassListPanel classListPanel;
    private long delayStartTime;
    private FenZuHelper fenZuHelper;
    private AnswerHelper answerHelper;
    private DragView dragView;
    private AnswerResultsHandler answerResultsHandler;
    private ViewGroup overlayContainer;
    EvaluateHelper evaluateHelper;
    private View crossView;
    private Disposable pingDisposable;
    public boolean isWelcomed;
    private Subscription pollSubscription;
    public int currentLine;
    private boolean classStarted;
    private CheckInHelper checkInHelper;
    private NetInfoPanel netInfoPanel;
    private int countdownSeconds;
    List<PkResult> pkResults;
    private TextView pkBanner;
    boolean hangReported;
    protected Schedule.Stage cardStage;
    public HongBaoPrepareView hongBaoPrepareView;
    private List<Long> checkedInUserIds;
    public CenteredImageSpan countdownView;
    private Video currentVideo;
    private CountDownStageTimer hangTimer;
    private long lastActionTime;
    public String hongBaoContentType;
    private boolean exitDialogShowing;
    private TextView hintView;
    private boolean lessonReady;
    public boolean handlingInterrupt;
    private FrameLayout coverLayout;
    private ImageView coverImage;
    public long focusScore;
    public long lastSyncTime;
    private TextView hintView2;
    private int currentIndex;
    protected BasePlayer player;
    private Disposable countdownDisposable;
    private long delayMillis;
    private boolean finished;
    private Schedule schedule;
    private long interruptStartTime;
    private int stageIndex;
    private boolean networkErrorShown;
    boolean exitPending;
    protected ChangeLineHelper changeLineHelper;
    private ChatInputPresenter chatInputPresenter;
    private int selectedLine;
    private boolean classStarted2;
    private long testDelayTime;
    private boolean hasReconnected;
    private StagePanel stagePanel;
    private boolean initialized;
    private TextView lessonCodeView;
    public boolean roomReady;
    private Spinner stageSpinner;
    private BaseFragment2 liveFragment;
    public ViewStub bannerStub;
    private RightTabsFragment rightTabsFragment;
    private Disposable commandDisposable;
    private MainFragment mainFragment;
    public boolean pkEnabled;
    private BaseFragment2 fullscreenFragment;
    private boolean checkedIn;
    private TvPlayFragment tvPlayFragment;
    private int retryCount;
    private CameraFragment cameraFragment;
    private int adVideoMode; //0: ScalableVideoView，1: ad_video fragment
    private CourseControlPanel courseControl;
    private String coverUrl;
    private LessonCallback lessonCallback;
    private View adOverlayView;
    protected ViewGroup sideContainer;
    private ImageView statusIcon;
    protected ViewGroup bottomContainer2;
    private FrameLayout playerFrame;
    boolean paused = false;
    private boolean allowBackwardStage = true;
    private boolean answerVisible = false;
    private List<JsonObject> flowerEvents = new ArrayList<>();
    private int pageSize = 32;
    private int lastStageIndex = -1;
    private Runnable deferredExitCheck = new Runnable() {
        @Override
        public void run() {
            // In standard mode the deferred check does nothing.
            if (isStandardMode()) {
                return;
            }
            resetSuspended(false);
        }
    };

    // 取出队列中的第一条送花消息并展示
    private Runnable pendingActionRunnable = new Runnable() {
        @Override
        public void run() {
            // The event leaves the queue before its fields are read, so one that throws or names
            // an absent user is dropped, not retried. Each run shows at most one event.
            if (flowerEvents.size() > 0) {
                JsonObject event = flowerEvents.get(0);
                flowerEvents.remove(0);
                long to = event.get("target_user_id").getAsLong();
                long from = event.get("from_user_id").getAsLong();
                int count = event.get("count").getAsInt();
                // The room is read once so a null room aborts before any user lookup.
                Room localRoom = room;
                if (localRoom == null) return;
                Room.User toUser = localRoom.getUser(to);
                Room.User fromUser = room.getUser(from);
                if (toUser != null && fromUser != null) {
                    // The animation is optional, but the UI hide is scheduled whenever both users
                    // are found.
                    if (config.isFlowerAnimEnabled()) {
                        sendFlower(toUser, fromUser, count);
                    }
                    scheduleHideUi();
                }
            }
        }
    };
    /**
     * A value of 0 means no network check has run yet, so the first check waits a full period.
     */
    long lastCheckTime = 0L;

    private void sendPing() {
        JsonObject object = new JsonObject();
        object.addProperty("timestamp", getCurrentTime());
        sendWsMessage("ping", object.toString());
    }

    private void startPingTimer() {
        // The old timer is disposed first so only one ping loop runs. The first ping goes out 10 s
        // after subscribing, and every ping is sent from a background thread.
        disposePingTimer();
        Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        pingDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        sendPing();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //加载流程当中的视频
    private void loadVideoStage() {
        if (schedule != null && schedule.stages != null) {
            for (Schedule.Stage stage1 : schedule.stages) {
                if (stage1.isVideoStage()) {
                    currentVideo = new Gson().fromJson(stage1.content, Video.class);
                    lastActionTime = stage1.start_at;
                    AppLogger.logDebug("视频地址获取：" + currentVideo.url);
                    return;
                }
            }
        }
    }

    private void showLessonCode() {
        // The text is set only on first display, with the invitation code in bold at 1.5 times the
        // size.
        if (lessonCodeView.getVisibility() != View.VISIBLE) {
            lessonCodeView.setVisibility(View.VISIBLE);
            lessonCodeView.setText(new SpanBuilder(getString(R.string.wx_lesson_code)).append(getInvitationCode(), new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(1.5f)));
        }
    }

    private void handleExitRequest() {
        // A minute-based tip takes precedence over the configured exit dialog. Exit modes other
        // than 0 to 3 show nothing here.
        if (checkShelterTips()) {
            return;
        }
        switch (config.getExitMode()) {
            case 0:
                showExitDialog(getString(R.string.wx_exit_classroom));
                break;
            case 1:
                showEndLessonDialog();
                break;
            case 2:
                showExitDialog(getString(R.string.wx_warm_warning));
                break;
            case 3:
                showRecordExitDialog();
                break;
        }
    }

    private void showInterruptExercises() {
        Type collectionType = new TypeToken<List<Exercise>>() {
        }.getType();
        // The stage content must be a JSON object holding an "exercises" array, or the cast or
        // getAsJsonArray throws.
        JsonObject jsonObject = (JsonObject) stage.content;
        AppLogger.logDebug("showInterrupt: " + jsonObject);
        JsonArray exercises = jsonObject.get("exercises").getAsJsonArray();
        List<Exercise> exerciseList = new Gson().fromJson(exercises, collectionType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fullscreenFragment = new InteruptFragmentNew();
        // PK is switched off whenever interrupt exercises open.
        pkEnabled = false;
        // The exercises are passed by reflection, so the method name here must match the one on
        // InteruptFragmentNew.
        Reflect.on(fullscreenFragment).call("setExerciseList", exerciseList);
        transaction.replace(R.id.fullscreen_frame, fullscreenFragment, "中断答题中");
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved.
        transaction.commitAllowingStateLoss();
    }

    private void showInterruptResult() {
        if (isStageNamed("中断答题结果公示") && checkPkScore()) {
            AppLogger.debugWithTag("wzp show exercise data", "currentStage data :" + new Gson().toJson(stage));
            // The content must carry "is_prepare_interrupt", and the result is shown only if the
            // fullscreen fragment is an InteruptFragmentNew.
            boolean isPrepareInterrupt = ((JsonObject) stage.content).get("is_prepare_interrupt").getAsBoolean();
            if (fullscreenFragment != null && fullscreenFragment instanceof InteruptFragmentNew) {
                ((InteruptFragmentNew) fullscreenFragment).showPkResult(isPrepareInterrupt);
            }
        }
    }

    private void showLessonPreparing() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Prepare mode 2 uses the waiting room, and any other mode uses the prepare screen. A
        // fullscreen fragment is removed in the same transaction.
        if (config.getPrepareMode() == 2) {
            liveFragment = WaitingRoomFragment.newInstance();
        } else {
            liveFragment = PrepareFragment.newInstance();
        }
        transaction.replace(R.id.live_frame, liveFragment, "课程准备中");
        if (fullscreenFragment != null) {
            transaction.remove(fullscreenFragment);
            fullscreenFragment = null;
        }
        transaction.commitAllowingStateLoss();
    }

    // 按已观看的分钟数找出下一条退出提示，有则弹窗
    private boolean checkShelterTips() {
        if (extraData == null) return false;
        Iterator<Map.Entry<String, JsonElement>> iterator = extraData.entrySet().iterator();
        List<Integer> minute = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> next = iterator.next();
            minute.add(Integer.valueOf(next.getKey()));
            LogUtil.i("Shelter", "showQuitTipsDialog key = " + next.getKey() + ", value = " + next.getValue());
        }
        Collections.sort(minute);
        int minuteAll = (int) (getWatchedTime() / 1000f / 60f);
        String tips = null;
        for (int i = 0; i < minute.size(); i++) {
            int currentMinute = minute.get(i);
            if (minuteAll < currentMinute) {
                tips = extraData.get(String.valueOf(currentMinute)).getAsString();
                break;
            }
        }
        if (tips == null) return false;
        String title = getString(R.string.wx_warm_warning);
        String confirm = getString(R.string.wx_exit_classroom1);
        String cancel = getString(R.string.wx_continue_lesson);
        showConfirmDialog(title, tips, confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveRoom();
                finish();
            }
        }, cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialogShowing = false;
            }
        });
        return true;
    }

    private void showEndLessonDialog() {
        String cancel;
        String confirm;
        String title = getString(R.string.wx_exit_classroom);
        String content;
        // Before the lesson starts, leaving needs no confirmation.
        if ("课程准备中".equals(stage.name)) {//课程未开始退出时
            leaveRoom();
            finish();
            return;
        } else if ("回放制作中".equals(stage.name)) {
            title = getString(R.string.wx_remind);
            content = getString(R.string.wx_exit_tips);
            confirm = getString(R.string.wx_confirm);
            cancel = getString(R.string.wx_cancel);
            showConfirmDialog(title, content, confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leaveRoom();
                    finish();
                }
            }, cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialogShowing = false;
                }
            });
            return;
        } else {
            // This branch needs room and its class, and the watched time is given in whole
            // seconds.
            content = getString(R.string.wx_end_lesson_tips, LessonHelper.formatClockTime(sessionStartTime), room.cls.class_name, LessonHelper.formatSeconds((int) (getWatchedTime() / 1000)));
            confirm = getString(R.string.wx_end_lesson);
            cancel = getString(R.string.wx_continue_lesson);
        }
        showConfirmDialog(title, content, confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager moves to the data-saving stage and then two pages past it, in that
                // order. If no stage has that name, the activity just finishes.
                for (Schedule.Stage stage1 : schedule.stages) {
                    if (stage1.name.equals("数据保存中")) {
                        onPageChanged(stage1.index);
                        onPageChanged(stage1.index + 2);
                        break;
                    }
                }
                finish();
            }
        }, cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialogShowing = false;
            }
        });
    }

    /**
     * isLater stays 0 when the welcomed user is not in the room, so the late-arrival notices are
     * skipped.
     */
    private void showClassTips() {
        String notice = null;
        int isLater = 0;
        if (room != null && room.users != null) {
            for (int i = 0; i < room.users.size(); i++) {
                Room.User user = room.users.get(i);
                if (user.id == welcome.id) {
                    isLater = user.is_later;
                    break;
                }
            }
        }
        if (isStageNamed("课间休息") && isLater != 0) {
            notice = getString(R.string.wx_class_tips1);
        } else if (isStageNamed("视频授课") && isLater != 0) {
            notice = getString(R.string.wx_class_tips2);
        } else if (isStageNamed("中断答题中") || isStageNamed("中断答题结果公示")) {
            // The interrupt stages mark the lesson ready and show no notice.
            lessonReady = true;
        } else if (isStageNamed("抢红包准备") || isStageNamed("抢红包中") || isStageNamed("抢红包结果")
                || isStageNamed("回放制作中") || isStageNamed("数据保存中")) {
            notice = getString(R.string.wx_class_tips3);
        }
        if (notice != null) {
            showNotice(notice);
        }
    }

    private void showRecordExitDialog() {
        if ("回放制作中".equals(stage.name)) {
            leaveRoom();
            finish();
        } else {
            String title = getString(R.string.wx_warm_warning);
            String content = getString(R.string.wx_lesson_exit_tips1);
            String confirm = getString(R.string.wx_exit_classroom1);
            String cancel = getString(R.string.wx_continue_lesson);
            showConfirmDialog(title, content, confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leaveRoom();
                    finish();
                }
            }, cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialogShowing = false;
                }
            });
        }
    }

    // 定时检查网络状况，首次延时按上次检查的时间补足
    private void startNetworkCheck() {
        long delay = 0;
        long period = 0;
        TimeUnit timeUnit = null;
        long uDelay = 0;
        // This only starts when no check subscription is active, so repeated calls never stack
        // timers.
        if (commandDisposable == null || commandDisposable.isDisposed()) {
            if (JalrorixSDK.isDebug) {
                timeUnit = TimeUnit.SECONDS;
                period = 10;
                delay = 10000;
            } else {
                timeUnit = TimeUnit.MINUTES;
                period = 2;
                delay = 2 * 60 * 1000;
            }
            // The first tick is delayed only by what is left of the interval since the last check,
            // counted in the period's unit with integer division. In release, a check 30 s ago
            // leaves 90000 ms, and 90000/1000/60 gives 1 minute. With under a minute left, the
            // delay rounds to 0 and the check fires at once.
            if (lastCheckTime != 0) {
                long interval = System.currentTimeMillis() - lastCheckTime;
                if (interval < delay) {
                    if (timeUnit.equals(TimeUnit.SECONDS)) {
                        uDelay = (delay - interval) / 1000;
                    } else {
                        uDelay = (delay - interval) / 1000 / 60;
                    }
                }
            }
            // Ticks arrive on the main thread, and each one records its time for the next
            // restart's delay calculation.
            commandDisposable = Observable.interval(uDelay, period, timeUnit).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    lastCheckTime = System.currentTimeMillis();
                    if (config.isNetworkPoor()) {
                        showNotice(getString(R.string.wx_network_error_tips3));
                    }
                }
            });
        }
    }

    /**
     * The order of checks decides what Back does. An open exit dialog swallows it, a pending exit
     * finishes, and playback ignores it. Only the last branch opens a dialog.
     */
    private void handleBackPress() {
        AppLogger.logDebug("handleBackPress");
        if (exitDialogShowing) {
            return;
        }
        if (exitRequested) {
            EventBus.getDefault().post(new FinishEvent());
            finish();
        } else if (isPlaying()) {

        } else if (stage != null && "回放制作中".equals(stage.name)) {
            leaveRoom();
            finish();
        } else if (state == 2 && !isInteracting() && !isStandardMode()) {
            onLessonStart();
        } else if (answerVisible) {
            hideAnswerPanel();
        } else {
            if (stage == null) return;
            // This is set before the dialog is requested, so further presses are ignored until a
            // cancel button clears it.
            exitDialogShowing = true;
            handleExitRequest();
        }
    }

    private void releaseMediaHelper() {
        if (mediaHelper != null) {
            mediaHelper.release();
            mediaHelper = null;
        }
    }

    /**
     * Mode 0 stops, releases and drops the video view. Mode 1 removes the fragment tagged
     * "ad_video".
     */
    private void stopAdVideo() {
        if (videoView != null && adVideoMode == 0) {
            videoView.stop();
            videoView.release();
            videoView = null;
        } else if (adVideoMode == 1) {
            Fragment adVideo = getSupportFragmentManager().findFragmentByTag("ad_video");
            if (adVideo != null) {
                getSupportFragmentManager().beginTransaction().remove(adVideo).commitAllowingStateLoss();
            }
        }
        // The overlay is always hidden and exitRequested cleared, so the next Back press takes the
        // normal path.
        adOverlayView.setVisibility(View.GONE);
        exitRequested = false;
    }

    private void disposePingTimer() {
        if (pingDisposable != null && !pingDisposable.isDisposed()) {
            pingDisposable.dispose();
        }
    }

    private void hideNotice() {
        hintView2.setVisibility(View.GONE);
    }

    private void hideHint() {
        if (hintView.getVisibility() == View.GONE) {
            return;
        }
        // The transition must begin before the visibility change so the slide picks it up. The
        // hint slides out to the right after 2 s.
        if (config.isAnimationEnabled()) {
            TransitionSet set = new TransitionSet();
            set.addTransition(new Slide(Gravity.RIGHT).addTarget(hintView).setStartDelay(2000));
            ViewGroup parent = (ViewGroup) hintView.getParent();
            TransitionManager.beginDelayedTransition(parent, set);
        }
        hintView.setVisibility(View.GONE);
    }

    private void setupView() {
        classStarted = true;
        startCurrentPhase();
        initStageSpinner();
        handleStep(getStepIndex());
        sendDelayedCode(1, 200);
        countdownView = new CenteredImageSpan(this, R.drawable.wx_countdown_icon);
    }
}
