/*
 * Runs the waiting room shown before class. It shows the invitation code with each character
 * underlined and counts elapsed seconds on each stage tick. Whenever a join or leave event
 * arrives, it rebuilds the student list and joined count from the room. In the background it
 * either caches the lesson video through a resumable ranged download into a temp file, or
 * downloads a speed-test file whose bytes are only counted. While a download runs, a once-a-second
 * monitor reads device-wide received bytes, averages up to ten one-second samples, maps the
 * average to a level from 1 to 3 and posts it as a sticky NetWorkSpeedEvent. The fields
 * downloadMode and stopRequested and the byte counters are shared between the download thread and
 * the main-thread monitor.
 */
package com.jalrorix.wangxiao;

import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.adapter.StudentAdapter;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Video;
import com.jalrorix.wangxiao.event.NetWorkSpeedEvent;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.event.UserLeaveEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.storage.CacheDirs;
import app.core.storage.naming.UrlFileNamer;

import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.event.ExitWxEvent;
import support.namibox.tools.LogUtil;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.NetworkUtils;
import support.namibox.util.HttpUtil.HttpClientProvider;

/**
 * Views are bound in onViewCreated, after which initData fills the student list and starts the
 * download that feeds speed measurement; onDestroy tears the background work down.
 */
public class WaitStudentFragment extends BaseFragment2 {
    private final String logTag = getClass().getSimpleName();

    private TextView numInView;
    private TextView countDownView;
    private TextView classCodeView;
    private AppCompatButton startClassButton;
    private RecyclerView studentList;

    private List<Room.User> students;
    private StudentAdapter studentAdapter;

    /**
     * Seconds shown by the counter; starts at 0 and grows by one on each stage tick, independent
     * of the stage's remaining time.
     */
    private int elapsedSeconds;
    /**
     * Resolved once in initData; showJoinCount uses it to color the digits of the joined count.
     */
    private int waitCountColor;

    /**
     * Handle of the one-second speed monitor; null or disposed means no monitor runs, which both
     * download paths check before starting one.
     */
    private Disposable speedMonitorDisposable;
    /**
     * Handle of the speed-test download; the monitor only starts a new test cycle when this is
     * null or disposed.
     */
    private Disposable testDownloadDisposable;
    /**
     * Handle of the video download, cleared after code 2, an error or completion.
     */
    private Disposable videoDownloadDisposable;
    /**
     * Handle of the request that fetches the speed-test URL from the server.
     */
    private Disposable speedDetectDisposable;

    /**
     * Set when the speed-test download ends, by success or error; the monitor reacts at its next
     * tick by posting an average and then clears it.
     */
    private boolean testFileReady;
    /**
     * Set when the video download ends with code 1 or an error; in video mode it makes the monitor
     * post one final average and stop.
     */
    private boolean videoDownloadDone;
    /**
     * Megabytes received by the whole device during the last monitor tick, and the average the
     * monitor last computed.
     */
    private float currentSpeed, averageSpeed;
    /**
     * Samples for seconds 1 to 10 of a 61-second cycle; replaced with a zeroed array at second 0.
     */
    private float[] speedSamples;
    /**
     * Device-wide received megabytes read at the previous tick, the baseline for currentSpeed.
     */
    private float lastTotalRxMb;
    /**
     * Bytes received in the current download run; written on the I/O thread and only read by the
     * debug text.
     */
    private long downloadedBytes;
    /**
     * Length of the temp file when the download started, reset to 0 when the server ignores the
     * range.
     */
    private long existingBytes;
    /**
     * Content length of the current response, which for an honored range is only the remaining
     * bytes; OkHttp reports -1 when the length is unknown.
     */
    private long expectedBytes;
    /**
     * Read before every buffer by the copy loops in downloadFile; set by onDestroy and when the
     * monitor ends the test download.
     */
    private boolean stopRequested;
    /**
     * URL of the speed-test file returned by the server; once set, later monitor cycles reuse it
     * instead of asking again.
     */
    private String videoUrl;
    /**
     * Number of averages posted by the current monitor run; at 5 the monitor stops (except video
     * mode in debug builds), and it is reset to 0 on each stop.
     */
    private int measureCount;
    private TextView debugInfoView;
    /**
     * Sent with every NetWorkSpeedEvent; loadVideo, cacheVideo and its callbacks change it as the
     * measuring download switches.
     */
    private int speedSource = 2;//测速来源 -1:自定义测速 1:直接测速 0:缓存测速
    /**
     * Read live by downloadFile and the monitor, so setting it in cacheVideo or
     * downloadSpeedTestFile changes how a running download and the monitor behave.
     */
    private int downloadMode = 0; //下载模式 0:video 1:testFile

    /**
     * Needs the views bound by onViewCreated. It sets the adapter over the shared students list
     * and renders the invitation code from the current stage's JSON content, then starts the
     * download and fills the list.
     */
    private void initData() {
        waitCountColor = getResources().getColor(R.color.wait_student_count_color);
        students = new ArrayList<>();
        studentAdapter = new StudentAdapter(students, activity);
        studentList.setAdapter(studentAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        studentList.addItemDecoration(divider);
        studentList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // A missing stage, missing content, non-object content or a missing key only logs; the
        // code view then keeps its layout text.
        if (activity.getStage() != null && activity.getStage().content != null) {
            try {
                JsonObject jsonObject = activity.getStage().content.getAsJsonObject();
                if (jsonObject.has("invitation_code")) {
                    String inviteCode = jsonObject.get("invitation_code").getAsString();
                    try {
                        // Each character is followed by a space, so a code of 4 characters becomes
                        // 8, e.g. "AB12" becomes "A B 1 2 ".
                        char[] chars = inviteCode.toCharArray();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < chars.length; i++) {
                            sb.append(chars[i] + " ");
                        }
                        SpannableString ss = new SpannableString(sb);
                        // i runs from 1 to the builder length and odd i underlines [i-1, i), which
                        // covers even indexes 0, 2, 4, 6: every original character and none of the
                        // spaces.
                        for (int i = 1; sb.length() + 1 > i; i++) {
                            if (i % 2 == 1) {
                                ss.setSpan(new UnderlineSpan(), i-1, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        classCodeView.setText(ss);
                    } catch (Exception e ) {
                        e.printStackTrace();
                        classCodeView.setText(inviteCode);
                    }
                } else {
                    AppLogger.errorWithTag(logTag, "There is no invitation_code.");
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.errorWithTag(logTag, "stage.content is not a jsonObject:" + e.toString());
            }
        } else {
            AppLogger.errorWithTag(logTag, "getCurrent stage is null or its content is null.");
        }
        loadVideo();
        refreshStudents();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_wait_student, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (speedDetectDisposable!=null && !speedDetectDisposable.isDisposed()) {
            speedDetectDisposable.dispose();
        }
        if (speedMonitorDisposable != null && !speedMonitorDisposable.isDisposed()) {
            speedMonitorDisposable.dispose();
        }
        if (testDownloadDisposable != null && !testDownloadDisposable.isDisposed()) {
            testDownloadDisposable.dispose();
        }
        if (videoDownloadDisposable != null && !videoDownloadDisposable.isDisposed()) {
            videoDownloadDisposable.dispose();
        }
        stopRequested = true;
    }

    @Override
    public void onStageTimeTick(Schedule.Stage s, int leftTime) {
        if (countDownView != null) {
            countDownView.setText(LessonHelper.formatSeconds(elapsedSeconds++));
        }
    }

    /**
     * Delivered on the main thread by EventBus; the joining user is passed on, but the list is
     * rebuilt from the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserJoin(NewEnterEvent event) {
        if (event!=null) {
            refreshStudentsOnJoin(event.user);
        }
    }

    /**
     * Handled like a join: the list is rebuilt from the room and the id is not used to remove
     * anyone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLeave(UserLeaveEvent event) {
        if (event!=null) {
            refreshStudentsOnLeave(event.id);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicking the background image ends the lesson through the activity.
        view.findViewById(R.id.iv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onLessonEnd();
            }
        });
        numInView = view.findViewById(R.id.tv_num_in);
        classCodeView = view.findViewById(R.id.tv_class_code);
        countDownView = view.findViewById(R.id.tv_count_down_time);
        startClassButton = view.findViewById(R.id.btn_start_class);
        studentList = view.findViewById(R.id.rv_student);
        // The start button takes focus and the list cannot, so directional navigation lands on the
        // button, whose right and up neighbours are the fullscreen video control.
        startClassButton.requestFocus();
        studentList.setFocusable(false);
        studentList.setEnabled(false);
        studentList.setFocusableInTouchMode(false);
        startClassButton.setNextFocusRightId(R.id.video_fullscreen);
        startClassButton.setNextFocusUpId(R.id.video_fullscreen);
        startClassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the first stage whose name equals the literal and switches the activity's
                // page to its index; with no such stage the click only logs.
                Schedule.Stage stage = null;
                for (Schedule.Stage stageTmp : getWxActivity().getSchedule().stages) {
                    if (stageTmp.name.equals("课前预习")) {
                        stage = stageTmp;
                        break;
                    }
                }
                if (stage != null) {
                    getWxActivity().onPageChanged(stage.index);
                } else {
                    AppLogger.errorWithTag(logTag, "btn_start_class clicked but YUXI Stage is null");
                }
            }
        });
        // The debug text view is only looked up in debug builds; elsewhere debugInfoView stays
        // null and the monitor skips the text.
        if (LessonHelper.isDebug) {
            debugInfoView = view.findViewById(R.id.tv_debug_info);
            debugInfoView.setVisibility(View.VISIBLE);
        }
        // Runs last because it uses the views found above.
        initData();
    }

    private float getTotalRxMb() {
        // TrafficStats counts bytes received by the whole device since boot, so traffic from other
        // apps is included. UNSUPPORTED maps to 0, which makes every measured speed 0. Example:
        // 5,242,880 bytes gives 5.0 MB.
        if (TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED) {
            return 0;
        } else {
            return TrafficStats.getTotalRxBytes() / 1024f / 1024f;
        }
    }

    private void fetchSpeedTestUrl() {
        // The endpoint is speed_detect under the class API path on the host kept by AnswerCache.
        String url = DisplayUtils.format("https://%s/btob/vschool_class/",
                new Object[]{AnswerCache.getApiHost(activity)}) + "speed_detect";
        // Runs on the I/O scheduler with callbacks on the main thread. On retcode SUCC,
        // data.video_url is kept in videoUrl and the test download starts. Any other retcode does
        // nothing, and a failure only logs and shows a toast.
        speedDetectDisposable = ApiHandler.getBaseApi().commonJsonGet(url)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject result) {
                        String retcode = result.get("retcode").getAsString();
                        if (TextUtils.equals(retcode, "SUCC")) {
                            JsonObject robj = result.get("data").getAsJsonObject();
                            videoUrl = robj.get("video_url").getAsString();
                            downloadSpeedTestFile(videoUrl);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.logException(throwable, throwable.getMessage());
                        DisplayUtils.showToast(activity, getString(R.string.wx_network_unnormal));
                    }
                });
    }

    /**
     * The activity's current video wins when its url is non-empty. Otherwise, the first stage
     * whose name matches one of the two literals is parsed into a Video and its url is returned;
     * the loop stops at that stage even if parsing gave null. Without schedule, stages or a match,
     * an empty string is returned. The url may also be null or empty, which loadVideo treats the
     * same way.
     */
    private String fetchVideoUrl() {
        if (getWxActivity() != null && getWxActivity().getSchedule() != null && getWxActivity().getSchedule().stages != null) {
            if (getWxActivity().getCurrentVideo() != null && !TextUtils.isEmpty(getWxActivity().getCurrentVideo().url)) {
                return getWxActivity().getCurrentVideo().url;
            }
            for (Schedule.Stage stage : getWxActivity().getSchedule().stages) {
                Video video = null;
                if (stage.name.equals("视频授课") || stage.name.equals("课间休息")) {
                    video = new Gson().fromJson(stage.content, Video.class);
                    if (video != null) {
                        AppLogger.debugWithTag(logTag, "视频地址获取：" + video.url);
                        return video.url;
                    }
                    AppLogger.debugWithTag(logTag, "first_video is null.");
                    break;
                }
            }
        }
        return "";
    }

    /**
     * Observable.interval emits 0, 1, 2 … on RxJava's computation scheduler, and % 61 turns these
     * into repeating cycles of seconds 0 to 60. Second 0 resets the samples, seconds 1 to 10
     * record one sample each, and second 11 or an earlier end of the download posts an average.
     */
    private void startSpeedMonitor() {
        speedMonitorDisposable = Observable.interval(1, TimeUnit.SECONDS).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long second) throws Exception {
                // Example: tick 61 maps to 0 and starts a new cycle; tick 72 maps to 11.
                return second % 61;
            }
        }).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long seconds) {
                // Runs on the computation thread before the main-thread subscriber. In test mode,
                // at the start of each cycle with no test download in flight, a new test download
                // starts; if no URL is known yet, it is fetched first.
                if (seconds == 0 && downloadMode == 1
                        && (testDownloadDisposable == null || testDownloadDisposable.isDisposed())) {
                    if (TextUtils.isEmpty(videoUrl)) {
                        fetchSpeedTestUrl();
                    } else {
                        downloadSpeedTestFile(videoUrl);
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long second) {
                // Five posted averages end the run. In test mode the monitor and any running test
                // download are stopped; in video mode outside debug builds only the monitor stops;
                // in debug video mode measuring continues until the video ends.
                if (measureCount >= 5) {
                    if (downloadMode==1) {
                        if (speedMonitorDisposable != null && !speedMonitorDisposable.isDisposed()) {
                            if (speedMonitorDisposable != null && !speedMonitorDisposable.isDisposed()) {
                                speedMonitorDisposable.dispose();
                            }
                            if (testDownloadDisposable != null && !testDownloadDisposable.isDisposed()) {
                                stopRequested = true;
                                testDownloadDisposable.dispose();
                            }
                            measureCount = 0;
                        }
                        return;
                    } else if (downloadMode==0 && !LessonHelper.isDebug){
                        if (speedMonitorDisposable != null && !speedMonitorDisposable.isDisposed()) {
                            speedMonitorDisposable.dispose();
                        }
                        measureCount = 0;
                        return;
                    }
                }
                // Second 0 only takes a baseline, so no speed is computed across the cycle
                // boundary.
                if (second == 0) {
                    speedSamples = new float[10];
                    lastTotalRxMb = getTotalRxMb();
                } else {
                    boolean isTest = false;
                    boolean isVideo = false;
                    // isTest and isVideo mark that the current mode's download has ended, which
                    // posts an average right away instead of waiting for second 11.
                    if (testFileReady && downloadMode==1) {
                        isTest = true;
                    }
                    if (downloadMode==0 && videoDownloadDone) {
                        isVideo = true;
                    }
                    // Ticks are one second apart, so the difference is MB/s; e.g. totals of 10.0
                    // then 11.5 give 1.5.
                    float now = getTotalRxMb();
                    currentSpeed = now - lastTotalRxMb;
                    lastTotalRxMb = now;
                    // Debug text shows the mode, the latest and last averaged speed, and the byte
                    // counters written by downloadFile.
                    if (LessonHelper.isDebug) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        StringBuilder sb = new StringBuilder();
                        sb.append("Debug 数据:当前第"+ (measureCount+1)+"次测速");

                        if (downloadMode==0) {
                            sb.append(";本次为下载视频文件");
                        } else {
                            sb.append(";本次为下载测速文件");
                        }
                        sb.append("\n当前实时下载速度:" + df.format(currentSpeed) + "m/s");
                        sb.append("\n30s平均下载速度:" + df.format(averageSpeed) + "m/s");
                        if (existingBytes>0) {
                            sb.append("\n文件已存在：" + existingBytes + " bytes");
                        }
                        sb.append("\n" + "本次已下载：" + downloadedBytes + " bytes");
                        sb.append("\n" + "本次需下载：" + expectedBytes + " bytes");
                        sb.append("\n" + "文件总大小：" + (expectedBytes + existingBytes) + " bytes");
                        if (debugInfoView != null) {
                            debugInfoView.setText(sb.toString());
                        }
                    }
                    // An average is posted at second 11, when all ten samples exist, or as soon as
                    // the download has ended. The current tick's speed is not part of it.
                    if (second == 11 || isTest || isVideo) {
                        if (isTest) {
                            // Disposing the ended test download lets the next cycle's second-0
                            // check start a fresh one.
                            if (testDownloadDisposable != null && !testDownloadDisposable.isDisposed()) {
                                testDownloadDisposable.dispose();
                            }
                        }

                        // Cleared so one finished test download yields only one average.
                        if (isTest && testFileReady) {
                            testFileReady = false;
                        }
                        // The divisor matches the filled slots. At second s from 2 to 11, slots
                        // 0..s-2 hold samples, so the total is divided by s-1; e.g. a test
                        // finishing at second 4 averages seconds 1 to 3 as total/3. After second
                        // 11 all ten slots are fixed and the divisor is 10. At second 1 no slot is
                        // filled yet and the total is 0.
                        float total = 0;
                        for (float speed : speedSamples) {
                            total += speed;
                        }
                        if (second > 11) {
                            averageSpeed = total / 10f;
                        } else if (second == 1) {
                            averageSpeed = total; //1
                        } else {
                            averageSpeed = total / (second - 1); //2-11
                        }
                        // Levels by MB/s: below 1.25 is 1, below 2.5 is 2, otherwise 3; e.g. 1.8
                        // gives level 2.
                        int currentSpeedLevel = 1;
                        if (averageSpeed < 1.25) {
                            currentSpeedLevel = 1; //拥堵网络
                        } else if (averageSpeed < 2.5) {
                            currentSpeedLevel = 2; //良好网络
                        } else {
                            currentSpeedLevel = 3; //优秀网络
                        }
                        AppLogger.debugWithTag(logTag, "网速: " + averageSpeed);
                        if (Float.isNaN(averageSpeed)) {
                            averageSpeed = 0; //确保不为NaN
                        }
                        NetWorkSpeedEvent event = new NetWorkSpeedEvent(averageSpeed, currentSpeedLevel,
                                speedSource);
                        // Sticky posting keeps the latest event, with the current speedSource, for
                        // subscribers that register later.
                        EventBus.getDefault().postSticky(event);

                        measureCount++;

                        // A finished video ends monitoring after this final average, even before
                        // five averages are reached.
                        if (isVideo && videoDownloadDone) {
                            speedMonitorDisposable.dispose();
                            measureCount = 0;
                        }
                    } else if (second < 11) {
                        // Seconds 1 to 10 fill indexes 0 to 9; seconds 12 to 60 record nothing and
                        // only move the baseline.
                        speedSamples[second.intValue() - 1] = currentSpeed;
                    }
                }
            }
        });
    }


    /**
     * Takes no arguments; everything the fragment shows comes from the host activity.
     */
    public static WaitStudentFragment newInstance() {
        return new WaitStudentFragment();
    }


    /**
     * Without a video URL, the test file measures speed with source -1; otherwise the URL goes
     * through ChangeLineHelper before caching.
     */
    private void loadVideo() {
        String url = fetchVideoUrl();
        if (TextUtils.isEmpty(url)) {
            AppLogger.debugWithTag(logTag, "网校视频地址获取为空，改为下载测速文件");
            speedSource = -1;
            fetchSpeedTestUrl();
        } else {
            //获取视频地址之后再判断是否已经加载过地址。
            cacheVideo(ChangeLineHelper.buildVideoUrl(activity, url));
        }
    }

    /**
     * Clears and refills the same list the adapter holds rather than replacing it, so
     * notifyDataSetChanged shows the change. It then scrolls to the last entry and updates the
     * count.
     */
    private void refreshStudents() {
        if (activity == null) return;
        Room room = activity.getRoom();
        if (students == null) {
            students = new ArrayList<>();
        } else {
            students.clear();
        }
        if (room.getStudents(true) != null) {
            students.addAll(room.getStudents(true));
        }
        studentAdapter.notifyDataSetChanged();
        if (students.size() > 0) {
            studentList.scrollToPosition(students.size() - 1);
        }
        showJoinCount(students.size());
    }

    /**
     * 学生离开直播间时刷新界面的学生列表。
     */
    private void refreshStudentsOnLeave(long userId) {
        // Same rebuild as refreshStudents; after the clear the list is always empty, so the copy
        // runs whenever the room returns a list.
        Room room = activity.getRoom();
        if (students == null) {
            students = new ArrayList<>();
        } else {
            students.clear();
        }
        if (students.isEmpty() && room.getStudents(true) != null) {
            students.addAll(room.getStudents(true));
            studentAdapter.notifyDataSetChanged();
            if (students.size() > 0) {
                studentList.scrollToPosition(students.size() - 1);
            }
        }
        showJoinCount(students.size());

    }

    private File getTestDir() {
        if (activity == null) {
            return null;
        }
        // Uses the external cache when available, else the internal cache; mkdir suffices because
        // that cache directory is the only parent. Returns null without an activity.
        File cacheDir = new File(activity.getExternalCacheDir() == null ?
                activity.getCacheDir() : activity.getExternalCacheDir(), "test-downloadTestFile");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir;
    }

    private File getVideoCacheDir() {
        if (activity == null) {
            return null;
        }
        // Directory from CacheDirs, created with all parents if missing; hasEnoughSpace also frees
        // space by deleting files from it.
        File cacheDir = CacheDirs.getCacheDir(activity.getApplicationContext());
        if (!cacheDir.exists()) {
            AppLogger.errorWithTag(logTag, "缓存文件夹不存在，创建");
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 学生进入直播间后的刷新。
     * 注意此时可能存在List未初始化的情况。
     */
    private void refreshStudentsOnJoin(Room.User user) {
        // Same rebuild as refreshStudents; the joining user is not added on its own.
        if (activity == null) return;
        Room room = activity.getRoom();
        if (students == null) {
            students = new ArrayList<>();
        } else {
            students.clear();
        }
        if (students.isEmpty() && room.getStudents(true) != null) {
            students.addAll(room.getStudents(true));
            studentAdapter.notifyDataSetChanged();
        }
        if (students.size() > 0) {
            studentList.scrollToPosition(students.size() - 1);
        }
        showJoinCount(students.size());
    }

    /**
     * 缓存网校预加载视频
     */
    private void cacheVideo(String videoUrl) {
        // Set first so the monitor and downloadFile treat this run as a video download.
        downloadMode = 0;
        final File cacheDir = getVideoCacheDir();
        if (cacheDir == null) {
            AppLogger.errorWithTag(logTag, "files/video-cache is null,so change to download test file.");
            speedSource = -1;
            fetchSpeedTestUrl();
            return;
        }
        // The name comes from the URL, so the same URL resumes the same .download temp file next
        // time.
        String cacheName = new UrlFileNamer().getFileName(videoUrl);
        final File cacheFile = new File(cacheDir, cacheName);
        final File tempFile = new File(cacheFile.getParentFile(), cacheFile.getName() + ".download");
        AppLogger.debugWithTag(logTag, "缓存视频路径：" + cacheFile.getPath());
        // An already cached video needs no download; speed is measured with the test file instead,
        // reported with source 1.
        if (cacheFile.exists()) {
            speedSource = 1;
            fetchSpeedTestUrl();
            AppLogger.errorWithTag(logTag, "cacheFile存在, size：" + cacheFile.length());
        } else {
            if (NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
                AppLogger.debugWithTag(logTag, "cacheFile不存在, tempFile："
                        + (tempFile.exists() ? tempFile.length() : -1) + ", 开始下载: " + videoUrl);
                // The download runs on the I/O scheduler and the callbacks on the main thread;
                // placing observeOn before subscribeOn does not change that.
                downloadFile(cacheFile, tempFile, videoUrl)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called synchronously on the subscribing main thread before the download
                        // runs. It stores the handle, reports source 0 while the video downloads
                        // and starts the monitor unless one is running.
                        videoDownloadDisposable = d;
                        videoDownloadDone = false;
                        speedSource = 0;
                        if (speedMonitorDisposable == null || speedMonitorDisposable.isDisposed()) {
                            startSpeedMonitor();
                        }
                    }

                    @Override
                    public void onNext(Integer code) {
                        // Code 2 means not enough space, a removed partial file or no response
                        // stream. The video is dropped and the test file measures speed instead.
                        if (code.equals(2)) {
                            if (videoDownloadDisposable != null && !videoDownloadDisposable.isDisposed()) {
                                videoDownloadDisposable.dispose();
                                videoDownloadDisposable = null;
                            }
                            speedSource = -1;
                            fetchSpeedTestUrl();
                        } else {
                            // Code 1 arrives after the copy loop ends, whether or not the temp
                            // file was renamed; the monitor then posts a last average at its next
                            // tick.
                            AppLogger.debugWithTag(logTag, "视频文件下载成功");
                            videoDownloadDone = true;
                            speedSource = 1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed video does not fall back to the test file; marking it done
                        // makes the monitor post one last average with source -1 and stop.
                        AppLogger.debugWithTag(logTag, "视频文件下载失败" + e.toString());
                        speedSource = -1;
                        videoDownloadDone = true;
                        if (videoDownloadDisposable != null && !videoDownloadDisposable.isDisposed()) {
                            videoDownloadDisposable.dispose();
                            videoDownloadDisposable = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (videoDownloadDisposable != null && !videoDownloadDisposable.isDisposed()) {
                            videoDownloadDisposable.dispose();
                            videoDownloadDisposable = null;
                        }
                    }
                });
            } else {
                // Offline, nothing is downloaded and no monitor starts.
                AppLogger.errorWithTag(logTag, "无网络连接，无法缓存视频");
                DisplayUtils.showToast(activity, getString(R.string.wx_network_unnormal));
            }
        }

    }

    private void showJoinCount(int count) {
        // Colors the count's digits, taking them to start at index 3 of the formatted resource
        // text; count 12 colors the range [3, 5).
        String countStr = getString(R.string.wx_join_people, count);
        SpannableString ss = new SpannableString(countStr);
        int countColorEnd = 3 + String.valueOf(count).length();
        ss.setSpan(new ForegroundColorSpan(waitCountColor), 3, countColorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (numInView != null) {
            numInView.setText(ss);
        }
    }

    private boolean deleteFile(File file) {
        // Returns false both when the file is missing and when deletion fails.
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    private void downloadSpeedTestFile(final String urlPath) {
        // Switching the shared mode first makes downloadFile only count bytes and the monitor
        // treat the run as a test.
        downloadMode = 1;
        LogUtil.logInfoTagged(logTag, "test file downloadTestFile Url:" + urlPath);
        File testCacheDir = getTestDir();
        //清空测试文件夹
        File[] testFiles = null;
        if (testCacheDir!=null) {
            testFiles = testCacheDir.listFiles();
        }
        if (testFiles != null) {
            for (File item : testFiles) {
                item.delete();
            }
        }
        // Nothing is written to these files in test mode; they only serve the target delete and
        // the temp-length resume check, which sees no temp file after the directory is cleared.
        final File speedTestFile = new File(testCacheDir, "speed");
        final File file = new File(speedTestFile.getAbsolutePath());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final File tempFile = new File(file.getAbsolutePath() + ".downloadTestFile");
        // Only one test download runs at a time; a previous one is disposed first.
        if (testDownloadDisposable != null && !testDownloadDisposable.isDisposed()) {
            testDownloadDisposable.dispose();
        }
        downloadFile(file, tempFile, urlPath).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Called on the main thread before downloading; clears testFileReady and starts
                // the monitor if none runs.
                testDownloadDisposable = d;
                testFileReady = false;
                if (speedMonitorDisposable == null || speedMonitorDisposable.isDisposed()) {
                    startSpeedMonitor();
                }
            }

            @Override
            public void onNext(Integer code) {
                // Success and error both mark the test as ended, so the monitor posts an average
                // either way.
                AppLogger.debugWithTag(logTag, "测速文件下载成功");
                testFileReady = true;
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.debugWithTag(logTag, "测速文件下载失败" + e.toString());
                testFileReady = true;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private Observable<Integer> downloadFile(final File file, final File tempFile, final String urlPath) {
        // Cold Observable: each subscription performs one blocking GET that resumes from the temp
        // file's length, and signals one value or an error without onComplete. It emits 2 when the
        // video cannot be written, 1 after the copy loop ends, and onError for an HTTP failure or
        // exception.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws IOException {
                OkHttpClient client = HttpClientProvider.getClient();
                RandomAccessFile raf = null;
                InputStream is = null;
                try {
                    // Resume point: a 4,000-byte temp file requests bytes=4000-.
                    long firstLength = tempFile.exists() ? tempFile.length() : 0L;//初始化已完成的长度
                    existingBytes = firstLength;
                    downloadedBytes = 0;
                    AppLogger.debugWithTag(logTag, "文件已下载大小："+existingBytes);
                    // FORCE_NETWORK skips OkHttp's cache. Because Accept-Encoding is set
                    // explicitly, OkHttp neither asks for gzip nor decompresses, so the stream
                    // holds the bytes as sent.
                    Request request = new Request.Builder()
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .url(DisplayUtils.toRequestUrl(urlPath))
                            .header("RANGE", "bytes=" + firstLength + "-")
                            .addHeader("Accept-Encoding", "deflate")
                            .addHeader("Accept", "*/*")
                            .build();
                    Response response = client.newCall(request).execute();
                    // Non-successful responses close the body and end with onError.
                    if (!response.isSuccessful()) {
                        LogUtil.logWarnTagged(logTag, response.code() + ", " + response.message());
                        if (response.body()!=null) {
                            response.body().close();
                        }
                        emitter.onError(new Exception(response.code() + ", " + response.message()));
                        return;
                    }
                    if (response.body() != null) {
                        // With an honored range this is the remaining length, e.g. 6,000 for a
                        // 10,000-byte file resumed at 4,000.
                        expectedBytes = response.body().contentLength();
                    }
                    if (firstLength != 0 && response.code() != 206) {
                        // The server sent the whole file instead of the range, so writing starts
                        // again from the beginning of the temp file.
                        firstLength = 0;
                        existingBytes = 0;
                    }
                    if (firstLength != 0) {
                        AppLogger.debugWithTag(logTag, "断点续传，本次下载量为：" + expectedBytes);
                    } else {
                        AppLogger.debugWithTag(logTag, "本次文件总大小：" + expectedBytes);
                    }
                    // Only videos are checked for space; hasEnoughSpace may delete old cache files
                    // or show an exit dialog. Code 2 makes cacheVideo switch to the test file.
                    if (downloadMode==0 && !hasEnoughSpace(expectedBytes)) {
                        AppLogger.debugWithTag(logTag, "There is no enough space for the video");
                        if (response.body() != null) {
                            response.body().close();
                        }
                        emitter.onNext(2);
                        return;
                    }
                    // The partial temp file may have been removed to free space. The requested
                    // range cannot be written without the bytes before it.
                    if (downloadMode==0 && firstLength != 0 && !tempFile.exists()) {
                        AppLogger.debugWithTag(logTag, "partial video file was removed");
                        if (response.body() != null) {
                            response.body().close();
                        }
                        emitter.onNext(2);
                        return;
                    }
                    byte[] buf = new byte[10240];
                    int len;
                    is = response.body() != null ? response.body().byteStream() : null;
                    if (is==null) {
                        emitter.onNext(2);
                        AppLogger.debugWithTag(logTag, "file stream is null");
                        return;
                    }
                    // Video bytes are written into the temp file at the resume offset, and
                    // downloadedBytes is what this run added. Test bytes are only counted and
                    // dropped.
                    if (downloadMode==0) {
                        raf = new RandomAccessFile(tempFile, "rw");
                        raf.seek(firstLength);
                        while (!stopRequested && (len = is.read(buf)) > 0) {
                            raf.write(buf, 0, len);
                            downloadedBytes = raf.length() - firstLength;
                        }
                    } else {
                        while (!stopRequested && (len = is.read(buf)) > 0) {
                            downloadedBytes += len;
                        }
                    }

                    // The final file is removed before the rename. The temp file is renamed only
                    // for a video whose added bytes equal the content length, e.g. 6,000 of 6,000
                    // after resuming at 4,000; a stopped or short run keeps the temp file for a
                    // later resume.
                    deleteFile(file); //确保file被删除
                    if (downloadMode==0 && (downloadedBytes == expectedBytes)) {
                        tempFile.renameTo(file); //重命名
                    }
                    if (response.body() !=null) {
                        response.body().close();
                    }
                    // Emitted however the loop ended, including a stop request.
                    emitter.onNext(1);
                } catch (Exception e) {
                    // Any exception removes the final file, keeps the temp file and becomes
                    // onError.
                    deleteFile(file);
                    e.printStackTrace();
                    LogUtil.logException(e, "下载出错：" + e.toString());
                    emitter.onError(new Exception("下载出错：" + e.toString()));
                } finally {
                    // close may throw IOException, which the subscribe signature lets propagate.
                    if (raf != null) {
                        raf.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                }
            }
        });
    }

    private boolean hasEnoughSpace(long fileSize) {
        // Checks the external storage root. Total space below the size fails, and enough free
        // space passes. Otherwise, when the whole video cache is smaller than needed, an exit
        // dialog is shown and the check fails; else the oldest cache files are deleted until
        // enough is freed.
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory.exists()) {

            AppLogger.debugWithTag(logTag,"file size:" + fileSize);
            AppLogger.debugWithTag(logTag,"TotalSpace:" + externalStorageDirectory.getTotalSpace());
            AppLogger.debugWithTag(logTag,"FreeSpace:" + externalStorageDirectory.getFreeSpace());

            if (externalStorageDirectory.getTotalSpace() < fileSize) {
                return false;
            } else {
                if (externalStorageDirectory.getFreeSpace() < fileSize) {
                    File fileDir = getVideoCacheDir();
                    if (fileDir != null) {
                        long videoCacheSize = getDirSize(fileDir);
                        AppLogger.debugWithTag(logTag, "videoCache size:" + videoCacheSize);
                        if (videoCacheSize < fileSize) {
                            if (activity != null) {
                                // Confirming prepares the exit, posts ExitWxEvent and finishes the
                                // activity; the method itself falls through to false.
                                activity.showConfirmDialog(getString(R.string.wx_system_memory_error),
                                        getString(R.string.wx_system_memory_error_tips),
                                        getString(R.string.wx_confirm), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                getWxActivity().prepareExit();
                                                EventBus.getDefault().post(new ExitWxEvent());
                                                activity.finish();
                                            }
                                        });
                            }
                        } else {
                            // The freed total is compared with the full fileSize, not only the
                            // shortfall. Example: needing 300 MB with oldest files of 100, 150 and
                            // 120 MB deletes all three, reaching 370 MB, and returns true. A
                            // single oldest file over 300 MB is deleted alone, and the delete
                            // result is returned.
                            long totalFileSize = 0L;
                            // Listed again each turn so deleted files drop out; an emptied
                            // directory ends the loop and the method returns false.
                            while (fileDir.listFiles().length > 0) {
                                File oldFile = findOldestFile(fileDir.listFiles());
                                if (oldFile == null) {
                                    return false;
                                }
                                if (oldFile.length() > fileSize) {
                                    AppLogger.debugWithTag(logTag, "delete oldFile Size:" + oldFile.length());
                                    //删除文件之后空间也能满足
                                    return deleteFile(oldFile);
                                } else {
                                    totalFileSize += oldFile.length();
                                    if (!deleteFile(oldFile)) {
                                        AppLogger.errorWithTag(logTag,"old file deletes fail");
                                        return false;
                                    }
                                    if (totalFileSize >= fileSize) {
                                        //删除文件之后空间也能满足
                                        AppLogger.debugWithTag(logTag, "delete total Size:" + totalFileSize);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private long getDirSize(File file) {
        // Sums only the direct children, not nested directories; a plain file gives its own
        // length.
        long totalSize = 0;
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                if (f.exists()) {
                    totalSize += f.length();
                }
            }
        } else {
            totalSize += file.length();
        }
        return totalSize;
    }

    /**
     * 最后修改时间最早的文件
     */
    private File findOldestFile(File[] files) {
        // Linear scan by lastModified; on ties the earlier array entry is kept, and null or empty
        // input gives null.
        if (files == null || files.length == 0) {
            return null;
        }

        File oldest = files[0];
        for (int i = 1; i < files.length; i++) {
            File now = files[i];
            if (oldest.lastModified() > now.lastModified()) {
                oldest = now;
            }
        }
        return oldest;
    }
}
