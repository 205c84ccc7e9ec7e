/*
 * Plays a class video on a TextureView and keeps its position locked to the classroom clock, so
 * every viewer sees the same moment of the lesson. The fragment's handler drives the timed work:
 * loading-overlay debounce, cache and speed reports, the first-frame cover, and a network 2.0
 * countdown poll. Playback passes through initPlayer, which goes through a caching proxy unless
 * the system player is asked for. The player listener and onStageTimeTick then feed
 * syncPlaybackPosition, which pauses or seeks until the gap to the lesson clock is small. The
 * paused flag and the video-stage check gate every start or resume, and vertical swipes change
 * volume or screen brightness.
 */
package com.jalrorix.wangxiao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.jakewharton.rxbinding2.view.RxView;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.ChangeLineEvent;
import com.jalrorix.wangxiao.event.ChangePlayerEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.event.WsErrorEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.cache.CacheCallback;
import app.cache.PlayInfo;
import app.cache.ProxyCache;
import app.core.storage.CacheDirs;

import support.jalrorix.commonlib.model.CdnInfo;
import support.jalrorix.commonlib.model.LogoInfo;
import support.jalrorix.tools.BusPoster;
import support.jalrorix.tools.EventLogger;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.SpanBuilder;
import support.player.exoaudioplayer.video.base.PlayerFactory;
import support.player.exoaudioplayer.video.base.VideoPlayer;
import video.player.exo.core.impl.ExoVideoPlayer;

/**
 * 视频播放器
 */
public class WxVideoFragment extends BasePlayer implements TextureView.SurfaceTextureListener {

    private static final String TAG = "ExoVideoFragment";
    /**
     * Handler message codes; each one is handled in handleMessage, and some of them reschedule
     * themselves there.
     */
    private static final int MSG_REPORT_CACHE_DONE = 100;
    private static final int MSG_SHOW_FIRST_FRAME = 101;
    private static final int MSG_CHECK_LOADING_TIMEOUT = 102;
    private static final int MSG_UPDATE_LOADING = 103;
    private static final int MSG_CHECK_AUTO_RELOAD = 104;
    private static final int MSG_CHECK_COUNT_DOWN = 105;
    /**
     * Milliseconds a loading overlay may stay up before MSG_CHECK_LOADING_TIMEOUT asks the
     * classroom to show network info; it is only scheduled when auto-fix is enabled and the
     * loading is not the first one after initPlayer.
     */
    private static final long LOADING_TIMEOUT = 7000L;
    private VideoPlayer player;
    private AudioManager audioManager;
    private ViewConfiguration viewConfig;
    private GestureDetector gestureDetector;
    private View rootView;
    private View firstFrameBg;
    private View volumeLayout;
    private ProgressBar volumeBar;
    private TextView volumeTitle;
    private TextureView textureView;
    private VideoView logoVideo;
    private ImageView logoImage;
    private TextView timerText;
    private View errorLayout;
    private View loadingLayout;
    private TextView loadingTextView;
    private TextView autoFixText;
    private TextView userIdText;
    private TextView retryButton;
    /**
     * Offset in milliseconds added to the time elapsed in the stage to get the video position that
     * should be playing; network 2.0 updates can replace it through seekTo(int).
     */
    private int videoStartAt;
    private boolean useSysPlayer;
    /**
     * Starts at -1 so the first brightness swipe reads the system value; after that, swipes adjust
     * this cached value within 0..255.
     */
    private int brightness = -1;
    private int localLogoResId;
    private ConstraintLayout remoteLogoLayout;
    private ConstraintLayout localLogoLayout;
    private ImageView localLogoImage;
    private String url;
    /**
     * Last player state seen by the listener, compared with each new state so that work runs only
     * on transitions; IDLE means the player must be prepared again.
     */
    private int playbackState = Player.STATE_IDLE;
    /**
     * Set between onPause and onResume; while it is true, refreshPlayback only pauses and
     * syncPlaybackPosition stops correcting.
     */
    private boolean paused = false;
    /**
     * True while a correction seek is in flight, so the next READY state goes back to
     * syncPlaybackPosition instead of a normal refresh.
     */
    private boolean correcting = false;
    /**
     * Number of seeks in the current correction run; after more than three, the run is abandoned
     * and playback simply continues.
     */
    private int correctCount = 0;
    private long seekTime = 0;
    private long seekElapsed = 0;//单次seek(校正)操作耗时
    private long maxSeekElapsed = 0;//最长seek耗时（当次seek(校正)结束时比较）
    private int seekCount = 0;
    /**
     * Counts player errors; every fourth one shows the error layout instead of retrying silently.
     */
    private int playErrorCount;
    /**
     * Incremented each time the error layout is shown; once it is above 2, the retry button asks
     * for another player instead of retrying.
     */
    private int retryCount;
    /**
     * Optional text for the loading overlay, set through setDataSource and cleared when loading
     * ends.
     */
    private String loadingText;
    private String cacheUrl;
    private ProxyCache cacheProxy;
    private File cacheFile;
    /**
     * Latest download speed reported by the cache proxy, forwarded to the classroom every 3
     * seconds.
     */
    private long cacheBytes;
    /**
     * Loading state actually applied to the views; handleLoadingState compares against it so each
     * change is applied and reported only once.
     */
    private boolean loading;
    /**
     * Time of the last periodic sync in onStageTimeTick; resetting it to 0 makes the next tick
     * sync at once.
     */
    private long lastStatTime;
    private long loadingWxTime;
    private long loadingStartMillis;
    private boolean loadingFromCache;//是否选择的缓存文件播放
    private boolean loadingInVideoStage;//开始loading时所在场景
    private boolean initPending;//是否正在做初始化
    private boolean cacheSeekDone;//当前视频已经缓存完毕，只触发一次
    /**
     * Cache progress in percent, set to 100 at once when the proxy already holds the whole file.
     */
    private int cachePercent;
    private CountDownStageTimer syncHelper;
    /**
     * Keeps the network 2.0 countdown from starting more than once per videoStartAt value;
     * seekTo(int) clears it.
     */
    private boolean syncRequested;

    @Override
    public boolean handleMessage(Message msg) {
        // MSG_CHECK_AUTO_RELOAD and MSG_CHECK_COUNT_DOWN post themselves again, so once started
        // they repeat for as long as the handler keeps running.
        switch (msg.what) {
            case MSG_SHOW_FIRST_FRAME:
                firstFrameBg.setVisibility(View.GONE);
                return true;
            case MSG_CHECK_LOADING_TIMEOUT:
                notifyRetry();
                return true;
            case MSG_UPDATE_LOADING:
                handleLoadingState(msg.arg1);
                return true;
            case MSG_CHECK_AUTO_RELOAD:
                if (getWxActivity() != null) {
                    // Reports the current speed and cache percent to the classroom; the chain
                    // starts 1 second after initPlayer and repeats every 3 seconds.
                    getWxActivity().classroomFragment.updateSpeedAndQuality(cacheBytes, cachePercent);
                }
                handler.sendMessageDelayed(handler.obtainMessage(MSG_CHECK_AUTO_RELOAD), 3000L);
                return true;
            case MSG_CHECK_COUNT_DOWN: //网络2.0
                // Polls every 50 ms; when the stage uses version "2" and playback has reached
                // videoStartAt, starts the stage countdown exactly once until seekTo(int) re-arms
                // it.
                if (activity != null && TextUtils.equals(activity.stage.version, "2") && getPosition() >= videoStartAt && !syncRequested) {
                    if (syncHelper == null) {
                        syncHelper = new CountDownStageTimer();
                    }
                    syncRequested = true;
                    syncHelper.startCountDown(activity.stage, 1.0f);
                }
                handler.sendMessageDelayed(handler.obtainMessage(MSG_CHECK_COUNT_DOWN), 50);
                // Unlike the other cases, this one breaks, so super.handleMessage also receives
                // the message.
                break;
            case MSG_REPORT_CACHE_DONE:
                // Reports the video as fully buffered once, only after the proxy confirms the
                // whole file is cached.
                if (!cacheSeekDone && cachePercent == 100 && cacheProxy != null && cacheProxy.isCached(url) && getWxActivity() != null) {
                    cacheSeekDone = true;
                    getWxActivity().reportVideoBuffered(getWxActivity().getCurrentTime());
                }
                return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The audio manager, gesture detector and touch-slop configuration are all used by the
        // swipe handlers for volume and brightness.
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        gestureDetector = new GestureDetector(activity, gestureListener);
        viewConfig = ViewConfiguration.get(activity);

        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            videoStartAt = bundle.getInt("video_start_at");
            useSysPlayer = bundle.getBoolean("use_sys_player");
            localLogoResId = bundle.getInt("localLogoResId", -1);
        }
        // The player is created once per fragment, before any view exists; its listener below
        // touches views, so it relies on onViewCreated having run before playback produces events.
        player = PlayerFactory.getInstance().createPlayer(getContext(), 0);
        player.setListener(new VideoPlayer.PlayerListener() {

            @Override
            public void onPrepared() {
            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                AppLogger.debugWithTag(TAG, "onVideoSizeChanged: " + videoWidth + "x" + videoHeight);
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
                // Sets the TextureView's aspect ratio to match the video; for example, 1280x720
                // gives "1280:720", so the constraint layout letterboxes the picture.
                layoutParams.dimensionRatio = videoWidth + ":" + videoHeight;
                textureView.setLayoutParams(layoutParams);
            }

            @Override
            public void onInfo(int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // The first-frame cover is hidden 1 second after rendering starts, via
                    // MSG_SHOW_FIRST_FRAME.
                    handler.sendEmptyMessageDelayed(MSG_SHOW_FIRST_FRAME, 1000);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                AppLogger.logExceptionWithTag(TAG, error, "onPlayerError");
                // On a source error, the proxy's cache file and any sibling file whose name starts
                // with it are deleted, so the retry downloads fresh data.
                if (cacheProxy != null && error.type == ExoPlaybackException.TYPE_SOURCE) {
                    final File cache = cacheProxy.getCacheFile(url);
                    File[] files = cache.getParentFile().listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name.startsWith(cache.getName());
                        }
                    });
                    if (files != null) {
                        for (File f : files) {
                            if (f.exists()) {
                                AppLogger.debugWithTag(TAG, "delete cache File(" + f.length() + "): " + f);
                                f.delete();
                            }
                        }
                    }
                }
                ((CacheDirs) null).shutdown();
                // The proxy is dropped, so the next initPlayer obtains a new one from CacheDirs.
                cacheProxy = null;
                player.stop();
                playbackState = Player.STATE_IDLE;
                playErrorCount++;
                // Errors 1 to 3 retry silently; the 4th shows the error layout and resets the
                // count. A retry is skipped while the error layout is already visible.
                if (playErrorCount > 3) {
                    playErrorCount = 0;
                    showError(true);
                } else if (errorLayout.getVisibility() != View.VISIBLE) {
                    retryPlay();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                AppLogger.debugWithTag(TAG, "onPlayerStateChanged: " + "state=" + stateName(state) + ", playWhenReady=" + playWhenReady);
                // Falling back to IDLE from any other state means playback failed, so the overlay
                // is cleared and the player is prepared again.
                if (state == Player.STATE_IDLE && playbackState != Player.STATE_IDLE) {
                    //播放失败
                    postLoadingState(false);
                    playbackState = Player.STATE_IDLE;
                    retryPlay();
                } else if (state == Player.STATE_READY && playbackState != Player.STATE_READY) {
                    //准备完毕
                    playbackState = Player.STATE_READY;
                    // A READY state that ends a correction seek records how long the seek took
                    // (this sets the lead for the next seek) and checks the position again.
                    if (correcting) {
                        if (correctCount > 0) {
                            seekElapsed = System.currentTimeMillis() - seekTime;
                            AppLogger.infoWithTag(TAG, LessonHelper.format("校正结束: seek耗时=%d 最长耗时=%d", seekElapsed, maxSeekElapsed));
                            if (seekElapsed > maxSeekElapsed) {
                                maxSeekElapsed = seekElapsed;
                            }
                        }
                        syncPlaybackPosition();
                    } else {
                        postLoadingState(false);
                        refreshPlayback();
                    }
                } else {
                    // Only a real change into BUFFERING shows the loading overlay; any other new
                    // state, such as ENDED, hides it.
                    postLoadingState(playbackState != state && state == Player.STATE_BUFFERING);
                    playbackState = state;
                }
            }
        });
        player.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every view id looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_wx_video, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player nulls the field, so later calls through the null-checked helpers do
        // nothing.
        releasePlayer();
        if (cacheProxy != null) {
            cacheProxy.unregisterCacheListener(cacheListener);
        }
        if (logoVideo != null) {
            logoVideo.stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume that follows this fragment's own onPause restarts playback; the first
        // resume leaves startup to the surface callback.
        if (paused) {
            paused = false;
            refreshPlayback();
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent event) {
        refreshPlayback();
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int leftSeconds) {
        super.onStageTimeTick(stage, leftSeconds);
        // During the break stage, the timer shows the seconds left before class starts; in the
        // video stage it is hidden.
        if (stage.name.equals("课间休息")) {
            if (timerText != null) {
                if (getWxActivity() != null && getWxActivity().getStageMaxVersion() == 2) {
                    timerText.setBackgroundResource(R.drawable.bg_v2_time_line_new);
                    timerText.setTextColor(Color.parseColor("#148dfb"));
                }
                timerText.setVisibility(View.VISIBLE);
                if (getWxActivity() != null) {
                    SpanBuilder builder = new SpanBuilder("ICON", getWxActivity().countdownView)
                            .appendSpan(LessonHelper.formatSeconds(leftSeconds), new StyleSpan(Typeface.BOLD))
                            .append(getString(R.string.wx_after_start_class));
                    timerText.setText(builder);
                }
            }
        } else if (stage.name.equals("视频授课")) {
            if (timerText != null) {
                timerText.setVisibility(View.GONE);
            }
        }
        // While playing, compares the video position with the time elapsed in the stage and, at
        // most once every 5 seconds and never while loading, corrects the drift.
        if (player != null && getWxActivity() != null && player.isPlaying()) {
            long vp = player.getCurrentPosition();
            long wp = getWxActivity().getCurrentTime() - activity.getStage().start_at;
            if (wp >= 0 && wp <= activity.getStage().max_duration) {
                // For example, a stage start 10000 ms ago, videoStartAt 2000 and a player at 11500
                // give a delay of 500 ms behind.
                int delay = (int) (videoStartAt + wp - vp);
                if (!loading && System.currentTimeMillis() - lastStatTime > 5000 && getWxActivity() != null) {
                    lastStatTime = System.currentTimeMillis();
                    long position = getPlayerPosition();
                    AppLogger.debugWithTag(TAG, LessonHelper.format("[%d/%d] 当前时间:%d, 已过时间:%d, 当前场景:%s video_start_at:%d, delay:%d",
                            vp, position, getWxActivity().getCurrentTime(), wp, activity.getStage(), videoStartAt, delay));
                    syncPlaybackPosition();
                    getWxActivity().updateVideoDuration(position);
                }
            } else {
                AppLogger.logError("场景已过时间异常: " + wp);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        AppLogger.infoWithTag(TAG, "onSurfaceTextureAvailable: playbackState=" + stateName(playbackState));
        // A new Surface is wrapped around each texture the view provides; a freshly created
        // fragment starts playback here because the player is still IDLE.
        Surface view = new Surface(surface);
        player.setSurface(view);
        if (playbackState == Player.STATE_IDLE) {
            initPlayer();
        } else {
            refreshPlayback();
            // Forces the next stage tick to sync at once, since the video may have drifted while
            // there was no surface.
            lastStatTime = 0;
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        AppLogger.infoWithTag(TAG, "onSurfaceTextureDestroyed: ");
        if (player == null) {
            return false;
        }
        // The player is paused and detached before the texture goes away; returning true lets the
        // TextureView release the SurfaceTexture.
        pausePlayer();
        player.clearSurface();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        AppLogger.infoWithTag(TAG, "onSurfaceTextureSizeChanged:" + width + "x" + height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the click handling below; lifting or
                // cancelling ends the gesture and hides the volume/brightness panel.
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event
                        .getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    hideVolumeLayout();
                }
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        firstFrameBg = view.findViewById(R.id.first_frame_bg);
        volumeLayout = view.findViewById(R.id.volume_layout);
        volumeBar = view.findViewById(R.id.volume);
        volumeTitle = view.findViewById(R.id.volume_title);
        timerText = view.findViewById(R.id.timer_text);
        textureView = view.findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(this);
        errorLayout = view.findViewById(R.id.error_layout);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingTextView = view.findViewById(R.id.loading_text);
        autoFixText = view.findViewById(R.id.auto_fix_text);
        userIdText = view.findViewById(R.id.user_id);
        retryButton = view.findViewById(R.id.retry_btn);
        // App type 2 gets a larger retry label; on TV, focus can move up from the retry button to
        // the fullscreen action.
        if (activity.config.getAppType() == 2) {
            retryButton.setTextSize(26f);
        }
        if (activity.config.isTv()) {
            retryButton.setNextFocusUpId(R.id.live_action_fullscreen);
        }
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first retries reload in place; once the error layout has been shown more
                // than twice, a ChangePlayerEvent(true) is posted instead.
                if (retryCount > 2) {
                    BusPoster.post(new ChangePlayerEvent(true));
                } else {
                    retryPlay();
                }
            }
        });
        // Clicks on the root view are throttled to one per second and end the lesson.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                activity.onLessonEnd();
            }
        });

        remoteLogoLayout = view.findViewById(R.id.cl_remote_logo);
        localLogoLayout = view.findViewById(R.id.cl_local_logo);
        localLogoImage = localLogoLayout.findViewById(R.id.iv_local_logo);

        updateLogo();

        // Starts the 50 ms network 2.0 countdown poll handled in handleMessage.
        Message message = handler.obtainMessage(MSG_CHECK_COUNT_DOWN);
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsError(WsErrorEvent event) {
        pausePlayer();
    }

    private void updateLogo() {
        if (activity == null) {
            return;
        }
        //使用本地logo
        if (activity.config.useLocalLogo()) {
            localLogoLayout.setVisibility(View.VISIBLE);
            if (localLogoResId > 0) {
                localLogoImage.setImageResource(localLogoResId);
            }
            return;
        }
        LogoInfo logoInfo = activity.logoInfo;
        // An assets_type of 0 or below means there is no remote logo; type 1 is a looping video
        // and type 2 is an image.
        if (logoInfo == null || logoInfo.assets_type <= 0) {
            return;
        }
        LogoInfo.LogoPosition p = logoInfo.point;
        AppLogger.debugWithTag(TAG, "Logo: " + p.toString());
        remoteLogoLayout.setVisibility(View.VISIBLE);
        if (logoInfo.assets_type == 1) {//video
            logoVideo = remoteLogoLayout.findViewById(R.id.vv_logo);
            logoVideo.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) logoVideo.getLayoutParams();
            params.matchConstraintPercentWidth = p.width; //屏幕比例
            params.matchConstraintPercentHeight = p.height;
            // The bias places the logo's left edge at p.x of the parent width: with p.width 0.2
            // and p.x 0.4, the bias is 0.4 / 0.8 = 0.5, which splits the free 80% evenly and
            // leaves 40% on the left. The vertical bias works the same way.
            params.horizontalBias = p.x / (1 - p.width);
            params.verticalBias = p.y / (1 - p.height);
            logoVideo.setLayoutParams(params);
            logoVideo.setVideoURI(Uri.parse(logoInfo.assets_url));
            logoVideo.start();
            logoVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mp.setLooping(true);
                }
            });
        } else if (logoInfo.assets_type == 2) {//image
            logoImage = remoteLogoLayout.findViewById(R.id.iv_logo);
            logoImage.setVisibility(View.VISIBLE);
            ImageLoader.loadDrawableWithCallback(activity, logoInfo.assets_url, null, null, false, 1, new ImageLoader.CallbackTarget<Drawable>() {
                @Override
                public void afterResourceReady(Drawable drawable) {
                    int w = drawable.getIntrinsicWidth();
                    int h = drawable.getIntrinsicHeight();

                    ConstraintLayout.LayoutParams params =
                            (ConstraintLayout.LayoutParams) logoImage.getLayoutParams();
                    params.matchConstraintPercentWidth = p.width;
                    // Only the width is taken from the position data; the height follows from the
                    // drawable's intrinsic aspect ratio.
                    params.dimensionRatio = DisplayUtils.format("%d:%d", w, h);
                    params.horizontalBias = p.x / (1 - p.width);
                    params.verticalBias = p.y / (1 - p.height);
                    logoImage.setLayoutParams(params);

                    ImageLoader.into2(activity, logoInfo.assets_url, logoImage);
                }
            });
        }
    }

    /**
     * 校正完毕
     */
    private void finishFix() {
        // Ends a correction run, either after a wait or after giving up, and resumes playback
        // through the normal refresh.
        AppLogger.infoWithTag(TAG, "fixFinish");
        correcting = false;
        refreshPlayback();
        postLoadingState(false);
    }

    private void syncPlaybackPosition() {
        // Correction only runs in the video stage, when not paused and after the classroom socket
        // has reconnected; otherwise any run in progress is cancelled.
        if (getWxActivity() == null || !isInVideoStage() || paused || !getWxActivity().hasReconnected) {
            correcting = false;
            return;
        }
        long wp = getWxActivity().getCurrentTime() - activity.getStage().start_at;
        long vp = player.getCurrentPosition();
        // A positive delay means the video lags the lesson clock; a negative one means it runs
        // ahead. Gaps from -500 through 800 ms count as in sync.
        long delay = wp + videoStartAt - vp;
        // Video 500 to 1500 ms ahead: playback pauses and finishFix runs after that many
        // milliseconds; for example, a delay of -1000 waits 1000 ms.
        if (delay > -1500 && delay < -500) {
            AppLogger.infoWithTag(TAG, "校正：等待" + (delay));
            correcting = false;
            handler.postDelayed(fixRunnable, -delay);
            pausePlayer();
        } else if (delay > 800 || delay <= -1500) {
            if (correctCount > 3) {
                correctCount = 0;
                finishFix();
                return;
            }
            correctCount++;
            seekTime = System.currentTimeMillis();
            correcting = true;
            // The seek target adds the last seek's duration (capped at 3000 ms) so the video lands
            // where the clock will be when buffering ends; for example, vp 10000, delay 2000 and a
            // 400 ms last seek give 12400.
            long seekLead = (seekElapsed > 3000 ? 3000 : seekElapsed);//seek耗时，决定了提前量
            long position = vp + delay + seekLead;
            seekTo(position);
            seekCount++;
            AppLogger.infoWithTag(TAG, LessonHelper.format("校正开始: [%d] -> [%d] delay=%d seekCount=%d seekTimes=%d seekLead=%d", vp, position, delay, correctCount, seekCount, seekLead));
            // Each correction seek is also logged as an analytics event with the running seek
            // count.
            HashMap<String, Object> statsParams = activity.getStatsParams();
            statsParams.put("status_name", "seek");
            statsParams.put("times", seekCount);
            EventLogger.logEvent("nb_app_status", statsParams);
        } else {
            correctCount = 0;
            finishFix();
        }
    }

    /**
     * Posted by syncPlaybackPosition to resume after waiting out a small lead.
     */
    private Runnable fixRunnable = new Runnable() {
        @Override
        public void run() {
            finishFix();
        }
    };

    /**
     * Receives progress from the cache proxy: it keeps the shared cache fields up to date and, for
     * downloads from a known host, reports CDN speed statistics.
     */
    private CacheCallback cacheListener = new CacheCallback() {
        private long cacheStartTime;
        private long lastReadBytes;
        private String contentType;
        private long contentLength;

        @Override
        public void onContentInfo(long length, String type) {
            contentType = type;
            contentLength = length;
            // Tells other components the URL and its content length once the proxy knows them.
            BusPoster.post(new ChangeLineEvent(url, length));
        }

        @Override
        public void onCacheProgress(PlayInfo playInfo) {
            cacheFile = playInfo.file;
            long currentTime = System.currentTimeMillis();
            cacheBytes = playInfo.speed;
            // Most of the work runs only when the percentage changes; it also re-arms the one-time
            // "fully buffered" report.
            if (cachePercent != playInfo.percent) {
                AppLogger.debugWithTag(TAG, LessonHelper.format("缓存中 [%d%%][%d][%dKB/s] cacheFile=%s, host=%s",
                        playInfo.percent, playInfo.readBytes, playInfo.speed, playInfo.file.getName(), playInfo.host));
                cachePercent = playInfo.percent;
                handler.removeMessages(MSG_REPORT_CACHE_DONE);
                Message msg = handler.obtainMessage(MSG_REPORT_CACHE_DONE);
                handler.sendMessage(msg);
                // A new URL or a drop in bytes read means a new download, so the speed window
                // starts over.
                if (!TextUtils.equals(playInfo.url, cacheUrl)) {
                    cacheUrl = playInfo.url;
                    lastReadBytes = 0;
                    cacheStartTime = 0;
                    LogUtil.logInfoTagged(TAG, "url = " + playInfo.url + ", videoUrl = " + cacheUrl);
                    cacheUrl = playInfo.url;
                }
                if (playInfo.readBytes < lastReadBytes) {
                    lastReadBytes = 0;
                    cacheStartTime = 0;
                }
                if (cacheStartTime == 0) {
                    cacheStartTime = System.currentTimeMillis();
                }
                if (playInfo.host != null) {
                    long timeDiff = currentTime - cacheStartTime;
                    // A speed sample is taken every 5 minutes, or on completion. For example,
                    // 30720000 bytes over 300000 ms gives 30720000 / 300 / 1024 = 100 KB/s;
                    // windows under 1 second count as 1 second.
                    if (timeDiff >= 5 * 60 * 1000 || playInfo.percent == 100) {
                        long duration = timeDiff < 1000 ? 1 : timeDiff / 1000;
                        long speed = (playInfo.readBytes - lastReadBytes) / duration / 1024;
                        LogUtil.logInfoTagged(TAG, "realReadBytes = " + playInfo.readBytes + ", currentReadBytes = " + lastReadBytes + ", speed = " + speed);
                        cacheStartTime = currentTime;
                        lastReadBytes = playInfo.readBytes;
                        CdnInfo info = new CdnInfo();
                        info.contentLength = contentLength;
                        info.contentType = contentType;
                        info.originUrl = playInfo.url;
                        info.responseUrl = playInfo.responseUrl;
                        info.speed = speed;
                        info.host = playInfo.host;
                        info.eTag = playInfo.eTag;
                        info.duration = duration;
                        info.videoType = "直播";
                        // The signal quality and ping delay are only added when the host activity
                        // is a WangXiaoActivity.
                        if (activity instanceof WangXiaoActivity) {
                            info.signal = ((WangXiaoActivity) activity).classroomFragment.getSignalQualityText();
                            info.delay = (int) ((WangXiaoActivity) activity).classroomFragment.pingDelay;
                        }
                        CdnReporter.getInstance().reportCdnInfo(activity, info);
                    }
                } else {
                    cacheStartTime = 0;
                    lastReadBytes = 0;
                }
            } else if (playInfo.host == null) {
                cacheStartTime = 0;
                lastReadBytes = 0;
            }
        }
    };

    private int getSystemBrightness() {
        try {
            // Returns the system brightness on the 0..255 scale used by the swipe handler, or 0 if
            // it cannot be read.
            return Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void initPlayer() {
        AppLogger.debugWithTag(TAG, "initPlayerData: " + url);
        // With no URL, only a toast is shown and the player stays IDLE.
        if (TextUtils.isEmpty(url)) {
            activity.showToast(getString(R.string.wx_video_url_error));
            return;
        }
        // Marks the next loading period as the initial one, so it is not reported as a network
        // stall and does not start the loading timeout.
        initPending = true;
        // Removing any pending report first keeps a repeated initPlayer from running two 3-second
        // report chains.
        handler.removeMessages(MSG_CHECK_AUTO_RELOAD);
        Message message = handler.obtainMessage(MSG_CHECK_AUTO_RELOAD);
        handler.sendMessageDelayed(message, 1000L);
        postLoadingState(true);

        String videoUrl;
        if (useSysPlayer) {
            videoUrl = url;
            AppLogger.debugWithTag(TAG, "不使用proxy进行缓存");
        } else {
            if (cacheProxy == null) {
                cacheProxy = CacheDirs.getProxy(getActivity());
            }
            // A file that is already fully cached is reported as 100% at once, since the proxy may
            // send no progress for it.
            if (cacheProxy.isCached(url)) {
                if (activity != null && getWxActivity() != null) {
                    cachePercent = 100;
                    handler.removeMessages(MSG_REPORT_CACHE_DONE);
                    Message msg = handler.obtainMessage(MSG_REPORT_CACHE_DONE);
                    handler.sendMessage(msg);
                    getWxActivity().classroomFragment.updateSpeedAndQuality(0L, cachePercent);
                }
            }
            // The player reads through the proxy's local URL, and progress for the original URL
            // arrives in cacheListener.
            videoUrl = cacheProxy.getProxyUrl(url);
            cacheProxy.registerCacheListener(cacheListener, url);
        }
        player.setDataSource(videoUrl, null);
        player.prepare();
    }

    private boolean isInVideoStage() {
        return activity.isVideoStageActive();
    }

    private void pausePlayer() {
        if (player != null && player.isPlaying()) {
            AppLogger.debugWithTag(TAG, "暂停视频");
            player.pause();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Hides the error layout and prepares the same URL again.
     */
    private void retryPlay() {
        showError(false);
        initPlayer();
    }

    private void notifyRetry() {
        // Outside the video stage nothing is shown.
        if (getWxActivity() != null && isInVideoStage()) {
            getWxActivity().classroomFragment.showNetInfo(true);
        }
    }

    @Override
    public long getDuration() {
        if (player != null) {
            // Returns the milliseconds left in the video, or 0 when the position has reached or
            // passed the duration or there is no player.
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            AppLogger.debugWithTag(TAG, "getVideoLeft(ms): " + currentPosition + "/" + duration);
            if (duration > currentPosition) {
                return duration - currentPosition;
            }
        }
        return 0;
    }

    @Override
    public float getVolume() {
        if (player != null) {
            return player.getVolume();
        }
        // -1 tells callers there is no player.
        return -1.0f;
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getPlayerPosition() {
        // Despite its name, this returns the player's total duration, and 0 without a player.
        return player != null ? player.getDuration() : 0L;
    }

    protected boolean isPlayWhenReady() {
        // True when the player is prepared but not set to play, meaning it is paused and ready to
        // resume; this casts to ExoVideoPlayer, so it relies on the factory returning that type.
        return playbackState == Player.STATE_READY && !((ExoVideoPlayer) player).getExoPlayer().getPlayWhenReady();
    }

    private void resetScrollCounter() {
        scrollCounter = 0;
    }

    private void syncToLiveTime() {
        // Resumes a paused, prepared player at the live position, but only after the socket has
        // reconnected and only in the video stage.
        if (playbackState == Player.STATE_READY && !player.isPlaying() && getWxActivity() != null) {
            if (!getWxActivity().hasReconnected) {
                AppLogger.warningWithTag(TAG, "ws not connected");
                return;
            }
            if (!isInVideoStage()) {
                AppLogger.warningWithTag(TAG, "not in video stage");
                player.pause();
                return;
            }
            showError(false);
            long wp = getWxActivity().getCurrentTime() - activity.getStage().start_at;
            long vp = player.getCurrentPosition();
            long position = wp + videoStartAt;
            // Only a lag of more than 500 ms causes a seek; if the video is ahead, it just resumes
            // playing.
            if (position - vp > 500) {
                seekTo(position);
            }
            player.play();
        }
    }

    public void refreshPlayback() {
        // Three cases: ready but paused resumes at live time; IDLE or ENDED prepares again; READY
        // with play-when-ready, or BUFFERING, is left as is. Outside the video stage or while
        // paused, playback is paused.
        if (isInVideoStage() && !paused) {
            if (player != null) {
                if (isPlayWhenReady()) {
                    AppLogger.debugWithTag(TAG, "播放视频");
                    syncToLiveTime();
                } else if (playbackState != Player.STATE_READY && playbackState != Player.STATE_BUFFERING) {
                    AppLogger.debugWithTag(TAG, "初始化视频");
                    showError(false);
                    initPlayer();
                }
            }
        } else {
            pausePlayer();
        }
    }

    @Override
    public String getTitle() {
        return url;
    }

    @Override
    public long getPosition() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    private void showError(boolean errorShown) {
        AppLogger.infoWithTag(TAG, "showError: " + errorShown + ", count=" + retryCount);
        try {
            // On TV, moving down from the fullscreen action focuses the retry button while the
            // error is shown, and goes nowhere otherwise.
            if (activity.config.isTv() && getWxActivity() != null) {
                View view = getWxActivity().getWindow().getDecorView().findViewById(R.id.live_action_fullscreen);
                if (view != null) {
                    if (errorShown) {
                        view.setNextFocusDownId(R.id.retry_btn);
                    } else {
                        view.setNextFocusDownId(View.NO_ID);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.errorWithTag(TAG, e.toString());
        }
        errorLayout.setVisibility(errorShown ? View.VISIBLE : View.GONE);
        // Each display of the error counts toward retryCount. TV focuses the retry button, while
        // other devices show network info.
        if (errorShown) {
            retryCount++;
            if (activity.config.isTv()) {
                retryButton.requestFocus();
            } else {
                notifyRetry();
            }
        }
    }

    private void postLoadingState(boolean loading) {
        // Debounces the overlay: only the last state posted within 100 ms is applied, so quick
        // BUFFERING/READY flips do not flicker.
        handler.removeMessages(MSG_UPDATE_LOADING);
        Message message = handler.obtainMessage(MSG_UPDATE_LOADING, loading ? 1 : 0, 0);
        handler.sendMessageDelayed(message, 100);
    }

    private void handleLoadingState(int flag) {
        boolean loading = flag > 0;
        // Repeated states are ignored, so start and end timestamps pair up correctly.
        if (this.loading == loading) {
            return;
        }
        if (getWxActivity() == null) {
            return;
        }
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        userIdText.setVisibility(loading ? View.VISIBLE : View.GONE);
        userIdText.setText(getString(R.string.wx_jalrorix_id) + getWxActivity().welcome.id);
        loadingTextView.setText(loading && loadingText != null ? loadingText : getString(R.string.wx_loading_screen));
        if (loading) {
            // The timeout is skipped for the first loading after initPlayer, while initPending is
            // still set.
            if (activity.config.isAutoFixEnabled() && !initPending) {
                handler.sendEmptyMessageDelayed(MSG_CHECK_LOADING_TIMEOUT, LOADING_TIMEOUT);
            }
        } else {
            handler.removeMessages(MSG_CHECK_LOADING_TIMEOUT);
            if (errorLayout.getVisibility() != View.VISIBLE) {
                autoFixText.setVisibility(View.GONE);
            }
            loadingText = null;
        }
        if (loading) {
            AppLogger.infoWithTag(TAG, "视频loading");
            boolean cached = cacheProxy != null && cacheProxy.isCached(url);
            int bufferedPercentage = player.getBufferedPercentage();
            // Counts as loading from cache if the proxy has the whole file, or if the player's
            // buffer has not passed the cached percentage.
            loadingFromCache = cached || bufferedPercentage <= cachePercent;
            loadingWxTime = getWxActivity().getCurrentTime();
            loadingStartMillis = System.currentTimeMillis();
            loadingInVideoStage = isInVideoStage();
        } else {
            long elapsed = Math.abs(System.currentTimeMillis() - loadingStartMillis);
            AppLogger.infoWithTag(TAG, "视频loading结束");
            // Only a loading period that ends in the video stage is reported; the first one just
            // clears initPending, and later ones that also began in the video stage are reported
            // as network stalls with their duration.
            if (this.loading && isInVideoStage()) {
                AppLogger.infoWithTag(TAG, "视频loading耗时:" + elapsed);
                getWxActivity().reportVideoLoading(loadingWxTime, getWxActivity().getCurrentTime(), loadingFromCache);
                if (initPending) {
                    initPending = false;
                } else if (loadingInVideoStage) {
                    getWxActivity().reportNetworkStuck(elapsed, getPlayerPosition());
                }
            }
        }
        this.loading = loading;
    }

    @Override
    public Bitmap captureFrame() {
        // Returns the frame currently shown on the TextureView.
        return textureView.getBitmap();
    }

    /**
     * Counts the scroll events of the current vertical swipe so that handleScroll can skip some of
     * them.
     */
    private int scrollCounter = 0;
    /**
     * Set by the first scroll of a gesture: mostly horizontal gives 2, which handleScroll ignores,
     * and mostly vertical gives 1. hideVolumeLayout resets it to 0.
     */
    private int gestureMode = 0;//0:init 1:volume 2:brightness
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // A double tap starts the lesson only on tablets, when the activity state is non-zero
            // and no interaction is running.
            if (activity.getState() != 0) {
                if (LessonHelper.isTablet(activity) && !activity.isInteracting()) {
                    activity.onLessonStart();
                }
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector go on to report scrolls and double taps.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (activity != null && activity.isInteracting()) {
                return true;
            }
            // The first scroll only picks the mode and resets the counter; adjustments start from
            // the second event.
            if (gestureMode == 0) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    gestureMode = 2;
                } else {
                    gestureMode = 1;
                }
                resetScrollCounter();
            } else if (gestureMode == 1) {
                handleScroll(e1, distanceY);
            }
            return true;
        }
    };

    private void handleScroll(MotionEvent e, float distance) {
        // Skips one event in eight (counter values 0, 8, 16, ...), which slows the rate of
        // adjustment.
        if (scrollCounter++ % 8 == 0) {
            return;
        }
        // Ignores small movements below a quarter of the touch slop; for example, a slop of 24 px
        // gives a 6 px threshold.
        if (Math.abs(distance) < viewConfig.getScaledTouchSlop() / 4) {
            return;
        }
        if (gestureMode != 1) {
            return;
        }
        float x = e.getX();
        // The right half of the view adjusts volume and the left half adjusts brightness; a
        // positive distance means the finger moved up, so it increases the value.
        if (x > rootView.getWidth() / 2) {
            scrollVolume(distance > 0);
        } else {
            scrollBrightness(distance > 0);
        }
    }

    private void scrollVolume(boolean increase) {
        AppLogger.debugWithTag(TAG, "scrollVolume: " + increase);
        // Steps the music stream one level, then shows the resulting level out of the stream's
        // maximum.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, increase ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        if (!volumeLayout.isShown()) {
            volumeLayout.setVisibility(View.VISIBLE);
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(maxVolume);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setProgress(volume);
        int resId = volume <= 0 ? R.drawable.ic_volume_off : R.drawable.ic_volume_up;
        volumeTitle.setText(R.string.wx_volume);
        volumeTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    private void scrollBrightness(boolean increase) {
        AppLogger.debugWithTag(TAG, "scrollBrightness: " + increase);
        if (!volumeLayout.isShown()) {
            volumeLayout.setVisibility(View.VISIBLE);
        }
        if (brightness < 0 || brightness > 255) {
            brightness = getSystemBrightness();
        }
        // Steps of 10 on the 0..255 scale, clamped at both ends; the icon is low below 85, medium
        // below 170 and high otherwise.
        brightness += increase ? 10 : -10;
        if (brightness < 0) {
            brightness = 0;
        }
        if (brightness > 255) {
            brightness = 255;
        }
        setScreenBrightness(brightness);
        volumeBar.setMax(255);
        volumeBar.setProgress(brightness);
        int resId = brightness < 85 ? R.drawable.ic_brightness_low :
                (brightness < 170 ? R.drawable.ic_brightness_medium : R.drawable.ic_brightness_high);
        volumeTitle.setText(R.string.wx_brightness);
        volumeTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * 设置亮度范围 0-255
     *
     * @param brightness 亮度值
     */
    private void setScreenBrightness(int brightness) {
        // Values below 1 leave the window untouched, so brightness 0 does not black out the
        // screen; otherwise, for example, 128 becomes 128 / 255 ≈ 0.50 for this window only.
        if (brightness < 1) {
            return;
        }
        if (activity != null) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.screenBrightness = brightness / 255.0f;
            window.setAttributes(localLayoutParams);
        }
    }

    private void hideVolumeLayout() {
        gestureMode = 0;
        // Called when a touch ends, so the next swipe chooses its direction again.
        if (volumeLayout.isShown()) {
            volumeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The argument keys must match those read in onCreate; localLogoResId defaults to -1 there
     * when absent.
     */
    public static WxVideoFragment newInstance(String url, int videoStartAt, boolean useSysPlayer, int localLogoResId) {
        WxVideoFragment fragment = new WxVideoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("localLogoResId", localLogoResId);
        args.putInt("video_start_at", videoStartAt);
        args.putBoolean("use_sys_player", useSysPlayer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            // Passes the given value to the player as both left and right volume.
            player.setVolume(speed, speed);
        }
    }

    @Override
    public void setDataSource(String loadingText) {
        // Stores the text shown in the loading overlay the next time loading starts.
        this.loadingText = loadingText;
    }

    @Override
    public void seekTo(int videoStartAt) {
        // Replaces the video offset used for sync and re-arms the network 2.0 countdown,
        // cancelling any countdown already running.
        this.videoStartAt = videoStartAt;
        this.syncRequested = false;
        AppLogger.logDebug("网络2.0 更新video_start_at=" + videoStartAt);
        if (syncHelper != null) {
            syncHelper.cancelCountDown();
        }
    }

    private static String stateName(int playbackState) {
        // Used only to make state logs readable.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                return "Buffering";
            case Player.STATE_ENDED:
                return "Ended";
            case Player.STATE_IDLE:
                return "Idle";
            case Player.STATE_READY:
                return "Ready";
            default:
                return "?";
        }
    }

    public void seekTo(long position) {
        // Negative positions are ignored, so a clock reading before the start cannot seek.
        if (position >= 0) {
            AppLogger.infoWithTag(TAG, "seekTo:" + position);
            player.seekTo(position);
        }
    }

    public void resetStatTime() {
        // Makes the next stage tick run a sync immediately.
        lastStatTime = 0;
    }

}
