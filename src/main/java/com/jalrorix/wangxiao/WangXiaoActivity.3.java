package com.jalrorix.wangxiao;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Video;
import com.jalrorix.wangxiao.event.ChangeLineEvent;
import com.jalrorix.wangxiao.event.ChangePlayerEvent;
import com.jalrorix.wangxiao.view.DragView;
import support.jalrorix.tools.ImageLoader;
import support.jalrorix.util.AnswerCache;
import support.jalrorix.util.AppLogger;
import support.jalrorix.util.FileUtils;
import support.jalrorix.util.NetworkUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.HttpUrl;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class WangXiaoActivity extends WangXiaoBaseActivity {
    protected ViewGroup sideContainer;
    protected ViewGroup bottomContainer2;
    private ViewGroup answerPanel;
    private ViewGroup topContainer;
    private TextView hintView2;
    private ViewGroup bottomContainer;
    private Spinner stageSpinner;
    private int currentLine;
    private TextView countdownText;
    private ViewGroup leftContainer;
    private ViewGroup chatContainer;
    private DragView dragView;
    private boolean answerVisible = false;
    private boolean adOverlayBool;
    private View adOverlayView;
    private View loadingView;

    private ImageView backgroundImage;
    /**
     * Holds the join_pk_index stored by logCorrectIndex; -1 means not yet stored or absent.
     */
    private int cachedIndex = -1;
    private int adVideoMode;
    protected Schedule.Stage cardStage;

    EvaluateHelper evaluateHelper;
    protected NetInfoPanel classroomFragment;
    private BaseFragment2 fullscreenFragment;
    private BasePlayer videoFragment;
    private CameraFragment courseControl;
    private BaseFragment2 liveFragment;
    private Disposable disposable;
    private TextView pkBanner;
    private FragmentProvider fragmentProvider;
    private InteractHelper interactHelper;
    private Subscription pollSubscription;
    private boolean firstLoad = true;
    private boolean resumed;
    private List<JsonObject> pendingMessages = new ArrayList<>();
    List<PkResult> pkResults;
    boolean pkFinished;
    public RaceController pkFragmentCallback;
    private Video currentVideo;
    private SignalController signalController;
    private boolean videoPrepared;
    public long focusScore;
    public long lastSyncTime;
    private boolean networkChecked;
    private Schedule schedule;
    private long lastStatusTime;
    private boolean lessonEnded;
    private boolean cameraOpened;
    private boolean micOpened;
    private MainFragment mainFragment;
    public boolean isFullScreen;
    private boolean exitRequested;
    private int retryCount;
    private String lastStageName;
    public int lastStage;

    private Runnable deferredExitCheck = new Runnable() {
        @Override
        public void run() {
            // Checked when the runnable runs, not when it is posted, so a stage that became
            // standard in between still blocks resetSuspended.
            if (isStandardMode()) {
                return;
            }
            resetSuspended(false);
        }
    };

    private void playPreClassAudio() {
        // Race states 0 to 4 each pick a looping track. State 3 and unknown values leave the
        // current music as it is.
        int raceState = pkFragmentCallback.getRaceState();
        switch (raceState) {
            case 0:
                playBgMusicLoop("01课前预习-背景音乐.mp3");
                break;
            case 1:
                int currentRaceIndex = pkFragmentCallback.getCurrentRaceIndex();
                // The first race (index 0) waits on the 35s track, later races on the 10s track.
                playBgMusicLoop(currentRaceIndex == 0 ? "01预习-等待竞答35s版.mp3" :
                        "01预习-等待竞答10s版.mp3");
                break;
            case 2:
                playBgMusicLoop("01预习-答题中.mp3");
                break;
            case 3:
                break;
            case 4:
                playBgMusicLoop("01预习-等待竞答35s版.mp3");
                break;
        }
    }

    private void adjustVideoLayout() {
        // bottomContainer2 is pinned top-right with bottomToBottom unset, so its 16:9 ratio sets
        // its height. bottomContainer follows the camera guideline at 4:3, and dragView moves to
        // the bottom-right corner. Each setLayoutParams is needed for the changed constraints to
        // apply.
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) bottomContainer2.getLayoutParams();
        params1.dimensionRatio = "16:9";
        params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params1.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        params1.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        bottomContainer2.setLayoutParams(params1);

        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) bottomContainer.getLayoutParams();
        params2.dimensionRatio = "4:3";
        params2.topToTop = ConstraintLayout.LayoutParams.UNSET;
        params2.leftToLeft = R.id.v_guideline_camera1;
        params2.leftToRight = ConstraintLayout.LayoutParams.UNSET;
        params2.bottomToBottom = R.id.content_layout;
        bottomContainer.setLayoutParams(params2);

        ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) dragView.getLayoutParams();
        params4.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        params4.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params4.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        dragView.setLayoutParams(params4);

        // Reset runs after the new constraints are set.
        dragView.reset();
        leftContainer.setVisibility(View.GONE);
        chatContainer.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void preloadExerciseImages() {
        // Only stages named "中断答题中" are scanned. Their content must be a JsonObject holding an
        // "exercises" array. Any exception ends the whole stream in onError, which only logs it,
        // so later exercises are then not preloaded.
        Flowable.fromIterable(schedule.stages)
                .filter(new Predicate<Schedule.Stage>() {
                    @Override
                    public boolean test(Schedule.Stage stage) throws Exception {
                        return stage.name.equals("中断答题中");
                    }
                })
                .map(new Function<Schedule.Stage, List<Exercise>>() {
                    @Override
                    public List<Exercise> apply(Schedule.Stage stage) throws Exception {
                        Type listType = new TypeToken<List<Exercise>>() {
                        }.getType();
                        JsonArray jsonArray = ((JsonObject) stage.content).get("exercises").getAsJsonArray();

                        return new Gson().fromJson(jsonArray, listType);
                    }
                })
                .flatMap(new Function<List<Exercise>, Flowable<Exercise>>() {
                    @Override
                    public Flowable<Exercise> apply(List<Exercise> exercises) throws Exception {
                        return Flowable.fromIterable(exercises);
                    }
                })
                .map(new Function<Exercise, List<String>>() {
                    @Override
                    public List<String> apply(Exercise exercise) throws Exception {
                        Context context = getApplicationContext();
                        List<String> list = new ArrayList<>();
                        if (exercise.question != null) {
                            if ("图片".equals(exercise.question.attach_type)) {
                                // Image attachments are only collected here for preloading. Audio
                                // attachments and references are downloaded into the cache file
                                // instead. Files that already exist are skipped, so running this
                                // again does not fetch them twice.
                                list.add(exercise.question.attach);
                            } else if ("语音".equals(exercise.question.attach_type)) {
                                File cacheFile = FileUtils.getCacheFile(context, exercise.question.attach);
                                if (!cacheFile.exists()) {
                                    AppLogger.logDebug("downloadFile:" + exercise.question.attach);
                                    NetworkUtils.downloadFile(getDownloadContext(), exercise.question.attach, cacheFile);
                                }
                            }
                            if (!TextUtils.isEmpty(exercise.question.reference)) {
                                File cacheFile = FileUtils.getCacheFile(context, exercise.question.reference);
                                if (!cacheFile.exists()) {
                                    AppLogger.logDebug("downloadFile:" + exercise.question.reference);
                                    NetworkUtils.downloadFile(getDownloadContext(), exercise.question.reference, cacheFile);
                                }
                            }
                        }
                        if (exercise.options != null) {
                            for (Exercise.OptionsBean optionsBean : exercise.options) {
                                if (optionsBean.content_type.equals("图片")) {
                                    list.add(optionsBean.content);
                                }
                            }
                        }
                        if (exercise.source_sequence != null) {
                            for (Exercise.ContentBean contentBean : exercise.source_sequence) {
                                if (contentBean.content_type.equals("图片")) {
                                    list.add(contentBean.content);
                                }
                            }
                        }
                        if (exercise.destination_sequence != null) {
                            for (Exercise.ContentBean contentBean : exercise.destination_sequence) {
                                if (contentBean.content_type.equals("图片")) {
                                    list.add(contentBean.content);
                                }
                            }
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests unbounded demand, so every exercise's list is delivered without
                        // backpressure. The subscription is kept in pollSubscription.
                        s.request(Long.MAX_VALUE);
                        pollSubscription = s;
                    }

                    @Override
                    public void onNext(List<String> list) {
                        for (String url : list) {
                            AppLogger.logDebug("preload:" + url);
                            ImageLoader.preload(getApplicationContext(), url);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        AppLogger.logError("onError:" + t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void reportNetworkStatus() {
        classroomFragment.refreshStatus();
        if ("WiFi".equals(classroomFragment.networkType)) {
            logDebug(LessonHelper.format("WIFI: %s  speed: %s  level:  %d", classroomFragment.wifiSsid, classroomFragment.wifiLinkSpeed, classroomFragment.wifiLevel));
        } else if ("无网络".equals(classroomFragment.networkType)) {
            // With no network there is nothing to ping, so the delay is shown as 0.
            classroomFragment.setPingDelay(0L);
        }
        logDebug(LessonHelper.format("type: %s  speed: %dk/s  space: %d  mem: %d  battery: %d%%  cache: %d%%  cachespeed: %dk/s",
                classroomFragment.networkType,
                classroomFragment.downloadSpeed,
                classroomFragment.freeSpace,
                classroomFragment.availMemory,
                classroomFragment.batteryLevel,
                classroomFragment.loadProgress,
                classroomFragment.routeSpeed));
        // Posts message 108 again after 5000 ms, each time this runs.
        handler.sendEmptyMessageDelayed(108, 5000);
    }

    private static long randomDelayMillis() {
        // nextInt(5) yields 0 to 4, so the delay is 5000 to 9000 ms in whole seconds; for example,
        // 2 gives (2 + 5) * 1000 = 7000.
        return (new Random().nextInt(5) + 5) * 1000;
    }

    private int getJoinPkIndex() {
        if (getStage() != null) {
            JsonObject jsonObject = (JsonObject) getStage().content;
            // Returns -1 when there is no stage, its content is null, or the key is missing.
            if (jsonObject != null && jsonObject.has("join_pk_index")) {
                return jsonObject.get("join_pk_index").getAsInt();
            }
        }
        return -1;
    }

    public Room.User getCurrentUser() {
        if (room != null) {
            // Returns null before a room is known.
            return room.getUser(welcome.id);
        }
        return null;
    }

    @Override
    public long getLessonId() {
        // -1 means no room or lesson yet.
        if (room != null && room.lesson != null) {
            return room.lesson.id;
        }
        return -1;
    }

    public void requestExerciseStatistics() {
        sendWsMessage("get_exercises_statistics", null);
    }

    public void logCorrectIndex() {
        int index = getJoinPkIndex();
        // Logs the previous and the new value, then overwrites the cache. Until the first call,
        // getLastCorrectIndex returns -1.
        AppLogger.debugWithTag("wzp-liandui", "lastCorrectIndex:" + this.cachedIndex + "--currentIndex:" + index);
        this.cachedIndex = index;
    }

    public int getStageIndexOfCard() {
        // Looks up the first stage whose display_name is one of the three card stages and keeps it
        // in cardStage; this method never clears it. While no such stage exists, the search runs
        // again on every call and -1 is returned.
        if (cardStage == null && schedule != null && schedule.stages != null) {
            for (Schedule.Stage stage : schedule.stages) {
                if (TextUtils.equals("学员翻牌中", stage.display_name) || TextUtils.equals("学员翻牌结果", stage.display_name) || TextUtils.equals("分组结果公示", stage.display_name)) {
                    cardStage = stage;
                    break;
                }

            }
        }
        return cardStage == null ? -1 : cardStage.index;
    }

    public void setSystemUiListener() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int vs) {
                // Hides the bottom UI again whenever system UI visibility changes, so bars
                // revealed by a gesture do not stay.
                hideBottomUI(getWindow().getDecorView());
            }
        });
    }

    /**
     * 截图
     */
    @Override
    protected Bitmap captureScreen() {
        // Source order: the fullscreen fragment during "中断答题中", then the live fragment's
        // topContainer, then a frame from the video player.
        if (isStageNamed("中断答题中")) {
            if (fullscreenFragment != null) {
                return fullscreenFragment.getScreenShot();
            }
        }
        if (liveFragment != null) {
            topContainer.setDrawingCacheEnabled(true);
            // The bitmap is copied before the drawing cache is turned off, because disabling the
            // cache destroys the cached bitmap.
            final Bitmap bitmap = Bitmap.createBitmap(topContainer.getDrawingCache());
            topContainer.setDrawingCacheEnabled(false);
            return bitmap;
        } else {
            return videoFragment.captureFrame();
        }
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    void requestHongBaoAccess() {
        sendWsMessage("get_hong_bao_access", null);
    }

    @Override
    public float getVolumeLevel() {
        // Without a player, the base class volume is used.
        if (videoFragment != null) {
            return videoFragment.getVolume();
        }
        return super.getVolumeLevel();
    }

    public int getLastCorrectIndex() {
        AppLogger.debugWithTag("wzp-liandui", "lastCorrectIndex:" + this.cachedIndex);
        return cachedIndex;
    }

    public MainFragment getMainFragment() {
        return mainFragment;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // A banner that is already GONE is not animated again.
        if (pkBanner.getVisibility() == View.GONE) {
            return;
        }
        Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_out);
        pkBanner.setAnimation(slideOut);
        pkBanner.setVisibility(View.GONE);


    }

    public List<PkResult> getPkResults() {
        return pkResults;
    }

    /**
     * 主动请求房间信息
     */
    public void requestRoom() {
        sendWsMessage("get_room", null);
    }

    public void showClassFragment() {
        // The new preview fragment and the removal of the fullscreen fragment go in one
        // transaction. commitAllowingStateLoss does not throw after state is saved, but the change
        // may then be lost.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        liveFragment = ClickReadPreviewFragment.newInstance();
        transaction.replace(R.id.live_frame,
                liveFragment, "课前预习");
        if (fullscreenFragment != null) {
            transaction.remove(fullscreenFragment);
            fullscreenFragment = null;
        }
        transaction.commitAllowingStateLoss();

        // The race state goes back to 0 and music stops before the stage tip is shown.
        pkFragmentCallback.setRaceState(0);
        stopBgMusic();
        showCurrentStageTip();
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public View getExerciseView() {
        if (fragmentProvider != null && fragmentProvider.getFragment(0) != null) {
            ((TabPointFragment) fragmentProvider.getFragment(0)).prepareViews();
            return ((TabPointFragment) fragmentProvider.getFragment(0)).getGroupGridView();
        }
        return null;
    }

    @Override
    public boolean isInteracting() {
        return mainFragment != null && mainFragment.screenLocked;
    }

    public View getExerciseBottomView() {
        if (fragmentProvider != null && fragmentProvider.getFragment(0) != null) {
            ((TabPointFragment) fragmentProvider.getFragment(0)).prepareViews();
            return ((TabPointFragment) fragmentProvider.getFragment(0)).getScoreTitleView();
        }
        return null;
    }

    public void showHint() {
        // Removing the pending message first restarts the 2000 ms delay, so repeated calls count
        // from the last one.
        handler.removeMessages(106);
        hintView2.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(106, 2000);
    }

    public Spinner getLineSpinner() {
        return stageSpinner;
    }

    @Override
    public boolean isStandardMode() {
        // Besides the base rule, both answering stages and a running race count as standard mode.
        return super.isStandardMode() || isStageNamed("中断答题中") || isStageNamed("中断答题结果公示") || pkFragmentCallback.isRaceInProgress();
    }

    public int getPkIndex() {
        return currentLine;
    }

    public View getPkView() {
        if (fragmentProvider != null && fragmentProvider.getFragment(0) != null) {
            ((TabPointFragment) fragmentProvider.getFragment(0)).prepareViews();
            return ((LiveLessonFragment) fragmentProvider.getFragment(1)).getTeacherHeadView();
        }
        return null;
    }

    public void showAnswerPanel() {
        refreshMainFragment();

        answerVisible = true;
        answerPanel.setVisibility(View.VISIBLE);

        resetLive();
    }

    public String getTipText() {
        return pkBanner != null && pkBanner.getVisibility() == View.VISIBLE && pkBanner.getText() != null ? pkBanner.getText().toString() : "";
    }

    public void showCurrentStageTip() {
        if (stage == null) {
            return;
        }
        showStageTip(stage.name);
    }

    public int getStageMaxVersion() {
        // Only the exact string "2" gives version 2; a null room or any other value gives 1.
        if (room != null && "2".equals(room.stage_max_version)) {
            return 2;
        } else {
            return 1;
        }
    }

    public void scheduleUpdateCheck() {
        if (courseControl == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because courseControl can change during the 500 ms delay.
                if (courseControl != null) {
                    courseControl.startCamera();
                }
            }
        }, 500);
    }

    public BasePlayer getVideoFragment() {
        return videoFragment;
    }

    protected void scheduleHideUi() {
        // Remove then post keeps at most one pending run, 500 ms after the last call.
        handler.removeCallbacks(pendingActionRunnable);
        handler.postDelayed(pendingActionRunnable, 500);
    }

    public void resumeAnswerController() {
        if (courseControl != null) {
            courseControl.stopCamera(true);
        }
    }

    @Override
    protected void onStageTimeout() {
        AppLogger.logInfo("onStageTimerFinished");
        if (schedule == null || stage == null || stage.index >= schedule.stages.size() - 1) {
            return;
        }
        // Advances by stage.index + 1, so each stage's index must equal its position in
        // schedule.stages. Nothing happens on the last stage or when schedule or stage is null.
        dispatchStage(schedule.stages.get(stage.index + 1), false, true);
    }

    public void uploadUserState() {
        JsonObject obj = new JsonObject();
        // "switchon" is always true; presence and focus carry the last values set on lastSyncTime
        // and focusScore.
        obj.addProperty("switchon", true);
        obj.addProperty("userpresent", lastSyncTime);
        obj.addProperty("focus", focusScore);
        sendWsMessage("upload_user_state", obj.toString());
    }

    public void hideAnswerPanel() {
        answerVisible = false;
        answerPanel.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void autoChangeLine(ChangeLineEvent event) {
        if (currentVideo == null) {
            return;
        }
        if (event.autoChange) {
            // The cache key is the "video" query parameter of the current URL. A cached length or
            // size of 0 counts as unknown, so the size is loaded before the length check.
            String videoName = HttpUrl.parse(currentVideo.url).queryParameter("video");
            long linelength = AnswerCache.getCachedLength(this, videoName);
            long cachesize = AnswerCache.getCachedSize(this, videoName);
            if (linelength == 0 || cachesize == 0) {
                loadVideoSize(event, videoName);
            } else {
                checkVideoLength(event, linelength, cachesize);
            }
        } else {
            // A manual change only switches the cache mode and does not touch cached sizes.
            useSystemCache(event.useSysCache);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoChangePlayer(ChangePlayerEvent event) {
        if (isVideoStageActive()) {
            AppLogger.logDebug("切换播放器, useSystemPlayer=" + event.useSystemPlayer);
            // Rebuilds the player from the current stage's content with the chosen player type,
            // starting at video_start_at, and replaces whatever is in video_frame.
            Video video = new Gson().fromJson(stage.content, Video.class);
            videoUrl = ChangeLineHelper.buildVideoUrl(this, video.url);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            videoFragment = createLineFragment(event.useSystemPlayer, videoUrl, video.video_start_at, true, logoResId);
            videoFragment.setDataSource(getString(R.string.wx_change_player));
            transaction.replace(R.id.video_frame, videoFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void disconnectWebSocket() {
        super.disconnectWebSocket();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isStageNamed("中断答题中") || isStageNamed("课前预习")) {
                if (fullscreenFragment != null) {
                    switch (event.getKeyCode()) {
                        // 使用键盘数字键定义选项
                        case KeyEvent.KEYCODE_0:
                            // Digit keys pick options by position: 1 to 9 give indexes 0 to 8 and
                            // 0 gives index 9, matching the on-screen order with 0 as the tenth
                            // option. Only ACTION_DOWN is handled, so each press selects once. A
                            // handled key returns true and never reaches super; any other key
                            // falls through.
                            fullscreenFragment.selectIndex(9);
                            return true;
                        case KeyEvent.KEYCODE_1:
                            fullscreenFragment.selectIndex(0);
                            return true;
                        case KeyEvent.KEYCODE_2:
                            fullscreenFragment.selectIndex(1);
                            return true;
                        case KeyEvent.KEYCODE_3:
                            fullscreenFragment.selectIndex(2);
                            return true;
                        case KeyEvent.KEYCODE_4:
                            fullscreenFragment.selectIndex(3);
                            return true;
                        case KeyEvent.KEYCODE_5:
                            fullscreenFragment.selectIndex(4);
                            return true;
                        case KeyEvent.KEYCODE_6:
                            fullscreenFragment.selectIndex(5);
                            return true;
                        case KeyEvent.KEYCODE_7:
                            fullscreenFragment.selectIndex(6);
                            return true;
                        case KeyEvent.KEYCODE_8:
                            fullscreenFragment.selectIndex(7);
                            return true;
                        case KeyEvent.KEYCODE_9:
                            fullscreenFragment.selectIndex(8);
                            return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
