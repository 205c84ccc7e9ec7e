package com.jalrorix.wangxiao;

import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Video;
import com.jalrorix.wangxiao.event.ChangeLineEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.anim.LessonHelper;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import support.jalrorix.util.AnswerCache;
import support.jalrorix.util.AppLogger;
import support.jalrorix.util.DisplayUtils;
import support.jalrorix.util.SpanBuilder;

public class WangXiaoActivity extends WangXiaoBaseActivity {
    private boolean isSeek;
    private long mEvaluateTimeDiff;
    private CardFlipPanel cardFlipPanel;
    private LessonCallback lessonCallback;
    EvaluateHelper evaluateHelper;
    private EngineHelper engineHelper;
    List<PkResult> pkResults;
    private TextView lessonCodeView;
    public PkFragmentCallback pkFragmentCallback;
    private boolean changingLine;
    private boolean lessonReady;
    public boolean handlingInterrupt;
    public long mSeq;
    protected NetInfoPanel classroomFragment;
    private Disposable countdownDisposable;
    private long delayTime;
    private boolean initialized;
    private Schedule mSchedule;
    protected ChangeLineHelper changeLineHelper;
    private ChatCallback chatCallback;
    private long mPlayTimestamp;
    private boolean finished;
    private RankingCallback rankingCallback;
    private TextView stageTipView;
    private Spinner stageSpinner;
    private BaseFragment2 liveFragment;
    public ViewStub layoutStub;
    private BasePlayer videoFragment;
    private MainFragment mainFragment;
    public boolean pkEnabled;
    private BaseFragment2 fullscreenFragment;
    private boolean networkErrorShown = false;
    private TvPlayFragment loadingFragment;
    protected ViewGroup sideContainer;
    protected ViewGroup contentContainer;
    private boolean mBackwardStage = true;//允许场景后退

    private void changeStage(Schedule.Stage stage, boolean immci, boolean addByScheduleRefresh) {
        // Panels are hidden and onPrepare runs before the finished and null checks, so they happen
        // even when no stage is applied.
        classroomFragment.hideAllPanels();

        onPrepare();
        if (finished) {
            return;
        }

        String cause = addByScheduleRefresh ? "定时器" : "websocket";
        logDebug("场景切换: " + this.stage + " -> " + stage + ", 原因：" + cause);
        if (stage == null) {
            return;
        }

        //不允许场景后退，直接返回。
        if (!mBackwardStage && this.stage != null && stage.index < this.stage.index) {
            AppLogger.logDebug("不允许场景后退，直接返回");
            return;
        }

        long delayTime1 = stage.max_duration;
        long passTime = getCurrentTime() - stage.start_at;

        logDebug("max_duration:" + stage.max_duration + ", start_at:" + stage.start_at + ", delayTime:" + delayTime +
                ", passTime:" + passTime);

        // A start time up to 1000 ahead of the local clock is kept as is and lengthens the timer
        // slightly. Anything further ahead is reset to 0.
        if (passTime < 0) {
            if (passTime < -1000L) {
                AppLogger.logError("wrong stage passed time: " + passTime);
                passTime = 0L;
            }

        }
        // Clamping to max_duration makes delayTime1 zero, which sends the stage straight to
        // onStageTimeout. Example: max_duration 60000 and passTime 75000 become passTime 60000 and
        // delay 0.
        if (passTime > stage.max_duration) {
            AppLogger.logError("wrong stage passed time: " + passTime);
            passTime = stage.max_duration;
        }

        // Remaining time is max_duration minus elapsed time. Example: 60000 - 15000 leaves a 45000
        // timer.
        delayTime1 -= passTime;
        if (delayTime1 > 0) {
            logDebug("设置定时：" + delayTime1);
            // The timer and the video stat time are reset before the same-stage check. A stage
            // delivered again by the refresh timer and by the websocket therefore only reschedules
            // and never rebuilds fragments.
            startStageTimer(delayTime1);
            if (videoFragment != null && videoFragment instanceof WxVideoFragment) {
                ((WxVideoFragment) videoFragment).resetStatTime();
            }
            if (stage.equals(this.stage)) {
                AppLogger.logDebug("同一场景不切换，更新定时器");
                return;
            }

            if (LessonHelper.isDebug) {
                // Spinner positions are counted from the first stage's index. Example: stages
                // starting at index 3 put stage 5 at position 2.
                stageSpinner.setSelection(stage.index - mSchedule.stages.get(0).index);
            }
            // The new stage is stored before the switch, so the helpers called below already see
            // it.
            this.stage = stage;
            // The check-in prompt appears 1500 ms after each real stage change.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatCallback.showCheckIn();
                }
            }, 1500);

            computeRemainingAnswerTime();
            engineHelper.reset();

            //根据不同场景显示不同的内容
            switch (stage.name) {
                case "课程准备中":
                    showCurrentStageTip();
                    showLessonPreparing();
                    setInterruptMode(false);
                    break;
                case "课前预习":
                    // Setup for this stage runs only while getRaceState() returns 0. Any other
                    // value skips it, but the lesson code is still shown.
                    if (pkFragmentCallback.getRaceState() == 0) {
                        setInterruptMode(false);
                        showClassFragment();
                        scheduleVideoLoad(10000L);
                        pkFragmentCallback.requestRaces();
                    }
                    if (config.isLessonCodeEnabled()) {
                        showLessonCode();
                    }
                    break;
                case "视频授课":
                case "课间休息": {
                    if (pkFragmentCallback != null) {
                        pkFragmentCallback.resetRace();
                    }
                    clearInterruptState();
                    stopBgMusic();
                    pkResults = null;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    if (liveFragment != null) {
                        transaction.remove(liveFragment);
                        liveFragment = null;
                    }

                    if (fullscreenFragment != null) {
                        transaction.remove(fullscreenFragment);
                        fullscreenFragment = null;
                    }

                    if (config.isVideoEnabled()) {
                        Video video = new Gson().fromJson(stage.content, Video.class);
                        if (video != null) {
                            // An existing video fragment is seeked rather than recreated. videoUrl
                            // is built only once and then reused for every later fragment.
                            if (videoFragment == null) {
                                if (TextUtils.isEmpty(videoUrl)) {
                                    videoUrl = ChangeLineHelper.buildVideoUrl(this, video.url);
                                }
                                videoFragment = createLineFragment(false, videoUrl, video.video_start_at, handlingInterrupt, logoResId);
                                transaction.replace(R.id.video_frame, videoFragment);
                            } else {
                                videoFragment.seekTo(video.video_start_at);
                            }
                        }
                    } else {
                        if (loadingFragment == null) {
                            loadingFragment = TvPlayFragment.newInstance();
                            loadingFragment.setPlayState(stage.name);
                            transaction.replace(R.id.video_frame, loadingFragment);
                        } else {
                            loadingFragment.setPlayState(stage.name);
                        }
                    }
                    // The commit may run after the activity state is saved. This variant does not
                    // throw in that case, but the change can be lost on restore.
                    transaction.commitAllowingStateLoss();

                    // Class tips are shown once per lessonReady and then cleared.
                    if (config.isTipsEnabled() && lessonReady) {
                        showClassTips();
                        lessonReady = false;
                    }
                    setInterruptMode(false);

                    // A pending network error notice is shown once, on the next video or break
                    // stage.
                    if (networkErrorShown) {
                        networkErrorShown = false;
                        if (config.isTipsEnabled()) {
                            showNotice(getString(R.string.wx_network_error_tips3));
                        }
                    }

                    if (config.isClassmatesEnabled()) {
                        initClassmatesFragment();
                    }

                    initCamera();

                    if (config.isLessonCodeEnabled()) {
                        showLessonCode();
                    }
                    break;
                }
                case "布置作业":
                    if (mainFragment != null) {
                        mainFragment.hideQrCode();
                    }
                    setInterruptMode(false);

                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();

                    stopBgMusic();
                    showCurrentStageTip();

                    liveFragment = HomeworkFragment.newInstance();
                    transaction1.replace(R.id.live_frame, liveFragment, stage.name);

                    if (fullscreenFragment != null) {
                        transaction1.remove(fullscreenFragment);
                        fullscreenFragment = null;
                    }

                    transaction1.commitAllowingStateLoss();

                    if (config.isLessonCodeEnabled()) {
                        showLessonCode();
                    }
                    break;
                case "暂停": {
                    setInterruptMode(false);

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                    stopBgMusic();
                    showCurrentStageTip();

                    liveFragment = RestFragment.newInstance();
                    transaction.replace(R.id.live_frame, liveFragment, stage.name);
                    if (fullscreenFragment != null) {
                        transaction.remove(fullscreenFragment);
                        fullscreenFragment = null;
                    }
                    transaction.commitAllowingStateLoss();

                    if (config.isLessonCodeEnabled()) {
                        showLessonCode();
                    }
                    break;
                }
                case "回放制作中":
                    evaluateHelper.finishOrEvaluate(immci);
                    break;
                case "抢红包准备":
                case "抢红包中": {
                    evaluateHelper.loadEvaluation();

                    if (mainFragment != null) {
                        mainFragment.hideQrCode();
                    }

                    setInterruptMode(false);
                    FragmentTransaction redPacketTrans = getSupportFragmentManager().beginTransaction();

                    // An existing prepare fragment is reused, so moving between the two red packet
                    // stages keeps one instance.
                    if (liveFragment == null || !(liveFragment instanceof HongBaoPrepareFragment)) {
                        liveFragment = HongBaoPrepareFragment.newInstance();
                        redPacketTrans.replace(R.id.live_frame, liveFragment, "抢红包准备");
                    }

                    stopBgMusic();
                    showCurrentStageTip();


                    if (config.isHongBaoEnabled()) {
                        if (fullscreenFragment == null || !(fullscreenFragment instanceof HongBaoFragment)) {
                            fullscreenFragment = HongBaoFragment.newInstance();
                        }
                        redPacketTrans.replace(R.id.fullscreen_frame, fullscreenFragment, "抢红包中");
                    }

                    // The video and loading fragments are removed and nulled here. The next video
                    // stage then creates a fresh one instead of seeking.
                    if (videoFragment != null) {
                        redPacketTrans.remove(videoFragment);
                        videoFragment = null;
                    }

                    if (loadingFragment != null) {
                        redPacketTrans.remove(loadingFragment);
                        loadingFragment = null;
                    }

                    redPacketTrans.commitAllowingStateLoss();

                    hideAnswerPanel();
                    // The camera is destroyed only on non-tablet devices.
                    if (!LessonHelper.isTablet(this)){
                        destroyCamera();
                    }

                    break;
                }
                case "抢红包结果": {
                    setInterruptMode(false);

                    FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                    if (fullscreenFragment != null) {
                        transaction2.remove(fullscreenFragment);
                        fullscreenFragment = null;
                    }

                    if (liveFragment == null || !(liveFragment instanceof HongBaoPrepareFragment)) {
                        liveFragment = HongBaoPrepareFragment.newInstance();
                    }
                    transaction2.replace(R.id.live_frame, liveFragment, "抢红包准备");
                    transaction2.commitAllowingStateLoss();
                    break;
                }
                case "中断答题中": {
                    setInterruptMode(true);
                    GuidePopup.INSTANCE.dismiss();

                    if (isLandscape()) {
                        updateOrientation();
                    }

                    stopBgMusic();
                    postForceFullScreen();

                    hideAnswerPanel();

                    // Results are cleared when answering starts. The result stage below shows
                    // results only if new ones have been set since then.
                    pkResults = null;
                    showInterruptExercises();

                    if (videoFragment != null) {
                        videoFragment.stop();
                    }

                    DialogHelper.getInstance().dismissDialog();
                    hideNotice();
                    if (!config.isVideoEnabled() && loadingFragment != null) {
                        loadingFragment.setPlayState(stage.name);
                    }
                    break;
                }
                case "中断答题结果公示": {
                    setInterruptMode(true);
                    GuidePopup.INSTANCE.dismiss();
                    if (isLandscape()) {
                        updateOrientation();
                    }

                    stopBgMusic();
                    postForceFullScreen();
                    hideAnswerPanel();

                    if (pkResults != null) {
                        showInterruptResult();
                    }

                    if (videoFragment != null) {
                        videoFragment.stop();
                    }
                    break;
                }
                case "学员翻牌中":
                case "学员翻牌结果":
                case "分组结果公示": {
                    setInterruptMode(false);

                    FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                    // instanceof is false for null, so a null or different fragment is replaced.
                    // The three card stages share one GroupCardFragment, and music and the stage
                    // tip change only on entering.
                    if (!(liveFragment instanceof GroupCardFragment)) {
                        liveFragment = GroupCardFragment.newInstance();
                        transaction2.replace(R.id.live_frame, liveFragment, "学员翻牌中");
                        stopBgMusic();
                        showCurrentStageTip();
                    }

                    if (fullscreenFragment != null) {
                        transaction2.remove(fullscreenFragment);
                        fullscreenFragment = null;
                    }

                    transaction2.commitAllowingStateLoss();

                    scheduleVideoLoad(2000);

                    if (config.isLessonCodeEnabled()) {
                        showLessonCode();
                    }
                    break;
                }
            }

            updateCourseMode(stage.name);

            EventBus.getDefault().post(new StageChangeEvent(stage));
        } else {
            // With no time left, the stage is stored without UI changes and the timeout handler
            // advances at once.
            logDebug("设置定时time = 0，直接跳到下一场景");
            this.stage = stage;
            onStageTimeout();
        }
    }

    // 提示某个学员离开教室
    private void showUserLeft(Room.User user) {
        SpanBuilder text = new SpanBuilder().appendSpan(user.name, new ForegroundColorSpan(0xFF00B9FF))
                .append(getString(R.string.wx_leave_classroom));
        TipsManager.getInstance().showTip(text, 0xFF00B9FF, true);
    }

    public void setLiveFragment(BaseFragment2 f) {
        liveFragment = f;
        // The fragment is stored before the commit, so liveFragment points at it even if the
        // commit is lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.live_frame, liveFragment).commitAllowingStateLoss();
    }

    public void sendPraise(long uid, long toUid) {
        JsonObject object = new JsonObject();
        object.addProperty("target_user_id", uid);
        object.addProperty("from_user_id", toUid);
        sendWsMessage("dian_zan", object.toString());
    }

    void reportVideoLoading(long start, long end, boolean realtime) {
        JsonObject object = new JsonObject();
        object.addProperty("start_at", start);
        object.addProperty("end_at", end);
        object.addProperty("data_buffered", realtime);
        sendWsMessage("video_loading", object.toString());
    }

    @Override
    public void onExerciseSubmitted(Exercise exercise, boolean isRight, String result, int level, long time) {
        // Submissions made with no current stage are dropped. Otherwise they are tagged with the
        // current stage's index.
        if (getStage() == null) {
            return;
        }
        submitExercise(exercise, isRight, result, level, time, getStage().index);
    }

    public void submitExercise(Exercise exercise, boolean isRight, String result, int level, long time, int stageIndex) {
        if (getStage() == null) {
            return;
        }

        // pkEnabled latches: once any answer is right it stays true here, and later wrong answers
        // do not clear it.
        if (!pkEnabled) {
            pkEnabled = isRight;
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("exercise_id", exercise.id);
        data.put("stage_index", stageIndex);
        data.put("is_correct", isRight);
        // A null answer is sent as an empty string.
        data.put("user_answer", result == null ? "" : result);
        data.put("score", level);
        data.put("speed", time);

        AppLogger.debugWithTag("xyz submit exercise data", new Gson().toJson(data));

        if (room.links != null && room.links.containsKey("submit_exercise")) {
            String link = room.links.get("submit_exercise");
            UploadManager.getInstance().submitAnswer(WangXiaoActivity.this, link, data, exercise.id);
        }

        // The answer goes over HTTP whenever the room has a submit_exercise link. It is also sent
        // over the websocket unless the cached flag is true.
        if (!AnswerCache.getBoolean(WangXiaoActivity.this, "exercise_commit_by_http_and_websocket", false)) {
            sendWsMessage("submit_exercise", new Gson().toJson(data));
        }
    }

    public void sendFlower(int count, long targetId) {
        JsonObject object = new JsonObject();
        object.addProperty("target_user_id", targetId);
        object.addProperty("count", count);
        sendWsMessage("flower_to_user", object.toString());
    }

    //部分刷新课表
    private void applySchedule(Schedule newSchedule) {
        if (!newSchedule.partial) {
            // A full schedule replaces the local one outright and adds its durations to the
            // ranking.
            this.mSchedule = newSchedule;
            rankingCallback.addScheduleDuration(newSchedule);
        } else {
            // A partial refresh that arrives before any full schedule is ignored, because there is
            // nothing to merge into.
            if (this.mSchedule == null) {
                return;
            }
            this.mSchedule.current_stage = newSchedule.current_stage;
            for(Schedule.Stage remoteStage: newSchedule.stages) {
                // Partial refreshes treat stage.index as the position in the local list. Stages
                // whose index is past the end are dropped.
                if (remoteStage.index < this.mSchedule.stages.size()) {
                    Schedule.Stage localStage = this.mSchedule.stages.get(remoteStage.index);
                    // Zero or negative durations and start times mean "unchanged" and keep the
                    // local values.
                    if (remoteStage.duration > 0) {
                        localStage.duration = remoteStage.duration;
                    }
                    if (remoteStage.start_at > 0) {
                        localStage.start_at = remoteStage.start_at;
                    }
                    // Content is replaced only when it is a JsonObject. The instanceof test
                    // already excludes null.
                    if (remoteStage.content != null && remoteStage.content instanceof JsonObject) {
                        localStage.content = remoteStage.content;
                    }
                }
            }
        }
    }


    public void showNetTip(NetInfoPanel.TipItem item) {
        if (mainFragment != null) {
            mainFragment.setNetInfo(item);
        }
    }

    private void dispatchStage(Schedule.Stage stage, boolean immci, boolean addByScheduleRefresh) {
        // A null stage goes to changeStage, which hides panels and runs onPrepare before
        // returning.
        if (stage != null && stage.isV2Stage()) {
            switchStage(stage, immci, addByScheduleRefresh);
        } else {
            changeStage(stage, immci, addByScheduleRefresh);
        }
    }

    /**
     * Stages not listed here get no progress callback.
     */
    private void notifyStageProgress(Schedule.Stage stage, int progress) {
        switch (stage.name) {
            case "中断答题中":
                engineHelper.onTimerTick(progress);
                break;
            case "抢红包中":
            case "抢红包准备":
            case "抢红包结果":{
                if (lessonCallback != null) {
                    lessonCallback.setCountDownText(stage, progress);
                }
                break;
            }

            case "学员翻牌中":
            case "学员翻牌结果":
            case "分组结果公示":
                cardFlipPanel.onStageCountdown(stage, progress);
                break;
        }
    }

    /**
     * Stages not listed here need no hiding.
     */
    private void hideStageFragment(Schedule.Stage stage) {
        switch (stage.name) {
            case "抢红包准备":
            case "抢红包中":
                if (lessonCallback != null) {
                    lessonCallback.hidePrepareView();
                }
                break;
            case "分组结果公示":
                cardFlipPanel.reset();
                break;
            case "抢红包结果":
                if (lessonCallback != null) {
                    lessonCallback.hidePrepareView();
                }
                break;
        }
    }

    @Override
    protected void addScreenShotLayout(View screenShotView) {
        // The view is 200dp wide with an 8dp left margin. Tying both its top and bottom to
        // content_layout centres it vertically on that view.
        ConstraintLayout.LayoutParams slp = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(this, 200f),
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        slp.leftMargin = DisplayUtils.dp2px(this, 8f);
        slp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        slp.topToTop = slp.bottomToBottom = R.id.content_layout;
        sideContainer.addView(screenShotView, slp);
    }

    private void checkVideoLength(ChangeLineEvent event, long seclong, long seclong_hd) {
        // The expected size depends on whether the URL asks for "vga=HD". Any mismatch asks the
        // line helper to switch lines automatically.
        if (event.url.contains("vga=HD")) {
            seclong = seclong_hd;
        }
        if (event.length != seclong) {
            AppLogger.logDebug(LessonHelper.format("视频文件大小不符，应为：%d，实际：%d", seclong, event.length));
            changeLineHelper.requestAutoSwitch(true);
        } else {
            AppLogger.logDebug("视频文件大小一致");
        }
    }

}
