/*
 * Runs the live lesson screen. A websocket feeds JSON messages to dispatchMessage, which updates
 * the room, users and schedule and posts EventBus events for the fragments. Stage changes arrive
 * as enter_stage messages or from the local stage timer. dispatchStage sends V2 stages to
 * switchStage and the rest to changeStage; both time a stage from its start_at on a server clock
 * that pongs keep in delayMillis. A Handler carries numbered messages for start-up steps, hint
 * timeouts, reconnects, a silence watchdog and idle exit. The class starts only once
 * startClassIfReady sees a pong, a schedule, a room and an opened socket.
 */
package com.jalrorix.wangxiao;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.anim.MediaHelper;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.ExerciseCorrectRate;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Video;
import com.jalrorix.wangxiao.bean.Welcome;
import com.jalrorix.wangxiao.detect.FaceDetectActivity;
import com.jalrorix.wangxiao.event.AbuseEvent;
import com.jalrorix.wangxiao.event.AsignGroupEvent;
import com.jalrorix.wangxiao.event.ChangeLineEvent;
import com.jalrorix.wangxiao.event.ChangePlayerEvent;
import com.jalrorix.wangxiao.event.ClickInputEvent;
import com.jalrorix.wangxiao.event.CountDownEvent;
import com.jalrorix.wangxiao.event.CountDownFinishEvent;
import com.jalrorix.wangxiao.event.ExerciseCorrectRateEvent;
import com.jalrorix.wangxiao.event.FavorEvent;
import com.jalrorix.wangxiao.event.FinishExerciseEvent;
import com.jalrorix.wangxiao.event.ForbidGroupTalk;
import com.jalrorix.wangxiao.event.ForbidTalkEvent;
import com.jalrorix.wangxiao.event.ForceFullScreenEvent;
import com.jalrorix.wangxiao.event.HongBaoAccessEvent;
import com.jalrorix.wangxiao.event.HongBaoContentEvent;
import com.jalrorix.wangxiao.event.HongBaoResultEvent;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.event.OnKeyDownBackEvent;
import com.jalrorix.wangxiao.event.QueryUserStatusEvent;
import com.jalrorix.wangxiao.event.ReceiveFlowerEvent;
import com.jalrorix.wangxiao.event.RoomEvent;
import com.jalrorix.wangxiao.event.ScreenChangedEvent;
import com.jalrorix.wangxiao.event.SendHongbaoEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.event.StartCountDownEvent;
import com.jalrorix.wangxiao.event.UserLeaveEvent;
import com.jalrorix.wangxiao.event.WsErrorEvent;
import com.jalrorix.wangxiao.event.ZanEvent;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.guide.popup.GuideType;
import com.jalrorix.wangxiao.view.CenteredImageSpan;
import com.jalrorix.wangxiao.view.DragView;
import com.transitionseverywhere.extra.Scale;
import com.valletix.wangxiao_plugin.InteruptFragmentNew;
import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScalableVideoView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joor.Reflect;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import app.core.storage.CacheDirs;
import app.media.player.audio.callback.PlayerStateCallback;
import app.player.config.VideoConfig;
import app.player.fragment.PlayerFragment;

import master.flame.danmaku.ui.widget.DanmakuView;

import sdk.JalrorixSDK;

import support.chivox.EvalResult;
import support.jalrorix.commonlib.model.LogoInfo;
import support.jalrorix.commonlib.model.ScoreDetail;
import support.jalrorix.tools.EventLogger;
import support.jalrorix.tools.PerfMonitor;
import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.event.FinishEvent;
import support.namibox.commonlib.event.LivingLeftTimeEvent;
import support.namibox.commonlib.event.MessageEvent;
import support.namibox.commonlib.event.PopupRecommendEvent;
import support.namibox.commonlib.event.ScoreDialogEvent;
import support.namibox.commonlib.view.emojicon.EmojiSpanHelper;
import support.namibox.commonlib.view.emojicon.EmojiconSpan;
import support.namibox.tools.EventSender;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.namibox.tools.PermissionHelper;
import support.namibox.tools.ScoreDialogHelper;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.FileUtils;
import support.namibox.util.HttpUtil;
import support.namibox.util.LocaleUtil;
import support.namibox.util.NetworkUtils;
import support.namibox.util.SpanBuilder;
import support.uraroji.garage.android.lame.AudioUtil;

/**
 * The inherited state field picks one of three layouts. 0 is portrait, set together with
 * adjustVideoLayout(); 1 is split, set with applyWideLayout; 2 is fullscreen, set with
 * adjustVideoLayout(true). onLessonStart and applyRoomState move between them, and every setState
 * also runs refreshLesson.
 */
public class WangXiaoActivity extends WangXiaoBaseActivity {

    /**
     * showCountdown indexes this with remains - 1, so a remaining count of 1 to 10 picks one of
     * the ten images. Counts outside that range hide the overlay and never reach the array.
     */
    private static final int[] countdownImages = {R.drawable.wx_hongbao_count_down_1, R.drawable.wx_hongbao_count_down_2, R.drawable.wx_hongbao_count_down_3,
            R.drawable.wx_hongbao_count_down_4, R.drawable.wx_hongbao_count_down_5, R.drawable.wx_hongbao_count_down_6, R.drawable.wx_hongbao_count_down_7,
            R.drawable.wx_hongbao_count_down_8, R.drawable.wx_hongbao_count_down_9, R.drawable.wx_hongbao_count_down_10};
    private ViewGroup topContainer;
    private ScalableVideoView videoView;
    private ViewGroup bottomContainer;
    private TextView countDownTv;
    protected ViewGroup leftContainer;
    private ImageView countdownImage;
    private ViewGroup chatContainer;

    /**
     * Serves as a clock-synced flag, not a back-key flag. The first pong sets it after taking
     * delayMillis. After that, a pong retunes the offset only when its reported delay is negative
     * or more than twice the measured one-way delay.
     */
    boolean backPressed;
    private View loadingView;
    /**
     * While set, handleBackPress posts FinishEvent and closes at once; stopAdVideo clears it.
     */
    private boolean exitRequested;
    private ImageView backgroundImage;
    private MediaHelper mediaHelper;
    private ClassListPanel playerController;
    /**
     * Set in onCreate. onDestroy subtracts it from the close time and posts the recommendation
     * popup after 10 minutes or more; for example, 650000 ms open is enough.
     */
    private long delayStartTime;
    private FenZuHelper cardFlipPanel;
    private AnswerHelper engineHelper;
    private DragView dragView;
    private AnswerResultsHandler interruptAnswerView;
    private ViewGroup overlayContainer;
    EvaluateHelper evaluateHelper;
    private View crossView;
    /**
     * Set in onSubscribe of the ping interval, so disposePingTimer can stop the loop before a new
     * one starts or when the socket fails.
     */
    private Disposable pingDisposable;
    public boolean isWelcomed;
    /**
     * Subscription of the exercise preload stream; onDestroy cancels it so pending downloads and
     * image preloads stop with the screen.
     */
    private Subscription pollSubscription;
    /**
     * Written only by setMode and returned by getPkIndex.
     */
    public int currentLine;
    /**
     * Set by setupView, by a class start and by the phone portrait-to-fullscreen switch. While it
     * is set, applyRoomState picks fullscreen rather than split, then clears it. refreshLesson
     * reschedules guide popups only while it is true.
     */
    private boolean classStarted;
    private CheckInHelper chatCallback;
    protected NetInfoPanel classroomFragment;
    /**
     * Seconds from the assets_duration extra; the countdown helpers get it times 1000, so 5
     * becomes 5000.
     */
    private int countdownSeconds;

    //列表用于保存pk排行结果
    List<PkResult> pkResults;
    /**
     * PK round banner. onEvaluationStatus slides it in with the round text, onPrepare slides it
     * out, and getTipText reads its text while visible.
     */
    private TextView pkBanner;

    /**
     * 是否已经上报过挂机状态
     **/
    public boolean hangReported;

    /**
     * Set once red-packet access is granted, so the red-packet screens close when they end.
     */
    public boolean finishOnExit;
    /**
     * Cached by getStageIndexOfCard on the first lookup that finds a stage; once set it is not
     * searched again, even after a new schedule arrives.
     */
    protected Schedule.Stage cardStage;
    private HongBaoPrepareView lessonCallback;

    /**
     * Ids of users already counted by a checked_in message, so repeated messages for one user push
     * it to the check-in list only once. Created empty in readIntentExtras.
     */
    private List<Long> checkedInUserIds;
    public CenteredImageSpan countdownView;
    private Video currentVideo;
    /**
     * Created on the first V2 stage switch while flag 4 is off and then reused; each switch
     * restarts it for the new stage.
     */
    private CountDownStageTimer answerController;
    /**
     * start_at of the first video stage, set by loadVideoStage. getWatchedTime measures from it
     * and returns 0 while it is 0.
     */
    private long lastActionTime;
    public String hongBaoContentType;
    /**
     * Set by handleBackPress before an exit dialog opens and cleared by each dialog's stay button;
     * while set, further back presses do nothing.
     */
    private boolean exitDialogShowing;
    private TextView hintView;
    /**
     * Set in interrupt stages by showClassTips; the next video or break stage in changeStage then
     * shows the class tip and clears it.
     */
    private boolean lessonReady;
    public boolean handlingInterrupt;
    private FrameLayout coverLayout;
    private ImageView imgCover;
    /**
     * focusScore and lastSyncTime are copied from the own user's face_detect_state when the class
     * starts, and reportUserStatus sends them.
     */
    public long focusScore;
    public long lastSyncTime;
    private TextView hintView2;

    /**
     * Number of pongs received. startClassIfReady waits for the first one, and the slow-network
     * notice can show only from the third on.
     */
    private int currentIndex;
    private BasePlayer videoFragment;
    private Disposable countdownDisposable;

    /**
     * Offset in milliseconds between the server's session clock and local time minus
     * sessionStartTime; getCurrentTime adds it. Only the pong handler writes it.
     */
    private long delayMillis;
    /**
     * Set when the socket opens and cleared by startClassIfReady when it starts the class. While
     * it is set, switchStage and changeStage drop every stage change.
     */
    private boolean finished;
    private Schedule schedule; //课程安排
    /**
     * Current reconnect delay in milliseconds. It resets to 0 on open and grows in
     * scheduleReconnect after each interruption.
     */
    private long interruptStartTime;
    private int stageIndex;
    private boolean networkErrorShown;
    boolean exitPending;
    protected ChangeLineHelper changeLineHelper;
    private ChatInputPresenter chatInputPresenter;
    private int selectedLine;
    private boolean classStarted2;
    private long testDelayTime;
    /**
     * Gate for sendWsMessage. Set when the socket opens and cleared by a fatal socket error, so
     * nothing is sent before the first open or after a fatal close.
     */
    boolean hasReconnected;
    private StagePanel stagePanel;
    /**
     * Guards the once-only work in startClassIfReady, so reconnects do not repeat the tips, guides
     * and preloads.
     */
    private boolean initialized;
    private TextView lessonCodeView;
    public boolean roomReady;
    private Spinner stageSpinner;
    private BaseFragment2 liveFragment;//直播区域的fragment
    public ViewStub bannerStub;
    private RightTabsFragment rightTabsFragment;
    private Disposable commandDisposable;
    private MainFragment mainFragment;
    public boolean pkEnabled;
    /**
     * Fragment in fullscreen_frame, such as the interrupt exercises or red packets. Stage changes
     * remove it and null it, so key events, ticks, engine callbacks and screenshots reach only a
     * fragment that is still shown.
     */
    private BaseFragment2 fullscreenFragment;
    private boolean checkedIn;
    /**
     * Placeholder shown in video_frame when flag 4 or video is off; its play state follows the
     * stage name.
     */
    private TvPlayFragment loadingFragment;
    /**
     * Consecutive unanswered exercises counted in updateUnansweredCount; a correct answer resets
     * it to 0.
     */
    public int retryCount;
    private CameraFragment courseControl;
    /**
     * Mode 2 shows the cover image with a countdown. The value comes from the assets_type extra,
     * and startCurrentPhase picks the view by it.
     */
    private int adVideoMode; //0: ScalableVideoView，1: ad_video fragment
    private String coverUrl;
    private View adOverlayView;
    protected ViewGroup sideContainer;
    private ImageView statusIcon;
    protected ViewGroup bottomContainer2;
    private FrameLayout playerContainer;
    /**
     * Initialised to true and not changed in this class, so the backward check in switchStage and
     * changeStage never rejects a stage.
     */
    private boolean allowBackwardStage = true;
    private boolean answerVisible = false;

    /**
     * Queue of flower_to_user payloads, filled by dispatchMessage and drained one entry per run of
     * pendingActionRunnable.
     */
    private List<JsonObject> flowerEvents = new ArrayList<>();
    private int pageSize = 32;
    private int lastStageIndex = -1;

    /**
     * Posted 2 or 3 s after an orientation change or a class start. When it runs outside standard
     * mode, it clears the suspension set at that change.
     */
    private Runnable deferredExitCheck = new Runnable() {
        @Override
        public void run() {
            // In standard mode the suspension flag is left as set.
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
            // The entry is removed before the user lookups, so it is gone even when the room or
            // users are missing.
            if (flowerEvents.size() > 0) {
                JsonObject event = flowerEvents.get(0);
                flowerEvents.remove(0);
                long to = event.get("target_user_id").getAsLong();
                long from = event.get("from_user_id").getAsLong();
                int count = event.get("count").getAsInt();
                Room localRoom = room;
                if (localRoom == null) return;
                Room.User toUser = localRoom.getUser(to);
                Room.User fromUser = room.getUser(from);
                if (toUser != null && fromUser != null) {
                    if (config.isFlowerAnimEnabled()) {
                        sendFlower(toUser, fromUser, count);
                    }
                    // The runnable re-posts itself after each shown entry, so the queue drains at
                    // one entry per 500 ms. An entry whose room or users are missing ends the
                    // chain, and the rest wait until the next flower_to_user message posts it
                    // again.
                    scheduleHideUi();
                }
            }
        }
    };

    /**
     * Time of the last network check tick. startNetworkCheck uses it so a restarted loop keeps the
     * original period instead of checking again at once.
     */
    long lastCheckTime = 0L;
    /**
     * Set while the ad or cover countdown runs; startClassIfReady waits until the countdown's tick
     * for 1 clears it. The loading clip of mode 0 does not set it.
     */
    private boolean countingDown;
    private View tabFrameVs;
    private boolean loadingStarted;
    private CountDownHelper countdownTimer;
    private ResultPagerAdapter fragmentProvider;
    /**
     * Used as the PK round counter of assignPkJoinIndexes.
     */
    private int lineSpinner;
    private int selectedTab;
    /**
     * From the im_group_id extra; chat is set up in step 1 only when it is non-empty.
     */
    private String imGroupId;
    private long elapsedTime;//剩余答题时间
    private long enterTime;
    /**
     * Set when a schedule message arrives and cleared when the socket opens, so after a reconnect
     * the class waits for a fresh schedule.
     */
    private boolean loadingShown;   //是否显示了loading（包含广告）
    private TextView stageNameTv;

    // request code for the face detection screen
    private int faceDetectRequestCode = 32;
    private ViewGroup answerPanel;
    private boolean adOverlayBool;

    /**
     * join_pk_index stored by logCorrectIndex, -1 until then; getLastCorrectIndex returns it.
     */
    private int cachedIndex = -1;
    private Disposable disposable;
    private boolean firstLoad = true;
    private boolean resumed;
    private List<JsonObject> pendingMessages = new ArrayList<>();
    boolean pkFinished;
    public RaceController pkFragmentCallback;
    private boolean videoPrepared;
    private boolean networkChecked;
    private long lastStatusTime;
    private boolean lessonEnded;
    private boolean cameraOpened;
    private boolean micOpened;
    public boolean isFullScreen;
    private String lastStageName;
    public int lastStage;
    private ViewGroup questionsFrame;
    private FrameLayout overlayFrame;
    public long lessonStartTime;
    boolean guideEnabled;
    private LiftCardController rankingCallback;
    /**
     * Set on the first socket open. After that, failures and errors try a silent reconnect instead
     * of the exit dialog.
     */
    boolean ready = false;
    private int currentVolume;
    private FrameLayout videoFrame;
    private ImageView iconImage;
    private boolean overlayShown;
    /**
     * Counts error messages that carried a text.
     */
    private int errorCount;
    private Video video;
    protected ViewGroup contentContainer;
    private boolean isSeek;
    private long mEvaluateTimeDiff;
    private boolean changingLine;
    public long mSeq;
    private long mPlayTimestamp;
    private TextView stageTipView;

    /**
     * Sends the session-relative time from getCurrentTime. The pong handler combines the returned
     * timestamp and delay with its receive time to set the clock offset. sendWsMessage drops the
     * ping while hasReconnected is false.
     */
    private void sendPing() {
        JsonObject object = new JsonObject();
        object.addProperty("timestamp", getCurrentTime());
        sendWsMessage("ping", object.toString());
    }

    /**
     * The old loop is disposed first, so a reconnect does not leave two ping loops running. The
     * first tick comes after 10 s, which is why logWebSocketOpen also pings at once. An error ends
     * the loop without any report.
     */
    private void startPingTimer() {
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
        // Only the first video stage counts. Its content becomes currentVideo and its start_at
        // becomes lastActionTime, the base of getWatchedTime. Without a video stage, both keep
        // their old values.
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
        // The text is built only when the view turns visible, with the invitation code in bold at
        // 1.5 times the size; later calls while it is shown change nothing.
        if (lessonCodeView.getVisibility() != View.VISIBLE) {
            lessonCodeView.setVisibility(View.VISIBLE);
            lessonCodeView.setText(new SpanBuilder(getString(R.string.wx_lesson_code)).append(getInvitationCode(), new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(1.5f)));
        }
    }

    private void handleExitRequest() {
        // A pending quit tip replaces the exit mode's own dialog.
        if (checkShelterTips()) {
            return;
        }
        // Modes 0 and 2 both use showExitDialog, with different titles; 1 uses the lesson summary
        // and 3 the record dialog. Other values show nothing.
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
        // Parses the exercises array of the current stage field into Exercise objects. jOOR then
        // calls InteruptFragmentNew's setExerciseList by name at run time. pkEnabled is reset, so
        // the new round starts with no correct answer counted.
        Type collectionType = new TypeToken<List<Exercise>>() {
        }.getType();
        JsonObject jsonObject = (JsonObject) stage.content;
        AppLogger.logDebug("showInterrupt: " + jsonObject);
        JsonArray exercises = jsonObject.get("exercises").getAsJsonArray();
        List<Exercise> exerciseList = new Gson().fromJson(exercises, collectionType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fullscreenFragment = new InteruptFragmentNew();
        pkEnabled = false;
        Reflect.on(fullscreenFragment).call("setExerciseList", exerciseList);
        transaction.replace(R.id.fullscreen_frame, fullscreenFragment, "中断答题中");
        // State loss is allowed because stage changes come from the socket and may land after the
        // activity has saved its state, where a plain commit throws.
        transaction.commitAllowingStateLoss();
    }

    private void showInterruptResult() {
        // Runs only in the result stage, and only when checkPkScore does not withhold the result;
        // is_prepare_interrupt from the stage content goes to the fragment.
        if (isStageNamed("中断答题结果公示") && checkPkScore()) {
            AppLogger.debugWithTag("wzp show exercise data", "currentStage data :" + new Gson().toJson(stage));
            boolean isPrepareInterrupt = ((JsonObject) stage.content).get("is_prepare_interrupt").getAsBoolean();
            if (fullscreenFragment != null && fullscreenFragment instanceof InteruptFragmentNew) {
                ((InteruptFragmentNew) fullscreenFragment).showPkResult(isPrepareInterrupt);
            }
        }
    }

    private void showLessonPreparing() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Prepare mode 2 shows the waiting-for-students fragment and any other mode the plain
        // preparation fragment; a fullscreen fragment is removed in the same transaction.
        if (config.getPrepareMode() == 2) {
            liveFragment = WaitStudentFragment.newInstance();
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
        // extraData comes from the quit_tips extra, a JSON object whose keys are minute counts; a
        // key that is not an integer makes valueOf throw.
        if (extraData == null) return false;
        Iterator<Map.Entry<String, JsonElement>> iterator = extraData.entrySet().iterator();
        List<Integer> minute = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> next = iterator.next();
            minute.add(Integer.valueOf(next.getKey()));
            LogUtil.i("Shelter", "showQuitTipsDialog key = " + next.getKey() + ", value = " + next.getValue());
        }
        // Sorting lets the loop take the smallest threshold above the watched time. Example: keys
        // 5, 20 and 45 with 12.7 minutes watched give minuteAll 12, so the tip under 20 is shown.
        // From 45 minutes on nothing matches, and false lets the normal exit dialog run.
        Collections.sort(minute);
        // Whole minutes, truncated: 719999 ms gives 11.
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
                // Confirming leaves the room and closes. The cancel button below only clears
                // exitDialogShowing, so a later back press can ask again.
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
        // During preparation the screen closes without asking.
        if ("课程准备中".equals(stage.name)) {//课程未开始退出时
            leaveRoom();
            finish();
            return;
        } else if ("回放制作中".equals(stage.name)) {
            // The replay stage asks a plain confirm-or-cancel question instead of showing the
            // summary.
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
            // The summary shows the session start as a clock time, the class name and the watched
            // time in seconds. It reads room.cls, so the room must be known.
            content = getString(R.string.wx_end_lesson_tips, LessonHelper.formatClockTime(sessionStartTime), room.cls.class_name, LessonHelper.formatSeconds((int) (getWatchedTime() / 1000)));
            confirm = getString(R.string.wx_end_lesson);
            cancel = getString(R.string.wx_continue_lesson);
        }
        showConfirmDialog(title, content, confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ending sends enter_stage for the "数据保存中" stage and then for the index two after
                // it, and then closes; leaveRoom is not called on this path.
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

    private void showClassTips() {
        String notice = null;
        int isLater = 0;
        if (room != null && room.users != null) {
            for (int i = 0; i < room.users.size(); i++) {
                Room.User user = room.users.get(i);
                // The own is_later flag decides whether the late-comer notices for the break and
                // video stages apply.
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
            // Interrupt stages show nothing now but set lessonReady, so the next video or break
            // stage shows the tip.
            lessonReady = true;
        } else if (isStageNamed("抢红包准备") || isStageNamed("抢红包中") || isStageNamed("抢红包结果")
                || isStageNamed("回放制作中") || isStageNamed("数据保存中")) {
            // The red-packet and end stages get the same notice whatever is_later holds.
            notice = getString(R.string.wx_class_tips3);
        }
        if (notice != null) {
            showNotice(notice);
        }
    }

    private void showRecordExitDialog() {
        // In the replay stage the screen closes at once; elsewhere the user confirms first.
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
        // Only one check loop runs, and a live one is kept. Release builds check every 2 minutes,
        // debug builds every 10 seconds.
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
            // The first tick waits out what is left of the last period. Release example: a check
            // 50 s ago leaves 70000 ms, and integer division makes the first delay 1 minute. Debug
            // example: 4 s ago leaves 6 s. A first call, or a check older than one period, ticks
            // at once.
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
            commandDisposable = Observable.interval(uDelay, period, timeUnit).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    // Stamped on each tick, so a later restart can continue the period.
                    lastCheckTime = System.currentTimeMillis();
                    if (config.isNetworkPoor()) {
                        showNotice(getString(R.string.wx_network_error_tips3));
                    }
                }
            });
        }
    }

    /**
     * Runs 100 ms after onBackPressed through message 104. The order matters: an open dialog
     * swallows the press, a pending exit closes, a fullscreen player keeps the press, the replay
     * stage leaves, fullscreen steps out, the answer panel closes, and only then does the exit
     * dialog open.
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
            // In fullscreen outside standard mode and while not locked, back steps out of
            // fullscreen through onLessonStart instead of asking to exit.
            onLessonStart();
        } else if (answerVisible) {
            hideAnswerPanel();
        } else {
            // No exit dialog until a stage is known.
            if (stage == null) return;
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
     * Mode 0 stops, releases and nulls the looping video view, and mode 1 removes the ad_video
     * fragment. Mode 2 has nothing to release. All modes hide the ad overlay and clear
     * exitRequested.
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
        // Nothing to do when the hint is already gone. With animation on, the slide to the right
        // starts after 2 s.
        if (hintView.getVisibility() == View.GONE) {
            return;
        }
        if (config.isAnimationEnabled()) {
            TransitionSet set = new TransitionSet();
            set.addTransition(new Slide(Gravity.RIGHT).addTarget(hintView).setStartDelay(2000));
            ViewGroup parent = (ViewGroup) hintView.getParent();
            TransitionManager.beginDelayedTransition(parent, set);
        }
        hintView.setVisibility(View.GONE);
    }

    /**
     * Called once from onCreate. It starts the ad, loading or countdown phase, then sends
     * handleStep's step 1 as message 102 after 200 ms, which chains the later steps.
     */
    private void setupView() {
        classStarted = true;
        startCurrentPhase();
        initStageSpinner();
        handleStep(stageIndex);
        sendDelayedCode(1, 200);
        countdownView = new CenteredImageSpan(this, R.drawable.wx_countdown_icon);
    }

    private void startCurrentPhase() {
        loadingStarted = true;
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
        // Only in teacher mode outside full mode, and only once, since a live CameraFragment is
        // kept. Face detection starts on when the stage is "视频授课".
        if (config.isFullMode() || !config.isTeacherMode()) {
            return;
        }
        if (courseControl != null) {
            return;
        }
        AppLogger.errorWithTag("WangXiaoActivity", "初始化相机");
        courseControl = CameraFragment.newInstance(isStageNamed("视频授课"));
        getSupportFragmentManager().beginTransaction().replace(R.id.camera_frame, courseControl).commitAllowingStateLoss();
    }

    private void releaseResources() {
        // Runs from step 2 when the release option is on. It resets the danmaku overlay, lets the
        // main fragment close it if needed, and frees the media helper.
        DanmakuManager.getInstance().show();
        DanmakuManager.getInstance().setup();
        mainFragment.closeDanmuIfNeeded();
        releaseMediaHelper();
    }

    private void initStageSpinner() {
        Spinner spinner = stageSpinner = findViewById(R.id.spinner);
        // The stage spinner is shown only in debug builds; startClassIfReady fills it later.
        if (LessonHelper.isDebug) {
            spinner.setVisibility(View.VISIBLE);
            stageSpinner.setBackgroundResource(android.R.drawable.list_selector_background);
        }
    }

    private void showLoadingVideo() {
        // Mode 0 plays the bundled loading clip in a loop, cropped to fill. A failed prepare is
        // only printed, and start is still called.
        playerContainer.setVisibility(View.GONE);
        countDownTv.setVisibility(View.GONE);
        imgCover.setImageResource(R.drawable.wx_loading_bg);
        countdownImage.setVisibility(View.GONE);

        try {
            videoView.setRawData(R.raw.wx_loading);
            videoView.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoView.setScalableType(ScalableType.CENTER_CROP);
        videoView.setLooping(true);
        videoView.start();

        // The assistant's drag button appears already during loading when the config has one.
        if (config.hasAssistant()) {
            showAssistant();
        }
    }

    /**
     * 条件都满足后开始上课，只执行一次
     */
    private void startClassIfReady() {
        // Each caller brings one of the conditions: the countdown tick, a schedule, a room or a
        // pong. Whichever arrives last passes all the checks.
        if (countingDown) {
            //正在播放广告、loading动画或倒计时
            return;
        }
        // currentIndex counts pongs, so stage timing waits for at least one clock sync.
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
        // finished is set when the socket opens and cleared here, so this block runs once per
        // connection; until then stage changes are dropped.
        if (finished) {
            // In mode 0 the loading clip stops a second after the class starts.
            if (adVideoMode == 0)
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopAdVideo();
                    }
                }, 1000);
            finished = false;
            // The own face-detection state, when present, seeds the values that reportUserStatus
            // sends.
            Room.User user = room.getUser(welcome.id);
            if (user != null && user.face_detect_state != null) {
                focusScore = user.face_detect_state.focus;
                lastSyncTime = user.face_detect_state.userpresent;
            }
            logDebug("网课成功开启...");
            // Starts the stage the schedule marks as current, with dispatchStage's timing checks.
            dispatchStage(findCurrentStage(), true, false);
            classStarted = true;
            // Tips, guides, the drag button, the volume check and the image preload run on the
            // first start only, not after reconnects.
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
            if (!isStageNamed("课前预习") && !isStageNamed("课程准备中")) {
                onClassBegin();
                // Suspension is set now and cleared by deferredExitCheck after 3 s, unless the
                // activity is in standard mode. The old callback is removed first so repeated
                // starts restart the full 3 s window.
                resetSuspended(true);
                handler.removeCallbacks(deferredExitCheck);
                handler.postDelayed(deferredExitCheck, 3000);
            }

            // Preview, and preparation on tablets, get neither the classmates panel nor the camera
            // here.
            if (isStageNamed("课前预习") || (isStageNamed("课程准备中") && LessonHelper.isTablet(this))) {
                //do nothing
            } else {
                if (config.showClassmates()) {
                    initClassmatesFragment();
                }
                initCamera();
            }
            // On phones a video stage gets the camera even when the branch above skipped it;
            // initCamera ignores the second call.
            if (!LessonHelper.isTablet(this) && isVideoStageActive()) {
                initCamera();
            }

            // Debug builds only. The spinner lists every stage, and picking one other than
            // current_stage sends enter_stage for it.
            if (LessonHelper.isDebug) {
                ArrayAdapter spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                        schedule.stages);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                stageSpinner.setAdapter(spinnerAdapter);
                // Positions count from the first stage's index; for example, a first index of 2
                // and current_stage 6 select position 4.
                stageSpinner.setSelection(schedule.current_stage - schedule.stages.get(0).index);
                stageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Schedule.Stage stage = (Schedule.Stage) parent.getItemAtPosition(position);
                        if (stage.index != schedule.current_stage) {
                            onPageChanged(stage.index);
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
        // Sums the max_duration of every interrupt and interrupt-result stage after the current
        // one; before any stage is set, all of them count. Example: such stages at indexes 3, 4, 7
        // and 8, each 30000 ms, with the current index 4, give 60000.
        for (Schedule.Stage stage : schedule.stages) {
            if (!stage.name.equals("中断答题中") && !stage.name.equals("中断答题结果公示")) {
                continue;
            }
            if (this.stage != null && this.stage.index >= stage.index) {
                continue;
            }
            elapsedTime += stage.max_duration;
        }
        logDebug("计算剩余答题时间: " + elapsedTime);
    }

    private void showCountdownImage() {
        // Mode 2: the cover image from assets_url stays while countDownTv counts down.
        // countingDown holds startClassIfReady back until the tick that reports 1.
        countingDown = true;

        playerContainer.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        ImageLoader.into2(this, coverUrl, imgCover);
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
                // The class may start on this tick; onFinish afterwards only hides the overlay.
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

        // Numbers the PK rounds across the interrupt stages. The counter rises only for join_pk
        // true, and every stage with the key gets the current count. Example: join_pk true, false,
        // true gives join_pk_index 1, 1 and 2. Stages without join_pk get no index, and
        // getJoinPkIndex returns -1 for them.
        lineSpinner = 0;
        for (Schedule.Stage stage : schedule.stages) {
            if (TextUtils.equals(stage.name, "中断答题中")) {
                JsonObject content = (JsonObject) stage.content;
                if (content.has("join_pk")) {
                    if (content.get("join_pk").getAsBoolean()) {
                        lineSpinner++;
                    }
                    // Written into the stage's own JsonObject, so later reads of stage.content see
                    // the index.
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
        // Inflates the stub once; the stored view marks it done, so later calls return early.
        if (this.tabFrameVs != null) {
            return;
        }
        this.tabFrameVs = tabFrameVs.inflate();

        SlidingTabLayout tabs =  findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.tab_vp);
        // Keeps up to three pages on each side of the shown one alive, so their fragments are not
        // destroyed while swiping.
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
                // Page 2 is the discussion tab: opening it is logged and reported to the chat
                // fragment. Every page change is also passed to that fragment.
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
                selectedTab = position;
                try {
                    // Guide popups need a lesson id; page 2 points at the send-flower view and
                    // page 1 at the teacher head view. Failures are printed and ignored.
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
        // Created once; later calls keep the existing fragment.
        if (rightTabsFragment != null) {
            return;
        }
        rightTabsFragment = RightTabsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.questions_classmates_frame, rightTabsFragment).commitAllowingStateLoss();
    }

    private void initVolume() {
        // Only below Android M; newer versions leave orientationEnabled as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //低版本系统在后台线程检测能否读取系统音量
            Observable.create(new ObservableOnSubscribe<Void>() {
                @Override
                public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                    try {
                        startVolumeDetect((AudioUtil.VolumeCallBack) null);
                        // orientationEnabled becomes true only when a system volume above zero can
                        // be read on the io thread; a runtime failure sets it false.
                        orientationEnabled = getSystemVolume() > 0;
                    } catch (RuntimeException e) {
                        orientationEnabled = false;
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    private void showAdVideo() {
        // Mode 1 plays the assets_url video in a type-5 PlayerFragment tagged ad_video, reusing
        // one left from an earlier start. It follows the same countdown rules as mode 2.
        countingDown = true;
        imgCover.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        PlayerFragment fragment = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("ad_video");
        VideoConfig config= new VideoConfig.VideoConfigBuilder()
                .setType(5)
                .setUrl(coverUrl)
                .setAutoPlay(true)
                .build();
        if (fragment == null)
            fragment = new PlayerFragment(config);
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
                // As in mode 2, the class may start on this tick; onFinish then removes the ad
                // fragment and hides the overlay.
                if (millisUntilFinished == 1) {
                    countingDown = false;
                    startClassIfReady();
                }
            }
        });
    }

    private void updateDragViewVisibility() {
        // The drag button shows only for an instructor, and only with the option on.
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
        // pkResults holds the two groups' results. The second entry is used when its group_id
        // equals the own group, the first otherwise. Example: with own group 7 and a second entry
        // of group_id 7, the second rank list is searched.
        Room.User selfUser = getRoom().getUser(welcome.id);
        if (selfUser != null) {
            if (pkResults != null) {
                PkResult firstPkResult = pkResults.get(0);
                if (selfUser.group == pkResults.get(1).group_id)
                    firstPkResult = pkResults.get(1);
                //从排行取出自己的积分
                for (PkResult.Rank rank : firstPkResult.rank) {
                    if (rank.user_id == welcome.id) {
                        AppLogger.debugWithTag("wzp show exercise data", "my rank:" + new Gson().toJson(rank));
                        // A zero score after a correct answer (pkEnabled) withholds the result and
                        // sets networkErrorShown. With tips on, the next video stage then shows
                        // the network notice.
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
        // Called when the network is back; it stops the poor-network loop of startNetworkCheck.
        if (commandDisposable != null && !commandDisposable.isDisposed()) {
            commandDisposable.dispose();
        }
    }

    private void postScreenChanged() {
        EventBus.getDefault().post(new ScreenChangedEvent(state));
    }

    private void destroyCamera() {
        // Nothing to do without a camera. Otherwise the fragment is removed and the field nulled,
        // so initCamera can build a new one.
        if (courseControl == null) return;
        AppLogger.errorWithTag("WangXiaoActivity", "销毁相机");
        getSupportFragmentManager().beginTransaction().remove(courseControl).commitAllowingStateLoss();
        courseControl = null;
    }

    private void postForceFullScreen() {
        EventBus.getDefault().post(new ForceFullScreenEvent());
    }

    private void refreshLesson() {
        // Runs on every setState: the fragments resize, the answer panel closes, and
        // ScreenChangedEvent carries the new state to listeners.
        if (mainFragment != null) {
            mainFragment.onScreenChanged();
        }
        if (classroomFragment != null) {
            classroomFragment.applyLayoutSizes();
        }
        hideAnswerPanel();
        postScreenChanged();
        // Guide popups hide now and come back 3 s after the last change; a newer change disposes
        // the older timer first.
        if (classStarted){
            GuidePopup.dismiss();
            if (countdownDisposable != null){
                countdownDisposable.dispose();
            }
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
        // The tip and button texts depend on the stage name; a stage not listed gets the general
        // exit tip.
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
                // Leaving from the replay stage shows the score dialog first.
                if ("回放制作中".equals(stage.name)) {
                    ScoreDialogHelper.show(ScoreDialogEvent.EVENT_TYPE_WX);
                }
                leaveRoom();
                finish();
            }
        }, rightBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialogShowing = false;
            }
        });
    }

    private Schedule.Stage findCurrentStage() {
        AppLogger.logInfo("findCurrentStage：" + schedule.current_stage);
        // current_stage is used as a list position here. -1 means not started and gives the first
        // stage, and a value past the end gives the last. Example: 12 stages and current_stage 15
        // give position 11.
        if (schedule.current_stage == -1) {
            return schedule.stages.get(0);
        } else if (schedule.current_stage >= schedule.stages.size()) {
            return schedule.stages.get(schedule.stages.size() - 1);
        } else {
            return schedule.stages.get(schedule.current_stage);
        }
    }

    private void playPreClassAudio() {
        // Race state picks the track: 0 plays the preview music, 1 a waiting track (the longer one
        // for the first race), 2 the answering track, and 4 the long waiting track; 3 leaves the
        // music as it is.
        int raceState = pkFragmentCallback.getRaceState();
        switch (raceState) {
            case 0:
                playBgMusicLoop("01课前预习-背景音乐.mp3");
                break;
            case 1:
                int currentRaceIndex = pkFragmentCallback.getCurrentRaceIndex();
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
        // Portrait layout: the video sits 16:9 at the top right, and the camera sits 4:3 on the
        // camera guideline at the bottom of the content layout. The drag button moves to the
        // bottom right, and the content and chat hide.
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

        dragView.reset();
        leftContainer.setVisibility(View.GONE);
        chatContainer.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void preloadExerciseImages() {
        // Walks the exercises of every interrupt stage on the io thread and gathers the image URLs
        // of questions, options and both sequences. The main thread then preloads each one into
        // the image cache.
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
                                list.add(exercise.question.attach);
                            } else if ("语音".equals(exercise.question.attach_type)) {
                                // Audio attachments and reference files are downloaded right here,
                                // on the io thread, when their cache file is missing; they are not
                                // part of the returned list.
                                File cacheFile = FileUtils.getCacheFile(context, exercise.question.attach);
                                if (!cacheFile.exists()) {
                                    AppLogger.logDebug("downloadFile:" + exercise.question.attach);
                                    NetworkUtils.downloadFile(context, exercise.question.attach, cacheFile);
                                }
                            }
                            if (!TextUtils.isEmpty(exercise.question.reference)) {
                                File cacheFile = FileUtils.getCacheFile(context, exercise.question.reference);
                                if (!cacheFile.exists()) {
                                    AppLogger.logDebug("downloadFile:" + exercise.question.reference);
                                    NetworkUtils.downloadFile(context, exercise.question.reference, cacheFile);
                                }
                            }
                        }
                        if (exercise.options != null) {
                            for (Exercise.OptionsBean optionsBean : exercise.options) {
                                // content_type must be set on every option and sequence item,
                                // since equals is called on it.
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
                        // Requests all items at once; the subscription is kept so onDestroy can
                        // cancel it.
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
        // Refreshes and logs the panel's figures, then reschedules itself every 5 s through
        // message 108. The loop stops only when onDestroy clears the handler.
        classroomFragment.refreshStatus();
        if ("WiFi".equals(classroomFragment.networkType)) {
            logDebug(LessonHelper.format("WIFI: %s  speed: %s  level:  %d", classroomFragment.wifiSsid, classroomFragment.wifiLinkSpeed, classroomFragment.wifiLevel));
        } else if ("无网络".equals(classroomFragment.networkType)) {
            // With no network the shown ping delay resets to 0.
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
        handler.sendEmptyMessageDelayed(108, 5000);
    }

    private static long randomDelayMillis() {
        // nextInt(5) gives 0 to 4, so the result is 5000 to 9000 ms; for example, 2 gives 7000.
        return (new Random().nextInt(5) + 5) * 1000;
    }

    private int getJoinPkIndex() {
        // -1 when there is no stage or its content has no join_pk_index, as for interrupt stages
        // without join_pk.
        if (getStage() != null) {
            JsonObject jsonObject = (JsonObject) getStage().content;
            if (jsonObject != null && jsonObject.has("join_pk_index")) {
                return jsonObject.get("join_pk_index").getAsInt();
            }
        }
        return -1;
    }

    /**
     * null until the first room arrives.
     */
    public Room.User getCurrentUser() {
        if (room != null) {
            return room.getUser(welcome.id);
        }
        return null;
    }

    /**
     * -1 until a room with a lesson is known; the lesson message can also replace it later.
     */
    @Override
    public long getLessonId() {
        if (room != null && room.lesson != null) {
            return room.lesson.id;
        }
        return -1;
    }

    public void refreshExerciseState() {
        sendWsMessage("get_exercises_statistics", null);
    }

    public void logCorrectIndex() {
        // Stores the current stage's round so getLastCorrectIndex can still report it after the
        // stage changes.
        int index = getJoinPkIndex();
        AppLogger.debugWithTag("wzp-liandui", "lastCorrectIndex:" + this.cachedIndex + "--currentIndex:" + index);
        this.cachedIndex = index;
    }

    public int getStageIndexOfCard() {
        // Matches by display_name, not name, and takes the first card-flip, card-result or
        // group-result stage.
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
        // Whenever the system bars come back, the immersive flags are set again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int vs) {
                hideBottomUI(getWindow().getDecorView());
            }
        });
    }

    /**
     * 截图
     */
    @Override
    protected Bitmap captureScreen() {
        // In the interrupt stage the fullscreen fragment supplies its own screenshot. Otherwise,
        // while a live fragment exists, the top container is copied through its drawing cache,
        // which is turned off again after the copy; without one the video frame is used.
        if (isStageNamed("中断答题中")) {
            if (fullscreenFragment != null) {
                return fullscreenFragment.getScreenShot();
            }
        }
        if (liveFragment != null) {
            topContainer.setDrawingCacheEnabled(true);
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

        // changeStage calls this first; the PK banner slides out only if it was visible.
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
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Preview screen: the race state goes back to 0, and the stage music is chosen again,
        // which for preview depends on that state.
        liveFragment = ClickReadPreviewFragment.newInstance();
        transaction.replace(R.id.live_frame,
                liveFragment, "课前预习");
        if (fullscreenFragment != null) {
            transaction.remove(fullscreenFragment);
            fullscreenFragment = null;
        }
        transaction.commitAllowingStateLoss();

        pkFragmentCallback.setRaceState(0);
        stopBgMusic();
        showCurrentStageTip();
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public View getExerciseView() {
        // Page 0 is a TabPointFragment, and prepareViews runs before its views are read. The
        // result is null while the tabs are not built.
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
        // Shows the second hint view for 2 s; a new call restarts the timer through message 106.
        handler.removeMessages(106);
        hintView2.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(106, 2000);
    }

    public Spinner getLineSpinner() {
        return stageSpinner;
    }

    @Override
    public boolean isStandardMode() {
        // Interrupt stages and a running race also count as standard mode, which keeps phones out
        // of portrait and makes deferredExitCheck return early.
        return super.isStandardMode() || isStageNamed("中断答题中") || isStageNamed("中断答题结果公示") || pkFragmentCallback.isRaceInProgress();
    }

    public int getPkIndex() {
        return currentLine;
    }

    public View getPkView() {
        if (fragmentProvider != null && fragmentProvider.getFragment(0) != null) {
            ((TabPointFragment) fragmentProvider.getFragment(0)).prepareViews();
            // Checks page 0 but returns the teacher head view of page 1.
            return ((LiveLessonFragment) fragmentProvider.getFragment(1)).getTeacherHeadView();
        }
        return null;
    }

    public void showAnswerPanel() {
        refreshMainFragment();

        // answerVisible lets back close this panel before asking to exit.
        answerVisible = true;
        answerPanel.setVisibility(View.VISIBLE);

        resetLive();
    }

    public String getTipText() {
        // Empty string unless the banner is visible and has text.
        return pkBanner != null && pkBanner.getVisibility() == View.VISIBLE && pkBanner.getText() != null ? pkBanner.getText().toString() : "";
    }

    public void showCurrentStageTip() {
        if (stage == null) {
            return;
        }
        playStageMusic(stage.name);
    }

    public int getStageMaxVersion() {
        // Only the string "2" gives 2; a missing room or any other value gives 1.
        if (room != null && "2".equals(room.stage_max_version)) {
            return 2;
        } else {
            return 1;
        }
    }

    public void scheduleUpdateCheck() {
        // The camera restarts 500 ms later and is checked again then, since it may have been
        // destroyed in the meantime.
        if (courseControl == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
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
        // Restarts the 500 ms wait of the flower queue, so several messages inside that window
        // lead to one run.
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
        // Moves to the next stage by list position when the stage timer ends; the last stage goes
        // nowhere. It is also called directly when a stage arrives with no time left.
        if (schedule == null || stage == null || stage.index >= schedule.stages.size() - 1) {
            return;
        }
        dispatchStage(schedule.stages.get(stage.index + 1), false, true);
    }

    public void reportUserStatus() {
        JsonObject obj = new JsonObject();
        // Reports the face-detection values seeded at class start.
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
        // Nothing to check without a known video.
        if (currentVideo == null) {
            return;
        }
        if (event.autoChange) {
            // The video name is the video query parameter of the current URL. Both cached sizes,
            // standard and HD, must be non-zero; otherwise they are fetched first, and
            // checkVideoLength compares afterwards.
            String videoName = HttpUrl.parse(currentVideo.url).queryParameter("video");
            long linelength = AnswerCache.getCachedLength(this, videoName);
            long cachesize = AnswerCache.getCachedSize(this, videoName);
            if (linelength == 0 || cachesize == 0) {
                loadVideoSize(event, videoName);
            } else {
                checkVideoLength(event, linelength, cachesize);
            }
        } else {
            // A manual change rebuilds the player unless the download flag and URL are both
            // unchanged.
            refreshLineState(event.useSysCache);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoChangePlayer(ChangePlayerEvent event) {
        // Only in a video stage. useSystemPlayer true builds MediaVideoFragment through
        // createLineFragment, and playback starts at the video's start offset.
        if (isVideoStageActive()) {
            AppLogger.logDebug("切换播放器, useSystemPlayer=" + event.useSystemPlayer);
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
        // Number keys answer during the interrupt and preview stages: 1 to 9 select options 0 to
        // 8, and 0 selects option 9. The key is consumed only when a fullscreen fragment exists;
        // otherwise it goes on as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isStageNamed("中断答题中") || isStageNamed("课前预习")) {
                if (fullscreenFragment != null) {
                    switch (event.getKeyCode()) {
                        // 使用键盘数字键定义选项
                        case KeyEvent.KEYCODE_0:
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With the idle-exit option on, any touch cancels a pending idle close (message 109).
        if (config.isIdleExitEnabled()) {
            handler.removeMessages(109);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLessonEnd() {
        // While no video plays and hideAllPanels reports a closed panel, that is all. Otherwise
        // the toolbar refreshes with no QR code pending.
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
            // 101 fires after 30 s without any socket message, since every dispatched message
            // moves it 30 s ahead, and it starts a silent reconnect.
            case 101:
                handleSocketError(getString(R.string.wx_server_no_respond), true);
                return true;
            // 102 carries the handleStep step in arg1.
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
            // 107 reconnects when a network exists; otherwise it waits again at the current delay.
            case 107:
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
            // 109 closes the screen. finishLesson posts it 60 s ahead, and touches cancel it.
            case 109:
                finish();
                return true;
            // 110 carries the wanted visibility in obj, and it still falls through to the parent
            // handler.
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
        // Below Android R the navigation bar is hidden too; from R on, only these status and
        // layout flags apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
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
        // Lets a caller stop a pending suspension reset.
        handler.removeCallbacks(deferredExitCheck);
    }

    public void refreshDanmu() {
        // The danmaku overlay shows only in fullscreen, state 2.
        if (getState() != 2) {
            DanmakuManager.getInstance().setVisible(false);
        } else {
            DanmakuManager.getInstance().setVisible(true);
        }
    }

    public void showChangeLine() {
        // Line changes apply only in a video stage; elsewhere a notice explains that.
        if (isVideoStageActive()) {
            changeLineHelper.requestAutoSwitch(false);
        } else {
            showNotice(getString(R.string.wx_only_change_line_tips));
        }
    }

    public void showGuidePopups() {
        // Guides need the first class start, a known lesson, no interrupt stage and no race.
        if (guideEnabled && room != null && room.lesson != null) {
            if (!isStageNamed("中断答题中") && pkFragmentCallback.getRaceState() == 0) {
                GuidePopup.showGuide(this, room.lesson.id);
            }
        }
    }

    public boolean isVideoPlaying() {
        return videoFragment != null && videoFragment.isPlaying();
    }

    void onGroupChosen() {
        sendWsMessage("choose_group", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is compared with faceDetectRequestCode, which holds 32 and is not
        // changed in this class.
        if (requestCode == faceDetectRequestCode) {
            // The suspension set before the face check is cleared whatever the result.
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
                        if (animatedValue == 0) {
                            tipsView.setVisibility(View.GONE);
                            tipsView2.setVisibility(View.GONE);
                        }
                    }
                });
                // The tips stay for 3 s, then fade over 500 ms and turn GONE at alpha 0; the fade
                // is skipped when the screen is closing.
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
        // Back is debounced: a press within 100 ms replaces the pending 104 message, so a double
        // press acts once.
        GuidePopup.dismiss();
        handler.removeMessages(104);
        Message message = handler.obtainMessage(104);
        handler.sendMessageDelayed(message, 100);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppLogger.logDebug("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // An open line-change dialog is dismissed before the layout changes.
        if (changeLineHelper != null) {
            changeLineHelper.dismissDialog();
        }
        // Portrait counts only outside standard mode, so standard mode in portrait still gets the
        // split or fullscreen layout.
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
        // Dropping the saved fragment state stops the FragmentManager from restoring old fragments
        // before this screen builds its own.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From Android R on, the window pans with the keyboard; below R it resizes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        }

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setFullscreenMode(true);
        setSystemUiListener();
        setContentView(R.layout.activity_wang_xiao);
        // Sensor landscape, so either landscape side is allowed.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // this device model is locked to plain landscape
        if ("SCM-W09".equals(Build.MODEL)) {
            // This overrides the sensor-landscape request above for this model only.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        backgroundImage = findViewById(R.id.main_bg);
        topContainer = findViewById(R.id.live_frame);
        crossView = findViewById(R.id.eyeProtectView);
        leftContainer = findViewById(R.id.content_layout);
        bottomContainer = findViewById(R.id.camera_frame);
        bottomContainer2 = findViewById(R.id.video_frame);
        chatContainer = findViewById(R.id.im_frame);
        questionsFrame = findViewById(R.id.questions_classmates_frame);
        ViewStub zjstub = findViewById(R.id.vs_layout_zj);
        dragView = findViewById(R.id.zj_btn);
        // The drag button opens the class list panel that is built just below from the stub.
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

        // The danmaku view is inflated only when enabled and then handed to DanmakuManager.
        if (config.isDanmakuEnabled()) {
            ViewStub viewStub = findViewById(R.id.vs_danmu);
            DanmakuView danmakuView = (DanmakuView) viewStub.inflate();
            DanmakuManager.getInstance().setView(danmakuView);
        }

        hintView = findViewById(R.id.tips_text);
        lessonCodeView = findViewById(R.id.class_code);
        hintView2 = findViewById(R.id.tvScoreExplain);

        changeLineHelper = new ChangeLineHelper(this);
        // Lines are loaded up front so a line change can be offered later.
        changeLineHelper.loadLines();

        // The race controller gets the race URL read from the launch extras.
        pkFragmentCallback = new RaceController(this, lessonTitle);

        evaluateHelper = new EvaluateHelper(this);
        cardFlipPanel = new FenZuHelper(this);
        if (config.isHongBaoEnabled()) {
            lessonCallback = new HongBaoPrepareView(this);
        }
        bannerStub = findViewById(R.id.exercise_analyse_frame);

        rankingCallback = new LiftCardController(this);

        adOverlayView = findViewById(R.id.ad_layout);
        imgCover = findViewById(R.id.iv_ad);
        playerContainer = findViewById(R.id.fl_ad);
        videoView = findViewById(R.id.vv_ad);
        pkBanner = findViewById(R.id.iv_v2_time_title);
        countDownTv = findViewById(R.id.tv_ad_time);
        countdownImage = findViewById(R.id.iv_ad_back);
        countdownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        logDebug(">>>>>网校进入");
        // setupView starts the chain of delayed start-up steps.
        setupView();

        classroomFragment = new NetInfoPanel(this);
        // Starts the 5 s status loop; classroomFragment must exist before it.
        reportNetworkStatus();
        //引入性能监测
        if (config.isPerfMonitorEnabled()) {
            PerfMonitor.getInstance().init(this, 5000);
            PerfMonitor.getInstance().start();
        }
        //引入性能监测end
        delayStartTime = System.currentTimeMillis();
        engineHelper = new AnswerHelper(this);
        interruptAnswerView = new AnswerResultsHandler();
        // The fullscreen and live fragments get every player state and progress change. Background
        // music goes silent while the player plays in its ready state and returns to full
        // otherwise, unless the screen is paused.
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
        // Camera and microphone are requested when the camera option is on, the microphone alone
        // otherwise; the granted actions do nothing here.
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
        super.onDestroy();
        // Timers, race, red packets, card flip and check-in are stopped first.
        stopStageTimer();
        disposePingTimer();
        if (pkFragmentCallback != null) {
            pkFragmentCallback.resetRace();
        }
        if (lessonCallback != null) {
            lessonCallback.destroy();
        }
        if (cardFlipPanel != null) {
            cardFlipPanel.release();
        }
        chatCallback.reset();
        releaseMediaHelper();

        // quit_vschool is posted with the class, the lesson and the stage name, or an empty name
        // when no stage is known.
        HashMap<String, Object> map = new HashMap<>();
        map.put("command", "quit_vschool");
        map.put("classid", getClassId());
        map.put("lessonid", getLessonId());
        map.put("stage", stage != null ? stage.name : "");
        EventBus.getDefault().post(new MessageEvent("", new Gson().toJson(map), "quit_vschool"));

        // The recommendation popup needs a popup URL and 10 minutes on screen.
        if (!TextUtils.isEmpty(courseTitle)) {
            long dur = System.currentTimeMillis() - delayStartTime;
            if (dur >= 10 * 60 * 1000) { // 10 min
                EventBus.getDefault().post(new PopupRecommendEvent(courseTitle));
            }
        }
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
        // Removing every handler message ends the 5 s status loop, the watchdog, reconnects and
        // the idle close.
        handler.removeCallbacksAndMessages(null);
        // Answers still pending upload are sent now.
        CdnReporter.getInstance().uploadPendingAnswers(this);
        if (commandDisposable != null && !commandDisposable.isDisposed()) {
            commandDisposable.dispose();
        }
        if (interruptAnswerView != null) {
            interruptAnswerView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter or centre in a video stage marks the QR code pending, refreshes the toolbar and
        // consumes the key.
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
            // A visible fragment with this review tag makes back post OnKeyDownBackEvent, and the
            // key is consumed.
            Fragment fragment = fm.findFragmentByTag("ExerciseReviewFragmentTag");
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
        // Leaving the foreground stops the camera, then silences and stops the background music.
        resumeAnswerController();
        setBgVolume(0);
        stopBgMusic();
    }

    @Override
    public void onRecordStop() {
        super.onRecordStop();
        AppLogger.debugWithTag("Shelter", "onRecordStop");
        if (engineHelper != null && engineHelper.hasExercise()) {
            engineHelper.onRecordStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logDebug("回到前台");
        // Back in front, the camera restarts after 500 ms, the stage music resumes and the
        // immersive flags are set again.
        scheduleUpdateCheck();
        setBgVolume(1);
        showCurrentStageTip();
        hideBottomUI(getWindow().getDecorView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCountDown(StartCountDownEvent event) {
        logDebug("网校2.0 onStartCountDown: " + event.stage);
        // V2 stages get their stage-specific setup here when their countdown starts.
        handleStage(event.stage);
    }

    public void handleScanResult(String url) {
        // Sends the scanned URL with the user id and this screen's socket URL. On SUCC the
        // dialog's button closes the screen; otherwise the dialog only shows the description. A
        // network failure shows the network error.
        WangxiaoApiFactory.create().getTokenFire("vschool_pc", url, String.valueOf(welcome.id), DisplayUtils.formatUrl(this.url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject json) {
                        if (json != null) {
                            // retcode must be present; description defaults to empty.
                            String retcode = json.get("retcode").getAsString();
                            String description = "";
                            if (json.has("description")) {
                                description = json.get("description").getAsString();
                            }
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
                        AppLogger.logException(e, "getTokenFire");
                        showConfirmDialog(getString(R.string.wx_warning), getString(R.string.wx_network_error_tips), getString(R.string.wx_confirm), null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public Schedule.Stage getCheckInStage() {
        // The check-in stage by name; null without a schedule or such a stage.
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

    public void showNotice(String message) {
        // The text changes on every call, but the slide plays only when the view was hidden. Each
        // call restarts the 2 s hide timer through message 105.
        hintView.setText(message);
        if (hintView.getVisibility() != View.VISIBLE) {
            if (config.isTransitionEnabled()) {
                TransitionSet transition = new TransitionSet();
                transition.addTransition(new Slide(Gravity.LEFT).addTarget(hintView));
                TransitionManager.beginDelayedTransition((ViewGroup) hintView.getParent(), transition);
            }
            hintView.setVisibility(View.VISIBLE);
        }
        handler.removeMessages(105);
        handler.sendEmptyMessageDelayed(105, 2000);
    }

    public void refreshMainFragment() {
        // Skipped while the main fragment is detached.
        if (mainFragment != null && !mainFragment.isDetached()) {
            mainFragment.isFullScreenMode();
            mainFragment.hideTools();
        }
    }

    public long getLiveDuration() {
        long duration = 0;
        // Sums the max_duration of every V2 stage and of the listed live stage names; other stages
        // count only when they are V2.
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

    public long getStageDuration(String stageName) {
        if (schedule == null || schedule.stages == null) {
            return 0;
        }
        long stageDuration = 0;
        // Returns duration, not max_duration, of the first stage with that name; 0 when there is
        // none or no schedule.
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
        // Cheer and draw messages are both logged as the cheer button, and praise under its own
        // name.
        if ("打气".equals(key) || "平局".equals(key)) {
            EventLogger.onEvent("nb_app_click", new EventLogger.Param("page", "网校直播"), new EventLogger.Param("button", "打气"));
        } else if ("点赞".equals(key)) {
            EventLogger.onEvent("nb_app_click", new EventLogger.Param("page", "网校直播"), new EventLogger.Param("button", key));
        }
    }

    public void leaveRoom() {
        // The player's duration goes out with LivingLeftTimeEvent before leaving.
        if (videoFragment != null) {
            EventBus.getDefault().post(new LivingLeftTimeEvent(videoFragment.getDuration()));
        }
        // In the two end stages the score dialog event is sent.
        if (stage != null && ("回放制作中".equals(stage.name) || "数据保存中".equals(stage.name))) {
            EventSender.send(ScoreDialogEvent.EVENT_TYPE_WX);
        }
        // Without a leave_room link nothing is posted.
        if (room.links == null || !room.links.containsKey("leave_room")) {
            return;
        }
        // The POST is retried up to three more times on failure; the result is only logged.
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

    public String getInvitationCode() {
        // The invitation code lives in the preparation stage's content; empty when absent.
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
        // -1 until a room with a class is known.
        return room != null && room.cls != null ? room.cls.id : -1;
    }

    public long getWatchedTime() {
        // Example: current time 600000 and lastActionTime 240000 give 360000; a current time
        // before the start gives 0.
        long time = getCurrentTime() - lastActionTime;
        return lastActionTime == 0 ? 0 : time <= 0 ? 0 : time;
    }

    public void removeTimeTip() {
        if (fullscreenFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fullscreenFragment).commitAllowingStateLoss();
            fullscreenFragment = null;
        }
    }

    public long getCurrentTime() {
        // Milliseconds since sessionStartTime on the server's clock. Example: local now 1000000,
        // delayMillis 2000 and session start 900000 give 102000.
        return System.currentTimeMillis() + delayMillis - sessionStartTime;
    }

    protected boolean isPlaying() {
        // Which fullscreen flag counts depends on the state: the chat presenter in state 1, the
        // discussion tab in state 0 and the main fragment in state 2.
        if (getState() == 1 && chatInputPresenter != null) {
            return chatInputPresenter.isFullScreenMode();
        } else if (getState() == 0 && fragmentProvider != null) {
            ChatInputFragment discussionFragment = fragmentProvider.getDiscussionFragment();
            if (discussionFragment != null) {
                return discussionFragment.isFullScreenMode();
            }
        } else if (getState() == 2 && mainFragment != null) {
            return mainFragment.isFullScreenMode();
        }
        return false;
    }

    private void scheduleVideoLoad(long delayMillis) {
        // Runs after the delay. With flag 4 it builds the video player once a video is known, and
        // otherwise the placeholder; an existing fragment is kept either way.
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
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
        // Start-up chain: step 1 builds the main fragment, tabs and chat and schedules step 2
        // after 500 ms. Step 2 checks the network and connects, then schedules step 3 after 1 s,
        // which starts the evaluation engine when enabled.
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
                sendDelayedCode(2, 500);
                break;
            case 2:
                // Without a network the only choice is to leave.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showAlertDialog(getString(R.string.wx_warning), getString(R.string.wx_network_error_tips), getString(R.string.wx_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    // On mobile data the user must confirm before connecting; step 3 is scheduled
                    // either way.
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
        // Every tick of the stage timer reaches each fragment that exists.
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
        handler.removeMessages(107);
        // Each interruption adds 5 to 9 s while the delay is below 30 s, so it ends between 30000
        // and 38000 ms; for example, 0, then 7000, then 13000. A call without an interruption
        // reuses the current delay.
        if (hasInterruption && interruptStartTime < 30000) {
            interruptStartTime += randomDelayMillis();
        }
        AppLogger.logDebug("delay " + interruptStartTime + "ms 后重连...");
        handler.sendEmptyMessageDelayed(107, interruptStartTime);
    }

    private void adjustVideoLayout(boolean fullScreenMode) {
        // Fullscreen layout: the video fills the parent. The transitions run only when the
        // argument is false.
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

        // Without the side bar the camera and content stay hidden.
        if (!config.isSideBarEnabled()) {
            bottomContainer.setVisibility(View.GONE);
            leftContainer.setVisibility(View.GONE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void updateCourseMode(String curStage) {
        // Face detection is on only in the "视频授课" stage.
        if (courseControl == null) return;
        courseControl.setFaceDetect(TextUtils.equals(curStage, "视频授课"));
    }

    @Override
    protected void onWebSocketFailure(int code, String reason) {
        super.onWebSocketFailure(code, reason);
        // Before the first open a failure is fatal; after it, the screen reconnects silently.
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
        // Every state change reflows the screen through refreshLesson.
        refreshLesson();
    }

    @Override
    public void setStatusBarVisible(boolean visible) {
        // The status bar changes only in standard mode.
        if (config.isStandardMode()) {
            super.setStatusBarVisible(visible);
        }
    }

    public void setCrossVisible(boolean visible) {
        if (classroomFragment == null) {
            return;
        }
        // The eye-protect overlay shows only when enabled and the requested orientation is not
        // portrait; hiding always works.
        if (classroomFragment.eyeProtect) {
            if (visible) {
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

    private void switchStage(Schedule.Stage newStage, boolean allowBackward, boolean nowTick) {
        classroomFragment.hideAllPanels();
        // Dropped while the class has not started on this connection.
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
        // Elapsed time of the stage on the server clock, clamped. Below -1000 it becomes 0; small
        // negatives stay and lengthen the timer; above max_duration it becomes max_duration.
        // Example: max 60000, start 10000 and now 25000 give 15000 passed and a 45000 ms timer.
        long passTime = getCurrentTime() - nextStage.start_at;
        logDebug("max_duration:" + nextStage.max_duration + ", start_at:" + nextStage.start_at + ", delayTime:" + delayMillis + ", passTime:" + passTime);
        if (passTime < -1000) {
            AppLogger.logError("wrong stage passed time: " + passTime);
            passTime = 0;
        }
        if (passTime > nextStage.max_duration) {
            AppLogger.logError("wrong stage passed time: " + passTime);
            passTime = nextStage.max_duration;
        }
        long duration = nextStage.max_duration - passTime;
        if (duration > 0) {
            logDebug("网校2.0 设置定时：" + duration);
            startStageTimer(duration);
            // The same stage only gets a new timer.
            if (nextStage.equals(stage)) {
                AppLogger.logDebug("网校2.0 同一场景不切换，更新定时器");
                return;
            }
        } else {
            // With no time left, the stage is taken as current and the next one follows at once
            // through onStageTimeout.
            logDebug("网校2.0 设置定时time = 0，直接跳到下一场景");
            stage = nextStage;
            onStageTimeout();
            return;
        }
        if (LessonHelper.isDebug) {
            // The spinner position is relative to the first stage's index. For example, a first
            // index of 5 and a stage index of 8 give position 3. current_stage follows first, and
            // the selection applies at once, so the spinner's listener, called later, does not send
            // the stage back to the server.
            schedule.current_stage = nextStage.index;
            stageSpinner.setSelection(nextStage.index - schedule.stages.get(0).index, false);
        }

        stage = nextStage;
        // The remaining answer time and the engine reset before the new stage's content is used.
        computeRemainingAnswerTime();
        engineHelper.reset();
        if (config.isFlag4Enabled()) {
            // With flag 4 the stage content must hold video_start_at and video_url. When a player
            // exists it seeks instead of being rebuilt.
            int videoStartAt = nextStage.content.getAsJsonObject().get("video_start_at").getAsInt();
            String videoUrl = nextStage.content.getAsJsonObject().get("video_url").getAsString();
            if (videoFragment == null) {
                if (TextUtils.isEmpty(WangXiaoActivity.this.videoUrl)) {
                    WangXiaoActivity.this.videoUrl = ChangeLineHelper.buildVideoUrl(WangXiaoActivity.this, videoUrl);
                }
                FragmentTransaction tt = getSupportFragmentManager().beginTransaction();
                videoFragment = createLineFragment(false, WangXiaoActivity.this.videoUrl, videoStartAt, handlingInterrupt, logoResId);
                tt.replace(R.id.video_frame, videoFragment).commitAllowingStateLoss();
            } else {
                videoFragment.seekTo(videoStartAt);
                if (videoFragment instanceof WxVideoFragment) {
                    ((WxVideoFragment) videoFragment).resetStatTime();
                    ((WxVideoFragment) videoFragment).refreshPlayback();
                }
            }
        } else {
            // Without flag 4 the placeholder shows the stage name.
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

        // Without flag 4 a local countdown timer runs the stage, reused across stages.
        if (!config.isFlag4Enabled()) {
            if (answerController == null) {
                answerController = new CountDownStageTimer();
            }
            answerController.startCountDown(newStage, 1.0F);
        }
    }

    private void requestSchedule(boolean noContent) {
        String content = null;
        // On reconnect the schedule is requested without stage contents, since they are already
        // held.
        if (noContent) {
            JsonObject json = new JsonObject();
            json.addProperty("no_content", true);
            content = json.toString();
        }
        sendWsMessage("get_schedule", content);
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        // handlingInterrupt starts from the config before the extras are read.
        handlingInterrupt = config.isInterruptLine();
        url = intent.getStringExtra("ws_url");
        courseTitle = intent.getStringExtra("popup_status_url");
        lessonTitle = intent.getStringExtra("race_url");
        long t = DisplayUtils.parseTime(intent.getStringExtra("start_at"));
        // start_at parsed as 0 falls back to now, so getCurrentTime starts near 0.
        sessionStartTime = t == 0 ? System.currentTimeMillis() : t;
        imGroupId = intent.getStringExtra("im_group_id");
        String httpUrls = intent.getStringExtra("http_urls");
        String quitTips = intent.getStringExtra("quit_tips");
        if (!TextUtils.isEmpty(quitTips)) {
            extraData = new JsonParser().parse(quitTips).getAsJsonObject();
        }
        // Any missing key throws and leaves the later keys unset; the room message fills params
        // again from its links.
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
        // The assets extras set up the start phase: the duration in seconds, the mode, and the
        // cover or ad URL.
        countdownSeconds = intent.getIntExtra("assets_duration", 0);
        adVideoMode = intent.getIntExtra("assets_type", 0);
        coverUrl = intent.getStringExtra("assets_url");
        checkedInUserIds = new ArrayList<>();
    }

    @Override
    protected void onWebSocketMessage(String payload) {
        super.onWebSocketMessage(payload);
        try {
            JsonElement jsonElement = new JsonParser().parse(payload);
            // A frame may be one message or an array of them; array entries that are not objects
            // are skipped. An exception stops the rest of that frame but not the socket.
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
        // On each open the reconnect delay resets, the start block of startClassIfReady is armed,
        // sending is allowed, and pings start with one at once.
        interruptStartTime = 0;
        finished = true;
        hasReconnected = true;
        ready = true;
        startPingTimer();
        sendPing();
        // The watchdog (101) gives the first message 30 s.
        Message statusMsg = handler.obtainMessage(101);
        handler.sendMessageDelayed(statusMsg, 30000);
        // Makes the class wait for a fresh schedule.
        loadingShown = false;
        // Reconnects ask without stage contents, and the room is requested only when none is
        // known.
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
        if (coverLayout != null) {
            coverLayout.setVisibility(View.GONE);
        }
        // Preview stage: in live mode, face detection opens at most three times per class, counted
        // in the cache. Without a race URL it opens on the first such tick with sec = remains - 4;
        // with one, only while 30 to 55 remain, with sec = remains - 13.
        if (isStageNamed("课前预习")) {
            if (config.isLiveMode()) {
                String classId = getClassId() + "";
                int count = AnswerCache.getInt(this, classId);
                if (count < 3) {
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
                        intent.putExtra("classId", getClassId() + "");
                        startActivityForResult(intent, faceDetectRequestCode);
                    }
                }
            }
            // The last 10 remaining show the big countdown. At 1, a device that may advance sends
            // enter_stage for the stage four indexes on.
            if (remains <= 10) {
                showCountdown(remains);
                if (remains == 1 && canAdvanceStage()) {
                    onPageChanged(stage.index + 4);
                    showCountdown(0);
                }
            }
        } else if (isStageNamed("中断答题中")) {
            // In the interrupt stage, an advancing device asks for the stage two indexes on.
            if (remains == 1 && canAdvanceStage()) {
                onPageChanged(stage.index + 2);
            }
        } else if (isStageNamed("抢红包准备")) {
            // V2 red-packet preparation has its own countdown; other versions show the last 5.
            if (stage.isV2Stage()) {
                return;
            } else if (remains <= 5) {
                showCountdown(remains);
            }
        }
        // In live mode, the video and check-in stages, and the V2 interrupt stages, check the card
        // trigger on each tick.
        if (videoFragment != null && config.isLiveMode()) {
            if (isStageNamed("视频授课") || isStageNamed("上课签到")) {
                rankingCallback.checkCardTrigger();
            } else if ((isStageNamed("中断答题中") || isStageNamed("中断答题结果公示")) && getStage().isV2Stage()) {
                rankingCallback.checkCardTrigger();
            }
        }
    }

    private void applyWideLayout(boolean force) {
        // Split layout: the video is 16:9 between the guidelines and the camera 16:9 beside the
        // content; animation runs only when not forced.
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

        // Chat-only shows the chat and hides the content and the camera.
        if (config.isChatOnly()) {
            chatContainer.setVisibility(View.VISIBLE);
            leftContainer.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void assignGroup(long groupId) {
        // The group id goes out as a local broadcast, delivered only inside this app process.
        Intent intent = new Intent("com.valletix.appstudent.group");
        intent.putExtra("group_id", groupId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void updateStudentCount(int number) {
        Intent intent = new Intent("com.valletix.appstudent.number");
        intent.putExtra("studentNum", number);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void setCrossVisibleWithDelay(boolean visible, boolean delayed) {
        // When delayed, this replaces any pending change and applies after 1.5 s through message
        // 110.
        if (delayed) {
            handler.removeMessages(110);
            Message msg = Message.obtain(handler);
            msg.what = 110;
            msg.obj = visible;
            handler.sendMessageDelayed(msg, 1500);
        } else {
            setCrossVisible(visible);
        }
    }

    public void setDanmuEnabled(boolean active) {
        DanmakuManager.getInstance().setShown(active);
    }

    @Override
    public void onPageChanged(int page) {
        // Only sends the request; this screen switches when the matching enter_stage message is
        // dispatched.
        JsonObject data = new JsonObject();
        data.addProperty("stage_index", page);
        sendWsMessage("enter_stage", data.toString());
    }

    @Override
    public void onLessonStart() {
        // Fullscreen: tablets go to split and phones back to portrait. Portrait: tablets turn to
        // landscape and phones to fullscreen landscape. Split goes to fullscreen. Switches that
        // turn the device mark suspension, which deferredExitCheck clears after 2 s.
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
                // classStarted makes the next applyRoomState pick fullscreen.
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
        // The stage name picks the music, and unlisted stages leave it unchanged. Preparation and
        // preview play only with music enabled.
        switch (stage) {
            case "课程准备中":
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

    private void showColoredMessage(String text, int type) {
        Spannable content = Spannable.Factory.getInstance().newSpannable(text);
        // Emoji spans are applied in place, and whether any were found goes to the overlay.
        boolean hasEmoji = EmojiSpanHelper.applyEmojis(this, content);
        DanmakuManager.getInstance().addDanmaku(content, type, hasEmoji);
    }

    public void setVideoState(boolean playing) {
        // Playing hides the status bar and marks suspension. Stopping clears it and brings the
        // status bar back, except in fullscreen.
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

    public void finishLesson(boolean isTeacher) {
        if (mainFragment != null) {
            mainFragment.hideQrCode();
        }
        // With replay on, the screen closes itself after 60 s unless a touch cancels message 109.
        if (config.isReplayEnabled()) {
            handler.sendEmptyMessageDelayed(109, 60 * 1000);
        }
        setVideoState(false);
        stopBgMusic();
        showCurrentStageTip();
        // The after-class fragment replaces the live one, and any fullscreen fragment is removed.
        liveFragment = KeHouFragment.newInstance(isTeacher);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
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
        // Percent of scale: raw 45 of 50 gives 90.
        int level = (100 * rawlevel) / scale;
        classroomFragment.updateBattery(level, status == BatteryManager.BATTERY_STATUS_CHARGING);
    }

    public boolean refreshLineState(boolean interrupted) {
        // force is true when the download flag is unchanged. A switch is skipped only then, and
        // only when the rebuilt URL equals the player's title.
        boolean force = handlingInterrupt == interrupted;
        handlingInterrupt = interrupted;
        Video video = null;
        // The video comes from the stage in a video stage, and from currentVideo in preview and
        // preparation; otherwise nothing is rebuilt and true is still returned.
        if (isVideoStageActive()) {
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
            // Rebuilds the player at the video's start offset.
            switchLine(videoUrl, video.video_start_at, interrupted);
        }
        return true;
    }

    @Override
    protected void onWebSocketError(Throwable throwable) {
        super.onWebSocketError(throwable);
        // The loading clip stops on a socket error.
        if (adVideoMode == 0) {
            stopAdVideo();
        }
        if (ready) {
            handleSocketError("连接异常，正在重新连接...", true);
        } else {
            handleSocketError("连接异常，请退出重试", false);
        }
    }

    void updateVideoDuration(long duration) {
        // A zero duration is ignored.
        if (duration == 0) {
            return;
        }
        // Stored once per class and lesson: the first non-zero duration is logged, and later calls
        // return early.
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
            coverLayout = findViewById(R.id.viewCountdownLayout);
            statusIcon = coverLayout.findViewById(R.id.wx_iv_count_down);
        }

        // Outside 1 to 10 the overlay hides. Each shown number plays the tick sound and, with
        // animation on, scales in from 3.5 times while fading in.
        if (remains <= 0 || remains > 10) {
            coverLayout.setVisibility(View.GONE);
        } else {
            coverLayout.setVisibility(View.VISIBLE);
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

    private void dispatchMessage(JsonObject msg) {
        // Every message must have a type. Each message moves the 101 watchdog 30 s ahead.
        String type = msg.get("type").getAsString();
        logDebug("处理Message: type=" + type);
        handler.removeMessages(101);
        Message message = handler.obtainMessage(101);
        handler.sendMessageDelayed(message, 30000);
        switch (type) {
            // enter_stage uses stage_index as a list position and overwrites that stage's start_at
            // with the server's value before dispatching.
            case "enter_stage":
                JsonObject stageData = msg.get("data").getAsJsonObject();
                int stageIndex = stageData.get("stage_index").getAsInt();
                long startAt = stageData.get("start_at").getAsLong();
                if (schedule != null && schedule.stages.size() > stageIndex) {
                    Schedule.Stage enteredStage = schedule.stages.get(stageIndex);
                    enteredStage.start_at = startAt;
                    dispatchStage(enteredStage, false, false);
                }
                break;
            // A schedule replaces or merges; then PK rounds are numbered, the video stage is read
            // and the class may start.
            case "schedule":
                JsonObject data = msg.get("data").getAsJsonObject();
                Schedule schedule1 = new Gson().fromJson(data, Schedule.class);
                applySchedule(schedule1);
                loadingShown = true;
                assignPkJoinIndexes();
                loadVideoStage();
                startClassIfReady();
                break;
            // The own assignment is broadcast in group mode. The room's group list and user record
            // are updated, and an id already in the list is not added twice.
            case "assign_group":
                //分组消息
                data = msg.get("data").getAsJsonObject();
                long userId = data.get("user_id").getAsLong();
                long groupId = data.get("group_id").getAsLong();
                if (config.isGroupMode() && welcome != null && welcome.id == userId) {
                    assignGroup(groupId);
                }
                if (room != null) {
                    Room.Group group = room.getGroup(groupId);
                    if (group != null && !group.user_id_list.contains(userId)) {
                        group.user_id_list.add(userId);
                    }
                    Room.User user = room.getUser(userId);
                    if (user != null) {
                        user.group = groupId;
                    }
                }
                EventBus.getDefault().post(new AsignGroupEvent(userId, groupId));
                break;
            // Identifies this user. is_hang seeds hangReported, so a hang already reported is not
            // reported again. Logo assets are kept when sent.
            case "welcome":
                data = msg.get("data").getAsJsonObject();
                welcome = new Gson().fromJson(data, Welcome.class);
                if (welcome != null) {
                    hangReported = welcome.is_hang;
                }
                if (config.isGroupMode() && welcome != null && welcome.group != 0) {
                    assignGroup(welcome.group);
                }
                if (data != null) {
                    JsonElement elem = data.get("logo_assets");
                    if (elem != null) {
                        logoInfo = new Gson().fromJson(elem, LogoInfo.class);
                    }
                }
                break;
            // The error text is logged and toasted; errors without a message are ignored.
            case "error":
                JsonObject errorData = msg.get("data").getAsJsonObject();
                if (errorData.get("message") != null) {
                    String errMsg = errorData.get("message").getAsString();
                    logDebug(errMsg);
                    showToast(errMsg);
                    errorCount++;
                }

                break;
            // Replaces the whole room. The first room is logged as a view enter, and the room's
            // links overwrite the URL params from the extras.
            case "room":
                boolean firstRoom = false;
                if (room == null)
                    firstRoom = true;
                data = msg.get("data").getAsJsonObject();
                room = new Gson().fromJson(data, Room.class);
                // mainFragment is set in step 1, before step 2 connects the socket.
                if (room != null && !TextUtils.isEmpty(room.stage_max_version) && room.stage_max_version.equals("2")) {
                    mainFragment.setJfVisible(true);
                }

                AppLogger.logInfo("group_talk-->" + " im_banned " + room.im_banned);
                EventBus.getDefault().post(new ForbidGroupTalk(room.im_banned, null));

                if (firstRoom) {
                    Map<String, Object> statParams = getStatsParams();
                    String province = AnswerCache.get(this, "user_province", null);
                    String city = AnswerCache.get(this, "user_city", null);
                    statParams.put("city", city);
                    statParams.put("province", province);
                    EventLogger.logEvent("nb_app_view_enter", statParams);
                }
                evaluateHelper.loadEvaluation();

                if (room != null && room.links != null) {
                    params.put("pk_info", room.links.get("pk_info"));
                    params.put("class_score", room.links.get("class_score")); //课节评分
                    params.put("exercises_review", room.links.get("exercises_review")); //课堂练习和成绩总结
                    params.put("next_lesson", room.links.get("next_lesson"));
                    params.put("exercise", room.links.get("exercise"));
                    params.put("survey", room.links.get("survey"));//课节问卷
                    params.put("reward_task", room.links.get("reward_task"));//任务奖励
                }

                EventBus.getDefault().post(new RoomEvent());
                startClassIfReady();
                break;
            // Merges only the fields present in each entry into the matching room user; entries
            // for unknown ids are ignored.
            case "users":
                JsonArray users = msg.get("data").getAsJsonObject().get("users").getAsJsonArray();
                if (room != null && users != null) {
                    for (Room.User defaultUser : room.users) {
                        for (JsonElement userJson : users) {
                            JsonObject user = userJson.getAsJsonObject();
                            if (user.get("id").getAsLong() == defaultUser.id) {
                                if (user.has("correct_exercises_count"))
                                    defaultUser.correct_exercises_count = user.get("correct_exercises_count").getAsInt();
                                if (user.has("group"))
                                    defaultUser.group = user.get("group").getAsLong();
                                if (user.has("correct_rate"))
                                    defaultUser.correct_rate = user.get("correct_rate").getAsFloat();
                                if (user.has("exercises_correct_rate"))
                                    defaultUser.exercises_correct_rate = user.get("exercises_correct_rate").getAsFloat();
                                if (user.has("current_score"))
                                    defaultUser.current_score = user.get("current_score").getAsLong();
                                if (user.has("finished_exercises_count"))
                                    defaultUser.finished_exercises_count = user.get("finished_exercises_count").getAsInt();
                                if (user.has("rank_in_class"))
                                    defaultUser.rank_in_class = user.get("rank_in_class").getAsInt();
                                if (user.has("rank_in_group"))
                                    defaultUser.rank_in_group = user.get("rank_in_group").getAsInt();
                                if (user.has("exercises_results"))
                                    defaultUser.exercises_results = new Gson().fromJson(user.get("exercises_results"), new TypeToken<List<Long>>() {
                                    }.getType());
                                if (user.has("class_score_detail"))
                                    defaultUser.class_score_detail = new Gson().fromJson(user.get("class_score_detail"), new TypeToken<List<ScoreDetail>>() {
                                    }.getType());
                            }
                        }
                    }
                    EventBus.getDefault().post(new RoomEvent());
                }
                break;
            // The lesson and class replace their part only when a room exists.
            case "lesson":
                data = msg.get("data").getAsJsonObject();
                Room.Lesson rlesson = new Gson().fromJson(data, Room.Lesson.class);
                if (room != null) {
                    room.lesson = rlesson;
                    EventBus.getDefault().post(new RoomEvent());
                }
                break;
            case "class":
                data = msg.get("data").getAsJsonObject();
                Room.Class rcls = new Gson().fromJson(data, Room.Class.class);
                if (room != null) {
                    room.cls = rcls;
                    EventBus.getDefault().post(new RoomEvent());
                }
                break;
            // Replaces the room's groups. For non-Chinese locales, the names are converted and the
            // slogans cleared.
            case "groups":
                data = msg.get("data").getAsJsonObject();
                Room group1 = new Gson().fromJson(data, Room.class);
                if (room != null) {
                    room.groups = group1.groups;
                    if(LocaleUtil.isNotChinese(this)){
                        if(room.groups!=null){
                            for(Room.Group g :room.groups){
                                g.name= LocaleUtil.toEnglishName(g.name);
                                g.slogan="";
                            }
                        }
                    }
                    EventBus.getDefault().post(new RoomEvent());
                }
                break;
            case "pong":
                // One more pong counted; startClassIfReady and the slow-network notice read this
                // count.
                currentIndex++;
                long timestamp = msg.get("data").getAsJsonObject().get("timestamp").getAsLong(); //服务器当前时间
                long delay = msg.get("data").getAsJsonObject().get("delay").getAsLong();
                long receiveTime = getCurrentTime();
                // Half of the measured round trip. Example: timestamp 100000, delay 200 and
                // receipt at 100600 give (100600 - 99800) / 2 = 400.
                long networkDelay = (receiveTime - (timestamp - delay)) / 2; //往返耗时的一半

                // The offset is taken on the first pong, and later only when delay is negative or
                // above the round trip. In the example, delayMillis then makes getCurrentTime read
                // 100400 at that moment.
                if (delay < 0 || delay > networkDelay * 2 || !backPressed) {
                    delayMillis = timestamp + networkDelay + sessionStartTime - System.currentTimeMillis();
                    backPressed = true;
                }
                classroomFragment.setPingDelay(networkDelay);
                logDebug(LessonHelper.format("delay: %d 网络延迟: %d 时钟延迟: %d", delay, networkDelay, delayMillis));
                // The slow-network notice needs more than two pongs, a reported delay above 2 s
                // and the option on.
                if (currentIndex > 2 && delay > 2 * 1000 && config.isNetworkTipEnabled()) { //延迟大于2秒提示网络不好
                    showNotice(getString(R.string.wx_network_error_tips3));
                }
                startClassIfReady();
                break;
            case "message_to_user":
                data = msg.get("data").getAsJsonObject();
                long fromUserId = data.get("from_user_id").getAsLong();
                String text = data.get("message").getAsString();
                String category = data.has("category") ? data.get("category").getAsString() : null;
                Room.User fromUser = room != null ? room.getUser(fromUserId) : null;
                // Praise, cheer and draw become a ZanEvent, marked as sent when they come from
                // this user; other categories show as red danmaku in interactive mode.
                if ("点赞".equals(category) || "打气".equals(category) || "平局".equals(category)) {
                    if (fromUser == null)
                        break;
                    boolean send = false;
                    if (fromUser.id == welcome.id)
                        send = true;
                    EventBus.getDefault().post(new ZanEvent(fromUser, text, send));
                } else {
                    if (config.isInteractive())
                        showColoredMessage(text, 0xffff0000);
                }
                break;
            // Only group numbers are merged here.
            case "finished_group":
                data = msg.get("data").getAsJsonObject();
                if (data.has("users")) {
                    users = data.get("users").getAsJsonArray();
                    if (room != null && users != null) {
                        for (Room.User defaultUser : room.users) {
                            for (JsonElement userJson : users) {
                                JsonObject user = userJson.getAsJsonObject();
                                if (user.get("id").getAsLong() == defaultUser.id && user.has("group"))
                                    defaultUser.group = user.get("group").getAsLong();
                            }
                        }
                    }
                }
                break;
            case "user_leave":
                data = msg.get("data").getAsJsonObject();
                Room.User newUser = new Gson().fromJson(data, Room.User.class);
                boolean changed = false;
                if (room != null && room.users != null) {
                    // The received user replaces the stored one matched through Room.User's
                    // equals, or is added. A notice shows when living changed or the user is new,
                    // but not for this user.
                    if (room.users.contains(newUser)) {
                        int oldIndex = room.users.indexOf(newUser);
                        Room.User oldUser = room.users.get(oldIndex);
                        if (oldUser.living != newUser.living)
                            changed = true;
                        room.users.set(oldIndex, newUser);
                    } else {
                        changed = true;
                        room.users.add(newUser);
                    }
                    if (changed && newUser.id != welcome.id && config.isInteractive()) {
                        showUserLeft(newUser);
                    }
                }
                EventBus.getDefault().post(new UserLeaveEvent(newUser.id));
                break;
            case "new_user_enter":
                data = msg.get("data").getAsJsonObject();
                newUser = new Gson().fromJson(data, Room.User.class);
                if (room != null && room.users != null) {
                    changed = false;
                    // A new user is added; a known one has its group and living updated in place.
                    if (!room.users.contains(newUser)) {
                        changed = true;
                        room.users.add(newUser);
                        logDebug("add new user: " + newUser);
                    } else {
                        logDebug("update user: " + newUser);
                        int oldIndex = room.users.indexOf(newUser);
                        Room.User oldUser = room.users.get(oldIndex);
                        if (oldUser.living != newUser.living)
                            changed = true;
                        oldUser.group = newUser.group;
                        oldUser.living = newUser.living;
                    }
                    if (changed && newUser.id != welcome.id && config.isInteractive()) {
                        showEnterMessage(newUser);
                    }
                }
                // Students are added to the first or second group's id list by group id, so the
                // room must have at least two groups.
                if (room != null && room.groups != null && newUser.isStudent()) {
                    Room.Group leftGroup = room.groups.get(0);
                    Room.Group rightGroup = room.groups.get(1);
                    if (newUser.group == leftGroup.id && leftGroup.user_id_list != null) {
                        if (!leftGroup.user_id_list.contains(newUser.id))
                            leftGroup.user_id_list.add(newUser.id);
                    } else if (newUser.group == rightGroup.id) {
                        if (rightGroup.user_id_list != null && !rightGroup.user_id_list.contains(newUser.id))
                            rightGroup.user_id_list.add(newUser.id);
                    }
                }
                // The online student count is broadcast after every enter.
                if (room != null) {
                    List<Room.User> onlineUsers = room.getStudents(true);
                    updateStudentCount(onlineUsers.size());
                }
                EventBus.getDefault().post(new NewEnterEvent(newUser));
                break;
            case "hanging_message":
                // Reads message at the top level of the payload, not data.
                if (msg.has("message")) {
                    String contentType = msg.get("message").getAsJsonObject().get("hang_content").getAsString();
                    if(mainFragment!=null)
                        mainFragment.showOtherHang(contentType);
                }
                break;
            // Posts ForbidGroupTalk true with the optional reason; the unblock case below posts
            // false.
            case "forbid_group_talk":
                String reason = msg.has("reason") ? msg.get("reason").getAsString() : null;
                AppLogger.logInfo("group_talk-->" + msg.toString());
                EventBus.getDefault().post(new ForbidGroupTalk(true, reason));
                break;
            case "unblock_group_talk":
                if (msg.has("reason")) {
                    reason = msg.get("reason").getAsString();
                }
                AppLogger.logInfo("group_talk-->" + msg.toString());
                EventBus.getDefault().post(new ForbidGroupTalk(false, null));
                break;
            case "query_user_state":
                EventBus.getDefault().post(new QueryUserStatusEvent());
                break;
            // Sets allowed_to_hong_bao on the matching users.
            case "prepare_hong_bao_falling":
                users = msg.get("data").getAsJsonObject().get("users").getAsJsonArray();
                if (room != null && users != null) {
                    for (Room.User defaultUser : room.users) {
                        for (JsonElement userJson : users) {
                            JsonObject user = userJson.getAsJsonObject();
                            if (user.get("id").getAsLong() == defaultUser.id) {
                                if (user.has("allowed_to_hong_bao"))
                                    defaultUser.allowed_to_hong_bao = user.get("allowed_to_hong_bao").getAsBoolean();
                            }
                        }
                    }
                }
                break;
            // Merges the red-packet counts and titles, then posts the result event.
            case "hong_bao_stop_falling":
                users = msg.get("data").getAsJsonObject().get("users").getAsJsonArray();
                if (room != null && users != null) {
                    for (Room.User defaultUser : room.users) {
                        for (JsonElement userJson : users) {
                            JsonObject user = userJson.getAsJsonObject();
                            if (user.get("id").getAsLong() == defaultUser.id) {
                                if (user.has("hong_bao_count"))
                                    defaultUser.hong_bao_count = user.get("hong_bao_count").getAsInt(); //课堂获得红包个数
                                if (user.has("hong_bao_title"))
                                    defaultUser.hong_bao_title = user.get("hong_bao_title").getAsString();
                                if (user.has("total_hong_bao_count"))
                                    defaultUser.total_hong_bao_count = user.get("total_hong_bao_count").getAsInt(); //总计红包个数
                            }
                        }
                    }
                    EventBus.getDefault().post(new HongBaoResultEvent());
                }
                break;
            case "hong_bao_access":
                String hongbaoAccess = msg.get("data").getAsJsonObject().get("access").getAsString();
                EventBus.getDefault().post(new HongBaoAccessEvent(hongbaoAccess));
                break;
            case "hong_bao_content":
                data = msg.get("data").getAsJsonObject();
                long hongbaoId = data.get("id").getAsLong();
                // The content type is kept in hongBaoContentType for later readers.
                hongBaoContentType = data.get("content_type").getAsString();
                long hongbaoCount = data.get("count").getAsLong();
                EventBus.getDefault().post(new HongBaoContentEvent(hongbaoId, hongBaoContentType, hongbaoCount));
                break;
            case "send_hong_bao":
                data = msg.get("data").getAsJsonObject();
                long senderId = data.get("user_id").getAsLong();
                long hongbaoCount2 = data.get("count").getAsLong(); //多少个红包
                String hongbaoType = data.get("content_type").getAsString();
                if (config.isInteractive())
                    EventBus.getDefault().post(new SendHongbaoEvent(senderId, hongbaoCount2, hongbaoType));
                break;
            case "dian_zan":
                data = msg.get("data").getAsJsonObject();
                long targetUserId = data.get("target_user_id").getAsLong();
                long fromUserId1 = data.get("from_user_id").getAsLong();
                EventBus.getDefault().post(new FavorEvent(targetUserId, fromUserId1));
                break;
            case "forbid_user_talk":
                data = msg.get("data").getAsJsonObject();
                long duration = data.get("duration").getAsLong();
                long sendTime = System.currentTimeMillis();
                // The duration arrives in seconds and is posted in milliseconds, so 30 becomes
                // 30000.
                EventBus.getDefault().post(new ForbidTalkEvent(true, duration * 1000));
                break;
            case "unblock_user_talk":
                EventBus.getDefault().post(new ForbidTalkEvent(false, 0));
                break;
            case "report_abuse":
                data = msg.get("data").getAsJsonObject();
                long sendTime1 = data.get("target_user_id").getAsLong();
                long fromUserId2 = data.get("from_user_id").getAsLong();
                String content = data.get("message").getAsString();
                EventBus.getDefault().post(new AbuseEvent(sendTime1, fromUserId2, content));
                break;
            case "pk_summary":
                data = msg.get("data").getAsJsonObject();
                Type listType = new TypeToken<List<PkResult>>() {
                }.getType();
                JsonArray groupsResults = data.get("groups_results").getAsJsonArray();
                // Stored in pkResults. In the result stage, a V2 stage with join_pk finishes the
                // answer view directly; otherwise the result shows 300 ms later.
                pkResults = new Gson().fromJson(groupsResults, listType);
                if (isStageNamed("中断答题结果公示")) {
                    JsonObject content1 = (JsonObject) stage.content;
                    boolean pk = content1 != null && content1.has("join_pk") ? content1.get("join_pk").getAsBoolean() : false;
                    if (stage.isV2Stage() && pk) {
                        if (interruptAnswerView != null && !interruptAnswerView.isPkFinished()) {
                            interruptAnswerView.finishPkResult(pkResults);
                        }
                    } else {
                        // 延迟展示答题结果
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInterruptResult();
                            }
                        }, 300);
                    }
                }
                break;
            case "finished_exercise":
                data = msg.get("data").getAsJsonObject();
                long fromUserId3 = data.get("user_id").getAsLong();
                int stageIndex1 = data.get("stage_index").getAsInt();
                long score = data.get("score").getAsLong();
                long timeConsume = data.get("time_consume").getAsLong();
                float exerciseCorrectRate = data.get("correct_rate").getAsFloat();
                String userAnswer = data.has("user_answer") ? data.get("user_answer").getAsString() : "";

                EventBus.getDefault().post(new FinishExerciseEvent(fromUserId3, stageIndex1, score, timeConsume, exerciseCorrectRate, userAnswer));
                break;
            case "flower_to_user":
                data = msg.get("data").getAsJsonObject();
                long targetUserId2 = data.get("target_user_id").getAsLong();
                fromUserId2 = data.get("from_user_id").getAsLong();
                int remaincount = data.get("remaincount").getAsInt();
                Room.User targetUser = null;
                Room.User fromUser2 = null;
                // The room and both users must be known; otherwise the whole method returns.
                if (room == null)
                    return;
                targetUser = room.getUser(targetUserId2);
                fromUser2 = room.getUser(fromUserId2);
                if (targetUser == null || fromUser2 == null)
                    return;
                // The target's count rises by one. When this user sent the flower, the own count
                // becomes the server's remaining count, and the payload joins the animation queue.
                targetUser.flower_count++;
                EventBus.getDefault().post(new ReceiveFlowerEvent());
                if (fromUserId2 == welcome.id) {
                    fromUser2.flower_count = remaincount;
                }
                flowerEvents.add(data);
                scheduleHideUi();
                break;
            case "checked_in":
                data = msg.get("data").getAsJsonObject();
                long userId1 = data.get("user_id").getAsLong();
                int checkInScore = data.get("check_in_score").getAsInt();
                // Each user is counted once, with its score, and pushed to the check-in list.
                if (room != null && (fromUser2 = room.getUser(userId1)) != null && !checkedInUserIds.contains(fromUser2.id)) {
                    checkedInUserIds.add(fromUser2.id);
                    fromUser2.check_in_score = checkInScore;
                    chatCallback.pushUser(fromUser2);
                }
                break;
            case "exercises_statistics": // 学童的正确率统计
                // msg_data maps exercise ids to user lists. Each entry gets a correct rate, and
                // the list is posted only when non-empty.
                if(msg.has("data")&&msg.get("data").isJsonObject()
                        &&msg.get("data").getAsJsonObject().has("msg_data")
                        &&msg.get("data").getAsJsonObject().get("msg_data").isJsonObject()){
                    JsonObject obj=  msg.get("data").getAsJsonObject().get("msg_data").getAsJsonObject();
                    Set<Map.Entry<String, JsonElement>> jsonEntrySet=obj.entrySet();
                    if(jsonEntrySet != null ){
                        List<ExerciseCorrectRate> list = new ArrayList<>();
                        Room.User currentUser = getRoom().getUser(welcome.id);
                        for(Map.Entry<String, JsonElement> jsonEntry :jsonEntrySet){
                            if(jsonEntry!=null){
                                ExerciseCorrectRate correctRate =new Gson().fromJson(jsonEntry.getValue(), ExerciseCorrectRate.class);
                                correctRate.exerciseId = jsonEntry.getKey();
                                if(correctRate.all_living_users!=null &&correctRate.correct_users!=null){

                                    // 当前用户为老师时，其本人的答题情况不计入正确率
                                    boolean exerciseCorrect=false, currentStudentIsPass=false;
                                    // Only an instructor is taken out: when in the correct list,
                                    // one is removed from both counts; when only among the living
                                    // users, from the total.
                                    if(currentUser.isInstructor()){
                                        for(Integer id : correctRate.correct_users){
                                            if(id!=null && currentUser.id == id){
                                                exerciseCorrect= true;
                                                break;
                                            }
                                        }
                                        if(!exerciseCorrect){
                                            for(Integer id : correctRate.all_living_users){
                                                if(id!=null && currentUser.id == id){
                                                    currentStudentIsPass= true;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Example: 11 living and 6 correct with the instructor among
                                    // the correct give 5 of 10, so 0.5. A student's own answer
                                    // stays in the counts.
                                    float counts, correct;
                                    if(exerciseCorrect){
                                        counts = correctRate.all_living_users.size()-1;
                                        correct = correctRate.correct_users.size()-1;
                                    }else if(currentStudentIsPass){
                                        counts = correctRate.all_living_users.size()-1;
                                        correct = correctRate.correct_users.size();
                                    }else{
                                        counts = correctRate.all_living_users.size();
                                        correct = correctRate.correct_users.size();
                                    }
                                    // A zero or negative total gives 0 instead of dividing.
                                    if(counts<=0){
                                        correctRate.correct_rate=0;
                                    }else{
                                        correctRate.correct_rate = ((correct*1.0f)/(counts*1.0f));
                                    }
                                    list.add(correctRate);
                                }
                            }
                        }
                        if(list.size()>0){
                            EventBus.getDefault().post(new ExerciseCorrectRateEvent(list));
                        }
                    }
                }
                break;
        }
    }

    private void sendWsMessage(String msgType, String jsonData) {
        // Nothing is sent before the first open or after a fatal error.
        if (!hasReconnected) {
            return;
        }
        if (jsonData == null) {
            jsonData = "{}";
        }
        // jsonData must already be JSON text; it is inserted raw after "data":, and null becomes
        // {}.
        WebSocketClient.getInstance().sendMessage(String.format("{\"type\":\"%s\",\"data\":%s}", msgType, jsonData));
    }

    private void sendDelayedCode(final int what, final long delayMillis) {
        // arg1 carries the step for message 102.
        Message message = handler.obtainMessage(102, what, 0);
        handler.sendMessageDelayed(message, delayMillis);
    }

    private void handleSocketError(String msg, boolean silentReconnect) {
        // Pings and the watchdog stop in both cases.
        disposePingTimer();
        handler.removeMessages(101);
        if (silentReconnect) {
            // Silent case: disconnect, then reconnect after a growing delay.
            disconnectWebSocket();
            AppLogger.logDebug("静默重连: " + msg);
            this.scheduleReconnect(true);
        } else {
            AppLogger.logDebug("showError: " + msg);
            // Fatal case: sending stops, the sampler and timers stop, and WsErrorEvent is posted.
            // A video stage closes at once; other stages show a dialog whose button closes.
            hasReconnected = false;
            disposeSampler();
            stopStageTimer();
            EventBus.getDefault().post(new WsErrorEvent());
            if (isVideoStageActive()) {
                finish();
            } else {
                String title = getString(R.string.wx_warm_warning);
                String tips = msg;
                String button = getString(R.string.wx_exit);
                showDialog(title, tips, button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    public void updateCheckinScore(int value) {
        // Updates the check-in entry of the own score details and redraws the scores.
        Room.User user = this.room.getUser(this.welcome.id);
        if (user != null && user.class_score_detail != null) {
            Iterator scores = user.class_score_detail.iterator();

            while (scores.hasNext()) {
                ScoreDetail userScore = (ScoreDetail) scores.next();
                if (userScore != null && "上课签到".equals(userScore.name)) {
                    userScore.value = value;
                    break;
                }
            }
            mainFragment.updateScores(user);
        }
    }

    public void refreshMainFragment(boolean show) {
        if (mainFragment != null && !mainFragment.isDetached()) {
            // The QR flag is set before the toolbar refreshes.
            mainFragment.setQrPending(show);
            mainFragment.refreshToolbar();
        }
    }

    private void applyRoomState(boolean idle) {
        // idle means portrait outside standard mode: state 0 with the portrait layout. Otherwise a
        // class stage with classStarted clear gets split with PK mode and the camera, and anything
        // else gets fullscreen.
        if (idle) {
            this.setState(0);
            this.setStatusBarVisible(true);
            this.adjustVideoLayout();
            this.setCrossVisibleWithDelay(false, false);
        } else if (this.isClassActive() && !this.classStarted) {
            this.setStatusBarVisible(true);
            this.setState(1);
            this.setPkMode(true);
            this.setCrossVisibleWithDelay(true, false);
            this.initCamera();
        } else {
            this.setStatusBarVisible(false);
            this.setState(2);
            this.adjustVideoLayout(true);
            this.setCrossVisibleWithDelay(true, false);
        }

        // The classmates panel follows once the engine is ready.
        if (isEngineReady()) {
            this.initClassmatesFragment();
        }

        // Cleared at the end, so after a fullscreen pick the next landscape change gives split.
        this.classStarted = false;
    }

    @Override
    protected void onWebSocketClosing(int code, String reason) {
        super.onWebSocketClosing(code, reason);
        if (adVideoMode == 0) {
            stopAdVideo();
        }

        String msg;
        boolean reconnect = false;
        // Codes 3008 to 3010 and unknown codes reconnect silently; the other listed codes are
        // fatal, each with its own message.
        switch (code) {
            case 3001:
                msg = getString(R.string.wx_error_code_3001, code);
                break;
            case 3002:
                msg = getString(R.string.wx_error_code_3002, code);
                break;
            case 3003:
                msg = getString(R.string.wx_error_code_3003, code);
                break;
            case 3004:
                msg = getString(R.string.wx_error_code_3004, code);
                break;
            case 3005:
                msg = getString(R.string.wx_error_code_3005, code);
                break;
            case 3006:
                msg = getString(R.string.wx_error_code_3006, code);
                break;
            case 3007:
                msg = getString(R.string.wx_error_code_3007, code);
                break;
            case 3008:
            case 3009:
            case 3010:
                msg = getString(R.string.wx_error_code_3008, code);
                reconnect = true;
                break;
            case 3013:
                msg = getString(R.string.wx_error_code_3013, code);
                break;

            default:
                msg = getString(R.string.wx_error_code_unknown, code);
                reconnect = true;
                break;
        }

        // A non-empty reason replaces the message text but not the reconnect choice.
        if (!TextUtils.isEmpty(reason)) {
            msg = reason;
        }

        handleSocketError(msg, reconnect);
    }

    public void updateUnansweredCount(boolean correct) {
        // After a hang report nothing more is counted.
        if (this.hangReported) {
            return;
        }

        if (correct) {
            this.retryCount = 0;
            if (mainFragment != null) {
                mainFragment.hideHangHint();
            }
        } else {
            ++this.retryCount;
            HashMap params;
            // Two misses in a row show a hint. Three or more log and report the hang once, since
            // hangReported then stops counting.
            if (this.retryCount == 2) {
                params = this.getStatsParams();
                params.put("status_name", "两题未作答");
                EventLogger.logEvent("nb_app_status", params);
                if (mainFragment != null) {
                    mainFragment.showHang(false);
                }
            }

            if (this.retryCount >= 3) {
                params = this.getStatsParams();
                params.put("status_name", "三题未作答");
                EventLogger.logEvent("nb_app_status", params);
                if (mainFragment != null) {
                    hangReported = true;
                    mainFragment.showHang(true);
                    JsonObject jsonObject = new JsonObject();
                    Room room = this.getRoom();
                    jsonObject.addProperty("vs_class_id", room.cls.id);
                    jsonObject.addProperty("milesson_item_id", room.lesson.id);
                    jsonObject.addProperty("hang_status", 1L);
                    // The report carries the class id, the lesson id and status 1; the result is
                    // only logged.
                    ApiHandler.getBaseApi().commonJsonElementPost(HttpUtil.getInstance().getBaseUrl() + "/vschool/report_user_hang_status/", jsonObject)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<JsonElement>() {
                                @Override
                                public void accept(JsonElement jsonElement) throws Exception {
                                    AppLogger.logDebug("挂机上报：" + jsonElement.toString());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    AppLogger.logException(throwable, "挂机");
                                }
                            });
                }
            }
        }

    }

    /**
     * 中断答题是否活跃
     */
    @Override
    public boolean isInterruptActive() {
        // Also requires the engine to be in evaluation mode.
        return super.isInterruptActive() && engineHelper != null && engineHelper.isEvaluateMode();
    }

    void reportNetworkStuck(long loadingCost, long totalCost) {
        // Only loads of at least a full second with a positive total count. Load and stuck counts
        // are kept per class and lesson, and a load over 7000 ms counts as stuck.
        if (totalCost > 0 && loadingCost / 1000 != 0) {
            int loadingTimes = AnswerCache.getInt(this, "loading_times_" + getClassId() + "_" + getLessonId(), 0);
            ++loadingTimes;
            AnswerCache.putInt(this, "loading_times_" + getClassId() + "_" + getLessonId(), loadingTimes);
            int stuckCount = AnswerCache.getInt(this, "stuck_times_" + getClassId() + "_" + getLessonId(), 0);
            if (loadingCost > 7000) {
                ++stuckCount;
                AnswerCache.putInt(this, "stuck_times_" + getClassId() + "_" + getLessonId(), stuckCount);
            }

            HashMap logParams = this.getStatsParams();
            logParams.put("status_name", "网校直播异常");
            logParams.put("total", totalCost / 1000);
            logParams.put("duration", loadingCost / 1000);
            logParams.put("times", loadingTimes);
            logParams.put("stuck_times", stuckCount);
            String province = AnswerCache.getString(this, "user_province", null);
            String city = AnswerCache.getString(this, "user_city", null);
            logParams.put("city", city);
            logParams.put("province", province);
            EventLogger.logEvent("nb_app_status", logParams);
        }

    }

    private void handleStage(Schedule.Stage stage) {
        // Called for V2 stages when their countdown starts; the check-in view shows 1.5 s later.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatCallback.showCheckIn();
            }
        }, 1500L);

        String fragmentTag;
        FragmentManager fragmentManager;
        switch (stage.name) {
            case "中断答题中":
                // An interrupt stage whose engine already holds an exercise is not restarted.
                if (engineHelper.hasExercise()) {
                    return;
                }

                // PK results of the last round are cleared, and the answer view is reset or
                // created.
                this.pkResults = null;
                if (this.interruptAnswerView != null) {
                    this.interruptAnswerView.endAnswering(false);
                } else {
                    this.interruptAnswerView = new AnswerResultsHandler();
                }

                this.interruptAnswerView.setActivity(this);
                Type listType = (new TypeToken<List<Exercise>>() {
                }).getType();
                // Reads the stage field rather than the stage argument. The content must hold
                // exercises (non-empty), join_pk and join_pk_index, or this throws.
                JsonObject content = (JsonObject) this.stage.content;
                AppLogger.logDebug("showInterrupt: " + content);
                JsonArray exercisesJson = content.get("exercises").getAsJsonArray();
                boolean joinPk = content.get("join_pk").getAsBoolean();
                int pkIndex = content.get("join_pk_index").getAsInt();
                List exercises = (List) (new Gson()).fromJson(exercisesJson, listType);
                // The first exercise sets the banner type and starts the engine; an empty list
                // throws here.
                Exercise firstExercise = (Exercise) exercises.get(0);
                String type = firstExercise != null ? firstExercise.type : null;
                this.onEvaluationStatus(joinPk, pkIndex, type);
                this.engineHelper.start(firstExercise, this.interruptAnswerView, joinPk, pkIndex, 1.0F);
                this.mainFragment.dismissJfDialog();
                break;
            case "中断答题结果公示":
                if (this.interruptAnswerView != null && this.pkResults != null) {
                    boolean result = this.interruptAnswerView.isPkFinished();
                    if (!result) {
                        this.interruptAnswerView.finishPkResult(this.pkResults);
                    }
                }
                break;
            case "布置作业":
                // The homework and ranking fragments are built only when not already shown.
                if (!(this.liveFragment instanceof HomeworkFragment)) {
                    AppLogger.logDebug("网校2.0 布置作业");
                    this.liveFragment = HomeworkFragment.newInstance();
                    fragmentTag = "布置作业";
                    fragmentManager = this.getSupportFragmentManager();
                    FragmentTransaction ft2 = fragmentManager.beginTransaction();
                    ft2.replace(R.id.live_frame, this.liveFragment, fragmentTag);
                    if (this.fullscreenFragment != null) {
                        ft2.remove(this.fullscreenFragment);
                        this.fullscreenFragment = null;
                    }
                    ft2.commitAllowingStateLoss();
                }
                break;
            case "抢红包准备":
            case "抢红包结果":
            case "抢红包中":
                if (lessonCallback != null) {
                    lessonCallback.onStageChanged(stage);
                }
                break;
            case "排行榜":
                if (!(liveFragment instanceof PkRankFragment)) {
                    AppLogger.logDebug("网校2.0 排行榜");
                    liveFragment = PkRankFragment.newInstance();

                    fragmentTag = "排行榜";
                    fragmentManager = this.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.live_frame, liveFragment, fragmentTag);
                    if (fullscreenFragment != null) {
                        ft.remove(fullscreenFragment);
                        fullscreenFragment = null;
                    }
                    ft.commitAllowingStateLoss();
                }
                break;
            case "分组结果公示":
            case "学员翻牌结果":
            case "学员翻牌中":
                // The card and group stages go to the card flip panel.
                cardFlipPanel.showStage(stage);
                break;
        }
    }

    @Override
    public void onEvaluationStatus(boolean pk, int pkindex, String exercise_type) {
        if (pkBanner.getVisibility() != View.VISIBLE || !pk) {
            pkBanner.getVisibility();
        }

        Animation amin1;
        // PK shows the round banner. A reading question with a round above 0 shows the voice-check
        // title. Otherwise the banner slides out.
        if (pk) {
            amin1 = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_in);
            pkBanner.setAnimation(amin1);
            pkBanner.setText(DisplayUtils.format("第%d轮PK", new Object[]{pkindex}));
            pkBanner.setVisibility(View.VISIBLE);
        } else if (pkindex > 0 && TextUtils.equals("朗读题", exercise_type)) {
            amin1 = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_in);
            pkBanner.setAnimation(amin1);
            pkBanner.setText(this.getResources().getString(R.string.check_voice_title));
            pkBanner.setVisibility(View.VISIBLE);
        } else {
            amin1 = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_out);
            pkBanner.setAnimation(amin1);
            pkBanner.setVisibility(View.GONE);
        }
    }

    private void changeStage(Schedule.Stage stage, boolean immci, boolean addByScheduleRefresh) {
        classroomFragment.hideAllPanels();

        // onPrepare runs before the finished check, so the PK banner hides even when the change is
        // dropped.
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
        if (!allowBackwardStage && this.stage != null && stage.index < this.stage.index) {
            AppLogger.logDebug("不允许场景后退，直接返回");
            return;
        }

        // Same elapsed-time clamping as switchStage.
        long delayTime1 = stage.max_duration;
        long passTime = getCurrentTime() - stage.start_at;

        logDebug("max_duration:" + stage.max_duration + ", start_at:" + stage.start_at + ", delayTime:" + delayMillis +
                ", passTime:" + passTime);

        if (passTime < 0) {
            if (passTime < -1000L) {
                AppLogger.logError("wrong stage passed time: " + passTime);
                passTime = 0L;
            }

        }
        if (passTime > stage.max_duration) {
            AppLogger.logError("wrong stage passed time: " + passTime);
            passTime = stage.max_duration;
        }

        delayTime1 -= passTime;
        if (delayTime1 > 0) {
            logDebug("设置定时：" + delayTime1);
            startStageTimer(delayTime1);
            // The video fragment's statistics time resets whenever the stage is timed.
            if (videoFragment != null && videoFragment instanceof WxVideoFragment) {
                ((WxVideoFragment) videoFragment).resetStatTime();
            }
            // The same stage only gets a new timer.
            if (stage.equals(this.stage)) {
                AppLogger.logDebug("同一场景不切换，更新定时器");
                return;
            }

            if (LessonHelper.isDebug) {
                // Spinner positions are counted from the first stage's index. Example: stages
                // starting at index 3 put stage 5 at position 2. current_stage follows first, and
                // the selection applies at once, so the spinner's listener, called later, does not
                // send the stage back to the server.
                schedule.current_stage = stage.index;
                stageSpinner.setSelection(stage.index - schedule.stages.get(0).index, false);
            }
            this.stage = stage;
            // The check-in view shows 1.5 s after a real stage change.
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
                // Preparation: stage music, the preparation fragment, and interrupt mode off.
                case "课程准备中":
                    showCurrentStageTip();
                    showLessonPreparing();
                    setInterruptMode(false);
                    break;
                case "课前预习":
                    // Preview sets up only while the race state is 0; the video player loads 10 s
                    // later and races are requested.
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
                // Video and break: races and evaluation end, the live and fullscreen fragments go,
                // and the player is built or seeks to the stage's start offset.
                case "视频授课":
                case "课间休息": {
                    if (pkFragmentCallback != null) {
                        pkFragmentCallback.resetRace();
                    }
                    clearCurrentState();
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
                        // With video off, the placeholder shows the stage name.
                        if (loadingFragment == null) {
                            loadingFragment = TvPlayFragment.newInstance();
                            loadingFragment.setPlayState(stage.name);
                            transaction.replace(R.id.video_frame, loadingFragment);
                        } else {
                            loadingFragment.setPlayState(stage.name);
                        }
                    }
                    transaction.commitAllowingStateLoss();

                    // A tip deferred from an interrupt stage shows now.
                    if (config.isTipsEnabled() && lessonReady) {
                        showClassTips();
                        lessonReady = false;
                    }
                    setInterruptMode(false);

                    // A PK result withheld earlier shows the network notice here.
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

                    // Homework replaces the live fragment and drops any fullscreen one.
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

                    // The pause stage shows the rest fragment.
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
                    // The replay stage hands over to evaluateHelper, passing immci.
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

                    // Red-packet preparation and play: the prepare fragment is kept or built, and
                    // with red packets enabled the fullscreen red-packet fragment is added.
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

                    // Players are removed, and phones lose the camera.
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
                    if (!LessonHelper.isTablet(this)){
                        destroyCamera();
                    }

                    break;
                }
                case "抢红包结果": {
                    setInterruptMode(false);

                    FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                    // Result: the fullscreen fragment goes, and the prepare fragment is kept or
                    // built.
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
                    // Interrupt: interrupt mode on, forced fullscreen, exercises shown, video
                    // stopped, dialogs and notices closed.
                    setInterruptMode(true);
                    GuidePopup.INSTANCE.dismiss();

                    // In landscape the orientation is updated.
                    if (isLandscape()) {
                        updateOrientation();
                    }

                    stopBgMusic();
                    postForceFullScreen();

                    hideAnswerPanel();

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

                    // The result shows now only if pk_summary arrived earlier; otherwise the
                    // pk_summary case shows it.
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
                    // Card stages build the card fragment once; the player loads 2 s later.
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

            // Face detection follows the new stage name.
            updateCourseMode(stage.name);

            EventBus.getDefault().post(new StageChangeEvent(stage));
        } else {
            // With no time left, the next stage follows at once.
            logDebug("设置定时time = 0，直接跳到下一场景");
            this.stage = stage;
            onStageTimeout();
        }
    }

    // 提示某个学员离开教室
    private void showUserLeft(Room.User user) {
        // The user's name in light blue, followed by the leave text.
        SpanBuilder text = new SpanBuilder().appendSpan(user.name, new ForegroundColorSpan(0xFF00B9FF))
                .append(getString(R.string.wx_leave_classroom));
        DanmakuManager.getInstance().addDanmaku(text, 0xFF00B9FF, true);
    }

    public void setLiveFragment(BaseFragment2 f) {
        // Replaces whatever live fragment is shown.
        liveFragment = f;
        getSupportFragmentManager().beginTransaction().replace(R.id.live_frame, liveFragment).commitAllowingStateLoss();
    }

    public void sendPraise(long uid, long toUid) {
        // The first argument goes out as the target and the second as the sender.
        JsonObject object = new JsonObject();
        object.addProperty("target_user_id", uid);
        object.addProperty("from_user_id", toUid);
        sendWsMessage("dian_zan", object.toString());
    }

    void reportVideoLoading(long start, long end, boolean realtime) {
        // Reports a loading span with both timestamps and the buffered flag.
        JsonObject object = new JsonObject();
        object.addProperty("start_at", start);
        object.addProperty("end_at", end);
        object.addProperty("data_buffered", realtime);
        sendWsMessage("video_loading", object.toString());
    }

    @Override
    public void onExerciseSubmitted(Exercise exercise, boolean isRight, String result, int level, long time) {
        // Submits for the current stage.
        if (getStage() == null) {
            return;
        }
        submitExercise(exercise, isRight, result, level, time, getStage().index);
    }

    public void submitExercise(Exercise exercise, boolean isRight, String result, int level, long time, int stageIndex) {
        if (getStage() == null) {
            return;
        }

        // pkEnabled turns true on the first correct answer of a round and stays so until
        // showInterruptExercises resets it.
        if (!pkEnabled) {
            pkEnabled = isRight;
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("exercise_id", exercise.id);
        data.put("stage_index", stageIndex);
        data.put("is_correct", isRight);
        data.put("user_answer", result == null ? "" : result);
        data.put("score", level);
        data.put("speed", time);

        AppLogger.debugWithTag("xyz submit exercise data", new Gson().toJson(data));

        // Sent over HTTP through CdnReporter when the room has the link.
        if (room.links != null && room.links.containsKey("submit_exercise")) {
            String link = room.links.get("submit_exercise");
            CdnReporter.getInstance().submitAnswer(WangXiaoActivity.this, link, data, exercise.id);
        }

        // The answer goes over HTTP whenever the room has a submit_exercise link. It is also sent
        // over the websocket when the cached flag is true.
        if (AnswerCache.getBoolean(WangXiaoActivity.this, "exercise_commit_by_http_and_websocket", false)) {
            sendWsMessage("submit_exercise", new Gson().toJson(data));
        }
    }

    public void giveFlower(int count, long targetId) {
        // Sends count flowers to the target; the flower_to_user message that comes back updates
        // the counts.
        JsonObject object = new JsonObject();
        object.addProperty("target_user_id", targetId);
        object.addProperty("count", count);
        sendWsMessage("flower_to_user", object.toString());
    }

    //部分刷新课表
    private void applySchedule(Schedule newSchedule) {
        // A full schedule replaces the held one, and its durations go to the card controller. A
        // partial one needs a held schedule: current_stage is copied, and for stages in range only
        // a positive duration and start_at and object content are copied. Stages beyond the held
        // list are ignored.
        if (!newSchedule.partial) {
            this.schedule = newSchedule;
            rankingCallback.addScheduleDuration(newSchedule);
        } else {
            if (this.schedule == null) {
                return;
            }
            this.schedule.current_stage = newSchedule.current_stage;
            for(Schedule.Stage remoteStage: newSchedule.stages) {
                if (remoteStage.index < this.schedule.stages.size()) {
                    Schedule.Stage localStage = this.schedule.stages.get(remoteStage.index);
                    if (remoteStage.duration > 0) {
                        localStage.duration = remoteStage.duration;
                    }
                    if (remoteStage.start_at > 0) {
                        localStage.start_at = remoteStage.start_at;
                    }
                    if (remoteStage.content != null && remoteStage.content instanceof JsonObject) {
                        localStage.content = remoteStage.content;
                    }
                }
            }
        }
    }

    public void onLiveEvent(NetInfoPanel.TipItem item) {
        // Passes a network tip to the main fragment.
        if (mainFragment != null) {
            mainFragment.setNetInfo(item);
        }
    }

    private void dispatchStage(Schedule.Stage stage, boolean immci, boolean addByScheduleRefresh) {
        // V2 stages take the switchStage path; other stages, and null, go to changeStage, which
        // returns on null.
        if (stage != null && stage.isV2Stage()) {
            switchStage(stage, immci, addByScheduleRefresh);
        } else {
            changeStage(stage, immci, addByScheduleRefresh);
        }
    }

    private void notifyStageProgress(Schedule.Stage stage, int progress) {
        // Countdown ticks by stage type: the engine for interrupts, the red-packet text, and the
        // card panel.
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

    private void hideStageFragment(Schedule.Stage stage) {
        // Countdown end hides the red-packet view or resets the card panel.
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
        // 200 dp wide, 8 dp from the left, centred vertically on the content layout.
        ConstraintLayout.LayoutParams slp = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(this, 200f),
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        slp.leftMargin = DisplayUtils.dp2px(this, 8f);
        slp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        slp.topToTop = slp.bottomToBottom = R.id.content_layout;
        sideContainer.addView(screenShotView, slp);
    }

    private void checkVideoLength(ChangeLineEvent event, long seclong, long seclong_hd) {
        // An HD URL is compared with the HD size.
        if (event.url.contains("vga=HD")) {
            seclong = seclong_hd;
        }
        // A size mismatch triggers an automatic line change.
        if (event.length != seclong) {
            AppLogger.logDebug(LessonHelper.format("视频文件大小不符，应为：%d，实际：%d", seclong, event.length));
            changeLineHelper.requestAutoSwitch(true);
        } else {
            AppLogger.logDebug("视频文件大小一致");
        }
    }

    private void loadVideoSize(final ChangeLineEvent event, String videoId) {
        // Fetched from the server with up to three retries. The sizes are cached per video id and
        // then compared; parse failures are only logged.
        String url = DisplayUtils.getBaseUrl(this) + "/api/app/video-size?video=" + videoId;
        ApiHandler.getBaseApi().commonJsonGet(url)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject result) {
                        try {
                            long size = result.get("size").getAsLong();
                            long hdSize = result.get("hd_size").getAsLong();
                            String videoid = result.get("video_id").getAsString();
                            AnswerCache.saveVideoSize(WangXiaoActivity.this, videoid, size);
                            AnswerCache.saveHdVideoSize(WangXiaoActivity.this, videoid, hdSize);
                            AppLogger.logDebug(LessonHelper.format("视频大小：%d，hd大小：%d", size, hdSize));
                            checkVideoLength(event, size, hdSize);
                        } catch (Exception e) {
                            AppLogger.logException(e, "getVideoSize");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logError("获取视频大小失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void switchLine(String url, int currentLine, boolean useSystemDownload) {
        // Builds with the videoUrl field rather than the url argument, and passes currentLine as
        // the start offset.
        AppLogger.logDebug("切换线路: " + url + ", 使用系统下载=" + useSystemDownload);
        long time = System.currentTimeMillis();
        CacheDirs.init();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        videoFragment = createLineFragment(false, videoUrl, currentLine, useSystemDownload, logoResId);
        videoFragment.setDataSource(getString(R.string.wx_live_line_change));
        ft.replace(R.id.video_frame, videoFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * 创建不同线路的视频fraggment
     */
    private BasePlayer createLineFragment(boolean useNamiPlayer, String url, int currentLine, boolean useSystemDownload, int logoResId) {
        // true builds MediaVideoFragment, false builds WxVideoFragment with the logo.
        if (useNamiPlayer) {
            return MediaVideoFragment.newInstance(url, currentLine, useSystemDownload);
        } else {
            return WxVideoFragment.newInstance(url, currentLine, useSystemDownload, logoResId);
        }
    }

    public void sendFlower(Room.User toUser, Room.User fromUser, int position) {
        // Sender name, text, receiver name and flower text with the flower icon, in red.
        DanmakuManager danmaku = DanmakuManager.getInstance();
        SpanBuilder builder = new SpanBuilder()
                .append(fromUser.name)
                .append(getString(R.string.wx_give_to))
                .append(toUser.name)
                .append(getString(R.string.wx_flower))
                .appendSpan(getString(R.string.wx_flower1), new EmojiconSpan(this, R.drawable.wx_send_flower));
        danmaku.addDanmaku(builder, Color.RED, true);
    }

    private void showEnterMessage(Room.User user) {
        // The user's name in light blue, followed by the enter text.
        SpanBuilder span = new SpanBuilder()
                .appendSpan(user.name, new ForegroundColorSpan(0xff00b9ff))
                .append(getString(R.string.wx_enter_classroom));
        DanmakuManager.getInstance().addDanmaku(span, 0xff00b9ff, true);
    }

    @Override
    public void onEngineInit(boolean success, int errorCode, String errMsg) {
        // The engine start result goes to a visible fullscreen fragment and to engineHelper.
        super.onEngineInit(success, errorCode, errMsg);
        AppLogger.debugWithTag("Shelter", "initResult errorCode = " + errorCode + ", errMsg = " + errMsg + ", success = " + success);
        if (fullscreenFragment != null && fullscreenFragment.isVisible() && !isFinishing())
            fullscreenFragment.handleEngineInit(success);
        if (engineHelper != null)
            engineHelper.setAutoPlay(success, errorCode, errMsg);
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (videoFragment != null)
            videoFragment.setSpeed(volume);
    }

    @Override
    public void onEngineVolume(int volume) {
        // Volume levels go to a visible fullscreen fragment and to an exercise in progress.
        super.onEngineVolume(volume);
        if (fullscreenFragment != null && fullscreenFragment.isVisible() && !isFinishing())
            fullscreenFragment.handleEngineVolume(volume);
        if (engineHelper != null && engineHelper.hasExercise())
            engineHelper.onVolume(volume);
    }

    @Override
    public void onEngineResult(Object evalResult) {
        super.onEngineResult(evalResult);
        // The result must be an EvalResult.
        EvalResult result = (EvalResult) evalResult;
        AppLogger.debugWithTag("Shelter", "onResult result_type = " + result.result_type + ", overAll = " + result.score);
        if (fullscreenFragment != null && fullscreenFragment.isVisible() && !isFinishing())
            fullscreenFragment.handleEngineResult(result);
        if (engineHelper != null && engineHelper.hasExercise())
            engineHelper.onResult(evalResult);
    }

    public void showFullscreenFragment(BaseFragment2 fragment) {
        // Replaces the fullscreen fragment; a later stage change removes it.
        fullscreenFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fullscreen_frame, fullscreenFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onNetworkChanged(Intent intent) {
        // A lost connection starts the poor-network loop, and a restored one stops it.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        if (networkInfo == null || !networkInfo.isConnected()) {
            startNetworkCheck();
        } else {
            AppLogger.debugWithTag("wzp network state", "网络已经恢复");
            disposeRefresh();
        }
    }

    private void resetLive() {

    }

    /**
     * Only an instructor's device moves the class on by itself, or an observer's when no student
     * is in the room.
     */
    private boolean canAdvanceStage() {
        Room.User user = getCurrentUser();
        return (user != null && user.isInstructor()) || (config.isObserverMode() && isRoomEmpty());
    }

    /**
     * The screen does not turn while a reading is evaluated or the screen is locked.
     */
    private boolean canEnterFullscreen() {
        return !isInterruptActive() && !isInteracting();
    }

    /**
     * Portrait exists only outside the standard mode.
     */
    private boolean canExitFullscreen() {
        return !isStandardMode() && canEnterFullscreen();
    }

    /**
     * Ends what the previous stage left running: a recording and the answer panel.
     */
    public void clearCurrentState() {
        stopEngine();
        hideAnswerPanel();
    }

    /**
     * Guides show from the first start of the class on.
     */
    private void initAfterStart() {
        guideEnabled = true;
    }

    /**
     * The class itself, past preparation and preview, is followed in landscape.
     */
    private void onClassBegin() {
        if (!isLandscape()) {
            enterLandscape();
        }
    }

    private boolean isClassActive() {
        // A stage past preview and preparation must be known.
        return stage != null && !isStageNamed("课前预习") && !isStageNamed("课程准备中");
    }

    /**
     * Chat needs the lesson's IM group.
     */
    private boolean isImAvailable() {
        return !TextUtils.isEmpty(imGroupId);
    }

    private void setPkMode(boolean pkMode) {
        // applyRoomState sets this true when it picks split.
        pkEnabled = pkMode;
    }

    /**
     * The assistant's button opens the class list.
     */
    private void showAssistant() {
        dragView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageTap() {
        refreshMainFragment();
    }

    public void applyEyeProtect(boolean eyeProtect, boolean delayed) {
        setCrossVisibleWithDelay(eyeProtect, delayed);
    }

    public int getUiStyle() {
        // Same value as getStageMaxVersion, 1 or 2.
        return getStageMaxVersion();
    }

    public int getLayoutVersion() {
        // Same value as getStageMaxVersion, 1 or 2.
        return getStageMaxVersion();
    }

    public boolean isInputLocked() {
        return isInteracting();
    }

    public void setRacing(boolean racing) {
        setInterruptMode(racing);
    }

    public void onAllRacesFinished() {
        showClassFragment();
    }

    public void onFenZuChanged() {
        onGroupChosen();
    }

    public void updateCountdown(int remains) {
        showCountdown(remains);
    }

    /**
     * The "opened the mouth" check listens for softer voices on low-end devices.
     */
    public boolean useLowThreshold() {
        return config.isOldDevice();
    }

    /**
     * The fullscreen button, where the remote's focus starts.
     */
    public View getFocusAnchorView() {
        return findViewById(R.id.live_action_fullscreen);
    }

    /**
     * 1 for a basic lesson, which has fewer score items, otherwise 0.
     */
    public int getLessonLevel() {
        return isBasicLesson() ? 1 : 0;
    }

    public void loadScoreInfo() {
        requestRoom();
    }

    /**
     * The camera is freed before the device check opens.
     */
    public void prepareDeviceDetection() {
        resumeAnswerController();
    }

    public void pauseLive() {
        resumeAnswerController();
    }

    public void prepareExit() {
        leaveRoom();
    }

    public void showStatusTip(String tip) {
        showNotice(tip);
    }

    public void showTips(String tip) {
        showNotice(tip);
    }

    public long getServerTime() {
        return getCurrentTime();
    }

    public void showLineSwitch() {
        showChangeLine();
    }

    public void switchLine() {
        showChangeLine();
    }

    /**
     * Rebuilds the player on the current line; false when nothing had to change.
     */
    public boolean switchLine(boolean useSystemDownload) {
        return refreshLineState(useSystemDownload);
    }

    public void onLiveEvent(long eventIdentifier, String eventContent) {

    }
}
