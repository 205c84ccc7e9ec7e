/*
 * Plays one or more recorded lessons and follows each video's position against a server-supplied
 * list of stages, showing overlays for pauses, interruption quizzes, homework and an end screen,
 * and reporting how much was watched. onCreate starts fetchReviewItems, which leads to
 * initListAndPlayer and playCurrentItem. playCurrentItem builds the player and asks for the
 * current item's stage data through fetchReviewData. Once the player first reports state 3,
 * message 200 repeats every 200 ms. Each tick marks watched buckets in watchedSegments, skips or
 * enters stages and keeps playback past the skip prefix. A separate 50 ms message 202 starts
 * countdowns for version "2" stages, whose progress comes back as EventBus events. submitReview
 * posts the watched ranges and collected answers; finish saves the position and ranges through
 * AnswerCache for the next visit.
 */
package com.jalrorix.wangxiao;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valletix.wangxiao_plugin.InteruptReviewFragment;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.ResponseData;
import com.jalrorix.wangxiao.bean.Review;
import com.jalrorix.wangxiao.bean.ReviewData;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Welcome;
import com.jalrorix.wangxiao.event.CountDownEvent;
import com.jalrorix.wangxiao.event.CountDownFinishEvent;
import com.jalrorix.wangxiao.event.ReviewSubmitEvent;
import com.jalrorix.wangxiao.event.StartCountDownEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joor.Reflect;

import app.media.player.audio.callback.PlayerStateCallback;
import app.player.config.VideoConfig;
import app.player.fragment.PlayerFragment;
import support.chivox.EvalResult;
import support.namibox.commonlib.event.ScoreRefreshEvent;
import support.jalrorix.commonlib.model.CdnInfo;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.PermissionHelper;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.NetworkUtils;
import support.player.exoaudioplayer.video.base.VideoView;
import support.player.exoaudioplayer.video.component.PlayerControlView;
import support.player.exoaudioplayer.video.component.PlayerTitleView;
import support.player.exoaudioplayer.video.component.StandardMediaController;

/**
 * 回放页面
 */
public class ReviewActivity extends WangXiaoBaseActivity {

    /**
     * Failed submissions counted across both result callbacks. Failures 1 to 3 get a one-button
     * retry dialog and later ones get a two-button dialog; only the cancel button of
     * retrySubmitCallback sets it back to zero.
     */
    private int retryCount;
    /**
     * Rebuilt by each playCurrentItem call and then replaced into video_frame.
     */
    private PlayerFragment videoFragment;
    /**
     * Created in onCreate. onStageChanged calls reset on it with no null check, so it must exist
     * before the first stage change.
     */
    private AnswerHelper interruptController;
    private AnswerResultsHandler interruptManager;
    private PlayerControlView playerControlView;
    /**
     * Set while the exit submission runs, so backToVideo does not restart the paused video.
     */
    private boolean keepVideoPaused;
    /**
     * Set in onPause only when the video was playing, and cleared by onResume once playback
     * restarts.
     */
    private boolean resumeOnReturn;
    /**
     * Reused for every submission; addProperty replaces the same keys each time, so only the
     * latest values are sent.
     */
    JsonObject reportJson = new JsonObject();
    /**
     * Filled by onExerciseSubmitted and sent as "exercises"; playCurrentItem replaces it so
     * answers from one item do not carry over to the next.
     */
    JsonArray answersJson = new JsonArray();
    /**
     * The current video split into 10000 equal buckets; bucket i covers the time from i*d/10000 up
     * to (i+1)*d/10000 for duration d. For a 600000 ms video, each bucket is 60 ms.
     */
    private boolean[] watchedSegments = new boolean[10000];
    /**
     * Read from a version "2" stage's "video_start_at"; message 202 waits for playback to reach
     * this point before starting that stage's countdown.
     */
    private long videoStartAt;
    /**
     * The player's duration in ms, refreshed on every tick; switchStage uses it to turn the skip
     * suffix into buckets.
     */
    long videoDuration;
    /**
     * Prefix and suffix lengths in ms, read from the intent JSON; the prefix is marked watched and
     * skipped, and the suffix is marked watched at the end stage.
     */
    private int skipPrefixMs;
    private int skipSuffixMs;
    /**
     * Quiz stages already shown; findStageAt skips them, so passing the same start point again
     * does not reopen the quiz.
     */
    private List<Schedule.Stage> passedStages = new ArrayList<>();
    /**
     * "classId_lessonId" of the current item, used as the key in both AnswerCache maps.
     */
    private String segmentKey;
    private String logoUrl; //logo水印url
    private int logoResId2; //logo水印本地资源id
    ConstraintLayout rootLayout;
    /**
     * True once the current item's report is accepted; submitReview then does nothing until
     * playCurrentItem clears it for the next item.
     */
    boolean reviewSubmitted;
    /**
     * Non-null and not disposed while a submit request is in flight; isSubmitting checks this to
     * stop a second request.
     */
    Disposable submitDisposable;
    /**
     * One slot per review item, indexed like reviewData.items and filled asynchronously by
     * fetchReviewData. It stays null until the item list is known.
     */
    private ReviewData[] reviewDataArray;
    /**
     * Makes restoreWatchedSegments run once per item, on the first tick with a known duration.
     */
    private boolean durationReported;
    private long focusTime;
    /**
     * Start of the current CDN measurement window in ms; 0 means no window is open.
     */
    private long lastCdnReportTime;
    /**
     * Position at the previous tick, in ms; findStageAt looks for stage starts between it and the
     * current position.
     */
    private long lastPlayPosition; //视频当前播放位置
    /**
     * Text shown on submit failure; the end stage replaces it with a different string resource for
     * all later failures.
     */
    private String networkErrorTip = "非常抱歉，由于您的网络不稳定，本次未能成功上报学习记录，将得不到回放学分，请检查您的网络并重新提交。";
    /**
     * Used for submissions that keep the page open, such as reaching the end stage or switching
     * items, so success does nothing.
     */
    private ResultCallback retrySubmitCallback = new ResultCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {
            // The counter goes up before the check, so the first three failures get the single
            // "resubmit" dialog and the fourth and later offer cancel as well.
            retryCount++;
            if (retryCount <= 3) {
                showConfirmDialog(getString(R.string.wx_warm_warning), networkErrorTip, getString(R.string.wx_resubmit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitReview(retrySubmitCallback);
                    }
                });
            } else {
                showTwoButtonDialogWithExtraText(getString(R.string.wx_warm_warning), networkErrorTip, getString(R.string.wx_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only resets the counter and leaves the report unsent, so the next
                        // failure again starts with the one-button dialog.
                        retryCount = 0;
                    }
                }, getString(R.string.wx_resubmit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitReview(retrySubmitCallback);
                    }
                });
            }
        }
    };
    /**
     * Used when the user chooses to exit: success closes the page, and after three failures cancel
     * also closes it without a report.
     */
    private ResultCallback exitSubmitCallback = new ResultCallback() {
        @Override
        public void onSuccess() {
            finish();
        }

        @Override
        public void onFailure() {
            retryCount++;
            if (retryCount <= 3) {
                showConfirmDialog(getString(R.string.wx_warm_warning), networkErrorTip, getString(R.string.wx_resubmit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitReview(exitSubmitCallback);
                    }
                });
            } else {
                showTwoButtonDialogWithExtraText(getString(R.string.wx_warm_warning), networkErrorTip, getString(R.string.wx_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, getString(R.string.wx_resubmit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitReview(exitSubmitCallback);
                    }
                });
            }
        }
    };
    private String reviewUrl;
    /**
     * Overlay fragments for fullscreen_frame. backToVideo removes and nulls the replay, homework
     * and quiz fragments; pauseFragment is only ever created.
     */
    private ReviewFragment replayFragment;
    private TextView timeTitleView;
    private HomeworkFragment homeworkFragment;
    private RestFragment pauseFragment;
    private BaseFragment2 interruptFragment;
    /**
     * Latest speed chosen on the control bar; it is passed on to the v2 countdown and to the
     * answer helper.
     */
    private float playSpeed = 1.0f;
    /**
     * Created lazily by message 202 and cancelled by enterV2Stage when a new v2 stage begins.
     */
    private CountDownStageTimer stageV2Controller;
    /**
     * Lets the current v2 stage start its countdown only once; onStageChanged clears it for the
     * next stage.
     */
    private boolean stageV2Triggered;

    @Override
    protected long getLessonId() {
        // Lesson id of the item at currentIndex, so it follows lesson switches.
        return getCurrentItem().lesson_id;
    }

    @Override
    protected Bitmap captureScreen() {
        // While a quiz overlay covers the paused video, the screenshot comes from the overlay
        // instead of the player.
        if (isStageNamed("中断答题中") && interruptFragment != null) {
            return interruptFragment.getScreenShot();
        }

        // Returns null when no player view exists yet.
        return videoFragment != null && videoFragment.getVideoView() != null ? videoFragment.getVideoView().doScreenShot() : null;
    }

    @Override
    public float getVolumeLevel() {
        if (videoFragment != null && videoFragment.getVideoView() != null) {
            return videoFragment.getVideoView().getVolume();
        }
        // Without a player, the base class's volume is used.
        return super.getVolumeLevel();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Slides the PK title banner out, so it does not stay visible from an earlier round.
        Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_out);
        timeTitleView.setAnimation(hideAnimation);
        timeTitleView.setVisibility(View.GONE);
    }

    @Override
    protected void onStageTimeout() {
        AppLogger.logInfo("onStageTimerFinished");
        // When the stage timer expires, the overlays close and playback resumes through
        // backToVideo.
        backToVideo();
    }

    /**
     * Numbers the PK quiz stages in list order. It counts quiz stages whose content has join_pk
     * true and writes the running count into every stage's content as "join_pk_index". For
     * example, stages [PK quiz, pause, PK quiz] get 1, 1, 2. Each stage's content must be a
     * JsonObject because of the cast. It runs after each stage-data response.
     */
    private void markPkStages() {
        if (getCurrentReviewData() == null) {
            return;
        }
        List<Schedule.Stage> stages = getCurrentReviewData().stage;
        int pkIndex = 0;
        if (stages != null) {
            for (Schedule.Stage stage : stages) {
                if (stage != null) {
                    JsonObject content = (JsonObject) stage.content;
                    // The has() check lets stages without "join_pk" count as non-PK instead of
                    // failing.
                    boolean isMultiPk = content.has("join_pk") && content.get("join_pk").getAsBoolean();
                    if (TextUtils.equals(stage.name, "中断答题中") && isMultiPk) {
                        pkIndex ++;
                    }
                    content.addProperty("join_pk_index", pkIndex);
                    stage.content = content;
                }
            }
        }
    }

    @Override
    public void finish() {
        // Saves the position and watched ranges for this lesson, so a later visit can resume and
        // restore progress.
        super.finish();
        if (!TextUtils.isEmpty(segmentKey) && videoFragment != null) {
            HashMap<String, Double> playPositions = AnswerCache.getPlayPositions(this);
            if (playPositions == null) {
                playPositions = new HashMap<>();
            }
            double startPosition = 0;
            //视频已播完则归零
            if (Math.abs(videoFragment.getVideoView().getDuration() - videoFragment.getVideoView().getCurrentPosition()) > 1500) {
                // Stored in ms; playCurrentItem divides by 1000 when it reads the value back.
                startPosition = videoFragment.getVideoView().getCurrentPosition();
            }
            playPositions.put(segmentKey, startPosition);
            AnswerCache.savePlayPositions(this, playPositions);
            HashMap<String, String> segmentRecords = AnswerCache.getSegmentRecords(this);
            if (segmentRecords == null) {
                segmentRecords = new HashMap<>();
            }
            // Stored as text such as "(0,29940)", which restoreWatchedSegments parses on the next
            // visit.
            segmentRecords.put(segmentKey, buildIntegrityRanges());
            AnswerCache.saveSegmentRecords(this, segmentRecords);
        }
    }

    /**
     * Closes the quiz, homework and replay overlays in one transaction and resumes playback unless
     * an exit submission is pending.
     */
    public void backToVideo() {
        AppLogger.logDebug("backToVideo from: " + stage);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (interruptFragment != null) {
            // The slide animation is set only when the quiz overlay is open, so closing the other
            // overlays is not animated.
            fragmentTransaction.setCustomAnimations(R.anim.wx_slide_top_in, R.anim.wx_slide_top_out);
            fragmentTransaction.remove(interruptFragment);
            interruptFragment = null;
        }
        if (homeworkFragment != null) {
            fragmentTransaction.remove(homeworkFragment);
            homeworkFragment = null;
        }
        if (replayFragment != null) {
            fragmentTransaction.remove(replayFragment);
            replayFragment = null;
        }
        // commitAllowingStateLoss lets this run from a timer after the activity has saved its
        // state, without throwing.
        fragmentTransaction.commitAllowingStateLoss();
        if (videoFragment != null && !keepVideoPaused) {
            videoFragment.setPlaying(true);
        }
        // With stage null, checkStageProgress treats the next stage it finds as new, because
        // equals against null fails.
        stage = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 200 is the 200 ms playback tick, 201 is consumed with no action, and 202 is the 50 ms
        // poll for version "2" stages.
        switch (msg.what) {
            case 200:
                // Stage detection runs first, so it sees the position before the prefix seek below
                // can move it.
                checkStageProgress();
                markWatchedSegment();
                seekPastSkipPrefix();
                onReviewStarted();
                // Reschedules itself; the first state-3 report starts the loop and onDestroy
                // removes it.
                handler.sendEmptyMessageDelayed(200, 200);
                return true;
            case 201:
                return true;
            case 202:
                // A version "2" stage only begins its countdown once playback reaches its
                // video_start_at, and it begins only once per stage.
                if (stage != null && TextUtils.equals(stage.version, "2")) {
                    // A completed video counts as being at its full duration.
                    long curPos = videoFragment.getVideoView().isCompleted() ? videoFragment.getVideoView().getDuration() : videoFragment.getVideoView().getCurrentPosition();
                    if (curPos >= videoStartAt && !stageV2Triggered) {
                        if (stageV2Controller == null) {
                            stageV2Controller = new CountDownStageTimer();
                        }
                        stageV2Triggered = true;
                        // A stage with no duration falls back to its max_duration as the countdown
                        // length.
                        if (stage.duration == 0) {
                            stage.duration = stage.max_duration;
                        }
                        stageV2Controller.startCountDown(stage, playSpeed);
                    }
                }
                // Reschedules every 50 ms whether or not a v2 stage is active.
                handler.sendMessageDelayed(handler.obtainMessage(202), 50);
                // Unlike 200 and 201, message 202 also reaches the base handler through the call
                // below.
                break;
        }
        return super.handleMessage(msg);
    }

    private void onReviewStarted() {

    }

    /**
     * Marks the bucket under the playhead while the video plays. The index is
     * position*10000/duration; for example, 300000 of 600000 gives bucket 5000. The range check
     * drops position == duration, which would give index 10000.
     */
    private void markWatchedSegment() {
        if (videoFragment != null && videoFragment.getVideoView() != null && videoFragment.getVideoView().isPlaying()) {
            long position = videoFragment.getVideoView().getCurrentPosition();
            long duration = videoFragment.getVideoView().getDuration();
            if (duration > 0) {
                int index = (int) (position * watchedSegments.length / duration);
                if (index >= 0 && index < watchedSegments.length && !watchedSegments[index]) {
                    watchedSegments[index] = true;
                }
            }
        }
    }

    /**
     * Turns runs of watched buckets into "(start,end)" pairs in ms and returns "" when nothing is
     * watched. It scales by the item's duration in seconds*1000, not the player's duration. The
     * end uses the last bucket's own start. Example: 600 s with buckets 0..499 watched gives
     * "(0,29940)", since 499*600000/10000 = 29940.
     */
    private String buildIntegrityRanges() {
        long duration = getCurrentItem().duration * 1000; // 转换为毫秒
        StringBuilder sb = new StringBuilder();
        // 循环遍历watchedSegments，计算每个段的起始点和结束点
        int start = -1;
        for (int i = 0; i < watchedSegments.length; i++) {
            // A run starts at a watched bucket that is first or follows an unwatched one.
            if (watchedSegments[i] && (i == 0 || !watchedSegments[i - 1])) {
                start = i;
            }
            // A run ends at a watched bucket that is last or comes before an unwatched one; the
            // pair is then written and start is cleared.
            if (watchedSegments[i] && (i == watchedSegments.length - 1 || !watchedSegments[i + 1])) {
                if (start != -1) {
                    int end = i;
                    sb.append('(');
                    sb.append(start * duration / watchedSegments.length);
                    sb.append(',');
                    sb.append(end * duration / watchedSegments.length);
                    sb.append(')');
                    start = -1;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Counts watched buckets; callers divide by 10000 to get a percentage, so 6000 buckets means
     * 60%.
     */
    public int countWatchedSegments() {
        int count = 0;
        for (boolean segment : watchedSegments) {
            if (segment) {
                count++;
            }
        }
        return count;
    }

    private void fetchReviewItems() {
        // Without a url, readIntentExtras has already built the single item and its data array, so
        // playback can start at once.
        if (TextUtils.isEmpty(reviewUrl)) {
            initListAndPlayer();
            return;
        }
        showLoading("获取数据中...");
        WangxiaoApiFactory.create().getReview(reviewUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Review>() {
                    @Override public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override public void onNext(@NonNull Review data) {
                        hideLoading();
                        reviewData = data;
                        // Sized to the item list so that fetchReviewData can store each item's
                        // stage data at the item's index.
                        reviewDataArray = new ReviewData[reviewData.items.size()];
                        initListAndPlayer();
                    }

                    @Override public void onError(@NonNull Throwable e) {
                        AppLogger.logException(e, "onError");
                        hideLoading();
                        // On failure, the only choice offered is to leave the page.
                        showNotice( "获取数据失败，请退出回放重新进入！", new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                finish();
                            }
                        });
                    }

                    @Override public void onComplete() {
                    }
                });
    }

    /**
     * Sets up playback for currentIndex. It puts the item's extras into params and restores the
     * saved position. It builds a new PlayerFragment and registers its listeners once it is ready.
     * It then requests the item's stage data and resets the per-item state.
     */
    private void playCurrentItem() {
        Review.ReviewItem item = getCurrentItem();
        params.put("pk_info", item.pk_info);
        params.put("class_score", item.class_score);
        params.put("exercises_review", item.exercises_review);
        params.put("next_lesson", item.next_lesson);
        params.put("exercise", item.exercise);
        String classKey = item.class_id + "_" + item.lesson_id;
        segmentKey = classKey;
        int position = 0;
        if (!TextUtils.isEmpty(segmentKey)) {
            HashMap<String, Double> playPositions = AnswerCache.getPlayPositions(this);
            if (playPositions != null && playPositions.get(segmentKey) != null) {
                // The saved ms become whole seconds for setStartPosition; for example, 125400.0
                // becomes 125.
                position = (int) (playPositions.get(segmentKey) / 1000);
            }
        }
        // A videoUrl already set on the activity takes precedence over the item's mp4.
        String url = TextUtils.isEmpty(videoUrl) ? item.mp4 : videoUrl;
        // Never starts inside the skip prefix; for example, skipPrefixMs 30000 gives a start of at
        // least 30 s, even with no saved position.
        position = Math.max(position, skipPrefixMs / 1000);
        VideoConfig config = new VideoConfig.VideoConfigBuilder()
                .setVideoType(3)
                .setUrl(url)
                .setTitle(item.title)
                .setStartPosition(position)
                .setAutoPlay(true)
                .setDuration(item.duration)
                .setLive(false)
                .setShowChooseLesson(reviewData.items.size() > 1)
                .setChooseLessonText("选课")
                .setCover(null)
                .setLogoInfo(logoUrl)
                .setLogoResId(logoResId2)
                .setWatermark(this.config.getWatermark())
                .build();
        videoFragment = new PlayerFragment(config);
        getSupportFragmentManager().beginTransaction().replace(R.id.video_frame, videoFragment, "video_fragment").commitAllowingStateLoss();
        // The control view and video view are used only after onReady, so all player listeners are
        // attached here.
        videoFragment.setReadyListener(new PlayerFragment.ReadyListener() {
            @Override public void onReady() {
                playerControlView = videoFragment.getControlView();
                videoFragment.setBackCallback(new PlayerTitleView.OnBackListener() {
                    @Override
                    public void onBack() {
                        onBackPressed();
                    }
                });
                videoFragment.getControlView().setOnChangePlaySpeedCallBack(new PlayerControlView.OnSpeedChangeListener() {
                    @Override public void onSpeedChanged(float playSpeed) {
                        // The speed is stored as well as applied, so later countdowns and quizzes
                        // use it.
                        ReviewActivity.this.playSpeed = playSpeed;
                        videoFragment.getVideoView().setSpeed(playSpeed);
                    }
                });
                videoFragment.getControlView().setOnChooseLessonCallBack(new PlayerControlView.OnChooseLessonListener() {
                    @Override public void onChooseLesson() {
                        // Opens the list and scrolls the current item to the left edge.
                        listFrame.setVisibility(View.VISIBLE);
                        videoListView.scrollToPosition(currentIndex);
                        ((LinearLayoutManager)videoListView.getLayoutManager()).scrollToPositionWithOffset(currentIndex, 0);
                    }
                });
                videoFragment.setPlayListener(new PlayerFragment.PlayListener() {
                    // Estimates CDN speed per download. A window opens at the first callback that
                    // carries a host. When percentsAvailable reaches 100, speed is realReadBytes /
                    // seconds / 1024. For example, 5242880 bytes over 10 s gives 512. A window
                    // shorter than 1 s counts as 1 s, which avoids dividing by zero.
                    @Override public void onPlayInfo(File file, String originUrl, int percentsAvailable, String host, long realReadBytes,
                                                     String eTag, String responseUrl, long totalBytes, String mimeType) {
                        AppLogger.logDebug("上报cdn percentsAvailable = " + percentsAvailable + ", host = " + host + "， realReadBytes = " + realReadBytes);
                        if (host != null) {
                            if (lastCdnReportTime == 0) {
                                lastCdnReportTime = System.currentTimeMillis();
                            }
                            long now = System.currentTimeMillis();
                            if (percentsAvailable == 100) {
                                long duration = now - lastCdnReportTime < 1000 ? 1 : (now - lastCdnReportTime) / 1000;
                                long speed = (realReadBytes / duration) / 1024;
                                lastCdnReportTime = now;
                                AppLogger.logDebug("回放上报cdn speed = " + speed + "， realReadBytes = " + realReadBytes);
                                CdnInfo cdn = new CdnInfo();
                                cdn.contentLength = totalBytes;
                                cdn.contentType = mimeType;
                                cdn.originUrl = originUrl;
                                cdn.responseUrl = responseUrl;
                                cdn.speed = speed;
                                cdn.host = host;
                                cdn.eTag = eTag;
                                cdn.duration = duration;
                                cdn.videoType = "回放";
                                CdnReporter.getInstance().reportCdnInfo(ReviewActivity.this, cdn);
                            }
                        } else {
                            // A callback without a host closes the window, so the next download
                            // measures from its own start.
                            lastCdnReportTime = 0;
                        }
                    }
                });
                videoFragment.setMediaActionListener(new StandardMediaController.OnMediaActionListener() {
                    @Override public void onMediaAction() {
                        takeScreenshot();
                    }
                });
                if (videoFragment.getVideoView() != null) {
                    videoFragment.getVideoView().setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                        @Override
                        public void onStateUpdated(int state) {
                        }

                        @Override public void onStateChanged(int state) {
                            switch (state) {
                                // The first state-3 report starts the 200 ms tick 300 ms later;
                                // firstVideoStart stays false, so items played later reuse the
                                // same loop.
                                case 3:
                                    if (firstVideoStart) {
                                        firstVideoStart = false;
                                        handler.sendEmptyMessageDelayed(200, 300);
                                    }
                                    break;
                                case 5:
                                    // State 5 shows the end stage, which submits the report and
                                    // shows the replay overlay.
                                    onStageChanged(new Schedule.Stage("回放制作中"));
                                    break;
                            }
                        }
                    });
                }
            }
        });
        // Until this response fills the item's slot, getCurrentReviewData returns null and the
        // stage checks return early.
        fetchReviewData(item.get_review_data);
        // Per-item state is reset so that answers, watched buckets and the submitted flag do not
        // carry over from the previous item.
        answersJson = new JsonArray();
        watchedSegments = new boolean[10000];
        durationReported = false;
        reviewSubmitted = false;
    }

    private void initListAndPlayer() {
        // The horizontal lesson list is built only when there are several items, matching
        // setShowChooseLesson.
        if (reviewData.items.size() > 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            videoListView.setLayoutManager(layoutManager);
            listAdapter = new VideoListAdapter();
            videoListView.setAdapter(listAdapter);
        }
        playCurrentItem();
    }

    @Override
    public void onBackPressed() {
        Review.ReviewItem item = getCurrentItem();
        // The flag is set by the first successful submission that covered more than 50%. Once it
        // exists, back sends a silent report and leaves without asking.
        boolean hasSubmitted = item != null && AnswerCache.getFlag(getApplicationContext(), "wx_review_" + item.class_id + "_" + item.lesson_id, false);
        if (hasSubmitted) {
            // The submission runs with no callback and the page closes at once, whatever its
            // result.
            submitReview(null);
            super.onBackPressed();
        } else {
            showExitConfirm();
        }
    }

    private void showExitConfirm() {
        // Watched percentage; for example, 6000 buckets gives 60.0 and the first tip. Exactly 50
        // still gets the second tip.
        float watched = countWatchedSegments() * 100 / (float) watchedSegments.length;
        String tips;
        if (watched > 50) {
            tips = getString(R.string.wx_replay_tips1, watched);
        } else {
            tips = getString(R.string.wx_replay_tips2, watched);
        }
        showThreeButtonDialog(getString(R.string.wx_warning), tips, getString(R.string.wx_continue_watch), null, getString(R.string.wx_exit),
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Without stage data, or with a report already accepted, exit closes at once;
                    // otherwise the video stays paused while exitSubmitCallback decides.
                    if (reviewSubmitted || reviewDataArray == null) {
                        finish();
                    } else {
                        keepVideoPaused = true;
                        videoFragment.setPlaying(false);
                        submitReview(exitSubmitCallback);
                    }
                }
            },
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                }
            });
    }

    /**
     * Runs on every tick, so any position inside the skip prefix, including one reached by a seek,
     * jumps to the prefix end.
     */
    private void seekPastSkipPrefix() {
        if (videoFragment != null && videoFragment.getVideoView() != null) {
            VideoView vv = videoFragment.getVideoView();
            long position = vv.getCurrentPosition();
            if (position < skipPrefixMs) {
                vv.seekTo(skipPrefixMs);
            }
        }
    }

    /**
     * Runs only while playing or completed. It refreshes the duration and fills item.duration in
     * seconds if it is 0 (600500 ms gives 600). It restores watched buckets on the first known
     * duration, then either skips a stage or enters the next one and starts its timer.
     */
    private void checkStageProgress() {
        if (videoFragment != null && videoFragment.getVideoView() != null && (videoFragment.getVideoView().isPlaying() || videoFragment.getVideoView().isCompleted())) {
            videoDuration = videoFragment.getVideoView().getDuration();
            if (getCurrentItem() != null && getCurrentItem().duration == 0) {
                getCurrentItem().duration = (int) (videoDuration / 1000);
            }
            if (!durationReported && videoDuration > 0) {
                durationReported = true;
                restoreWatchedSegments(videoDuration);
            }
            long curPos;
            if (videoFragment.getVideoView().isCompleted()) {
                curPos = videoDuration;
            } else {
                curPos = videoFragment.getVideoView().getCurrentPosition();
            }
            // After a skip, the tick ends; skipStageIfNeeded has already set lastPlayPosition to
            // the seek target.
            boolean skipped = skipStageIfNeeded(curPos);
            if (skipped) {
                return;
            }
            Schedule.Stage nextStage = findStageAt(curPos, videoDuration);
            // The equals check stops the current stage from being entered again.
            if (nextStage != null && !nextStage.equals(this.stage)) {
                onStageChanged(nextStage);
                if (nextStage.max_duration > 0) {
                    // Only stages with a positive max_duration start the stage timer.
                    startStageTimer(nextStage.max_duration);
                }
            }
            // Remembered so the next tick can tell normal playback from a jump.
            lastPlayPosition = curPos;
        }
    }

    /**
     * Called on each item's first tick with a known duration, because bucket indices depend on it.
     * Buckets up to skipPrefixMs are marked watched first. That loop is inclusive, so bucket 0 is
     * marked even when skipPrefixMs is 0. Example: a 30000 ms prefix on a 600000 ms video marks
     * buckets 0..500.
     */
    private void restoreWatchedSegments(long duration) {
        if (playerControlView != null) {
            // Hands the bucket array to the control view, which shows progress from it.
            playerControlView.setProgressData(watchedSegments);
        }
        // skipPrefix 内的片段记为已观看
        for (int i = 0; i <= skipPrefixMs * watchedSegments.length / duration; i++) {
            watchedSegments[i] = true;
        }
        HashMap<String, String> segmentRecords = AnswerCache.getSegmentRecords(this);
        if (segmentRecords == null || TextUtils.isEmpty(segmentRecords.get(segmentKey))) {
            return;
        }
        // Splitting "(0,29940)(50000,60000)" on parentheses and commas gives ["", "0", "29940",
        // "", "50000", "60000"]. Each triple holds an empty token, a start and an end, so the
        // length must divide by 3.
        String[] parts = segmentRecords.get(segmentKey).split("[(),]");
        if (parts.length % 3 == 0) {
            // 根据段落的起始点和结束点更新watchedSegments数组
            for (int i = 0; i < parts.length; i += 3) {
                // Converts ms back to buckets with the current duration; the end index is
                // exclusive, so (0,29940) on 600000 marks buckets 0..498.
                int startIndex = (int) (Long.parseLong(parts[i + 1]) * watchedSegments.length / duration);
                int endIndex = (int) (Long.parseLong(parts[i + 2]) * watchedSegments.length / duration);
                for (int j = startIndex; j < endIndex; j++) {
                    watchedSegments[j] = true;
                }
            }
        }
    }

    /**
     * Finds the first version "2" stage whose window, from start_at to start_at+max_duration,
     * contains the position and whose name is in the skip list. It seeks to the end of that window
     * and shows a toast with the group name. For example, start 120000 and max 30000 at position
     * 125000 seek to 150000. A true result stops the current tick.
     */
    private boolean skipStageIfNeeded(long curPos) {
        if (getCurrentReviewData() == null || getCurrentReviewData().stage == null) {
            return false;
        }
        boolean hasSkip = false;
        int index = 0;
        for (int i = 0; i < getCurrentReviewData().stage.size(); i++) {
            Schedule.Stage stage = getCurrentReviewData().stage.get(i);
            if (curPos >= stage.start_at && curPos < stage.start_at + stage.max_duration && TextUtils.equals("2", stage.version)) {
                if (isSkippableStage(stage)) {
                    hasSkip = true;
                    index = i;
                    break;
                }
            }
        }
        if (hasSkip && index < getCurrentReviewData().stage.size()) {
            Schedule.Stage stage = getCurrentReviewData().stage.get(index);
            long seekPosition = stage.start_at + stage.max_duration;
            videoFragment.getVideoView().seekTo(seekPosition);
            AppLogger.logDebug("网校2.0 跳过场景 seekPosition = " + seekPosition);
            showToast(LessonHelper.format("【回放】已帮你自动跳过%s环节", getStageGroupName(stage)));
            lastPlayPosition = seekPosition;
        }
        return hasSkip;
    }

    /**
     * Names of the stages that replay skips automatically.
     */
    private boolean isSkippableStage(Schedule.Stage stage) {
        return TextUtils.equals("布置作业", stage.name)
            || TextUtils.equals("排行榜", stage.name)
            || TextUtils.equals("上课签到", stage.name)
            || TextUtils.equals("抢红包准备", stage.name)
            || TextUtils.equals("抢红包中", stage.name)
            || TextUtils.equals("抢红包结果", stage.name)
            || TextUtils.equals("学员翻牌中", stage.name)
            || TextUtils.equals("学员翻牌结果", stage.name)
            || TextUtils.equals("分组结果公示", stage.name);
    }

    /**
     * Returns a stage only during normal playback, meaning less than 1 s moved since the last
     * tick. The stage is the first one whose start lies strictly between the last and current
     * positions and that has not been passed. For example, last 119900, current 120100 and a start
     * of 120000 return that stage. A seek from 60000 to 130000 returns null, so stages that were
     * jumped over do not open.
     */
    private Schedule.Stage findStageAt(long curPos, long duration) {
        if (getCurrentReviewData() == null || getCurrentReviewData().stage == null) {
            return null;
        }
        if (Math.abs(curPos - lastPlayPosition) > 1000) {
            return null;
        }
        for (Schedule.Stage stage : getCurrentReviewData().stage) {
            if (stage.start_at > lastPlayPosition
                && stage.start_at < curPos) {
                if (!passedStages.contains(stage)) {
                    return stage;
                }
            }
        }
        // Near the end, the end stage is returned; with a suffix of 0 and a duration of 600000,
        // this happens once the position passes 599000.
        if (duration - curPos < Math.max(skipSuffixMs, 1000)) {
            return new Schedule.Stage("回放制作中");
        }
        return null;
    }

    /**
     * Called when a v2 countdown finishes; the helper first hears of the stage change and is then
     * reset for the next quiz.
     */
    private void onStageEnded(Schedule.Stage stage) {
        if (interruptController != null) {
            interruptController.onStageChanged(stage);
            interruptController.reset();
        }
    }

    private void onStageChanged(Schedule.Stage newStage) {
        // Cleared so the new stage's countdown can be started by message 202.
        stageV2Triggered = false;
        interruptController.reset();
        if (newStage != null && newStage.isV2Stage()) {
            // Entering a v2 stage only records it and its start point; message 202 and the
            // countdown events drive what happens next.
            enterV2Stage(newStage);
            return;
        }
        switchStage(newStage);
    }

    private void enterV2Stage(Schedule.Stage newStage) {
        JsonObject content = newStage.content.getAsJsonObject(); //当前场景的数据
        videoStartAt = content.get("video_start_at").getAsInt();
        stage = newStage;
        if (stageV2Controller != null) {
            // Cancels the previous stage's countdown so its events do not arrive during the new
            // stage.
            stageV2Controller.cancelCountDown();
        }
    }

    /**
     * Records the new stage and opens the overlay that matches its name; other names are only
     * recorded.
     */
    private void switchStage(Schedule.Stage newStage) {
        AppLogger.logDebug("场景切换: " + stage + " -> " + newStage);
        if (newStage == null) {
            return;
        }
        stage = newStage;
        switch (newStage.name) {
            // Pause overlay: it is created only when none exists, and the video is paused with its
            // controls hidden.
            case "暂停":
                videoFragment.setPlaying(false);
                videoFragment.hideControls();
                if (pauseFragment == null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    pauseFragment = RestFragment.newInstance();
                    transaction.replace(R.id.fullscreen_frame, pauseFragment, "暂停");
                    transaction.commitAllowingStateLoss();
                }
                break;
            case "中断答题中":
                videoFragment.setPlaying(false);
                videoFragment.hideControls();
                // Recorded as passed so findStageAt does not return this quiz again.
                passedStages.add(newStage);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Type listType = new TypeToken<List<Exercise>>() {
                }.getType();
                //当前场景的数据
                JsonObject content = (JsonObject) newStage.content;
                JsonArray exercisesArray = content.get("exercises").getAsJsonArray();
                JsonArray groupAnswersArray = content.get("group_answers").getAsJsonArray();
                // The stage content must hold "exercises" and "group_answers" arrays, or these
                // reads fail.
                List<Exercise> exercises = new Gson().fromJson(exercisesArray, listType); //题目列表

                listType = new TypeToken<List<ReviewData.GroupAnswer>>() {}.getType();
                List<ReviewData.GroupAnswer> groupAnswerList = new Gson().fromJson(groupAnswersArray, listType);

                interruptFragment = new InteruptReviewFragment();
                // The setters are called by name through reflection, so renaming them in
                // InteruptReviewFragment breaks this only at runtime.
                Reflect.on(interruptFragment).call("setExerciseList", exercises);
                Reflect.on(interruptFragment).call("setGroupAnswers", groupAnswerList);
                transaction.setCustomAnimations(R.anim.wx_slide_top_in, R.anim.wx_slide_top_out);
                transaction.replace(R.id.fullscreen_frame, interruptFragment, "中断答题中");
                transaction.commitAllowingStateLoss();
                break;
            case "回放制作中":
                videoFragment.setPlaying(false);
                videoFragment.getVideoView().stopPlayback();
                videoFragment.hideControls();
                // Marks the skipped suffix as watched from the last bucket backwards. For example,
                // a 30000 ms suffix on 600000 marks buckets 9999 down to 9500.
                for (int i = watchedSegments.length - 1; i >= watchedSegments.length - skipSuffixMs * watchedSegments.length / videoDuration; i--) {
                    watchedSegments[i] = true;
                }
                stopStageTimer();
                networkErrorTip = getString(R.string.wx_network_submit_tips);
                // The report is sent with the retry callback before the replay overlay appears, so
                // failures show dialogs over it.
                submitReview(retrySubmitCallback);
                if (replayFragment == null) {
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
                    replayFragment = new ReviewFragment();
                    transaction1.replace(R.id.fullscreen_frame, replayFragment, "回放制作中");
                    transaction1.commitAllowingStateLoss();
                }
                break;
            case "布置作业":
                videoFragment.setPlaying(false);
                videoFragment.hideControls();
                if (homeworkFragment == null) {
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
                    homeworkFragment = HomeworkFragment.newInstance();
                    transaction1.replace(R.id.fullscreen_frame, homeworkFragment, "布置作业");
                    transaction1.commitAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        String data = intent.getStringExtra("data");
        JsonObject jsonObject;
        try {
            jsonObject = new JsonParser().parse(data).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        reviewUrl = jsonObject.has("url") ? jsonObject.get("url").getAsString() : null;
        if (TextUtils.isEmpty(reviewUrl)) {
            reviewData = new Review();
            reviewData.items = new ArrayList<>();
            reviewData.items.add(new Gson().fromJson(jsonObject, Review.ReviewItem.class));
            reviewDataArray = new ReviewData[reviewData.items.size()];
        }
        welcome = new Welcome();
        welcome.id = DisplayUtils.getDeviceId(this);
        logoUrl = intent.getStringExtra("logo_info");
        // -1 when the extra is absent.
        logoResId2 = intent.getIntExtra("logoResId", -1);
        // Both keys are read without a has() check, so the JSON must carry "skip_video_prefix" and
        // "skip_video_suffix".
        skipPrefixMs = jsonObject.get("skip_video_prefix").getAsInt();
        skipSuffixMs = jsonObject.get("skip_video_suffix").getAsInt();
    }

    private VideoListAdapter listAdapter;
    private RecyclerView videoListView;
    private View listFrame;
    /**
     * Lets the first state-3 report start the 200 ms loop; later reports do not start it again.
     */
    private boolean firstVideoStart = true;

    /**
     * One cell per review item; the selected mark shows on currentIndex.
     */
    private class VideoListAdapter extends RecyclerView.Adapter<VideoItemViewHolder> {

        @NonNull @Override
        public VideoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_review_video_item, parent, false);
            return new VideoItemViewHolder(view);
        }

        @Override public int getItemCount() {
            return reviewData.items.size();
        }

        @Override public void onBindViewHolder(@NonNull VideoItemViewHolder holder, int position) {
            Review.ReviewItem item = reviewData.items.get(position);
            holder.titleView.setText(item.title);
            holder.timeView.setText(DisplayUtils.formatDuration(item.duration * 1000));
            ImageLoader.into2(ReviewActivity.this, item.image, holder.imageView);
            holder.selectedMark.setVisibility(position == currentIndex ? View.VISIBLE : View.INVISIBLE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The position is read at click time, so a reused holder selects the item it
                    // shows now.
                    selectItem(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Switching sends the current item's report with the retry callback before moving on. The
     * success handler compares items, so it cannot mark the new item as submitted.
     */
    private void selectItem(int position) {
        if (currentIndex != position) {
            submitReview(retrySubmitCallback);
            currentIndex = position;
            listAdapter.notifyDataSetChanged();
            playCurrentItem();
        }
        listFrame.setVisibility(View.GONE);
    }

    private class VideoItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView selectedMark;
        TextView titleView;
        TextView timeView;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            selectedMark = itemView.findViewById(R.id.select);
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
        }
    }

    private void fetchReviewData(String getReviewDataUrl) {
        // The index is captured now, so the response fills the slot of the item that asked for it,
        // even if the user switches before it arrives.
        final int index = currentIndex;
        WangxiaoApiFactory.create().getReviewData(getReviewDataUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReviewData>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onNext(ReviewData reviewData) {
                        reviewDataArray[index] = reviewData;
                        markPkStages();
                    }

                    @Override public void onError(Throwable e) {
                        AppLogger.logException(e, "回放答题异常");
                        // Any failure shows a dialog whose only action closes the page; it is
                        // skipped when the page is already finishing.
                        if (!isFinishing()) {
                            if (e instanceof SocketTimeoutException) {
                                showConfirmDialog(getString(R.string.wx_warm_warning), getString(R.string.wx_replay_tips3), getString(R.string.wx_confirm),
                                    new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            finish();
                                        }
                                    });
                            } else {
                                showConfirmDialog(getString(R.string.wx_warm_warning), getString(R.string.wx_replay_tips3), getString(R.string.wx_confirm),
                                    new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            finish();
                                        }
                                    });
                            }
                        }

                    }

                    @Override public void onComplete() {

                    }
                });
    }

    @Override
    public void onEvaluationStatus(boolean evaluateMode, int turn, String title) {
        if (timeTitleView.getVisibility() != View.VISIBLE || evaluateMode) {
            timeTitleView.getVisibility();
        }
        if(turn == -1){
            timeTitleView.setVisibility(View.GONE);
        } else if(evaluateMode){
            Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_in);
            timeTitleView.setAnimation(showAnimation);
            timeTitleView.setText(DisplayUtils.formatString("第%d轮PK", turn));
            timeTitleView.setVisibility(View.VISIBLE);
        } else if (turn > 0 && TextUtils.equals("朗读题", title)) {
            Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_in);
            timeTitleView.setAnimation(showAnimation);
            timeTitleView.setText(getResources().getString(R.string.check_voice_title));
            timeTitleView.setVisibility(View.VISIBLE);
        }else {
            Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.wx_slide_top_out);
            timeTitleView.setAnimation(hideAnimation);
            timeTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCountdownTick(int currentTime) {
        AppLogger.logInfo("onStageTimerTick: " + currentTime);
        if (interruptFragment != null) {
            interruptFragment.onStageTimeTick(stage, currentTime);
        }
        if (homeworkFragment != null) {
            homeworkFragment.onStageTimeTick(stage, currentTime);
        }
    }

    /**
     * Maps a skipped stage to the short group name used in the skip toast; unknown names are
     * returned unchanged.
     */
    private String getStageGroupName(Schedule.Stage stage) {
        switch (stage.name) {
            case "抢红包准备":
            case "抢红包中":
            case "抢红包结果":
                return "抢红包";
            case "分组结果公示":
            case "学员翻牌结果":
            case "学员翻牌中":
                return "分组";
            case "排行榜":
                return "排行榜";
            case "布置作业":
                return "布置作业";
            case "上课签到":
                return "签到";
            default:
                return stage.name;
        }
    }

    /**
     * Runs when a countdown starts for a quiz stage and the helper has no exercise yet. It ends
     * any earlier results handler and reads this.stage's content, not the event's. It then shows
     * the PK banner and starts the helper on the first exercise only.
     */
    private void showInterruptIfNeeded(Schedule.Stage stage) {
        switch (stage.name) {
            case "中断答题中":
                if (!interruptController.hasExercise()) {
                    if (interruptManager != null) {
                        interruptManager.endAnswering(false);
                    } else {
                        interruptManager = new AnswerResultsHandler();
                    }
                    interruptManager.setActivity(this);
                    Type listType = new TypeToken<List<Exercise>>() {
                    }.getType();
                    JsonObject content = (JsonObject) this.stage.content; //当前场景的数据
                    AppLogger.logDebug("showInterrupt: " + content);
                    JsonArray exercisesArray = content.get("exercises").getAsJsonArray();
                    // "join_pk" is read without a has() check, so a quiz stage's content must
                    // contain it.
                    boolean isMultiPk = content.get("join_pk").getAsBoolean();
                    int multiPkIndex = -1;
                    if (content.has("join_pk_index")) {
                        // Stays -1 without "join_pk_index"; onEvaluationStatus then hides the
                        // banner.
                        multiPkIndex = content.get("join_pk_index").getAsInt();
                    }
                    List<Exercise> exercises = new Gson().fromJson(exercisesArray, listType); //题目列表
                    // The exercise list must not be empty.
                    Exercise exercise = exercises.get(0);
                    onEvaluationStatus(isMultiPk, multiPkIndex, exercise != null ? exercise.type : null);
                    interruptController.start(exercise, interruptManager, isMultiPk, multiPkIndex, playSpeed);
                }
                break;
            default:
                break;
        }
    }

    private void updateInterruptCount(Schedule.Stage stage, int currentTime) {
        switch (stage.name) {
            case "中断答题中":
                // Each countdown second is passed to the helper during a quiz stage only.
                interruptController.onTimerTick(currentTime);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasPendingInterrupt() {
        // Only counts as pending while the helper is in evaluate mode as well.
        return super.hasPendingInterrupt() && interruptController != null && interruptController.isEvaluateMode();
    }

    /**
     * The view lookups come first. With no network, it shows a notice and returns before fetching,
     * the engine, the helpers and message 202. Otherwise it starts the fetch, the engine, camera
     * permission and the audio callback, then creates the answer helpers and starts the 50 ms v2
     * poll.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_wx_review);
        int sysOri = getResources().getConfiguration().orientation;
        // Forces landscape when the device is not already in it.
        if (sysOri != Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        rootLayout = findViewById(R.id.root_layout);
        timeTitleView = findViewById(R.id.iv_v2_time_title);
        videoListView = findViewById(R.id.video_list);
        listFrame = findViewById(R.id.list_frame);
        listFrame.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listFrame.setVisibility(View.GONE);
            }
        });
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNotice( getString(R.string.wx_network_error_tips), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    finish();
                }
            });
            return;
        }
        fetchReviewItems();
        initEngine();
        if (config.isCameraEnabled()) {
            PermissionHelper.requestPermission(this, new PermissionHelper.PermissionAction() {
                @Override public void action() {
                    onCameraPermissionGranted();
                }
            }, new PermissionHelper.PermissionDeniedAction() {
                @Override public void action() {

                }
            }, Manifest.permission.CAMERA);
        }
        if (getAudioPlayer() != null) {
            getAudioPlayer().setPlayerCallBack(new PlayerStateCallback() {
                // Audio player state is passed to whichever of the quiz and replay overlays is
                // open.
                @Override public void onPlayerStateChanged(boolean isPlay, int progress) {
                    super.onPlayerStateChanged(isPlay, progress);
                    if (interruptFragment != null) {
                        interruptFragment.playStateChange(isPlay, progress);
                    }
                    if (replayFragment != null) {
                        replayFragment.playStateChange(isPlay, progress);
                    }
                }
            });
        }
        interruptController = new AnswerHelper(this);
        interruptManager = new AnswerResultsHandler();
        // Starts the 50 ms v2 stage poll handled in handleMessage.
        handler.sendMessage(handler.obtainMessage(202));
    }

    private void onCameraPermissionGranted() {

    }

    /**
     * Stops the stage timer and the 200 ms tick, and releases the results handler.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        stopStageTimer();
        handler.removeMessages(200);
        handler.removeMessages(201);
        if (interruptManager != null) {
            interruptManager.release();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Pauses only if the video was playing, and remembers this so onResume restarts it.
        if (videoFragment != null && videoFragment.getVideoView().isPlaying()) {
            resumeOnReturn = true;
            videoFragment.setPlaying(false);
        }
    }

    @Override public void onRecordStop() {
        super.onRecordStop();
        AppLogger.debugWithTag("Shelter", "onRecordStop");
        // Passes recording stops on only while a quiz exercise is active.
        if (interruptController != null && interruptController.hasExercise()) {
            interruptController.onRecordStop();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (videoFragment != null && resumeOnReturn) {
            resumeOnReturn = false;
            videoFragment.setPlaying(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCountDown(StartCountDownEvent event) {
        logDebug("网校2.0 回放 onStartCountDown: " + event.stage);
        showInterruptIfNeeded(event.stage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDown(CountDownEvent event) {
        logDebug("网校2.0 倒计时 " + event.stage + ", sec = " + event.sec);
        updateInterruptCount(event.stage, event.sec);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownFinish(CountDownFinishEvent event) {
        logDebug("网校2.0 onCountDownFinish: " + event.stage);
        onStageEnded(event.stage);
    }

    public ReviewData getCurrentReviewData() {
        // Null until fetchReviewData fills the slot for currentIndex.
        return reviewDataArray[currentIndex];
    }

    public Review.ReviewItem getCurrentItem() {
        // Null when currentIndex is past the end of the list.
        return reviewData.items.size() > currentIndex ? reviewData.items.get(currentIndex) : null;
    }

    private Review reviewData;
    private int currentIndex;

    public boolean isSubmitting() {
        return submitDisposable != null && !submitDisposable.isDisposed();
    }

    @Override
    protected long getClassId() {
        return getCurrentItem().class_id;
    }

    public void hideInterruptPanel() {
        if (interruptManager != null) {
            interruptManager.endAnswering(false);
        }
    }

    /**
     * Adds one answer to answersJson; usageTime is sent as "speed" with the next report.
     */
    @Override public void onExerciseSubmitted(Exercise exercise, boolean correct, String userResult, int score, long usageTime) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("exercise_id", exercise.id);
        jsonObject.addProperty("is_correct", correct);
        jsonObject.addProperty("user_answer", userResult);
        jsonObject.addProperty("score", score);
        jsonObject.addProperty("speed", usageTime);
        answersJson.add(jsonObject);
    }

    /**
     * Stops early if the report is already accepted, a request is in flight, there is no data
     * array or there is no item. Otherwise it fills reportJson and posts it to the item's
     * submit_result url. Success marks the item as submitted only if it is still current. The
     * first success above 50% sets the credit flag.
     */
    private void submitReview(final ResultCallback resultCallback) {
        if (reviewSubmitted) {
            return;
        }
        if (isSubmitting()) {
            return;
        }
        if (reviewDataArray == null) {
            return;
        }
        final Review.ReviewItem item = getCurrentItem();
        if (item == null) {
            return;
        }
        showLoading(getString(R.string.wx_save_study_report));
        // Example: 6000 watched buckets give 60.0, and a 600 s item then reports review_duration
        // 600000*60/100 = 360000.
        final float percent = countWatchedSegments() * 100 / (float) watchedSegments.length;
        final int duration = item.duration * 1000;
        reportJson.addProperty("video_duration", duration);
        reportJson.addProperty("review_duration", (long) (duration * percent / 100));
        reportJson.addProperty("focus_time", focusTime);
        reportJson.addProperty("eid", item.exercise_eid);
        reportJson.addProperty("integrity", buildIntegrityRanges());
        reportJson.add("exercises", answersJson);
        WangxiaoApiFactory.create().postData(item.submit_result, reportJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseData>() {
                    @Override public void onSubscribe(Disposable d) {
                        // Kept from subscription onward, so isSubmitting blocks a second request
                        // while this one runs.
                        submitDisposable = d;
                    }

                    @Override public void onNext(ResponseData results) {
                        AppLogger.logDebug("提交数据成功-->" + reportJson);
                        hideLoading();
                        // Guards against a switch to another item during the request.
                        if (item == getCurrentItem()) {
                            reviewSubmitted = true;
                        }
                        submitDisposable = null;
                        EventBus.getDefault().post(new ReviewSubmitEvent());
                        // The credit flag is set only once per class and lesson, so the toast and
                        // score refresh happen only on the first qualifying report.
                        if (percent > 50 && !AnswerCache.getFlag(getApplicationContext(), "wx_review_" + item.class_id + "_" + item.lesson_id, false)) {
                            EventBus.getDefault().post(new ScoreRefreshEvent());
                            showToast(getString(R.string.wx_submit_success));
                            AnswerCache.setFlag(getApplicationContext(), "wx_review_" + item.class_id + "_" + item.lesson_id, true);
                        }
                        if (resultCallback != null) {
                            resultCallback.onSuccess();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        // Cleared before the callback, so a retry from the failure dialog is not
                        // blocked by isSubmitting.
                        submitDisposable = null;
                        if (resultCallback != null) {
                            resultCallback.onFailure();
                        }
                        // ReviewSubmitEvent is posted whether the request succeeds or fails.
                        EventBus.getDefault().post(new ReviewSubmitEvent());
                        AppLogger.logDebug("提交数据失败");
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    @Override
    public void onEngineInit(boolean autoPlay, int playType, String url) {
        super.onEngineInit(autoPlay, playType, url);
        if (interruptFragment != null) {
            interruptFragment.handleEngineInit(autoPlay);
        }
        if (interruptController != null) {
            interruptController.setAutoPlay(autoPlay, playType, url);
        }
    }

    @Override
    public void onEngineVolume(int volume) {
        super.onEngineVolume(volume);
        if (interruptFragment != null) {
            interruptFragment.handleEngineVolume(volume);
        }
        if (interruptController != null && interruptController.hasExercise()) {
            interruptController.onVolume(volume);
        }
    }

    @Override
    public void onEngineResult(Object engineResult) {
        super.onEngineResult(engineResult);
        if (interruptFragment != null) {
            // The cast requires the engine to deliver an EvalResult.
            interruptFragment.handleEngineResult((EvalResult) engineResult);
        }
        if (interruptController != null && interruptController.hasExercise()) {
            interruptController.onResult(engineResult);
        }
    }

    /**
     * Puts the screenshot view at the bottom-left, 200 dp wide with 8 dp margins.
     */
    @Override protected void addScreenShotLayout(View layout) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(this, 200), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomToBottom = params.leftToLeft = R.id.parent;
        params.leftMargin = DisplayUtils.dp2px(this, 8);
        params.bottomMargin = DisplayUtils.dp2px(this, 8);
        rootLayout.addView(layout, params);
    }

    /**
     * The result of a submitReview call; onFailure drives the retry dialogs.
     */
    interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (videoFragment != null && videoFragment.getVideoView() != null) {
            // The same level is used for the left and right channels.
            videoFragment.getVideoView().setVolume(volume, volume);
        }
    }
}
