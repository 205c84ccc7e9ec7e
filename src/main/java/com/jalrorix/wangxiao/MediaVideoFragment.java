/*
 * Plays a video stream on a SurfaceView and keeps its position matched to server time for the
 * current lesson stage. Surface creation builds the player and prepares the url. onPrepared then
 * starts playback, seeking to videoStartAt plus elapsed stage time plus 200 ms. Lifecycle
 * callbacks, stage-change events and websocket-error events go through updatePlayback or
 * pausePlayer, which play only in the lecture or break stage while the page is not paused. Stage
 * ticks recheck drift every six seconds, and player errors are retried until the fourth error in a
 * row shows the error layout.
 */
package com.jalrorix.wangxiao;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.event.WsErrorEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.util.AppLogger;
import support.namibox.util.SpanBuilder;
import support.player.google.android.exoplayer.lib.VideoPlayer;

public class MediaVideoFragment extends BasePlayer implements SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private VideoPlayer player;
    private String url;
    /**
     * Offset added to elapsed stage time to get the target position. The int seekTo overload only
     * replaces it.
     */
    private int videoStartAt; // 视频开始时间，单位毫秒
    /**
     * Set before each sync seek; onSeekComplete clears it and may resume the player.
     */
    private boolean seeking;
    private boolean loading;
    private TextView timerText;
    private View errorLayout;
    private TextView loadingText;
    private View loadingProgress;
    /**
     * Wall-clock millis of the last drift check. surfaceCreated resets it to 0 so the first
     * eligible tick checks at once.
     */
    private long lastSyncTime;
    private int bufferPercent;
    /**
     * Reset to 0 only when it passes 3 and the error layout is shown.
     */
    private int errorCount;
    private boolean buffering;
    /**
     * Set by setDataSource and shown by showLoading(true) instead of the default text. It is
     * cleared when loading is hidden.
     */
    private String loadingMessage;
    private boolean paused = false; //页面是否已暂停

    private VideoPlayer.VideoPlayerListener playerListener = new VideoPlayer.VideoPlayerListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            AppLogger.debugWithTag("MediaVideoFragment", "onBufferingUpdate:" + percent);
            bufferPercent = percent;
        }

        @Override
        public void onPrepared() {
            showLoading(false);
            startPlayback();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }

        @Override
        public void onError(int what, int extra) {
            AppLogger.errorWithTag("MediaVideoFragment", "onError: " + what + ", " + extra);
            // The player is reset before either retrying or showing the error.
            player.reset();
            errorCount++;
            // Example: errors one to three retry, and the fourth resets the count to 0 and shows
            // the error layout.
            if (errorCount > 3) {
                errorCount = 0;
                setErrorVisible(true);
            } else {
                // While the error layout is visible, no automatic retry happens; the retry button
                // calls retryPlayback instead.
                if (errorLayout.getVisibility() != View.VISIBLE) {
                    retryPlayback();
                }
            }
        }

        @Override
        public void onCompletion() {
            AppLogger.debugWithTag("MediaVideoFragment", "onCompletion");
        }

        @Override
        public void onInfo(int what, int extra) {
            AppLogger.warningWithTag("MediaVideoFragment", "onInfo: " + what + ", " + extra);
            switch (what) {
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    if (getWxActivity() == null) {
                        break;
                    }
                    // Example: stage start 65,000 ms ago, videoStartAt 5,000 and position 68,500
                    // give a delay of 1,500, so it seeks to 70,200. A delay of 800 would skip the
                    // seek.
                    long stageTime = getWxActivity().getServerTime() - activity.getStage().start_at;
                    long pos = player.getPosition();
                    long delay = videoStartAt + stageTime - pos;
                    if (delay > 1000 || delay < -1000) { // 误差只有1秒，视为可以播放
                        AppLogger.logDebug("delay: " + delay);
                        seeking = true;
                        seekTo(videoStartAt + stageTime + 200);
                    }
                    // fall through to the buffering-end handling
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // Both render start and buffering end queue message 101, clear buffering and
                    // hide the loading view.
                    handler.sendEmptyMessageDelayed(101, 1000);
                    buffering = false;
                    showLoading(false);
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    buffering = true;
                    showLoading(true);
                    break;
            }
        }

        @Override
        public void onSeekComplete() {
            AppLogger.logDebug("onSeekComplete");
            // Only seeks flagged by this class react here, and play is called only when isReady is
            // false.
            if (seeking) {
                seeking = false;
                if (player != null && !player.isReady()) {
                    player.play();
                }
            }
        }
    };

    /**
     * Outside the lecture and break stages it pauses instead of playing. Otherwise it hides the
     * error view, flags and issues the sync seek, then calls play.
     */
    private void startPlayback() {
        if (!isVideoStage()) {
            AppLogger.logWarning("not in video stage");
            pausePlayer();
            return;
        }
        if (getWxActivity() == null) {
            return;
        }
        setErrorVisible(false);
        long stageTime = getWxActivity().getServerTime() - activity.getStage().start_at;
        seeking = true;
        seekTo(videoStartAt + stageTime + 200);
        AppLogger.logDebug("startVideoPlayback");
        player.play();
    }

    /**
     * The display is detached before release, and nulling the field makes later null checks skip
     * the player.
     */
    private void releasePlayer() {
        if (player != null) {
            player.setDisplay(null);
            player.release();
            player = null;
        }
    }

    private void retryPlayback() {
        setErrorVisible(false);
        preparePlayer();
    }

    /**
     * Resets, sets the url and prepares; onPrepared continues with startPlayback. An empty url
     * only shows a toast.
     */
    private void preparePlayer() {
        AppLogger.logDebug("initPlayerData: " + url);
        if (TextUtils.isEmpty(url)) {
            activity.showToast(getString(R.string.wx_video_url_error));
            return;
        }
        player.reset();
        player.setDataSource(url);
        player.prepare();
    }

    /**
     * In a playing stage on an active page, a player whose isReady is false is started. One that
     * is neither prepared nor initialized is prepared again. Any other stage, or a paused page,
     * pauses it. With no player yet nothing happens until surfaceCreated.
     */
    protected void updatePlayback() {
        if (isVideoStage() && !paused) {
            if (player != null) {
                if (!player.isReady()) {
                    AppLogger.logDebug("播放视频");
                    startPlayback();
                } else if (player.getState() != VideoPlayer.PlayerState.STATE_PREPARED
                        && player.getState() != VideoPlayer.PlayerState.STATE_INITIALIZED) {
                    AppLogger.logDebug("初始化视频");
                    setErrorVisible(false);
                    preparePlayer();
                }
            }
        } else {
            pausePlayer();
        }

    }

    private void pausePlayer() {
        if (player != null) {
            AppLogger.logDebug("暂停视频");
            player.pause();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // tick messages are consumed here without further work
            case 100:
            case 101:
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override
    public String getTitle() {
        return url;
    }

    @Override
    public long getPosition() {
        return player != null ? player.getPosition() : 0;
    }

    /**
     * Returns remaining time rather than total length. Example: duration 600,000 and position
     * 590,000 give 10,000. It returns 0 with no player or when the position has reached the
     * duration.
     */
    @Override
    public long getDuration() {
        if (player != null) {
            long position = player.getPosition();
            long leftTime = player.getDuration();
            AppLogger.logDebug("getVideoLeft(ms): " + position + "/" + leftTime);
            if (leftTime > position) {
                return leftTime - position;
            }
        }
        return 0;
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public float getVolume() {
        return -1.0f;
    }

    /**
     * Only stores the start offset used by later sync seeks; the player position is not touched.
     */
    @Override
    public void seekTo(int videoStartAt) {
        this.videoStartAt = videoStartAt;
    }

    /**
     * Negative targets are ignored; others are cast to int for the player.
     */
    public void seekTo(long duration) {
        AppLogger.logDebug("seekTo:" + duration);
        if (duration >= 0) {
            player.seekTo((int) duration);
        }
    }

    @Override
    public void setDataSource(String message) {
        loadingMessage = message;
    }

    @Override
    public void stop() {

    }

    @Override
    public Bitmap captureFrame() {
        return surfaceView.getDrawingCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_media_video, container, false);
    }

    /**
     * url and start offset go into the arguments so onCreate can read them after the fragment is
     * recreated.
     */
    public static MediaVideoFragment newInstance(String url, int start_at, boolean isVideo) {
        MediaVideoFragment fragment = new MediaVideoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("video_start_at", start_at);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            videoStartAt = args.getInt("video_start_at");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set first so updatePlayback, run by stage events while paused, keeps
        // pausing.
        paused = true;
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        updatePlayback();
    }

    /**
     * Priority 100 makes EventBus deliver this before lower-priority subscribers on the same
     * thread mode.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent event) {
        updatePlayback();
    }

    /**
     * Video runs in both the lecture stage and the break stage.
     */
    private boolean isVideoStage() {
        return activity.isStageNamed("视频授课") || activity.isStageNamed("课间休息");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timerText = view.findViewById(R.id.timer_text);
        surfaceView = view.findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        errorLayout = view.findViewById(R.id.error_layout);
        loadingText = view.findViewById(R.id.loading_layout);
        loadingProgress = view.findViewById(R.id.loading_progress);
        TextView retryButton = view.findViewById(R.id.retry_btn);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryPlayback();
            }
        });
        // In TV mode, moving focus up from the retry button goes to the fullscreen action.
        if (activity.config.isTvMode()) {
            retryButton.setNextFocusUpId(R.id.live_action_fullscreen);
        }
        // Any click on the root view, at most one per second, calls onLessonEnd on the activity.
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        activity.onLessonEnd();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsError(WsErrorEvent errorEvent) {
        pausePlayer();
    }

    /**
     * Without a url nothing is created. The player is built once and reused when the surface is
     * recreated. Each new surface is attached, the source is prepared again and the loading view
     * is shown.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        AppLogger.logDebug("surfaceCreated:");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (player == null) {
            player = new VideoPlayer(3, playerListener);
        }
        player.setDisplay(holder);
        preparePlayer();
        showLoading(true);
        lastSyncTime = 0;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        AppLogger.logInfo("surfaceChanged:" + width + "x" + height);
    }

    /**
     * Only a ready player is suspended and detached; the next surfaceCreated prepares it again on
     * the new holder.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        AppLogger.logDebug("surfaceDestroyed:");
        if (player != null && player.isReady()) {
            player.suspend();
            player.setDisplay(null);
        }
    }

    /**
     * True only for a prepared, ready player while no loading view is shown.
     */
    @Override
    public boolean isPlaying() {
        return player != null && player.getState() == VideoPlayer.PlayerState.STATE_PREPARED && player.isReady() && !loading;
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int remainSeconds) {
        super.onStageTimeTick(stage, remainSeconds);
        if (stage.name.equals("课间休息")) {
            if (timerText != null && getWxActivity() != null) {
                timerText.setVisibility(View.VISIBLE);
                // Shows the bold countdown to class start during the break; the lecture stage
                // hides the timer.
                SpanBuilder span = new SpanBuilder("ICON", getWxActivity().countdownView).setSpan(LessonHelper.formatSeconds(remainSeconds), new StyleSpan(Typeface.BOLD)).append(getText(R.string.wx_after_start_class));
                timerText.setText(span);
            }
        } else if (stage.name.equals("视频授课")) {
            if (timerText != null) {
                timerText.setVisibility(View.GONE);
            }
        }
        // Drift is checked when the previous check is more than six seconds old. If the player is
        // not already seeking and the gap exceeds one second, the player is paused and seeks, and
        // onSeekComplete resumes it.
        if (player != null && getWxActivity() != null && player.isReady() && !loading) {
            long time = System.currentTimeMillis(); // 每隔6秒对一下时间
            if (time - lastSyncTime > 6000) {
                lastSyncTime = time;
                long stageTime = getWxActivity().getServerTime() - activity.getStage().start_at;
                long pos = player.getPosition();
                long delay = videoStartAt + stageTime - pos;
                if (!player.isSeeking() && (delay > 1000 || delay < -1000)) { // 误差只有1秒，视为可以播放
                    seeking = true;
                    pausePlayer();
                    seekTo(videoStartAt + stageTime + 200);
                }
            }
        }
    }

    /**
     * Repeated calls with the same value return early. With no activity the flag stays unchanged,
     * so a later call tries again. Hiding clears loadingMessage, so a message set by setDataSource
     * lasts for one loading period.
     */
    private void showLoading(boolean show) {
        if (loading == show) return;
        AppLogger.logInfo("showLoading " + show);

        if (getWxActivity() == null) {
            return;
        }
        loadingProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        loadingText.setText(show && loadingMessage != null ? loadingMessage : getString(R.string.wx_loading_screen));
        loadingText.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            loadingMessage = null;
        }
        loading = show;
    }

    /**
     * In TV mode, focus down from the fullscreen action leads to the retry button only while the
     * error shows. Failures in that focus step are logged and do not block the visibility change.
     */
    private void setErrorVisible(boolean visible) {
        try { // 替换小窗口的“回到全屏”按钮下侧按钮
            if (activity.config.isTvMode() && getWxActivity() != null) {
                View view = getWxActivity().getWindow().getDecorView().findViewById(R.id.live_action_fullscreen);
                if (view != null) {
                    if (visible) {
                        view.setNextFocusDownId(R.id.retry_btn);
                    } else {
                        view.setNextFocusDownId(View.NO_ID);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logError(e.toString());
        }
        errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
