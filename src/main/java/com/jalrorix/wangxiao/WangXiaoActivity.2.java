package com.jalrorix.wangxiao;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import app.player.core.ui.config.VideoConfig;
import app.player.fragment.PlayerFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.guide.popup.GuideType;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.ForceFullScreenEvent;
import com.jalrorix.wangxiao.event.ScreenChangedEvent;
import com.jalrorix.wangxiao.view.DragView;
import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScalableVideoView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import support.namibox.commonlib.event.ScoreDialogEvent;
import support.namibox.tools.EventLogger;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.ScoreDialogHelper;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.uraroji.garage.android.lame.AudioUtil;

public class WangXiaoActivity extends WangXiaoBaseActivity  {
    private ScalableVideoView videoView;
    private TextView countDownTv;
    private ImageView countDownIv;
    private boolean countingDown;
    private View tabFrameVs;
    private boolean loadingStarted;
    private CountDownHelper countdownTimer;
    private ResultPagerAdapter fragmentProvider;
    private DragView dragView;
    private StateHelper stateHelper;
    private int lineSpinner;
    List<PkResult> pkResults;
    private long lastActionTime;
    private boolean exitDialogShowing;
    private boolean isWelcomed;
    public long focusScore;
    public long lastSyncTime;
    private TextView lessonCodeView;
    private int selectedTab;
    protected NetInfoPanel netFragment;
    private Disposable countdownDisposable;
    private boolean classStarted;
    private Schedule schedule;
    private long elapsedTime;//剩余答题时间
    private int currentIndex;
    private boolean initialized;
    boolean hasReconnected;
    protected ChangeLineHelper changeLineHelper;
    private CheckInHelper checkInHelper;
    private int retryCount;
    private boolean lessonReady;
    private long enterTime;
    private boolean finished;
    private boolean loadingShown;   //是否显示了loading（包含广告）
    private TextView stageNameTv;
    private Spinner stageSpinner;
    private RoomDelegate roomDelegate;
    public ViewStub bannerStub;
    private Disposable commandDisposable;
    private MainFragment mainFragment;
    public boolean pkEnabled;
    private boolean networkErrorShown;
    private CameraFragment courseControl;
    private int countdownSeconds;
    private RightTabsFragment rightTabsFragment;
    private int adVideoMode;
    private ChatInputPresenter chatInputPresenter;
    private String coverUrl;
    private ImageView imgCover;
    private FrameLayout playerContainer;

    private List<JsonObject> flowerEvents = new ArrayList<>();
    private int maxVolume = 32;

    // 延时重置挂起状态
    private Runnable resetSuspendRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStandardMode())
                return;
            resetSuspended(false);
        }
    };

    private void startCurrentPhase() {
        loadingStarted = true;
        // adVideoMode selects loading (0), ad (1) or countdown image (2). Any other value starts
        // nothing, but loadingStarted is still set.
        if (adVideoMode == 0) {
            //loading
            showLoadingVideo();
        } else if (adVideoMode == 1) {
            //ad
            showAdVideo();
        } else if (adVideoMode == 2) {
            //countdown
            showCountdownImage();
        }
    }

    /**
     * 初始化相机
     */
    private void initCamera() {
        // The camera is shown only in teacher mode and never in full mode.
        if (config.isFullMode() || !config.isTeacherMode()) {
            return;
        }
        if (courseControl != null) {
            return;
        }
        AppLogger.errorWithTag("WangXiaoActivity", "初始化相机");
        courseControl = CameraFragment.newInstance(isStageNamed("视频授课"));
        // Allowing state loss lets this run after the state has been saved; the transaction is
        // then not restored with the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.camera_frame, courseControl).commitAllowingStateLoss();
    }

    private void releaseResources() {
        DanmakuManager.getInstance().show();
        DanmakuManager.getInstance().setup();
        mainFragment.closeDanmuIfNeeded();
        releaseRoom();
    }

    private void initStageSpinner() {
        Spinner spinner = stageSpinner = findViewById(R.id.spinner);
        if (LessonHelper.debugMode) {
            spinner.setVisibility(View.VISIBLE);
            stageSpinner.setBackgroundResource(android.R.drawable.list_selector_background);
        }
    }

    private void showLoadingVideo() {
        playerContainer.setVisibility(View.GONE);
        countDownTv.setVisibility(View.GONE);
        imgCover.setImageResource(R.drawable.wx_loading_bg);
        countDownIv.setVisibility(View.GONE);

        try {
            videoView.setRawData(R.raw.wx_loading);
            videoView.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoView.setScalableType(ScalableType.CENTER_CROP);
        videoView.setLooping(true);
        videoView.start();

        if (config.hasAssistant()) {
            showAssistant();
        }
    }

    /**
     * 条件都满足后开始上课，只执行一次
     */
    private void startClassIfReady() {
        if (countingDown) {
            //正在播放广告、loading动画或倒计时
            return;
        }
        if (currentIndex == 0) {
            return;
        }
        if (!loadingShown) {
            //未显示loading，请等会
            return;
        }
        if (room == null) {
            return;
        }
        // finished works as a one-shot latch. It is reset right below, so every later call skips
        // this block until something sets it again. initialized further limits the first-time
        // setup to once per activity.
        if (finished) {
            // In loading mode the loading video keeps playing for 1 s after the class starts
            // before it is stopped.
            if (adVideoMode == 0)
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopAdVideo();
                    }
                }, 1000);
            finished = false;
            Room.User user = room.getUser(welcome.id);
            // Restores focus state from the server's record, when present, so it carries over a
            // re-entry.
            if (user != null && user.face_detect_state != null) {
                focusScore = user.face_detect_state.focus;
                lastSyncTime = user.face_detect_state.userpresent;
            }
            logDebug("网课成功开启...");
            dispatchStage(findCurrentStage(), true, false);
            classStarted = true;
            if (!initialized) {
                initialized = true;
                preloadExerciseImages();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (config.isTipsEnabled()) {
                            showClassTips();
                        }
                    }
                }, 500);
                updateDragViewVisibility();
                //低版本才需要初始化音量
                initVolume();
                showGuidePopups();
                initAfterStart();
            }
            // Preview and preparation stages do not count as the class beginning.
            if (!isStageNamed("课前预习") && !isStageNamed("课程准备中")) {
                onClassBegin();
                // Suspension is set now and cleared by resetSuspendRunnable after 3 s, unless the
                // activity is in standard mode. The old callback is removed first so repeated
                // starts restart the full 3 s window.
                resetSuspended(true);
                handler.removeCallbacks(resetSuspendRunnable);
                handler.postDelayed(resetSuspendRunnable, 3000);
            }

            if (isStageNamed("课前预习") || (isStageNamed("课程准备中") && LessonHelper.isTablet(this))) {
                //do nothing
            } else {
                if (config.showClassmates()) {
                    initClassmatesFragment();
                }
                initCamera();
            }
            // On phones the camera is also needed during a video stage. initCamera returns early
            // once the fragment exists, so a second call here adds nothing.
            if (!LessonHelper.isTablet(this) && isVideoStageActive()) {
                initCamera();
            }

            if (LessonHelper.debugMode) {
                ArrayAdapter spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                        schedule.stages);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                stageSpinner.setAdapter(spinnerAdapter);
                // The spinner position is the stage index minus the first stage's index. For
                // example, if stages start at index 1 and current_stage is 3, position 2 is
                // selected.
                stageSpinner.setSelection(schedule.current_stage - schedule.stages.get(0).index);
                stageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Schedule.Stage stage = (Schedule.Stage) parent.getItemAtPosition(position);
                        // A Spinner reports its initial selection to the listener too. This check
                        // keeps that callback, and any reselection of the current stage, from
                        // triggering a jump.
                        if (stage.index != schedule.current_stage) {
                            jumpToStage(stage.index);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
    }

    /*
     * 计算在答题中断阶段的剩余耗时
     * */
    private void computeRemainingAnswerTime() {
        //重置耗时
        elapsedTime = 0;
        for (Schedule.Stage stage : schedule.stages) {
            if (!stage.name.equals("中断答题中") && !stage.name.equals("中断答题结果公示")) {
                continue;
            }
            // Only interrupt-answer stages after the current one are summed. For example, with
            // stages 5 (60 s) and 6 (30 s): current stage 4 gives 90 and current stage 5 gives 30.
            // With no current stage, all of them count.
            if (this.stage != null && this.stage.index >= stage.index) {
                continue;
            }
            elapsedTime += stage.max_duration;
        }
        logDebug("计算剩余答题时间: " + elapsedTime);
    }

    private void showCountdownImage() {
        countingDown = true;

        playerContainer.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        ImageLoader.into2(this, coverUrl, imgCover);
        countdownTimer = new CountDownHelper();
        // The duration is an int product, for example 10 seconds gives 10000. It stays in int
        // range only while countdownSeconds is below 2147484.
        countdownTimer.startCountDown(countdownSeconds * 1000, new CountDownHelper.TickListener() {
            @Override
            public void onFinish() {
                //倒计时结束，ad阶段结束
                stopAdVideo();
            }

            @Override
            public void onTick(Long millisUntilFinished) {
                countDownTv.setText(DisplayUtils.format("%ds", millisUntilFinished));
                // The class is started on the tick whose value equals 1, before onFinish runs.
                // Clearing countingDown first matters because startClassIfReady returns at once
                // while it is true; onFinish then only stops the ad phase.
                if (millisUntilFinished == 1) {
                    countingDown = false;
                    startClassIfReady();
                }
            }
        });
    }

    private void assignPkJoinIndexes() {
        if (schedule == null || schedule.stages == null)
            return;

        // The counter restarts on every call, so repeating the pass yields the same numbering.
        lineSpinner = 0;
        for (Schedule.Stage stage : schedule.stages) {
            if (TextUtils.equals(stage.name, "中断答题中")) {
                // The content of an interrupt-answer stage must be a JsonObject, or this cast
                // throws ClassCastException. The object is modified in place.
                JsonObject content = (JsonObject) stage.content;
                if (content.has("join_pk")) {
                    if (content.get("join_pk").getAsBoolean()) {
                        // Only stages with join_pk true advance the counter, but every stage that
                        // has the key gets an index. For example, true, false, true gives 1, 1, 2.
                        lineSpinner++;
                    }
                    content.addProperty("join_pk_index", lineSpinner);
                    stage.content = content;
                }
            }
        }
    }

    private void initMainFragment() {
        mainFragment = MainFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, mainFragment).commitAllowingStateLoss();
    }

    private void initImFragment() {
        chatInputPresenter = ChatInputPresenter.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.im_frame, chatInputPresenter).commitAllowingStateLoss();
    }

    private void initTabs() {
        ViewStub tabFrameVs = findViewById(R.id.tab_frame_vs);
        // A ViewStub can be inflated only once. The inflated view is kept in the field, so later
        // calls return here.
        if (this.tabFrameVs != null) {
            return;
        }
        this.tabFrameVs = tabFrameVs.inflate();

        SlidingTabLayout tabs =  findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.tab_vp);
        // Keeps up to three pages on each side alive, so switching tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(3);
        fragmentProvider = new ResultPagerAdapter(getSupportFragmentManager(),config.getTabMode());
        viewPager.setAdapter(fragmentProvider);
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ChatInputFragment chatInputFragment = fragmentProvider.getDiscussionFragment();
                // Position 2 is treated as the discussion tab: the click is logged and the
                // discussion fragment is notified before the common page-change handling.
                if (position == 2){
                    HashMap<String,Object> arrayMap = getStatsParams();
                    arrayMap.put("button","打开讨论区");
                    EventLogger.logEvent("nb_app_click",arrayMap);
                    if (chatInputFragment != null){
                        chatInputFragment.onDiscussionOpened();
                    }
                }
                if (chatInputFragment != null){
                    chatInputFragment.onPageChanged();
                }
                onTabPageSelected(position);
                // Guide popups are optional. Any exception from them is caught so the page switch
                // itself still completes.
                try {
                    if (getLessonId() != -1 && chatInputFragment != null){
                        if (position == 2 ){
                            GuidePopup.show(WangXiaoActivity.this,chatInputFragment.sendFlowerView, GuideType.SEND_FLOWER);
                        } else if (position == 1){
                            GuidePopup.show(WangXiaoActivity.this,getPkView(),GuideType.WATCH_TEACHER_INFO);
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initClassmatesFragment() {
        if (rightTabsFragment != null) {
            return;
        }
        rightTabsFragment = RightTabsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.questions_classmates_frame, rightTabsFragment).commitAllowingStateLoss();
    }

    private void initVolume() {
        // Only systems below API 23 probe the volume. The probe runs on an io thread and writes
        // orientationEnabled from there; any RuntimeException counts as unreadable.
        if (Build.VERSION.SDK_INT < 23) {
            //低版本系统在后台线程检测能否读取系统音量
            Observable.create(new ObservableOnSubscribe<Void>() {
                @Override
                public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                    try {
                        startVolumeDetect((AudioUtil.VolumeCallBack) null);
                        orientationEnabled = getSystemVolume() > 0;
                    } catch (RuntimeException e) {
                        orientationEnabled = false;
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    private void showAdVideo() {
        countingDown = true;
        imgCover.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        PlayerFragment fragment = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("ad_video");
        VideoConfig config= new VideoConfig.VideoConfigBuilder()
                .setType(5)
                .setUrl(coverUrl)
                .setAutoPlay(true)
                .build();
        // A fragment found under the tag is reused instead of adding a second one. A reused
        // fragment keeps the config it was created with, not the one built above.
        if (fragment == null)
            fragment = new PlayerFragment(config);
        // Unlike the other transactions here, commit() throws IllegalStateException if called
        // after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_ad, fragment, "ad_video").commit();
        countdownTimer = new CountDownHelper();
        countdownTimer.startCountDown(countdownSeconds * 1000, new CountDownHelper.TickListener() {
            @Override
            public void onFinish() {
                //倒计时结束，ad阶段结束
                stopAdVideo();
            }

            @Override
            public void onTick(Long millisUntilFinished) {
                countDownTv.setText(DisplayUtils.format("%ds", millisUntilFinished));
                // Same rule as the countdown image: countingDown must be false before
                // startClassIfReady, otherwise the start is skipped.
                if (millisUntilFinished == 1) {
                    countingDown = false;
                    startClassIfReady();
                }
            }
        });
    }

    private void updateDragViewVisibility() {
        // When a room exists, it must contain the current user, because the result of getUser is
        // dereferenced without a check.
        boolean visible = getRoom() != null ? getRoom().getUser(welcome.id).isInstructor() : false;
        if (visible && config.isDragViewEnabled())
            dragView.setVisibility(View.VISIBLE);
        else
            dragView.setVisibility(View.GONE);
    }

    /**
     * 自己所在梯队的积分为零且开启PK时不通过
     */
    private boolean checkPkScore() {
        Room.User selfUser = getRoom().getUser(welcome.id);
        if (selfUser != null) {
            if (pkResults != null) {
                PkResult firstPkResult = pkResults.get(0);
                // Requires at least two PK results. The second result is used when the user's
                // group matches its group_id, otherwise the first.
                if (selfUser.group == pkResults.get(1).group_id)
                    firstPkResult = pkResults.get(1);
                //从排行取出自己的积分
                for (PkResult.Rank rank : firstPkResult.rank) {
                    if (rank.user_id == welcome.id) {
                        AppLogger.debugWithTag("wzp show exercise data", "my rank:" + new Gson().toJson(rank));
                        // Fails only when the user's own score is zero and PK is on.
                        // networkErrorShown is set before returning false.
                        if (rank.score == 0 && pkEnabled) { //积分为零不通过
                            networkErrorShown = true;
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    private void disposeRefresh() {
        // Disposing only a live subscription keeps repeated calls harmless.
        if (commandDisposable != null && !commandDisposable.isDisposed()) {
            commandDisposable.dispose();
        }
    }

    private void postScreenChanged() {
        EventBus.getDefault().post(new ScreenChangedEvent(state));
    }

    private void destroyCamera() {
        if (courseControl == null) return;
        AppLogger.errorWithTag("WangXiaoActivity", "销毁相机");
        getSupportFragmentManager().beginTransaction().remove(courseControl).commitAllowingStateLoss();
        courseControl = null;
    }

    private void postForceFullScreen() {
        EventBus.getDefault().post(new ForceFullScreenEvent());
    }

    private void refreshLesson() {
        if (mainFragment != null) {
            mainFragment.onScreenChanged();
        }
        if (netFragment != null) {
            netFragment.applyLayoutSizes();
        }
        hideAnswerPanel();
        postScreenChanged();
        if (classStarted){
            GuidePopup.dismiss();
            if (countdownDisposable != null){
                countdownDisposable.dispose();
            }
            // Each screen change cancels the pending timer, so the guide popups reappear once, 3 s
            // after the last change.
            countdownDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            WangXiaoActivity.this.showGuidePopups();
                        }
                    });
        }

    }

    private void showExitDialog(String msg) {
        String tips;
        String leftBtn;
        String rightBtn;
        switch (stage.name) {
            case "课前预习":
            case "课程准备中":
                tips = getString(R.string.wx_lesson_start_tips);
                leftBtn = getString(R.string.wx_still_exit);
                rightBtn = getString(R.string.wx_stay_classroom);
                break;
            case "课间休息":
                tips = getString(R.string.wx_rest_tips);
                leftBtn = getString(R.string.wx_exit1);
                rightBtn = getString(R.string.wx_stay_classroom);
                break;
            case "回放制作中":
                tips = getString(R.string.wx_lesson_finish_tips);
                leftBtn = getString(R.string.wx_confirm);
                rightBtn = getString(R.string.wx_cancel);
                break;
            case "抢红包结果":
            case "抢红包中":
            case "抢红包准备":
                tips = getString(R.string.wx_get_red_bag_tips1);
                leftBtn = getString(R.string.wx_still_exit);
                rightBtn = getString(R.string.wx_continue_get_redbag);
                break;
            default:
                tips = getString(R.string.wx_lesson_exit_tips);
                leftBtn = getString(R.string.wx_still_exit);
                rightBtn = getString(R.string.wx_continue_lesson);
        }
        showConfirmDialog(msg, tips, leftBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score dialog is offered only when leaving while the replay is being
                // produced.
                if ("回放制作中".equals(stage.name)) {
                    ScoreDialogHelper.show(ScoreDialogEvent.EVENT_TYPE_WX);
                }
                leaveRoom();
                finish();
            }
        }, rightBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Staying only clears the flag. Leaving exits the room and finishes the activity.
                exitDialogShowing = false;
            }
        });
    }

    private Schedule.Stage findCurrentStage() {
        AppLogger.logInfo("findCurrentStage：" + schedule.current_stage);
        // A value of -1 maps to the first stage, and values past the end map to the last stage.
        // Here current_stage is used as a list position.
        if (schedule.current_stage == -1) {
            return schedule.stages.get(0);
        } else if (schedule.current_stage >= schedule.stages.size()) {
            return schedule.stages.get(schedule.stages.size() - 1);
        } else {
            return schedule.stages.get(schedule.current_stage);
        }
    }

}
