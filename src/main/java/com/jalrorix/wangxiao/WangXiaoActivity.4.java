package com.jalrorix.wangxiao;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.ClickInputEvent;
import com.jalrorix.wangxiao.event.CountDownEvent;
import com.jalrorix.wangxiao.event.CountDownFinishEvent;
import com.jalrorix.wangxiao.event.OnKeyDownBackEvent;
import com.jalrorix.wangxiao.event.StartCountDownEvent;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.view.CenteredImageSpan;
import com.jalrorix.wangxiao.view.DragView;
import com.yqritc.scalablevideoview.ScalableVideoView;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;
import support.namibox.commonlib.event.MessageEvent;
import support.namibox.commonlib.event.PopupRecommendEvent;
import support.namibox.tools.EventLogger;
import support.namibox.tools.PerfMonitor;
import support.namibox.tools.PermissionHelper;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.NetworkUtils;
import media.audio.player.core.callback.PlayerStateCallback;

public class WangXiaoActivity extends WangXiaoBaseActivity {

    private ViewGroup topContainer;
    private ScalableVideoView videoView;
    private ViewGroup bottomContainer;
    private TextView countdownText;
    private ViewGroup chatContainer;
    private ImageView countdownImage;
    private ViewGroup questionsFrame;
    private boolean isWelcomed;
    private ImageView backgroundImage;
    private long delayStartTime;
    private ClassListPanel playerController;
    private FenZuHelper cardFlipPanel;
    private DragView dragView;
    private HongBaoPrepareView lessonCallback;
    private ViewGroup answerPanel;
    EvaluateHelper evaluateHelper;
    private View crossView;
    private Subscription pollSubscription;
    private AnswerHelper answerHelper;
    private AnswerResultsHandler interruptAnswerView;
    private TextView pkBanner;
    protected Schedule.Stage cardStage;
    public RaceController pkFragmentCallback;
    public CenteredImageSpan countdownView;
    private CountDownStageTimer timerHelper;
    public String hongBaoContentType;
    private boolean loadingShown;
    private TextView hintView;
    private FrameLayout overlayFrame;
    public long lessonStartTime;
    private TextView hintView2;
    protected NetInfoPanel classroomFragment;
    private Schedule schedule;
    private int currentIndex;
    private boolean countingDown;
    boolean guideEnabled;
    protected ChangeLineHelper changeLineHelper;
    private CheckInHelper chatCallback;
    private boolean initialized;
    private long interruptStartTime;
    private LiftCardController rankingCallback;
    private boolean exitDialogShowing;
    private TextView lessonCodeView;
    private BaseFragment2 liveFragment;
    public ViewStub bannerStub;
    private BasePlayer videoFragment;
    private Disposable commandDisposable;
    private MainFragment mainFragment;
    private BaseFragment2 fullscreenFragment;
    private int adVideoMode;
    private String coverUrl;
    private View adOverlayView;
    protected ViewGroup sideContainer;
    private ImageView coverImage;
    protected ViewGroup leftContainer;
    private FrameLayout playerFrame;
    boolean ready = false;
    private int maxVolume = 32;
    private int cachedIndex = -1;
    /**
     * Posted on the handler elsewhere; cancelDeferredExit removes it before it runs.
     */
    private Runnable deferredExitCheck = new Runnable() {
        @Override
        public void run() {
            // In standard mode the deferred check does nothing; otherwise it clears the suspended
            // state.
            if (isStandardMode()) {
                return;
            }
            resetSuspended(false);
        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (config.isIdleExitEnabled()) {
            // Any touch cancels a pending 109 message, which would otherwise finish the activity.
            // Nothing here schedules it again.
            handler.removeMessages(109);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLessonEnd() {
        // When no video is playing and hideAllPanels reports true, the main fragment is left
        // untouched.
        if (!isVideoPlaying()) {
            boolean ret = classroomFragment.hideAllPanels();
            if (ret) {
                return;
            }
        }
        refreshMainFragment(false);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClickInputEvent(ClickInputEvent event) {
        HashMap<String, Object> map = getStatsParams();
        map.put("button", "打开输入框");
        EventLogger.logEvent("nb_app_click", map);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                handleSocketError(getString(R.string.wx_server_no_respond), true);
                return true;
            case 102: {
                handleStep(msg.arg1);
                return true;
            }
            case 104: {
                handleBackPress();
                return true;
            }
            case 105:
                hideHint();
                return true;
            case 106:
                hideNotice();
                return true;
            case 107:
                // With no network, no connection attempt is made and the reconnect is only
                // rescheduled.
                if (NetworkUtils.isNetworkConnected(this)) {
                    logDebug("重连中...");
                    connectWebSocket();
                } else {
                    scheduleReconnect(false);
                }
                return true;
            case 108:
                reportNetworkStatus();
                return true;
            case 109:
                finish();
                return true;
            // Unlike the other cases, 110 breaks and still falls through to super.handleMessage.
            // msg.obj must be a non-null Boolean, or the cast fails.
            case 110:
                setCrossVisible((boolean) msg.obj);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void hideBottomUI(View view) {
        int uiFlags;
        // Below API 30 the navigation bar is hidden too. From API 30 only the status bar is
        // hidden, with sticky immersive behaviour kept.
        if (Build.VERSION.SDK_INT < 30) {
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        view.setSystemUiVisibility(uiFlags);
    }

    public void cancelDeferredExit() {
        handler.removeCallbacks(deferredExitCheck);
    }

    public void updateDanmakuVisibility() {
        // Danmaku is visible only in state 2 and hidden in every other state.
        if (getState() != 2) {
            DanmakuManager.getInstance().setVisible(false);
        } else {
            DanmakuManager.getInstance().setVisible(true);
        }
    }

    public void requestLineSwitch() {
        // Line switching is allowed only during a video stage; at other times a tip is shown
        // instead.
        if (isVideoStageActive()) {
            changeLineHelper.requestAutoSwitch(false);
        } else {
            showTip(getString(R.string.wx_only_change_line_tips));
        }
    }

    public void showGuideIfNeeded() {
        if (guideEnabled && room != null && room.lesson != null) {
            // The guide is suppressed during the "中断答题中" stage and whenever the race state is not
            // 0. pkFragmentCallback is created in onCreate, so this must not run before it.
            if (!isStageNamed("中断答题中") && pkFragmentCallback.getRaceState() == 0) {
                GuidePopup.showGuide(this, room.lesson.id);
            }
        }
    }

    public boolean isVideoPlaying() {
        return videoFragment != null && videoFragment.isPlaying();
    }

    void sendChooseGroup() {
        sendWsMessage("choose_group", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is compared with maxVolume, which holds 32 and is not changed in this
        // class.
        if (requestCode == maxVolume) {
            resetSuspended(false);
            if (resultCode == Activity.RESULT_OK) {
                final View tipsView = findViewById(R.id.iv_face_tips);
                final View tipsView2 = findViewById(R.id.iv_face_tips_2);
                tipsView.setVisibility(View.VISIBLE);
                tipsView2.setVisibility(View.VISIBLE);
                tipsView.setAlpha(1f);
                tipsView2.setAlpha(1f);
                final ValueAnimator animator = ObjectAnimator.ofFloat(1f, 0f);
                animator.setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float animatedValue = (float) valueAnimator.getAnimatedValue();
                        tipsView.setAlpha(animatedValue);
                        tipsView2.setAlpha(animatedValue);
                        // The views are hidden only when the animated value reaches exactly 0,
                        // which happens on the last frame of the 1 to 0 animation.
                        if (animatedValue == 0) {
                            tipsView.setVisibility(View.GONE);
                            tipsView2.setVisibility(View.GONE);
                        }
                    }
                });
                // The tips stay fully visible for 3000 ms and then fade from 1 to 0 over 500 ms.
                // The animator is skipped if the activity is already finishing.
                tipsView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            animator.start();
                        }
                    }
                }, 3000);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        GuidePopup.dismiss();
        // Debounces the back key: any pending 104 is dropped and a new one is posted 100 ms later,
        // so several presses within 100 ms give a single handleBackPress.
        handler.removeMessages(104);
        Message message = handler.obtainMessage(104);
        handler.sendMessageDelayed(message, 100);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppLogger.logDebug("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        if (changeLineHelper != null) {
            changeLineHelper.dismissDialog();
        }
        // Portrait counts only outside standard mode; in standard mode the room state is always
        // applied as landscape.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !isStandardMode();
        applyRoomState(isPortrait);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDown(CountDownEvent event) {
        logDebug("网校2.0 倒计时 " + event.stage + ", sec = " + event.sec);
        notifyStageProgress(event.stage, event.sec);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownFinish(CountDownFinishEvent event) {
        logDebug("网校2.0 onCountDownFinish: " + event.stage);
        hideStageFragment(event.stage);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Clearing the saved support-fragment state stops the FragmentManager from recreating
            // fragments from a previous instance. It must run before super.onCreate, which is
            // where that state is restored.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From API 30 the window pans for the soft keyboard; older versions resize it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        }

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setFullscreenMode(true);
        setSystemUiListener();
        setContentView(R.layout.activity_wang_xiao);
        // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE, so either landscape side is allowed.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(6);
        }
        // this device model is locked to plain landscape
        if ("SCM-W09".equals(Build.MODEL)) {
            // 0 is SCREEN_ORIENTATION_LANDSCAPE. This overrides the sensor-landscape request above
            // for this model only.
            setRequestedOrientation(0);
        }

        backgroundImage = findViewById(R.id.main_bg);
        topContainer = findViewById(R.id.live_frame);
        crossView = findViewById(R.id.eyeProtectView);
        leftContainer = findViewById(R.id.content_layout);
        bottomContainer = findViewById(R.id.camera_frame);
        chatContainer = findViewById(R.id.im_frame);
        questionsFrame = findViewById(R.id.questions_classmates_frame);
        ViewStub zjstub = findViewById(R.id.vs_layout_zj);
        dragView = findViewById(R.id.zj_btn);
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerController.show();
            }
        });
        playerController = new ClassListPanel(this, zjstub);
        chatCallback = new CheckInHelper(this);
        sideContainer = findViewById(R.id.root_layout);
        answerPanel = findViewById(R.id.user_select_frame);

        // The danmaku stub is inflated only when enabled, so DanmakuManager gets a view only in
        // that case.
        if (config.isDanmakuEnabled()) {
            ViewStub viewStub = findViewById(R.id.vs_danmu);
            DanmakuView danmakuView = (DanmakuView) viewStub.inflate();
            DanmakuManager.getInstance().setView(danmakuView);
        }

        hintView = findViewById(R.id.tips_text);
        lessonCodeView = findViewById(R.id.class_code);
        hintView2 = findViewById(R.id.tvScoreExplain);

        changeLineHelper = new ChangeLineHelper(this);
        changeLineHelper.loadLines();

        pkFragmentCallback = new RaceController(this, lessonTitle);

        evaluateHelper = new EvaluateHelper(this);
        cardFlipPanel = new FenZuHelper(this);
        if (config.isHongBaoEnabled()) {
            lessonCallback = new HongBaoPrepareView(this);
        }
        bannerStub = findViewById(R.id.exercise_analyse_frame);

        rankingCallback = new LiftCardController(this);

        adOverlayView = findViewById(R.id.ad_layout);
        coverImage = findViewById(R.id.iv_ad);
        playerFrame = findViewById(R.id.fl_ad);
        videoView = findViewById(R.id.vv_ad);
        pkBanner = findViewById(R.id.iv_v2_time_title);
        countdownText = findViewById(R.id.tv_ad_time);
        countdownImage = findViewById(R.id.iv_ad_back);
        countdownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        logDebug(">>>>>网校进入");
        setupView();

        classroomFragment = new NetInfoPanel(this);
        reportNetworkStatus();
        //引入性能监测
        if (config.isPerfMonitorEnabled()) {
            PerfMonitor.getInstance().init(this, 5000);
            PerfMonitor.getInstance().start();
        }
        //引入性能监测end
        delayStartTime = System.currentTimeMillis();
        answerHelper = new AnswerHelper(this);
        interruptAnswerView = new AnswerResultsHandler();
        if (getAudioPlayer() != null) {
            getAudioPlayer().setPlayerCallBack(new PlayerStateCallback() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    super.onPlayerStateChanged(playWhenReady, playbackState);
                    if (fullscreenFragment != null) {
                        fullscreenFragment.playStateChange(playWhenReady, playbackState);
                    }
                    if (liveFragment != null) {
                        liveFragment.playStateChange(playWhenReady, playbackState);
                    }
                    // 3: player is ready
                    if (playWhenReady && playbackState == 3) {
                        setBgVolume(0f);
                    } else {
                        if (!paused) {
                            setBgVolume(1f);
                        }
                    }

                }

                @Override
                public void onProgressUpdate(long currentMs, long totalMs, long bufferedPosition) {
                    super.onProgressUpdate(currentMs, totalMs, bufferedPosition);
                    if (liveFragment != null) {
                        liveFragment.playUpdate(currentMs, totalMs, bufferedPosition);
                    }
                }

            });
        }
        // The camera is requested together with audio only when enabled; audio is always
        // requested. Nothing extra runs once the permissions are granted.
        if (config.isCameraEnabled()) {
            PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionAction() {
                @Override
                public void action() {
                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        } else {
            PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionAction() {
                @Override
                public void action() {
                }
            }, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before the teardown below, so the helpers are still released after
        // the base activity's own cleanup.
        super.onDestroy();
        stopStageTimer();
        disposePingTimer();
        if (pkFragmentCallback != null) {
            pkFragmentCallback.resetRace();
        }
        // lessonCallback exists only when red packets are enabled in config, hence the null check.
        if (lessonCallback != null) {
            lessonCallback.destroy();
        }
        if (cardFlipPanel != null) {
            cardFlipPanel.release();
        }
        chatCallback.reset();
        releaseMediaHelper();

        HashMap<String, Object> map = new HashMap<>();
        map.put("command", "quit_vschool");
        map.put("classid", getClassId());
        map.put("lessonid", getLessonId());
        // With no current stage, an empty stage name is sent.
        map.put("stage", stage != null ? stage.name : "");
        EventBus.getDefault().post(new MessageEvent("", new Gson().toJson(map), "quit_vschool"));

        if (!TextUtils.isEmpty(courseTitle)) {
            // Example: 10 * 60 * 1000 = 600000 ms. Sessions at least that long since onCreate post
            // the recommendation popup, and only when courseTitle is non-empty.
            long dur = System.currentTimeMillis() - delayStartTime;
            if (dur >= 10 * 60 * 1000) { // 10 min
                EventBus.getDefault().post(new PopupRecommendEvent(courseTitle));
            }
        }
        // The video view is released only while adVideoMode is 0.
        if (videoView != null && adVideoMode == 0) {
            videoView.release();
        }

        if (config.isPerfMonitorEnabled()) {
            PerfMonitor.getInstance().stop();
        }

        if (pollSubscription != null) {
            pollSubscription.cancel();
        }
        if (changeLineHelper != null) {
            changeLineHelper.release();
        }
        classroomFragment.dispose();
        LongPollClient.getInstance().stopPolling();
        logDebug("<<<<<网校退出");
        // Drops every pending message and runnable on the handler, including the idle-exit 109,
        // the debounced back 104 and deferredExitCheck.
        handler.removeCallbacksAndMessages(null);
        UploadManager.getInstance().uploadPendingAnswers(this);
        if (commandDisposable != null && !commandDisposable.isDisposed()) {
            commandDisposable.dispose();
        }
        if (interruptAnswerView != null) {
            interruptAnswerView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter, numpad enter and D-pad centre refresh the main fragment and are consumed only
        // during a video stage. Otherwise they go on to the back-key check and super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (isVideoStageActive()) {
                refreshMainFragment(true);
                return true;
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment fragment = fm.findFragmentByTag("ExerciseReviewFragmentTag");
            // While the review fragment is visible, back is consumed and OnKeyDownBackEvent is
            // posted instead of the default back handling.
            if (fragment != null && fragment.isVisible()) {
                transaction.remove(fragment);
                EventBus.getDefault().post(new OnKeyDownBackEvent());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        logDebug("退到后台");
        // Backgrounding also mutes and stops the background music; onResume restores the volume to
        // 1.
        resumeAnswerController();
        setBgVolume(0);
        stopBgMusic();
    }

    @Override
    public void onRecordStop() {
        super.onRecordStop();
        AppLogger.debugWithTag("Shelter", "onRecordStop");
        // Forwarded only while the answer helper holds an exercise.
        if (answerHelper != null && answerHelper.hasExercise()) {
            answerHelper.onRecordStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logDebug("回到前台");
        scheduleUpdateCheck();
        setBgVolume(1);
        showCurrentStageTip();
        // Immersive mode is reapplied on every resume.
        hideBottomUI(getWindow().getDecorView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCountDown(StartCountDownEvent event) {
        logDebug("网校2.0 onStartCountDown: " + event.stage);
        handleStage(event.stage);
    }

    public void checkPcClassroom(String url) {
        WangxiaoApiFactory.create().checkPcClassroom("vschool_pc", url, String.valueOf(welcome.id), DisplayUtils.formatUrl(this.url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject json) {
                        if (json != null) {
                            // A missing "description" falls back to an empty dialog message.
                            String retcode = json.get("retcode").getAsString();
                            String description = "";
                            if (json.has("description")) {
                                description = json.get("description").getAsString();
                            }
                            // Only "SUCC" gives a dialog whose confirm button finishes the
                            // activity; other codes show the same dialog with no action. The
                            // response must contain "retcode".
                            if ("SUCC".equals(retcode)) {
                                showConfirmDialog(getString(R.string.wx_warning), description, getString(R.string.wx_confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                            } else {
                                showConfirmDialog(getString(R.string.wx_warning), description, getString(R.string.wx_confirm), null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the first stage named "上课签到". Returns null when there is no schedule, no stage list,
     * or no match. Every stage name must be non-null.
     */
    public Schedule.Stage findCheckInStage() {
        if (schedule != null && schedule.stages != null) {
            for (Schedule.Stage stage : schedule.stages) {
                if (stage.name.equals("上课签到")) {
                    return stage;
                }
            }
        }
        return null;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }
}
