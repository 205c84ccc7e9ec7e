/*
 * Serves as an abstract base for a live-class screen. Subclasses supply the class and lesson ids,
 * the screen capture, where the screenshot overlay goes, and the many empty hooks. onCreate reads
 * intent extras into config, preloads asset sounds on an IO thread, and wires an orientation
 * sensor listener whose readings pass through a subject, sampled once per second, to
 * setScreenOrientation. Lifecycle methods pair setup with teardown: onStart and onStop handle the
 * broadcast receiver, onResume and onPause handle the sensor, audio focus and the paused flag that
 * mutes sounds, and onDestroy disposes subscriptions and releases players. The websocket, the
 * stage countdown and the screenshot pipeline each hand their results to overridable hooks.
 */
package com.jalrorix.wangxiao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.base.WangXiaoConfig;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Welcome;
import com.jalrorix.wangxiao.event.ImRefreshEvent;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.anim.ScreenshotUtils;

import app.base.BaseActivity3;
import app.lib.eval.engine.EvalCallback;
import app.media.audio.player.core.AudioPlayer;
import app.media.audio.player.core.PlayerManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import support.namibox.commonlib.dialog.DialogUtil;
import support.namibox.commonlib.event.ScreenOrientationChangedEvent;
import support.jalrorix.commonlib.model.LogoInfo;
import support.namibox.commonlib.model.OrderMessageEntity;
import support.namibox.tools.BgMusicPlayer;
import support.jalrorix.tools.EventLogger;
import support.jalrorix.tools.UrlOpener;
import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.AppUtils;
import support.namibox.util.FileUtils;
import support.namibox.util.ImageSaver;

/**
 * Implements Handler.Callback so the handler built in onCreate delivers its messages to
 * handleMessage on the main thread, and EvalCallback so the evaluation engine started by
 * initEngine reports back through the onEngine and onEval methods.
 */
public abstract class WangXiaoBaseActivity extends BaseActivity3 implements Handler.Callback, EvalCallback {

    /**
     * Read by both getState and getScreenMode; updateScreenState hides the status bar when it
     * equals 2.
     */
    protected int state;
    /**
     * Pixel size of the default display, set only in onCreate.
     */
    protected int screenWidth, screenHeight;
    /**
     * Created in onCreate with this activity as callback; carries countdown ticks and the delayed
     * screenshot hide, and all its messages are dropped in onDestroy.
     */
    protected Handler handler;
    protected String url, courseTitle, lessonTitle;
    /**
     * readIntentExtras assigns one instance to all three, so a change made through any of them is
     * seen through the others.
     */
    public WangXiaoConfig config, classConfig, courseConfig;
    public String scanUrl;
    public Welcome welcome;
    protected String videoUrl;
    protected Room room;
    protected Schedule.Stage stage;
    protected int logoResId;
    /**
     * Created in onCreate; playBgMusic, stopBgMusic and setBgVolume use it without a null check,
     * so they need onCreate to have run.
     */
    private BgMusicPlayer musicPlayer;
    /**
     * Built on an IO thread inside loadSounds, so it can still be null just after onCreate;
     * playSound touches it only once soundIds holds the name, which happens after the pool exists.
     */
    private SoundPool soundPool;
    protected JsonObject extraData;
    public boolean orientationEnabled = true;
    private boolean engineReady, statusBarVisible = true, screenshotInProgress = false;
    /**
     * Both must be false, together with isInteracting, for a sensor reading to rotate the screen.
     */
    private boolean suspended, blocked = false;
    private boolean evalFailed;
    private boolean interruptMode;
    /**
     * Maps an asset file name to its SoundPool sample id; a concurrent map because it is filled on
     * an IO thread and read on the main thread.
     */
    private Map<String, Integer> soundIds = new ConcurrentHashMap<>();
    private ImageView screenShotImage;
    private TextView screenShotShareView;
    private AudioPlayer audioPlayer;
    private AudioManager audioManager;

    /**
     * Returns the live map, so callers that change it change params itself.
     */
    public HashMap<String, String> getUrlParams() {
        return params;
    }

    protected HashMap<String, String> params = new HashMap<>();

    /**
     * True between onPause and onResume; while set, playSound and playSoundAndGetId do nothing and
     * playBgMusic starts at volume 0.
     */
    public boolean paused;
    /**
     * Inner instance, so its methods read this activity's config and need readIntentExtras to have
     * run.
     */
    public final LessonManager lessonManager = new LessonManager();
    public LogoInfo logoInfo;

    protected long sessionStartTime;
    private OrientationEventListener orientationListener;
    /**
     * Stays at sensor landscape until a sensor reading falls in one of the two landscape bands in
     * onOrientationChanged2; updateOrientation compares against it.
     */
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    private CountDownHelper countdownTimer;
    /**
     * Created in onCreate; subscribeOrientation needs it, and onOrientationChanged2 checks it for
     * null.
     */
    private Subject<Integer> orientationSubject;
    private Disposable sampleDisposable;
    private PublishSubject<String> messageSubject;
    private Disposable messageDisposable;
    /**
     * Updated only when the "too frequent" toast is shown, so that toast appears at most once
     * every 5 seconds.
     */
    private long lastScreenshotTime;
    private View screenShotLayout;

    /**
     * Throws unless a subclass overrides it; showScreenShot calls it, so any subclass that takes
     * screenshots must override both this and getLessonId.
     */
    protected long getClassId() {
        throw new IllegalStateException("should return class id");
    }

    protected long getLessonId() {
        throw new IllegalStateException("should return lesson id");
    }

    /**
     * Returns the AudioManager result code, which both callers ignore.
     */
    private int abandonAudioFocus() {
        return audioManager.abandonAudioFocus(audioFocusListener);
    }

    private void initAudioPlayer() {
        audioPlayer = PlayerManager.getInstance().createPlayer(getApplicationContext(), 0);
    }

    /**
     * Gives focus back only on a permanent loss; transient losses and gains are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                abandonAudioFocus();
            }
        }
    };

    /**
     * True only when focus is granted at once.
     */
    private boolean requestAudioFocus() {
        return audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Handles battery broadcasts as well as connectivity ones; registered in onStart and
     * unregistered in onStop, so hooks fire only while the activity is started.
     */
    protected BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Missing extras fall back to status 0, temperature -1, and level and scale 0.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                // Any status not listed, such as unknown, keeps the "--" text in the log line.
                String statusStr = "--";
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusStr = "CHARGING";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusStr = "DISCHARGING";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusStr = "NOT_CHARGING";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusStr = "FULL";
                        break;
                }
                AppLogger.log("电池温度：" + temperature + ", 状态：" + statusStr + ", 电量：" + level + "/" + scale);
                onBatteryChanged(status, temperature, level, scale);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                onNetworkChanged(intent);
            }
        }
    };

    /**
     * Counts users whose isStudent is true, for example 3 users of whom 2 are students gives 2;
     * returns 0 when the room or its user list is null.
     */
    public int getStudentCount() {
        int result = 0;
        if (room != null && room.users != null) {
            for (Room.User user : room.users) {
                if (user.isStudent()) {
                    result++;
                }
            }
        }
        return result;
    }

    public int getState() {
        return state;
    }

    /**
     * The screen state: 0 portrait, 1 split (tablets), 2 full screen.
     */
    public int getScreenMode() {
        return state;
    }

    protected void setState(int state) {
        this.state = state;
    }

    /**
     * Returns early once onEngineInit has reported success; otherwise it asks the base class to
     * start the engine, and readiness is known only later through onEngineInit.
     */
    public void initEngine() {
        if (engineReady) {
            AppLogger.log("Shelter", "WangXiaoActivity engine has inited");
            return;
        }
        initEvalEngine(null,
                "mix_xs",
                "jalrorix",
                this,
                false,
                true,
                30000,
                2000);
    }

    /**
     * Returns at once while the sounds load on an IO thread; until loading finishes, soundIds
     * lacks those names and playSound skips them silently.
     */
    protected void loadSounds() {
        Observable.<String[]>fromCallable(new Callable<String[]>() {
            @Override
            public String[] call() throws Exception {
                // Allows up to 50 streams at the same time.
                soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
                String[] files = getAssets().list("wx_sounds");
                for (String file : files) {
                    AssetFileDescriptor afd = getAssets().openFd("wx_sounds/" + file);
                    // SoundPool.load decodes asynchronously, so the id is returned before the
                    // sample is ready, and an early play may make no sound.
                    int id = soundPool.load(afd, 1);
                    afd.close();
                    soundIds.put(file, id);
                }
                return files;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        // messageSubject exists only once this has run, so emitMessage needs loadSounds first.
        // throttleLast keeps only the last message of each 500 ms window, so messages a, b and c
        // sent within 300 ms play just c.
        messageSubject = PublishSubject.create();
        messageDisposable = messageSubject.throttleLast(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String message) throws Exception {
                        // Each message is treated as a sound file name and plays only while the
                        // current stage has exactly this name; otherwise it is dropped.
                        if (isStageNamed("中断答题中")) {
                            playSoundOnce(message);
                        }
                    }
                });
    }

    public boolean isEngineReady() {
        return engineReady;
    }

    /**
     * True only when neither bit 2 nor bit 4 of the feature flags is set; flags 5 (bits 1 and 4)
     * gives false, flags 1 gives true.
     */
    public boolean isStandardMode() {
        return !isFlag2Enabled() && !isFlag4Enabled();
    }

    public boolean isEvalFailed() {
        return evalFailed;
    }

    /**
     * Tests bit 1 of the feature flags; isFlag4Enabled and isFlag2Enabled test bits 4 and 2 the
     * same way and need a non-null config.
     */
    public boolean isBasicLesson() {
        return (config.getFeatureFlags() & 1) == 1;
    }

    public boolean isFlag4Enabled() {
        return (config.getFeatureFlags() & 4) == 4;
    }

    public boolean isFlag2Enabled() {
        return (config.getFeatureFlags() & 2) == 2;
    }

    public boolean isVideoStageActive() {
        return stage != null && stage.isVideoStage();
    }

    /**
     * No room at all counts as not empty; with a room, a null or empty student list counts as
     * empty.
     */
    public boolean isRoomEmpty() {
        if (getRoom() == null) {
            return false;
        }
        List<Room.User> students = getRoom().getStudents(false);
        return students == null || students.isEmpty();
    }

    public void logDebug(String msg) {
        AppLogger.log(msg);
    }

    /**
     * False when no stage is set; otherwise compares the stage name exactly, and isStage and
     * isInStage below give the same answer.
     */
    public boolean isStageNamed(String stageName) {
        return stage != null && stage.name.equals(stageName);
    }

    public boolean isStage(String stageName) {
        return isStageNamed(stageName);
    }

    public boolean isInStage(String stageName) {
        return isStageNamed(stageName);
    }

    public Room getRoom() {
        return room;
    }

    /**
     * Passes -1 as the loop count on to the background player.
     */
    public void playBgMusicLoop(String musicFile) {
        playBgMusic(musicFile, -1);
    }

    public void playSoundOnce(String soundFile) {
        playSound(soundFile, 0);
    }

    public void playSound(String soundFile) {
        playSound(soundFile, 0);
    }

    /**
     * The loop value goes straight to SoundPool.play, where 0 plays once and -1 repeats until
     * stopped; names that are not loaded, and any call while paused, are ignored.
     */
    public void playSound(String soundFile, int loop) {
        if (paused) {
            return;
        }
        if (soundIds.containsKey(soundFile)) {
            soundPool.play(soundIds.get(soundFile), 1.0f, 1.0f, 0, loop, 1.0f);
        }
    }

    /**
     * Returns the stream id to pass to stopSound, or 0 when paused, unknown or not played.
     */
    public int playSoundAndGetId(String soundFile, int loop) {
        if (paused) {
            return 0;
        }
        if (soundIds.containsKey(soundFile)) {
            return soundPool.play(soundIds.get(soundFile), 1.0f, 1.0f, 0, loop, 1.0f);
        }
        return 0;
    }

    public void stopSound(int id) {
        if (soundPool != null) {
            soundPool.stop(id);
        }
    }

    /**
     * Trial lessons are refused with a toast. The click is logged before the busy check, so
     * blocked taps are still counted. While a capture is running, a toast shows at most once per 5
     * s: taps at 1 s, 3 s and 7 s after a started capture show toasts at 1 s and 7 s only.
     */
    public void takeScreenshot() {
        if (config.isTrialLesson()) {
            showToast("抱歉，试听课暂不支持截屏笔记");
            return;
        }
        HashMap<String, Object> paramsStat = getStatsParams();
        paramsStat.put("button", "打开截屏");
        EventLogger.logEvent("nb_app_click", paramsStat);
        if (screenshotInProgress || CdnReporter.getInstance().isCapturing()) {
            long now = System.currentTimeMillis();
            if (now - lastScreenshotTime > 5000) {
                lastScreenshotTime = now;
                showToast("截屏太频繁了,请稍后再试");
            }
            return;
        }
        screenshotInProgress = true;
        // captureScreen runs on an IO thread; a null bitmap, which the default captureScreen
        // always returns, goes to onError.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = captureScreen();
                if (bitmap != null) {
                    e.onNext(bitmap);
                    e.onComplete();
                } else {
                    e.onError(new Exception("获取截图失败"));
                }
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Bitmap, File>() {
            @Override
            public File apply(Bitmap bitmap) throws Exception {
                // Saves as JPEG at quality 85 into the cache dir, with a time-stamped name so
                // captures don't overwrite each other.
                File cacheDir = FileUtils.getCacheDir(WangXiaoBaseActivity.this);
                File file = new File(cacheDir, "wx_screen" + System.currentTimeMillis() + ".jpg");
                ImageSaver.saveJpeg(bitmap, 85, file);
                // The bitmap is recycled right after saving and must not be used again; a
                // zero-length file is treated as a failed save.
                bitmap.recycle();
                if (file.length() > 0) {
                    return file;
                } else {
                    throw new Exception("保存截图失败");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File file) {
                // onComplete follows straight after, so the in-progress flag is cleared as soon as
                // the preview is shown, not when it hides.
                showScreenShot(file);
            }

            @Override
            public void onError(Throwable e) {
                // Clearing the flag here lets the next tap try again.
                AppLogger.logException(e, "截图失败");
                showToast("获取截图失败");
                screenshotInProgress = false;
            }

            @Override
            public void onComplete() {
                screenshotInProgress = false;
            }
        });
    }

    protected Bitmap captureScreen() {
        return null;
    }

    /**
     * The overlay is inflated on first use and reused after that; addScreenShotLayout must attach
     * it to a parent, since the transitions cast getParent to a ViewGroup. welcome must be set
     * before the upload call.
     */
    private void showScreenShot(final File file) {
        if (screenShotLayout == null) {
            screenShotLayout = LayoutInflater.from(this).inflate(R.layout.layout_wx_screenshot, null);
            addScreenShotLayout(screenShotLayout);
            screenShotImage = screenShotLayout.findViewById(R.id.screenShotImage);
            screenShotShareView = screenShotLayout.findViewById(R.id.screenShotShare);
        }
        ImageLoader.loadIntoWithResIds(this, file, 0, 0, true, 2, screenShotImage);
        CdnReporter.getInstance().uploadCapture(this, file, getClassId(), getLessonId(), welcome.id);
        // When sharing is off the share view is hidden; it is never made visible again in this
        // class.
        if (config.isShareEnabled()) {
            screenShotShareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LessonHelper.shareFile(WangXiaoBaseActivity.this,
                            ScreenshotUtils.fromFile(WangXiaoBaseActivity.this, file), null);
                    hideScreenShot();
                }
            });
        } else {
            screenShotShareView.setVisibility(View.GONE);
        }
        // Hides the preview after 2 seconds; if share already hid it, this only sets GONE again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideScreenShot();
            }
        }, 2000);
        TransitionSet set = new TransitionSet();
        set.addTransition(new Slide(Gravity.LEFT).addTarget(screenShotLayout));
        ViewGroup parent = (ViewGroup) screenShotLayout.getParent();
        TransitionManager.beginDelayedTransition(parent, set);
        screenShotLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Also clears the in-progress flag, and needs showScreenShot to have created the layout first.
     */
    private void hideScreenShot() {
        screenshotInProgress = false;
        TransitionSet set = new TransitionSet();
        set.addTransition(new Slide(Gravity.LEFT).addTarget(screenShotLayout));
        ViewGroup parent = (ViewGroup) screenShotLayout.getParent();
        TransitionManager.beginDelayedTransition(parent, set);
        screenShotLayout.setVisibility(View.GONE);
    }

    /**
     * Default throws, so subclasses that take screenshots must override it.
     */
    protected void addScreenShotLayout(View screenShotLayout) {
        throw new IllegalStateException("should add screenShotLayout to current layout");
    }

    public float getVolumeLevel() {
        return -1;
    }

    /**
     * Posts the refresh on the default EventBus; the subscribers that update the chat list receive
     * it.
     */
    public void scrollToLatest(boolean grouping, boolean stage, boolean updateRoom) {
        EventBus.getDefault().post(new ImRefreshEvent(grouping, stage, updateRoom));
    }

    /**
     * Plays the bundled asset through an android_asset file URI; does nothing once onDestroy has
     * released the player.
     */
    protected void playWelcome() {
        if (audioPlayer != null) {
            audioPlayer.play(Uri.parse("file:///android_asset/wx_welcome.mp3"));
        }
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public AudioPlayer getPlayer() {
        return audioPlayer;
    }

    /**
     * Missing instructor or lesson names become empty strings, but getRoom must not return null.
     */
    public void showOrderMessage() {
        Room.Lesson lesson = getRoom().lesson;
        String instructorName = "";
        String lessonName = "";
        if (lesson != null) {
            if (lesson.instructor_name != null) {
                instructorName = lesson.instructor_name;
            }
            if (lesson.lesson_name != null) {
                lessonName = lesson.lesson_name;
            }
        }
        new OrderMessageEntity(0, getString(R.string.wx_question),
                getString(R.string.wx_teacher1) + instructorName, "", lessonName, "", "");
    }

    public HashMap<String, Object> getClickParams() {
        return getStatsParams();
    }

    public HashMap<String, Object> getEventParams() {
        return getStatsParams();
    }

    /**
     * Builds a new map on each call, so callers such as takeScreenshot can add keys freely;
     * without a room or its class or lesson, the ids and name are empty strings.
     */
    public HashMap<String, Object> getStatsParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "网校直播");
        Object courseId = "";
        if (room != null && room.cls != null) {
            courseId = room.cls.id;
        }
        map.put("course_id", courseId);
        String courseName = "";
        if (room != null && room.cls != null) {
            courseName = room.cls.class_name;
        }
        map.put("course_name", courseName);
        Object classId = "";
        if (room != null && room.lesson != null) {
            classId = room.lesson.id;
        }
        map.put("class_id", classId);
        // Reported as the opposite of isPortrait from the base class.
        map.put("landscape", !isPortrait());
        return map;
    }

    protected void onBatteryChanged(int status, int temperature, int level, int scale) {

    }

    protected void onNetworkChanged(Intent intent) {

    }

    public void onLessonStart() {
    }

    /**
     * Switches between the screen states, as onLessonStart does.
     */
    public void toggleFullScreen() {
        onLessonStart();
    }

    /**
     * The status bar shows except in full screen.
     */
    public void updateScreenState() {
        // setStatusBarVisible does nothing when the visibility is already the requested one.
        setStatusBarVisible(state != 2);
    }

    public void openCustomerService() {
        showOrderMessage();
    }

    /**
     * Opens the page an item links to, such as a homework exercise.
     */
    public void openTarget(String target) {
        UrlOpener.open(target);
    }

    /**
     * A tap on the preview's page outside its reading areas.
     */
    public void onPageTap() {
    }

    public void onLessonEnd() {
    }

    public void onPageChanged(int index) {
    }

    public void onExerciseSubmitted(Exercise exercise, boolean correct, String answer, int difficulty, long duration) {
    }

    /**
     * Forwards unchanged to the onExerciseSubmitted hook.
     */
    public void submitAnswer(Exercise exercise, boolean correct, String answer, int difficulty, long duration) {
        onExerciseSubmitted(exercise, correct, answer, difficulty, duration);
    }

    /**
     * Needs loadSounds to have created the subject.
     */
    public void emitMessage(String message) {
        messageSubject.onNext(message);
    }

    @Override
    public void onEngineInit(boolean b, int i, String message) {
        // initEngine checks this flag to skip a second start.
        engineReady = b;
    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRecordEnd() {

    }

    @Override
    public void onEvalError(int i, String error) {
        AppLogger.log("Shelter", "onEvalErr errorCode = " + i + ", errMsg = " + error);
        // Only this error code marks evaluation as failed, and nothing here clears the flag again;
        // other codes are only logged.
        if (i == 70013) {
            evalFailed = true;
        }
    }

    @Override
    public void onEngineVolume(int vol) {

    }

    @Override
    public void onEngineResult(Object result) {

    }

    protected void onEvaluationStatus(boolean playing, int remaining, String bgUrl) {

    }

    protected void updateOrientation() {
        // Passes true only when the last sensor band was reverse landscape; onResume calls this
        // only in standard mode.
        setLandscape(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    protected void playBgMusic(String musicFile, int loop) {
        // Looks the file up in the wx_bg_music asset folder and starts muted when the activity is
        // paused.
        musicPlayer.play(this, "wx_bg_music/" + musicFile, loop, paused ? 0.0f : 1.0f);
    }

    /**
     * Uses & when the URL already has a query; "a/b?id=3" becomes "a/b?id=3&platform=P&version=V",
     * and "a/b" becomes "a/b?platform=P&version=V".
     */
    public String appendPlatformParams(String url) {
        if (url.contains("?")) {
            return url + "&platform=" + config.getPlatform() + "&version=" + AppUtils.getVersionName(getApplicationContext());
        } else {
            return url + "?platform=" + config.getPlatform() + "&version=" + AppUtils.getVersionName(getApplicationContext());
        }
    }

    public Schedule.Stage getStage() {
        return stage;
    }

    public Schedule.Stage getCurrentStage() {
        return stage;
    }

    protected void connectWebSocket() {
        // The callback is set before connect so early events are not lost; the client is a shared
        // instance, so this replaces any earlier callback. url must be set before this runs.
        WebSocketClient.getInstance().setCallback(new WebSocketClient.WebSocketCallback() {
            @Override
            public void onMessage(WsMessage msg) {
                handleWebSocketEvent(msg);
            }

            @Override
            public void onError(Throwable e) {
                onWebSocketError(e);
            }
        });
        WebSocketClient.getInstance().connect(getApplicationContext(), appendPlatformParams(url));
    }

    // type: 0 open, 1 message, 2 closing, 3 closed, 4 reconnect, 5 failure
    private void handleWebSocketEvent(WsMessage msg) {
        // Unknown types are ignored, and type 4 is only logged.
        switch (msg.type) {
            case 0: {
                logWebSocketOpen(msg.message);
                break;
            }
            case 1: {
                onWebSocketMessage(msg.message);
                break;
            }
            case 2: {
                onWebSocketClosing(msg.code, msg.message);
                break;
            }
            case 3: {
                onWebSocketClosed(msg.code, msg.message);
                break;
            }
            case 4: {
                AppLogger.info("reconnect...");
                break;
            }
            case 5: {
                onWebSocketFailure(msg.code, msg.message);
                break;
            }
        }
    }

    protected void logWebSocketOpen(String session) {
        logDebug("websocket开启:" + session);
    }

    protected void onWebSocketClosing(int code, String reason) {
        logDebug("websocket关闭中: " + code + ", " + reason);
    }

    protected void onWebSocketError(Throwable e) {
        AppLogger.logException(e, "websocket出错");
    }

    protected void onWebSocketClosed(int code, String message) {
        logDebug("websocket关闭: " + code);
    }

    protected void onWebSocketFailure(int code, String message) {
        logDebug("websocket失败: " + code);
    }

    protected void onWebSocketMessage(String message) {

    }

    protected void startStageTimer(long time) {
        // Stops any running countdown first, so only one timer reports at a time.
        logDebug("开始stage定时：" + time);
        stopStageTimer();
        countdownTimer = new CountDownHelper();
        countdownTimer.startCountDown(time, new CountDownHelper.TickListener() {
            @Override
            public void onFinish() {
                onStageTimeout();
            }

            @Override
            public void onTick(Long aLong) {
                // Drops any tick still waiting before posting the new one, so a busy main thread
                // sees only the latest remaining time.
                handler.removeMessages(1000);
                Message msg = handler.obtainMessage(1000);
                msg.arg1 = aLong.intValue();
                handler.sendMessage(msg);
            }
        });
    }

    protected void onCountdownTick(int time) {

    }

    protected void onStageTimeout() {

    }

    protected void stopStageTimer() {
        // Also removes pending tick messages, so no onCountdownTick arrives after the stop.
        if (countdownTimer != null) {
            logDebug("停止stage定时");
            handler.removeMessages(1000);
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public boolean isInteracting() {
        // Default false; a subclass that returns true blocks sensor-driven rotation.
        return false;
    }

    /**
     * Set while the class answers an in-class quiz or sees its result.
     */
    public void setInterruptMode(boolean interruptMode) {
        this.interruptMode = interruptMode;
    }

    public boolean isInterruptActive() {
        return interruptMode;
    }

    public boolean hasPendingInterrupt() {
        return isInterruptActive();
    }

    protected void onPrepare() {
    }

    public void stopBgMusic() {
        musicPlayer.stop();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true only for the countdown tick; other codes return false so Handler falls back
        // to its own handleMessage.
        switch (msg.what) {
            case 1000: {
                onCountdownTick(msg.arg1);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    protected void disconnectWebSocket() {
        WebSocketClient.getInstance().disconnect();
    }

    protected void stopSensors() {

    }

    protected void resetSuspended(boolean suspended) {
        // While true, sensor readings no longer rotate the screen.
        this.suspended = suspended;
    }

    protected void subscribeOrientation() {
        // Disposes any earlier subscription first, so only one sampler runs, and needs onCreate to
        // have created the subject.
        disposeSampler();
        // sample emits at most the latest reading each second, so a reading that flips between the
        // two landscape values within one second applies only its last value.
        orientationSubject.subscribeOn(Schedulers.io())
                .sample(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sampleDisposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The conditions are checked again at delivery because they can change
                        // during the sample window.
                        if (!suspended && !blocked && !isInteracting()) {
                            setScreenOrientation(integer);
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

    protected void disposeSampler() {
        // Does nothing when no sampler was subscribed or it is already disposed.
        if (sampleDisposable != null && !sampleDisposable.isDisposed()) {
            sampleDisposable.dispose();
        }
    }

    public void setStatusBarVisible(boolean visible) {
        // Starts as visible, matching a window without FLAG_FULLSCREEN, so repeated calls with the
        // same value touch the window only once.
        if (statusBarVisible == visible) {
            return;
        }
        statusBarVisible = visible;
        final Window window = getWindow();
        if (visible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // audioManager must exist before onResume requests focus, and readIntentExtras must run
        // before anything reads config.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        readIntentExtras(getIntent());
        loadSounds();

        // Created here but enabled only in onResume and disabled in onPause, so no readings arrive
        // while paused.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                onOrientationChanged2(orientation);
            }
        };
        handler = new Handler(this);
        // Installs a global RxJava error handler that swallows undeliverable errors for the whole
        // process instead of letting them crash it.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
        musicPlayer = new BgMusicPlayer();
        orientationSubject = PublishSubject.create();
        // Set to paused here and back in onDestroy, so the two calls bracket this activity's
        // lifetime.
        CdnReporter.getInstance().setPaused(true);
        CdnReporter.getInstance().onLogEvent(url);
        CdnReporter.getInstance().uploadLogs(getApplicationContext());
        initAudioPlayer();
    }

    @Override
    protected void onDestroy() {
        // Disposes the orientation and message subscriptions before releasing the pool, player and
        // handler they feed.
        super.onDestroy();
        disposeSampler();
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }
        disconnectWebSocket();
        if (soundPool != null) {
            soundPool.release();
        }
        musicPlayer.release();
        handler.removeCallbacksAndMessages(null);
        CdnReporter.getInstance().setPaused(false);
        // Nulling the player makes playWelcome a no-op and makes getAudioPlayer return null
        // afterwards.
        if (audioPlayer != null) {
            audioPlayer.releasePlayer();
            audioPlayer.setPlayerCallBack(null);
            audioPlayer = null;
        }
    }

    protected void readIntentExtras(Intent intent) {
        videoUrl = intent.getStringExtra("video_url");
        // Defaults to -1 when the extra is absent.
        logoResId = intent.getIntExtra("logoResId", -1);
        scanUrl = intent.getStringExtra("scan_url");
        config = intent.getParcelableExtra("wangXiaoConfig");
        // A missing config becomes a default instance, so config is never null after this.
        if (config == null) {
            config = new WangXiaoConfig();
        }
        classConfig = courseConfig = config;
        AppLogger.log("wangXiaoConfig", config.toString());
    }

    protected void onOrientationChanged2(int orientation) {
        // -1 means the sensor cannot tell the orientation, for example with the device lying flat,
        // so the reading is ignored.
        if (orientation == -1) {
            AppLogger.error("orientation:" + orientation);
            return;
        }
        if ("Lenovo TAB 2 A10-70F".equals(Build.MODEL)) {
            // this model reports the orientation rotated by 90 degrees
            orientation -= 90;
            if (orientation < 0) {
                orientation += 360;
            }
        }
        // 45 to 135 maps to reverse landscape and 225 to 315 to landscape; a reading near
        // portrait, such as 10 or 180, returns without any change.
        if (orientation >= 45 && orientation <= 135) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation >= 225 && orientation <= 315) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        if (!suspended && !blocked && !isInteracting() && orientationSubject != null) {
            orientationSubject.onNext(screenOrientation);
        }
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    public void setBgVolume(float volume) {
        musicPlayer.setVolume(volume);
    }

    public void onVolumeChanged(float percent) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        orientationListener.disable();
        abandonAudioFocus();
        if (!config.hasFlag16777216()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (isStandardMode()) {
            updateOrientation();
        }
        orientationListener.enable();
        requestAudioFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void setScreenOrientation(int screenOrientation) {
        // On this one model the check uses the requested orientation; on others it uses the base
        // class's getOrientation. Either way, the change and its EventBus event happen only when
        // the value differs.
        if ("SCM-W09".equals(Build.MODEL)) {
            if (getRequestedOrientation() != screenOrientation) {
                setRequestedOrientation(screenOrientation);
                EventBus.getDefault().post(new ScreenOrientationChangedEvent(screenOrientation));
            }
        } else {
            if (getOrientation() != screenOrientation) {
                setRequestedOrientation(screenOrientation);
                EventBus.getDefault().post(new ScreenOrientationChangedEvent(screenOrientation));
            }
        }
    }

    @Override
    public void showDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener) {
        // When the device type is 1, each shorter overload fills in null arguments and calls the
        // next longer one, ending in DialogUtil.showOttDialog; any other type uses the base
        // dialogs.
        if (config.getDeviceType() == 1) {
            showDialog(title, content, okText, okOnClickListener, null);
        } else {
            super.showDialog(title, content, okText, okOnClickListener);
        }
    }

    @Override
    public void showDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener,
                           View.OnClickListener cancelOnClickListener) {
        if (config.getDeviceType() == 1) {
            showDialog(title, content, okText, okOnClickListener, null, null);
        } else {
            super.showDialog(title, content, okText, okOnClickListener, cancelOnClickListener);
        }
    }

    @Override
    public void showDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener,
                           String cancelText, View.OnClickListener cancelOnClickListener) {
        if (config.getDeviceType() == 1) {
            showDialog(title, content, okText, okOnClickListener, cancelText, cancelOnClickListener, null);
        } else {
            super.showDialog(title, content, okText, okOnClickListener, cancelText, cancelOnClickListener);
        }
    }

    @Override
    public void showDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener,
                           String cancelText, View.OnClickListener cancelOnClickListener,
                           View.OnClickListener neutralOnClickListener) {
        if (config.getDeviceType() == 1) {
            showDialog(title, content, okText, okOnClickListener, cancelText, cancelOnClickListener, null, null, neutralOnClickListener);
        } else {
            super.showDialog(title, content, okText, okOnClickListener, cancelText, cancelOnClickListener, neutralOnClickListener);
        }
    }

    @Override
    public void showDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener,
                           String cancelText, View.OnClickListener cancelOnClickListener,
                           String extra, View.OnClickListener extraOnClickListener,
                           View.OnClickListener neutralOnClickListener) {
        if (config.getDeviceType() == 1) {
            DialogUtil.showOttDialog(this, title, content, okText,
                    okOnClickListener, cancelText, cancelOnClickListener,
                    extra, extraOnClickListener, neutralOnClickListener);
        } else {
            super.showDialog(title, content, okText, okOnClickListener, cancelText, cancelOnClickListener,
                    extra, extraOnClickListener, neutralOnClickListener);
        }
    }

    /**
     * Settings of the preview stage and the signal that goes with its tips.
     */
    public class LessonManager {

        /**
         * The preview's large background picture is left out on low-end devices.
         */
        public boolean isBackgroundEnabled() {
            // Reads the enclosing activity's config, as do isDiscussEnabled and notifyTip's
            // checks, so it needs readIntentExtras to have run.
            return !config.isOldDevice();
        }

        /**
         * Tips about the discussion need the chat.
         */
        public boolean isDiscussEnabled() {
            return config.isImEnabled();
        }

        /**
         * Draws attention to a tip just shown.
         */
        public void notifyTip() {
            // Passes 100 to the base class vibrate.
            vibrate(100);
        }
    }
}
