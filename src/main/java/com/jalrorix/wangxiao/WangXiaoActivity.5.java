package com.jalrorix.wangxiao;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.ChangeBounds;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Video;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.view.DragView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.event.LivingLeftTimeEvent;
import support.namibox.commonlib.event.ScoreDialogEvent;
import support.namibox.tools.EventLogger;
import support.namibox.tools.EventSender;
import support.namibox.util.AppLogger;
import support.namibox.util.NetworkUtils;

public class WangXiaoActivity extends WangXiaoBaseActivity {

    private ViewGroup bottomContainer;
    private ViewGroup leftContainer;
    private View loadingView;
    private ImageView backgroundImage;
    private ResultPagerAdapter fragmentProvider;
    private DragView dragView;
    private View crossView;
    private AnswerHelper engineHelper;
    private Video currentVideo;
    private CountDownStageTimer answerController;
    private long lastActionTime;
    private TextView hintView;
    public boolean handlingInterrupt;
    public long lastSyncTime;
    private int currentLine;
    protected NetInfoPanel classroomFragment;
    private long delayMillis;
    private Schedule schedule;
    private long elapsedTime;
    boolean hasReconnected;
    protected ChangeLineHelper changeLineHelper;
    private long interruptStartTime;
    private boolean finished;
    private Spinner stageSpinner;
    private BaseFragment2 liveFragment;
    private BasePlayer videoFragment;
    private Disposable commandDisposable;
    private MainFragment mainFragment;
    private BaseFragment2 fullscreenFragment;
    private CameraFragment courseControl;
    private int currentVolume;
    private RightTabsFragment interactionFragment;
    private ChatInputPresenter liveFragment2;
    private TvPlayFragment loadingFragment;
    private View adOverlayView;
    private ImageView coverImage;
    protected ViewGroup bottomContainer2;
    private FrameLayout videoFrame;
    boolean ready = false;
    private boolean allowBackwardStage = true;
    private int maxVolume = 32;

    public void showNotice(String message) {
        hintView.setText(message);
        if (hintView.getVisibility() != View.VISIBLE) {
            // The slide transition only runs when the hint goes from hidden to visible. Updating
            // text on a visible hint does not animate.
            if (config.isTransitionEnabled()) {
                TransitionSet transition = new TransitionSet();
                transition.addTransition(new Slide(Gravity.LEFT).addTarget(hintView));
                TransitionManager.beginDelayedTransition((ViewGroup) hintView.getParent(), transition);
            }
            hintView.setVisibility(View.VISIBLE);
        }
        // Removing the pending message first means a repeated notice extends the 2 s display
        // rather than stacking hide timers.
        handler.removeMessages(105);
        handler.sendEmptyMessageDelayed(105, 2000);
    }

    public void refreshMainFragment() {
        if (mainFragment != null && !mainFragment.isDetached()) {
            mainFragment.isFullScreenMode();
            mainFragment.hideTools();
        }
    }

    /**
     * Sums max_duration for v2 stages and the named stages only. Unlike getStageDuration, this
     * requires schedule and stages to be non-null, and non-v2 stages to have a name.
     */
    public long getLiveDuration() {
        long duration = 0;
        for (Schedule.Stage stage : schedule.stages) {
            if (stage.isV2Stage()
                    || stage.name.equals("中断答题中")
                    || stage.name.equals("中断答题结果公示")
                    || stage.name.equals("视频授课")
                    || stage.name.equals("课间休息")
                    || stage.name.equals("暂停")
                    || stage.name.equals("布置作业")
                    || stage.name.equals("抢红包中")
                    || stage.name.equals("抢红包结果")
                    || stage.name.equals("抢红包准备")) {
                duration += stage.max_duration;
            }
        }
        return duration;
    }

    /**
     * Returns duration, not max_duration, of the first stage with that name. Returns 0 when there
     * is no schedule or no match.
     */
    public long getStageDuration(String stageName) {
        if (schedule == null || schedule.stages == null) {
            return 0;
        }
        long stageDuration = 0;
        for (Schedule.Stage stage : schedule.stages) {
            if (TextUtils.equals(stage.name, stageName)) {
                stageDuration = stage.duration;
                break;
            }
        }
        AppLogger.logError("dev name = " + stageName + " SingleStageDuration = " + stageDuration);
        return stageDuration;
    }

    public void setMode(int mode) {
        currentLine = mode;
    }

    public void sendRandomMessage(final String key) {
        JsonObject content = new JsonObject();
        content.addProperty("category", key);
        sendWsMessage("random_message_to_my_group", content.toString());
        // 平局 is logged under the 打气 button name.
        if ("打气".equals(key) || "平局".equals(key)) {
            EventLogger.onEvent("nb_app_click", new EventLogger.Param("page", "网校直播"), new EventLogger.Param("button", "打气"));
        } else if ("点赞".equals(key)) {
            EventLogger.onEvent("nb_app_click", new EventLogger.Param("page", "网校直播"), new EventLogger.Param("button", key));
        }
    }

    /**
     * The duration event and the score dialog are sent even when there is no leave_room link.
     */
    public void leaveRoom() {
        if (videoFragment != null) {
            EventBus.getDefault().post(new LivingLeftTimeEvent(videoFragment.getDuration()));
        }
        if (stage != null && ("回放制作中".equals(stage.name) || "数据保存中".equals(stage.name))) {
            EventSender.send(ScoreDialogEvent.EVENT_TYPE_WX);
        }
        if (room.links == null || !room.links.containsKey("leave_room")) {
            return;
        }
        // Up to three retries after the first attempt. Failures are only logged and are not shown
        // to the user.
        ApiHandler.getBaseApi().commonJsonPost(room.links.get("leave_room")).retry(3)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonElement>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        AppLogger.logDebug("leave_room: " + jsonElement);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logException(e, "leave_room");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public CameraFragment getCourseControl() {
        return courseControl;
    }

    /**
     * The first 课程准备中 stage holding invitation_code wins. That stage's content must be a JSON
     * object. Returns an empty string when none is found.
     */
    public String getInvitationCode() {
        for (Schedule.Stage stage : schedule.stages) {
            if (stage.name.equals("课程准备中")) {
                JsonObject json = stage.content.getAsJsonObject();
                if (json.has("invitation_code")) {
                    return json.get("invitation_code").getAsString();
                }
            }
        }
        return "";
    }

    @Override
    public long getClassId() {
        return room != null && room.cls != null ? room.cls.id : -1;
    }

    /**
     * Returns 0 while lastActionTime is unset (0) and when the clock difference is zero or
     * negative.
     */
    public long getWatchedTime() {
        long time = getCurrentTime() - lastActionTime;
        return lastActionTime == 0 ? 0 : time <= 0 ? 0 : time;
    }

    public void removeTimeTip() {
        if (fullscreenFragment != null) {
            // commitAllowingStateLoss lets removal happen after state is saved. Clearing the field
            // makes a second call a no-op.
            getSupportFragmentManager().beginTransaction().remove(fullscreenFragment).commitAllowingStateLoss();
            fullscreenFragment = null;
        }
    }

    /**
     * Session-relative time corrected by delayMillis. For example, now 1,000,000, delay 500 and
     * session start 990,000 give 10,500.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + delayMillis - sessionStartTime;
    }

    /**
     * Each state value maps to a different fragment's fullscreen flag. Any other state, or a
     * missing fragment, reports false.
     */
    protected boolean isPlaying() {
        if (getState() == 1 && liveFragment2 != null) {
            return liveFragment2.isFullScreenMode();
        } else if (getState() == 0 && fragmentProvider != null) {
            DiscussionFragment discussionFragment = fragmentProvider.getDiscussionFragment();
            if (discussionFragment != null) {
                return discussionFragment.isFullScreenMode();
            }
        } else if (getState() == 2 && mainFragment != null) {
            return mainFragment.isFullScreenMode();
        }
        return false;
    }

    private void scheduleVideoLoad(long delayMillis) {
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // Each branch creates its fragment only once. Later calls with a fragment already
                // present do nothing.
                if (config.isFlag4Enabled()) {
                    if (videoFragment == null && currentVideo != null) {
                        if (TextUtils.isEmpty(videoUrl)) {
                            videoUrl = ChangeLineHelper.buildVideoUrl(WangXiaoActivity.this, currentVideo.url);
                        }
                        FragmentTransaction tt = getSupportFragmentManager().beginTransaction();
                        videoFragment = createLineFragment(false, videoUrl, currentVideo.video_start_at, handlingInterrupt, logoResId);
                        tt.replace(R.id.video_frame, videoFragment);
                        tt.commitAllowingStateLoss();
                    }
                } else if (loadingFragment == null) {
                    FragmentTransaction tt = getSupportFragmentManager().beginTransaction();
                    loadingFragment = TvPlayFragment.newInstance();
                    tt.replace(R.id.video_frame, loadingFragment);
                    tt.commitAllowingStateLoss();
                }
            }
        };
        handler.postDelayed(loadTask, delayMillis);
    }

    private void handleStep(int step) {
        switch (step) {
            case 1:
                initMainFragment();
                if (isFlag4Enabled()) {
                    backgroundImage.setVisibility(View.VISIBLE);
                    backgroundImage.setImageResource(R.drawable.wx_main_bg);
                    initTabs();
                }
                if (isImAvailable() && config.isImEnabled()) {
                    initImFragment();
                }
                // Setup runs as a chain: step 1, then step 2 after 500 ms, then step 3 after 1000
                // ms.
                sendDelayedCode(2, 500);
                break;
            case 2:
                // With no network, step 3 is never scheduled. Closing the dialog finishes the
                // activity.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showAlertDialog(getString(R.string.wx_warning), getString(R.string.wx_network_error_tips), getString(R.string.wx_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    // On mobile data, connecting waits for the user's choice, but step 3 is still
                    // scheduled after 1 s regardless.
                    if (NetworkUtils.isMobileNetwork(this)) {
                        showConfirmDialog(getString(R.string.wx_online_class_tips), getString(R.string.wx_continue_watch_tips), getString(R.string.wx_continue), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                connectWebSocket();
                            }
                        }, getString(R.string.wx_exit), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else {
                        connectWebSocket();
                    }
                    if (config.isReleaseEnabled()) {
                        releaseResources();
                    }
                    sendDelayedCode(3, 1000);
                }
                break;
            case 3:
                if (config.isEngineEnabled())
                    initEngine();
                break;
            default:
                break;
        }
    }

    private void notifyStageTick(int timeTick) {
        // Ticks are dropped until a stage has been set.
        if (stage == null) {
            return;
        }
        if (liveFragment != null) {
            liveFragment.onStageTimeTick(stage, timeTick);
        }
        if (videoFragment != null) {
            videoFragment.onStageTimeTick(stage, timeTick);
        }
        if (mainFragment != null) {
            mainFragment.onStageTimeTick(stage, timeTick);
        }
        if (fullscreenFragment != null) {
            fullscreenFragment.onStageTimeTick(stage, timeTick);
        }
    }

    private void scheduleReconnect(boolean hasInterruption) {
        // Dropping any pending message keeps only one reconnect queued.
        handler.removeMessages(107);
        // Each interrupted attempt adds a random delay while the total is below 30000 ms. The last
        // step can overshoot 30000, after which the delay stops growing.
        if (hasInterruption && interruptStartTime < 30000) {
            interruptStartTime += randomDelayMillis();
        }
        AppLogger.logDebug("delay " + interruptStartTime + "ms 后重连...");
        handler.sendEmptyMessageDelayed(107, interruptStartTime);
    }

    private void adjustVideoLayout(boolean fullScreenMode) {
        // beginDelayedTransition must be called before the layout params change so the change is
        // animated. It is skipped in fullscreen mode.
        if (!fullScreenMode && config.isTransitionEnabled()) {
            TransitionSet transition = new TransitionSet();
            transition.addTransition(new ChangeBounds());
            TransitionManager.beginDelayedTransition(bottomContainer2, transition);
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottomContainer2.getLayoutParams();
        params.dimensionRatio = null;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        bottomContainer2.setLayoutParams(params);

        if (!fullScreenMode && config.isTransitionEnabled()) {
            TransitionSet transition = new TransitionSet();
            transition.addTransition(new ChangeBounds());
            TransitionManager.beginDelayedTransition(bottomContainer, transition);
        }
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) dragView.getLayoutParams();
        params2.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params2.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        params2.bottomToBottom = R.id.content_layout;
        dragView.setLayoutParams(params2);
        dragView.reset();

        bottomContainer.setVisibility(View.VISIBLE);
        leftContainer.setVisibility(View.VISIBLE);

        // The containers are made visible above and then hidden again here when the side bar is
        // disabled.
        if (!config.isSideBarEnabled()) {
            bottomContainer.setVisibility(View.GONE);
            leftContainer.setVisibility(View.GONE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void updateCourseMode(String curStage) {
        if (courseControl == null) return;
        // Face detection is on only during the 视频授课 stage and off for every other stage, including
        // null.
        courseControl.setFaceDetect(TextUtils.equals(curStage, "视频授课"));
    }

    @Override
    protected void onWebSocketFailure(int code, String reason) {
        super.onWebSocketFailure(code, reason);
        // The numbered error text is only used once the session is ready. Earlier failures get a
        // generic retry message.
        if (ready) {
            handleSocketError(getString(R.string.wx_error_code_3008, code), true);
        } else {
            handleSocketError("连接异常，请退出重试", false);
        }
    }

    void openHongBao(long id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        sendWsMessage("open_hong_bao", json.toString());
    }

    void reportVideoBuffered(long seconds) {
        JsonObject json = new JsonObject();
        json.addProperty("buffered_at", seconds);
        sendWsMessage("video_buffered", json.toString());
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        // Runs after super so refreshLesson sees the new state.
        refreshLesson();
    }

    @Override
    public void setStatusBarVisible(boolean visible) {
        // Status bar changes are ignored outside standard mode.
        if (config.isStandardMode()) {
            super.setStatusBarVisible(visible);
        }
    }

    public void setCrossVisible(boolean visible) {
        if (classroomFragment == null) {
            return;
        }
        if (classroomFragment.eyeProtect) {
            if (visible) {
                // The cross is shown only with eye protection on and a non-portrait orientation.
                // Hiding always applies.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    crossView.setVisibility(View.VISIBLE);
                }
            } else {
                crossView.setVisibility(View.GONE);
            }
        } else {
            crossView.setVisibility(View.GONE);
        }
    }

    /**
     * Panels are hidden before the finished check, so they hide even after the class has ended. A
     * null stage or a backward step (while allowBackwardStage is false) returns before any timer
     * or fragment changes.
     */
    private void switchStage(Schedule.Stage newStage, boolean allowBackward, boolean nowTick) {
        classroomFragment.hideAllPanels();
        if (finished) {
            return;
        }
        logDebug("网校2.0 场景切换: " + stage + " -> " + newStage + ", 原因：" + (nowTick ? "定时器" : "websocket"));
        if (newStage == null) {
            return;
        }
        Schedule.Stage nextStage = newStage;
        if (!allowBackwardStage) {
            if (stage != null && nextStage.index < stage.index) {
                AppLogger.logDebug("不允许场景后退，直接返回");
                return;
            }
        }
        // passTime is how far the current session time is past the stage start. For example,
        // start_at 10000 and a current time of 25000 give 15000, which with max_duration 60000
        // leaves a 45000 ms timer.
        long passTime = getCurrentTime() - nextStage.start_at;
        logDebug("max_duration:" + nextStage.max_duration + ", start_at:" + nextStage.start_at + ", delayTime:" + delayMillis + ", passTime:" + passTime);
        // A stage more than one second in the future counts as just started. Values between -1000
        // and 0 are kept, so the timer can run up to a second longer than max_duration.
        if (passTime < -1000) {
            AppLogger.logError("wrong stage passed time: " + passTime);
            passTime = 0;
        }
        // Capping at max_duration makes duration exactly 0, which takes the timeout branch below
        // instead of starting a negative timer.
        if (passTime > nextStage.max_duration) {
            AppLogger.logError("wrong stage passed time: " + passTime);
            passTime = nextStage.max_duration;
        }
        long duration = nextStage.max_duration - passTime;
        // The timer is restarted before the same-stage check, so a repeated message for the
        // current stage only resyncs the countdown and returns.
        if (duration > 0) {
            logDebug("网校2.0 设置定时：" + duration);
            startStageTimer(duration);
            if (nextStage.equals(stage)) {
                AppLogger.logDebug("网校2.0 同一场景不切换，更新定时器");
                return;
            }
        } else {
            // An already expired stage is still stored as current, so onStageTimeout acts on it.
            logDebug("网校2.0 设置定时time = 0，直接跳到下一场景");
            stage = nextStage;
            onStageTimeout();
            return;
        }
        if (LessonHelper.isDebug) {
            // The spinner position is relative to the first stage's index. For example, a first
            // index of 5 and a stage index of 8 give position 3.
            stageSpinner.setSelection(nextStage.index - schedule.stages.get(0).index);
        }

        stage = nextStage;
        computeRemainingAnswerTime();
        engineHelper.reset();
        if (config.isFlag4Enabled()) {
            // With flag4 enabled, stage content must be a JSON object holding both video_start_at
            // and video_url. A missing key makes get return null and throws here.
            int videoStartAt = nextStage.content.getAsJsonObject().get("video_start_at").getAsInt();
            String videoUrl = nextStage.content.getAsJsonObject().get("video_url").getAsString();
            if (videoFragment == null) {
                // The built URL is kept in the field. Once it is non-empty, the stage's own
                // video_url is not used for a new fragment.
                if (TextUtils.isEmpty(WangXiaoActivity.this.videoUrl)) {
                    WangXiaoActivity.this.videoUrl = ChangeLineHelper.buildVideoUrl(WangXiaoActivity.this, videoUrl);
                }
                FragmentTransaction tt = getSupportFragmentManager().beginTransaction();
                videoFragment = createLineFragment(false, WangXiaoActivity.this.videoUrl, videoStartAt, handlingInterrupt, logoResId);
                tt.replace(R.id.video_frame, videoFragment).commitAllowingStateLoss();
            } else {
                // An existing player is reused and seeked instead of being replaced.
                videoFragment.seekTo(videoStartAt);
                if (videoFragment instanceof WxVideoFragment) {
                    ((WxVideoFragment) videoFragment).resetStatTime();
                    ((WxVideoFragment) videoFragment).refreshPlayback();
                }
            }
        } else {
            if (loadingFragment == null) {
                FragmentTransaction tt = getSupportFragmentManager().beginTransaction();
                loadingFragment = TvPlayFragment.newInstance();
                loadingFragment.setPlayState(nextStage.name);
                tt.replace(R.id.video_frame, loadingFragment);
                tt.commitAllowingStateLoss();
            } else {
                loadingFragment.setPlayState(nextStage.name);
            }
        }
        EventBus.getDefault().post(new StageChangeEvent(newStage));

        // The countdown timer is created once and reused for every later stage.
        if (!config.isFlag4Enabled()) {
            if (answerController == null) {
                answerController = new CountDownStageTimer();
            }
            answerController.startCountDown(newStage, 1.0F);
        }
    }

    private void requestSchedule(boolean noContent) {
        String content = null;
        // Without no_content the message carries a null payload.
        if (noContent) {
            JsonObject json = new JsonObject();
            json.addProperty("no_content", true);
            content = json.toString();
        }
        sendWsMessage("get_schedule", content);
    }

}
