package com.jalrorix.wangxiao;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Video;
import com.jalrorix.wangxiao.detect.FaceDetectActivity;
import com.jalrorix.wangxiao.view.DragView;
import com.transitionseverywhere.extra.Scale;
import com.yqritc.scalablevideoview.ScalableVideoView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import support.namibox.commonlib.view.emojicon.EmojiSpanHelper;
import support.namibox.tools.EventLogger;
import support.namibox.tools.LogUtil;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

public class WangXiaoActivity extends WangXiaoBaseActivity {

    private ScalableVideoView videoView;
    private ViewGroup bottomContainer;
    private ViewGroup leftContainer;
    private ImageView iconImage;
    private ViewGroup chatContainer;
    private View loadingView;
    private boolean overlayShown;
    private ClassListPanel playerController;
    private DragView dragView;
    private ViewGroup answerPanel;
    private boolean classStarted;
    private TextView pkBanner;
    private List<Long> checkedInUserIds;
    private Video currentVideo;
    private long lastActionTime;
    public boolean handlingInterrupt;
    private FrameLayout coverLayout;
    private ImageView statusIcon;
    private int currentLine;
    protected NetInfoPanel classroomFragment;
    private Schedule schedule; //课程安排
    boolean hasReconnected;
    private boolean isWelcomed;
    private long interruptStartTime;
    private boolean finished;
    private LiftCardController rankingCallback;
    private boolean loadingShown;
    private BaseFragment2 liveFragment;
    private BasePlayer videoFragment;
    private MainFragment mainFragment;
    public boolean pkEnabled;
    private BaseFragment2 fullscreenFragment;
    private int countdownSeconds;
    private int adVideoMode;
    private String coverUrl;
    protected ViewGroup bottomContainer2;
    boolean ready = false;
    // request code for the face detection screen
    private int faceDetectRequestCode = 32;
    /**
     * Posted 2 s after an orientation change. In standard mode it leaves the suspended state
     * alone, otherwise it clears it.
     */
    private Runnable deferredExitCheck = new Runnable() {
        @Override
        public void run() {
            if (isStandardMode()) {
                return;
            }
            resetSuspended(false);
        }
    };

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        handlingInterrupt = config.isInterruptLine();
        url = intent.getStringExtra("ws_url");
        courseTitle = intent.getStringExtra("popup_status_url");
        lessonTitle = intent.getStringExtra("race_url");
        long t = DisplayUtils.parseTime(intent.getStringExtra("start_at"));
        // A missing or unparseable start time gives 0 here, so the session start falls back to the
        // current time.
        sessionStartTime = t == 0 ? System.currentTimeMillis() : t;
        intent.getStringExtra("im_group_id");
        String httpUrls = intent.getStringExtra("http_urls");
        String quitTips = intent.getStringExtra("quit_tips");
        if (!TextUtils.isEmpty(quitTips)) {
            extraData = new JsonParser().parse(quitTips).getAsJsonObject();
        }
        // A null or malformed http_urls, or any missing key, throws into the catch below. Keys put
        // before the failing one stay in params and the later ones are skipped, so the order of
        // these puts matters.
        try {
            JsonObject data = new JsonParser().parse(httpUrls).getAsJsonObject();
            params.put("pk_info", data.get("pk_info").getAsString());
            params.put("class_score", data.get("class_score").getAsString());
            params.put("exercises_review", data.get("exercises_review").getAsString());
            params.put("next_lesson", data.get("next_lesson").getAsString());
            params.put("exercise", data.get("exercise").getAsString());
            params.put("survey", data.get("survey").getAsString());
            params.put("reward_task", data.get("reward_task").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
            logDebug("解析http_urls出错:" + e);
        }
        countdownSeconds = intent.getIntExtra("assets_duration", 0);
        adVideoMode = intent.getIntExtra("assets_type", 0);
        coverUrl = intent.getStringExtra("assets_url");
        checkedInUserIds = new ArrayList<>();
    }

    @Override
    protected void onWebSocketMessage(String payload) {
        super.onWebSocketMessage(payload);
        // A payload may be one object or an array of objects, and non-object array elements are
        // skipped. The catch is outside the loop, so an exception from one message drops the rest
        // of that batch.
        try {
            JsonElement jsonElement = new JsonParser().parse(payload);
            if (jsonElement instanceof JsonObject) {
                dispatchMessage(jsonElement.getAsJsonObject());
            } else if (jsonElement instanceof JsonArray) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                for (JsonElement element : jsonArray) {
                    if (element instanceof JsonObject) {
                        dispatchMessage(element.getAsJsonObject());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logDebug("socket消息处理出错");
        }
    }

    @Override
    protected void logWebSocketOpen(String session) {
        super.logWebSocketOpen(session);
        interruptStartTime = 0;
        finished = true;
        hasReconnected = true;
        ready = true;
        startPingTimer();
        sendPing();
        Message statusMsg = handler.obtainMessage(101);
        handler.sendMessageDelayed(statusMsg, 30000);
        loadingShown = false;
        requestSchedule(schedule != null);
        if (room == null) {
            requestRoom();
        }
    }

    @Override
    protected void onCountdownTick(int remains) {
        AppLogger.logInfo("onStageTimerTick: " + remains);
        notifyStageTick(remains);
        playerController.refresh();
        classroomFragment.refreshTips();
        classroomFragment.refreshView();
        // Hidden on every tick; showCountdown below may show it again in the same tick.
        if (coverLayout != null) {
            coverLayout.setVisibility(View.GONE);
        }
        if (isStageNamed("课前预习")) {
            if (config.isLiveMode()) {
                // The welcome face check runs at most 3 times per class, counted in AnswerCache
                // under the class id. isWelcomed limits it to once per activity instance.
                String classId = getClassId() + "";
                int count = AnswerCache.getInt(this, classId);
                if (count < 3) {
                    // With an empty lessonTitle it starts at once with 4 s subtracted. Otherwise
                    // it starts only when 30 to 55 s remain, with 13 s subtracted, e.g. 40
                    // remaining gives sec 27.
                    if (config.isFaceDetectEnabled() && TextUtils.isEmpty(lessonTitle) && !isWelcomed && config.isAnimationEnabled()) {
                        isWelcomed = true;
                        enterLandscape();
                        resetSuspended(true);
                        AnswerCache.putInt(this, classId, ++count);
                        Intent intent = new Intent(this, FaceDetectActivity.class);
                        intent.putExtra("sec", remains - 4);
                        intent.putExtra("classId", getClassId() + "");
                        startActivityForResult(intent, faceDetectRequestCode);
                    } else if (config.isFaceDetectEnabled() && remains >= 30 && remains <= 55 && !isWelcomed && config.isAnimationEnabled()) {
                        isWelcomed = true;
                        enterLandscape();
                        resetSuspended(true);
                        AnswerCache.putInt(this, classId, ++count);
                        Intent intent = new Intent(this, FaceDetectActivity.class);
                        intent.putExtra("sec", remains - 13);
                        intent.putExtra("classId", getClassId());
                        startActivityForResult(intent, faceDetectRequestCode);
                    }
                }
            }
            // In the last 10 s the countdown is shown. At 1 s, if allowed, the server is asked to
            // enter stage index + 4 (index 2 asks for 6), and showCountdown(0) hides the cover.
            if (remains <= 10) {
                showCountdown(remains);
                if (remains == 1 && canAdvanceStage()) {
                    onPageChanged(stage.index + 4);
                    showCountdown(0);
                }
            }
        } else if (isStageNamed("中断答题中")) {
            if (remains == 1 && canAdvanceStage()) {
                // Asks the server for stage index + 2 on the final second.
                onPageChanged(stage.index + 2);
            }
        } else if (isStageNamed("抢红包准备")) {
            // Returning here also skips the card-trigger check at the end of this method for V2
            // stages.
            if (stage.isV2Stage()) {
                return;
            } else if (remains <= 5) {
                showCountdown(remains);
            }
        }
        if (videoFragment != null && config.isLiveMode()) {
            if (isStageNamed("视频授课") || isStageNamed("上课签到")) {
                rankingCallback.checkCardTrigger();
            } else if ((isStageNamed("中断答题中") || isStageNamed("中断答题结果公示")) && getStage().isV2Stage()) {
                rankingCallback.checkCardTrigger();
            }
        }
    }


    /**
     * force skips the animated transitions. Each transition is begun before that container's
     * params change, so ChangeBounds animates the new bounds.
     */
    private void applyWideLayout(boolean force) {
        if (!force && config.isAnimationEnabled()) {
            TransitionSet mSet = new TransitionSet().addTransition(new ChangeBounds());
            TransitionManager.beginDelayedTransition(bottomContainer2, mSet);
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomContainer2.getLayoutParams();
        layoutParams.dimensionRatio = "16:9";
        layoutParams.topToTop = R.id.h_guideline1;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.rightToRight = R.id.v_guideline1;
        bottomContainer2.setLayoutParams(layoutParams);

        if (!force && config.isAnimationEnabled()) {
            TransitionSet mSet = new TransitionSet().addTransition(new ChangeBounds());
            TransitionManager.beginDelayedTransition(bottomContainer, mSet);
        }
        layoutParams = (ConstraintLayout.LayoutParams) bottomContainer.getLayoutParams();
        layoutParams.dimensionRatio = "16:9";
        layoutParams.leftToRight = layoutParams.topToTop = R.id.content_layout;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        bottomContainer.setLayoutParams(layoutParams);

        layoutParams = (ConstraintLayout.LayoutParams) dragView.getLayoutParams();
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.bottomToBottom = R.id.content_layout;
        dragView.setLayoutParams(layoutParams);
        dragView.reset();
        leftContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);

        // Chat-only mode overrides the visibilities set just above.
        if (config.isChatOnly()) {
            chatContainer.setVisibility(View.VISIBLE);
            leftContainer.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }


    private void sendGroupBroadcast(long groupId) {
        Intent intent = new Intent("com.valletix.appstudent.group");
        intent.putExtra("group_id", groupId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendNumberBroadcast(int number) {
        Intent intent = new Intent("com.valletix.appstudent.number");
        intent.putExtra("studentNum", number);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void setCrossVisibleWithDelay(boolean b, boolean delayed) {
        // Any pending delayed request is removed first, so only the last call within 1.5 s takes
        // effect.
        if (delayed) {
            handler.removeMessages(110);
            Message msg = Message.obtain(handler);
            msg.what = 110;
            msg.obj = b;
            handler.sendMessageDelayed(msg, 1500);
        } else {
            setCrossVisible(b);
        }
    }

    public void setDanmakuShown(boolean active) {
        DanmakuManager.getInstance().setShown(active);
    }

    @Override
    public void onPageChanged(int page) {
        JsonObject data = new JsonObject();
        data.addProperty("stage_index", page);
        sendWsMessage("enter_stage", data.toString());
    }

    @Override
    public void onLessonStart() {
        if (state == 2) {
            if (isTablet()) {
                LogUtil.logInfo("changeFullscreen: 平板全屏->分屏");
                setStatusBarVisible(true);
                setState(1);
                applyWideLayout(false);
                setCrossVisibleWithDelay(true, false);
            } else if (canExitFullscreen()) {
                LogUtil.logInfo("changeFullscreen: 手机全屏->竖屏");
                enterPortrait();
                resetSuspended(true);
                handler.removeCallbacks(deferredExitCheck);
                handler.postDelayed(deferredExitCheck, 2000L);
                setCrossVisibleWithDelay(false, false);
            }
        } else if (state == 0) {
            if (isTablet()) {
                LogUtil.logInfo("changeFullscreen: 平板竖屏->分屏");
                enterLandscape();
                resetSuspended(true);
                handler.removeCallbacks(deferredExitCheck);
                handler.postDelayed(deferredExitCheck, 2000L);
                setCrossVisibleWithDelay(true, false);
            } else if (canEnterFullscreen()) {
                LogUtil.logInfo("changeFullscreen: 手机竖屏->全屏");
                classStarted = true;
                enterLandscape();
                resetSuspended(true);
                handler.removeCallbacks(deferredExitCheck);
                handler.postDelayed(deferredExitCheck, 2000L);
                setCrossVisibleWithDelay(true, false);
            }
        } else {
            if (canEnterFullscreen()) {
                LogUtil.logInfo("changeFullscreen: 分屏->全屏");
                setStatusBarVisible(false);
                setState(2);
                adjustVideoLayout(false);
                setCrossVisibleWithDelay(true, false);
            }
        }
    }

    public void playStageMusic(String stage) {
        switch (stage) {
            case "课程准备中":
                // Only these first two stages check the music setting; the other tracks always
                // play.
                if (config.isMusicEnabled()) {
                    playBgMusicLoop("01课前预习-背景音乐.mp3");
                }
                break;
            case "课前预习":
                if (config.isMusicEnabled()) {
                    playPreClassAudio();
                }
                break;
            case "分组结果公示":
                playBgMusicLoop("02分组-背景音乐.mp3");
                break;
            case "学员翻牌中":
                playBgMusicLoop("02分组-背景音乐.mp3");
                break;
            case "学员翻牌结果":
                playBgMusicLoop("02分组-背景音乐.mp3");
                break;
            case "布置作业":
                playBgMusicLoop("04布置作业-背景音乐.mp3");
                break;
            case "抢红包准备":
                playBgMusicLoop("05抢红包-背景音乐.mp3");
                break;
            case "抢红包中":
                playBgMusicLoop("05抢红包-背景音乐.mp3");
                break;
            case "回放制作中":
                playBgMusic("08公布结果-背景音乐.mp3", !config.isReplayEnabled() ? -1 : 1);
                break;
        }
    }

    private void sendDanmaku(String text, int type) {
        Spannable content = Spannable.Factory.getInstance().newSpannable(text);
        boolean hasEmoji = EmojiSpanHelper.applyEmojis(this, content);
        DanmakuManager.getInstance().addDanmaku(content, type, hasEmoji);
    }

    public void setVideoState(boolean playing) {
        if (playing) {
            setStatusBarVisible(false);
            isPlaying();
            resetSuspended(true);
        } else {
            if (state != 2) {
                setStatusBarVisible(true);
            }
            resetSuspended(false);
        }
    }

    public void showReplayFragment(boolean isTeacher) {
        if (mainFragment != null) {
            mainFragment.hideQrCode();
        }
        if (config.isReplayEnabled()) {
            // Message 109 is queued 60 s later only when replay is enabled.
            handler.sendEmptyMessageDelayed(109, 60 * 1000);
        }
        setVideoState(false);
        stopBgMusic();
        showCurrentStageTip();
        liveFragment = KeHouFragment.newInstance(isTeacher);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The full-screen fragment is removed in the same transaction. commitAllowingStateLoss
        // lets this run even after the activity state has been saved.
        transaction.replace(R.id.live_frame, liveFragment, "回放制作中");
        if (fullscreenFragment != null) {
            transaction.remove(fullscreenFragment);
            fullscreenFragment = null;
        }
        transaction.commitAllowingStateLoss();
        if (config.isLessonCodeEnabled()) {
            showLessonCode();
        }
    }

    @Override
    protected void onBatteryChanged(int status, int getIntentExtra, int rawlevel, int scale) {
        // Converts to a percentage, e.g. rawlevel 45 with scale 50 gives 90.
        int level = (100 * rawlevel) / scale;
        classroomFragment.updateBattery(level, status == BatteryManager.BATTERY_STATUS_CHARGING);
    }

    public boolean switchVideoLine(boolean interrupted) {
        // force is true when the interrupt state is unchanged. In that case an unchanged URL skips
        // the switch and returns false.
        boolean force = handlingInterrupt == interrupted;
        handlingInterrupt = interrupted;
        Video video = null;
        if (isVideoStage()) {
            // In video stages the stage content is parsed as a Video JSON object. Preview and
            // preparation stages reuse currentVideo instead.
            video = new Gson().fromJson(stage.content, Video.class);
        } else if (isStageNamed("课前预习") || isStageNamed("课程准备中")) {
            video = currentVideo;
        }
        if (video != null) {
            videoUrl = ChangeLineHelper.buildVideoUrl(this, video.url);
            if (force && videoFragment != null && videoUrl.equals(videoFragment.getTitle())) {
                AppLogger.logDebug("url未改变，参数未改变，不需要切换: " + videoUrl);
                return false;
            }
            switchLine(videoUrl, video.video_start_at, interrupted);
        }
        // Also returns true when no video applies to the current stage and nothing was switched.
        return true;
    }

    @Override
    protected void onWebSocketError(Throwable throwable) {
        super.onWebSocketError(throwable);
        // Only ad mode 0 stops the ad video on a socket error.
        if (adVideoMode == 0) {
            stopAdVideo();
        }
        // Before the first successful open, the error asks the user to exit instead of
        // reconnecting.
        if (ready) {
            handleSocketError("连接异常，正在重新连接...", true);
        } else {
            handleSocketError("连接异常，请退出重试", false);
        }
    }

    void reportDuration(long duration) {
        // Zero is ignored. Only the first nonzero duration per class and lesson is stored and
        // reported, converted to seconds, e.g. 90500 ms reports 90.
        if (duration == 0) {
            return;
        }
        String key = "duration_" + getClassId() + "_" + getLessonId();
        long cacheDuration = AnswerCache.getLong(this, key, 0L);
        if (cacheDuration > 0) {
            return;
        }
        AnswerCache.putLong(this, key, duration);
        HashMap<String, Object> statusParams = getStatsParams();
        statusParams.put("status_name", "网课总时长");
        statusParams.put("total", duration / 1000);
        EventLogger.logEvent("nb_app_status", statusParams);
    }

    public void showCountdown(int remains) {
        if (coverLayout == null) {
            // The views are looked up lazily on the first call and reused afterwards.
            coverLayout = findViewById(R.id.viewCountdownLayout);
            statusIcon = coverLayout.findViewById(R.id.wx_iv_count_down);
        }

        // Only 1 to 10 is shown. The image index is remains - 1, so 10 uses index 9, and
        // countdownImages needs at least 10 entries.
        if (remains <= 0 || remains > 10) {
            coverLayout.setVisibility(View.GONE);
        } else {
            coverLayout.setVisibility(View.VISIBLE);
            // Hiding the icon before the transition begins and showing it afterwards lets Scale
            // and Fade animate its appearance.
            statusIcon.setVisibility(View.GONE);
            playSoundOnce("05抢红包-倒计时.mp3");
            statusIcon.setImageResource(countdownImages[remains - 1]);
            if (config.isAnimationEnabled()) {
                TransitionSet set = new TransitionSet().addTransition(new Scale(3.5f)).addTransition(new Fade()).setInterpolator(new FastOutLinearInInterpolator());
                TransitionManager.beginDelayedTransition(coverLayout, set);
            }
            statusIcon.setVisibility(View.VISIBLE);
        }
    }
}
