/*
 * Hosts a video player in a fragment and builds one of several control layouts for it from a
 * VideoConfig. onViewCreated reads the config's type and calls the matching start method. Each
 * start method prepares the VideoView, chooses a source through loadVideoUrl, stacks control
 * components on a media controller and starts playback. Network URLs go through a ProxyCache,
 * whose progress reaches the PlayListener through cacheListener, and some layouts delete the
 * cached file when playback fails. Lifecycle callbacks pause and resume the video, and a
 * connectivity receiver registered in onViewCreated and removed in onDestroy pauses playback when
 * mobile data is the only connection.
 */
package app.player.fragment;

import app.cache.CacheCallback;
import app.cache.PlayInfo;
import app.cache.ProxyCache;
import app.core.storage.CacheDirs;
import app.player.config.VideoConfig;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.util.Util;
import com.jalrorix.wangxiao.R;

import java.io.File;

import support.namibox.tools.LogUtil;
import support.player.exoaudioplayer.video.base.PlayerManager;
import support.player.exoaudioplayer.video.base.VideoView;
import support.player.exoaudioplayer.video.component.NoBackMediaController;
import support.player.exoaudioplayer.video.component.PlayerCompleteView;
import support.player.exoaudioplayer.video.component.PlayerControlView;
import support.player.exoaudioplayer.video.component.PlayerErrorView;
import support.player.exoaudioplayer.video.component.PlayerExerciseView;
import support.player.exoaudioplayer.video.component.PlayerGestureView;
import support.player.exoaudioplayer.video.component.PlayerLogoView;
import support.player.exoaudioplayer.video.component.PlayerPrepareView;
import support.player.exoaudioplayer.video.component.PlayerTitleView;
import support.player.exoaudioplayer.video.component.PlayerWKStarView;
import support.player.exoaudioplayer.video.component.StandardMediaController;
import support.player.exoaudioplayer.video.controller.ControlComponent;

public class PlayerFragment extends Fragment {
    private VideoView videoView;

    /**
     * Public, and also set through setPlayListener. It is read only in
     * cacheListener.onCacheProgress, so while it is null the cache progress is dropped.
     */
    public PlayListener playListener;
    //加载完成
    private ReadyListener readyListener;
    /**
     * Created only by start methods that show a title, so setBackCallback has no effect until one
     * of them has run.
     */
    private PlayerTitleView titleView;
    private PlayerControlView controlView;
    /**
     * Created by startFullPlayer when showExercise is set, and always by startWithExercise;
     * setExerciseCallback depends on it being non-null.
     */
    private PlayerExerciseView exerciseView;
    /**
     * Created and initialised with the configured starId only in startWithHd.
     */
    private PlayerWKStarView starView;
    /**
     * Container that the logo component attaches itself to after playback starts, in
     * startFullPlayer and startWithExercise.
     */
    private FrameLayout rootLayout;
    /**
     * Set to true only by startDirect, before it calls loadVideoUrl. This makes even a network URL
     * play as given, without the proxy cache; nothing sets it back to false.
     */
    private boolean directSource = false;
    /**
     * Declared as StandardMediaController but may hold a NoBackMediaController. It stays null
     * after startDirect or startSimple, which build no controller, and setMediaActionListener
     * checks for that.
     */
    private StandardMediaController mediaController;
    /**
     * Registered for CONNECTIVITY_ACTION on the hosting activity. It reads the mobile and Wi-Fi
     * entries separately, because either one may be null on a device that lacks that network type.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Acts only when a Wi-Fi entry exists and is disconnected while a mobile entry exists
            // and is connected. For example, Wi-Fi lost with mobile data up pauses playback; both
            // connected, or both down, leaves it playing.
            if (wifiInfo != null && !wifiInfo.isConnected() && netInfo != null && netInfo.isConnected() && videoView != null) {
                // Two cases keep playing: picture-in-picture mode, and a global PlayerManager
                // setting that allows play on the mobile network.
                if (!videoView.isPictureInPicture() && !PlayerManager.getInstance().isPlayOnMobileNetwork()) {
                    videoView.pause();
                    // After pausing, the state is set explicitly to STATE_START_ABORT instead of
                    // being left at whatever pause() produced.
                    videoView.setPlayState(VideoView.STATE_START_ABORT);
                }
            }
        }
    };

    /**
     * Leaves playParams null. onViewCreated then builds no player; it still calls the
     * ReadyListener and registers the network receiver.
     */
    public PlayerFragment() {
    }

    /**
     * Stores the config that onViewCreated and every start method read. The lint check against
     * non-default fragment constructors is suppressed for it.
     */
    @SuppressLint("ValidFragment")
    public PlayerFragment(VideoConfig config) {
        playParams = config;
    }

    /**
     * Precondition for loadVideoUrl and all start methods: they dereference it without a null
     * check.
     */
    private VideoConfig playParams;
    /**
     * Assigned only in the network branch of loadVideoUrl. It stays null for local files and
     * direct sources, which is how videoListener and onDestroy know there is no cache to touch.
     */
    private ProxyCache proxyCache;
    /**
     * Added only by startStandardPlayer, startWithExercise and startWithHd; the other layouts
     * leave cache files in place when an error occurs.
     */
    private VideoView.OnStateChangeListener videoListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onStateUpdated(int playerState) {

        }

        @Override
        public void onStateChanged(int playState) {
            //错误时尝试删除
            if (playState == VideoView.STATE_ERROR && proxyCache != null) {
                // The cache file is looked up by the configured URL, the same key used in
                // loadVideoUrl, not by the proxy URL the view actually plays.
                String url = playParams.url;
                // A local file URI has no proxy cache entry, so it is skipped. For example, a
                // file: URI or a bare path counts as local, while an https URL goes on to the
                // lookup.
                if (!Util.isLocalFileUri(Uri.parse(url))) {
                    File cacheFile = proxyCache.getCacheFile(url);
                    if (cacheFile.exists()) {
                        LogUtil.logError("delete cache file: " + cacheFile);
                        // The result of delete() is ignored, so if deletion fails the file stays
                        // and only the log line above is left.
                        cacheFile.delete();
                    }
                }
            }
        }
    };

    /**
     * Set by onPause only when the video was actually playing, and cleared by onResume once it
     * resumes the video.
     */
    private boolean pausedWhilePlaying = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.player_layout_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releases the player whichever start method built it; with no config, the view exists
            // but was never started.
            videoView.release();
        }
        if (proxyCache != null) {
            // Pairs with the registration in loadVideoUrl. When no network URL was loaded,
            // proxyCache is null and there is no listener to remove.
            proxyCache.unregisterCacheListener(cacheListener);
        }
        // Pairs with the registration in onViewCreated. Both use the activity, because a receiver
        // must be unregistered on the same context it was registered on.
        getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Only a video that was playing when the fragment paused is resumed later; a video
            // the user had already paused stays paused.
            if (videoView.getCurrentPlayState() == VideoView.STATE_PLAYING) {
                // The flag is only ever set here, never cleared, so a second onPause while already
                // paused cannot erase a pending resume.
                pausedWhilePlaying = true;
            }
            // Pauses in every state, not just while playing, so buffering or preparing is also
            // held while the fragment is in the background.
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: playing, then onPause sets the flag, then onResume resumes and clears it. If the
        // user had paused first, onPause leaves the flag false and onResume does nothing.
        if (videoView != null && pausedWhilePlaying) {
            videoView.resume();
            pausedWhilePlaying = false;
        }
    }

    /**
     * Saved by onContentInfo and appended to each progress report, since PlayInfo does not carry
     * them.
     */
    private String contentType;
    private long contentLength;
    /**
     * Registered with the proxy in loadVideoUrl for the configured URL, and removed in onDestroy.
     */
    private CacheCallback cacheListener = new CacheCallback() {
        @Override
        public void onContentInfo(long length, String type) {
            // Kept so onCacheProgress can report them. If progress arrives before the content
            // info, the length is 0 and the type null.
            contentType = type;
            contentLength = length;
        }

        @Override
        public void onCacheProgress(PlayInfo info) {
            // Each PlayInfo field is passed through unchanged, with the last saved content length
            // and type appended as the final two arguments.
            if (playListener != null) {
                // Nothing is reported when no play listener is set.
                playListener.onPlayInfo(info.file, info.url, info.percent, info.host, info.readBytes, info.eTag, info.responseUrl, contentLength, contentType);
            }
        }
    };

    /**
     * Null until a start method that builds controls has run; startDirect and startSimple never
     * assign it.
     */
    public PlayerControlView getControlView() {
        return controlView;
    }

    /**
     * Null before onViewCreated has found the view.
     */
    public VideoView getVideoView() {
        return videoView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids must exist in player_layout_fragment; the start methods use videoView without
        // checks, and two of them pass rootLayout to the logo view.
        videoView = view.findViewById(R.id.player);
        rootLayout = view.findViewById(R.id.mainLayout);
        // With no config, no source, controller or listener is set up, and the view stays idle.
        if (playParams != null) {
            // Applied before the start method so the flag is in place when that method calls
            // start().
            videoView.setExoPlayWhenReady(playParams.playWhenReady);
            videoView.setSize(playParams.size);
            videoView.setDeclaredDuration(playParams.duration);
            // The config type picks the layout. For example, type 3 runs startFullPlayer and type
            // 6 runs startWithExercise; any value outside 0 to 7, such as 9 or -1, falls through
            // to startDefault.
            switch (playParams.type) {
                case 0:
                    startDirect();
                    break;
                case 1:
                    startWithHd();
                    break;
                case 2:
                    startNoBack();
                    break;
                case 3:
                    startFullPlayer();
                    break;
                case 4:
                    startMinimal();
                    break;
                case 5:
                    startSimple();
                    break;
                case 6:
                    startWithExercise();
                    break;
                case 7:
                    startStandardPlayer();
                    break;
                default:
                    startDefault();
                    break;
            }
            // Written again after the chosen start method has run, so the configured value is the
            // last one written whatever that method did in between.
            videoView.setExoPlayWhenReady(playParams.playWhenReady);
        }
        // Fires after the start method, so the listener can reach getControlView and getVideoView
        // once they are set. It also fires when playParams is null, and only if the listener was
        // set before this point.
        if (readyListener != null) {
            readyListener.onReady();
        }
        //网络变化监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered after playback setup, so a connectivity broadcast handled here finds
        // videoView already assigned.
        getActivity().registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Needs playParams and videoView to be set. Trace: a local path, or any URL after startDirect,
     * is played as given; an http URL with directSource false goes through the proxy.
     */
    private void loadVideoUrl() {
        String playUrl;
        if (Util.isLocalFileUri(Uri.parse(playParams.url)) || directSource) {
            playUrl = playParams.url;
            videoView.setUrl(playUrl);
        } else {
            //网络视频才有缓存播放
            proxyCache = CacheDirs.getProxy(getActivity());
            // The listener is registered for this exact URL before the proxy address is requested,
            // so the content and progress callbacks for this video reach this fragment. It is
            // unregistered only in onDestroy.
            proxyCache.registerCacheListener(cacheListener, playParams.url);
            // The listener for this URL was registered just above, and the VideoView is given the
            // proxy's address for the URL instead of the URL itself.
            String proxyUrl = proxyCache.getProxyUrl(playParams.url);
            videoView.setUrl(proxyUrl);
        }
    }

    /**
     * Layout with prepare, complete, error, control and gesture components and no title or logo.
     * Unlike the other layouts, its speed callback is registered whether or not the speed control
     * is visible.
     */
    public void startStandardPlayer() {
        // The view is reset before the new URL and seek position are applied, so they land on a
        // freshly reset view.
        videoView.reset();
        loadVideoUrl();
        // A seekPosition of 0 means start from the beginning with no seek call; any other value is
        // applied before start() is called.
        if (playParams.seekPosition != 0) {
            videoView.seekTo(playParams.seekPosition);
        }
        mediaController = new StandardMediaController(getActivity());
        PlayerPrepareView prepareView = new PlayerPrepareView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{prepareView});
        PlayerCompleteView completeView = new PlayerCompleteView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{completeView});
        PlayerErrorView errorView = new PlayerErrorView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{errorView});
        controlView = new PlayerControlView(getActivity());
        controlView.setSpeedVisible(playParams.speedVisible);
        // The speed callback is wired only on API level 23 (M) and newer; on older devices
        // changing the speed control never reaches videoView.setSpeed.
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            controlView.setOnChangePlaySpeedCallBack(new PlayerControlView.OnSpeedChangeListener() {
                @Override
                public void onSpeedChanged(float speed) {
                    videoView.setSpeed(speed);
                }
            });
        }
        // When the lesson chooser is shown, a drawable id of 0 keeps the control's own icon, and a
        // title equal to the literal default string is not pushed to the control.
        controlView.setChooseLessonVisible(playParams.chooseLessonVisible);
        if (playParams.chooseLessonVisible) {
            if (playParams.chooseLessonDrawable != 0) {
                controlView.setChooseLessonDrawable(playParams.chooseLessonDrawable);
            }
            // equals is called on the configured title, so chooseLessonTitle must be non-null
            // whenever chooseLessonVisible is true.
            if (!playParams.chooseLessonTitle.equals("选课")){
                controlView.setChooseLessonTitle(playParams.chooseLessonTitle);
            }
            controlView.setOnChooseLessonCallBack(new PlayerControlView.OnChooseLessonListener() {
                @Override
                public void onChooseLesson() {

                }
            });

        }
        // Hides the fullscreen button only if the view is already full screen at setup time; this
        // code does not revisit it later.
        if (videoView.isFullScreen()) {
            controlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        }
        mediaController.addControlComponent(new ControlComponent[]{controlView});
        PlayerGestureView gestureView = new PlayerGestureView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{gestureView});
        // The controller is attached only after all its components have been added, then the error
        // listener is added and playback starts.
        videoView.setVideoController(mediaController);
        videoView.addOnStateChangeListener(videoListener);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        videoView.start();
    }

    /**
     * The richest layout: an optional title, exercise and quality list, plus a lock, a screen
     * capture flag, a thumbnail, a logo, a cover image and a configured render view type.
     */
    public void startFullPlayer() {
        videoView.reset();
        // Player type 0 is set before the URL is loaded and set again before start.
        videoView.setPlayerType(0);
        loadVideoUrl();
        if (playParams.seekPosition != 0) {
            videoView.seekTo(playParams.seekPosition);
        }
        mediaController = new StandardMediaController(getActivity());
        // The thumbnail, lock and screen-capture options are given to the controller before any
        // components are added.
        mediaController.setThumbImg(playParams.thumbImg);
        mediaController.setShowLock(playParams.showLock);
        mediaController.setShowScreenCapture(playParams.showScreenCapture);
        PlayerPrepareView prepareView = new PlayerPrepareView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{prepareView});
        PlayerErrorView errorView = new PlayerErrorView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{errorView});
        if (playParams.showTitle) {
            titleView = new PlayerTitleView(getActivity());
            mediaController.addControlComponent(new ControlComponent[]{titleView});
            titleView.setTitle(playParams.title);
        }
        if (playParams.showExercise) {
            exerciseView = new PlayerExerciseView(getActivity());
            // Called after exerciseView is assigned, because setExerciseCallback ignores the call
            // while the view is null. A later call from outside replaces this empty callback.
            setExerciseCallback(new PlayerExerciseView.OnExerciseCallBack() {
                @Override
                public void onExercise() {
                }
            });
            mediaController.addControlComponent(new ControlComponent[]{exerciseView});
        }
        controlView = new PlayerControlView(getActivity());
        controlView.setSpeedVisible(playParams.speedVisible);
        // Here, and in the layouts below, the speed callback needs both a visible speed control
        // and API level 23 or newer.
        if (playParams.speedVisible && Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            controlView.setOnChangePlaySpeedCallBack(new PlayerControlView.OnSpeedChangeListener() {
                @Override
                public void onSpeedChanged(float speed) {
                    videoView.setSpeed(speed);
                }
            });
        }
        controlView.setHDVisible(playParams.hdVisible);
        if (playParams.hdVisible) {
            // The quality list is applied only when it is non-null and non-empty; otherwise the
            // control keeps whatever list it already has.
            if (playParams.hdList != null && playParams.hdList.size() != 0) {
                controlView.setHDList(playParams.hdList);
            }
            controlView.setOnChangePlayHDCallBack(new PlayerControlView.OnHdChangeListener() {
                @Override
                public void onHdChange(String hd) {
                    Toast.makeText(getActivity(), "高清", Toast.LENGTH_SHORT).show();
                }
            });
        }
        controlView.setChooseLessonVisible(playParams.chooseLessonVisible);
        if (playParams.chooseLessonVisible) {
            if (playParams.chooseLessonDrawable != 0) {
                controlView.setChooseLessonDrawable(playParams.chooseLessonDrawable);
            }
            if (!playParams.chooseLessonTitle.equals("选课")){
                controlView.setChooseLessonTitle(playParams.chooseLessonTitle);
            }
            controlView.setOnChooseLessonCallBack(new PlayerControlView.OnChooseLessonListener() {
                @Override
                public void onChooseLesson() {

                }
            });

        }
        if (videoView.isFullScreen()) {
            controlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        }
        mediaController.addControlComponent(new ControlComponent[]{controlView});
        PlayerGestureView gestureView = new PlayerGestureView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{gestureView});
        PlayerLogoView logoView = new PlayerLogoView(getActivity());
        // The logo URL and size come straight from the config; the view is added to the controller
        // here and attached to rootLayout after start().
        logoView.setLogo(playParams.logoUrl, playParams.logoWidth, playParams.logoHeight);
        mediaController.addControlComponent(new ControlComponent[]{logoView});
        videoView.setVideoController(mediaController);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        videoView.setPlayerType(0);
        videoView.setRenderViewType(playParams.renderViewType);
        videoView.start();
        // Attached after start() with the root layout and the configured cover URL.
        logoView.attachTo(rootLayout, getActivity(), playParams.coverUrl);
    }

    /**
     * Takes effect only when a start method has already built a controller, so call it after
     * onViewCreated. Despite its name, it passes the callback to setOnScreenCaptureCallBack.
     */
    public void setMediaActionListener(StandardMediaController.OnMediaActionListener callback) {
        if (mediaController != null) {
            mediaController.setOnScreenCaptureCallBack(callback);
        }
    }

    /**
     * Control, prepare and gesture components only: no seek to seekPosition, no error or complete
     * view, and no error listener.
     */
    public void startMinimal() {
        videoView.reset();
        loadVideoUrl();
        mediaController = new StandardMediaController(getActivity());
        controlView = new PlayerControlView(getActivity());
        controlView.setSpeedVisible(playParams.speedVisible);
        if (playParams.speedVisible && Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            controlView.setOnChangePlaySpeedCallBack(new PlayerControlView.OnSpeedChangeListener() {
                @Override
                public void onSpeedChanged(float speed) {
                    videoView.setSpeed(speed);
                }
            });
        }
        if (videoView.isFullScreen()) {
            controlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        }
        mediaController.addControlComponent(new ControlComponent[]{controlView});
        PlayerPrepareView prepareView = new PlayerPrepareView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{prepareView});
        PlayerGestureView gestureView = new PlayerGestureView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{gestureView});
        videoView.setVideoController(mediaController);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        videoView.start();
    }

    /**
     * Always adds the title and exercise views, but sets no exercise callback; a caller has to use
     * setExerciseCallback after the view is created.
     */
    public void startWithExercise() {
        videoView.reset();
        loadVideoUrl();
        if (playParams.seekPosition != 0) {
            videoView.seekTo(playParams.seekPosition);
        }
        mediaController = new StandardMediaController(getActivity());
        PlayerLogoView logoView = new PlayerLogoView(getActivity());
        logoView.setLogo(playParams.logoUrl, playParams.logoWidth, playParams.logoHeight);
        mediaController.addControlComponent(new ControlComponent[]{logoView});
        PlayerPrepareView prepareView = new PlayerPrepareView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{prepareView});
        PlayerCompleteView completeView = new PlayerCompleteView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{completeView});
        PlayerErrorView errorView = new PlayerErrorView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{errorView});
        exerciseView = new PlayerExerciseView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{exerciseView});
        titleView = new PlayerTitleView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{titleView});
        controlView = new PlayerControlView(getActivity());
        // The fullscreen check runs as soon as the control view is created; no visibility setting
        // in between depends on it.
        if (videoView.isFullScreen()) {
            controlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        }
        controlView.setSpeedVisible(playParams.speedVisible);
        if (playParams.speedVisible && Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            controlView.setOnChangePlaySpeedCallBack(new PlayerControlView.OnSpeedChangeListener() {
                @Override
                public void onSpeedChanged(float speed) {
                    videoView.setSpeed(speed);
                }
            });
        }
        controlView.setHDVisible(playParams.hdVisible);
        if (playParams.hdVisible) {
            if (playParams.hdList != null && playParams.hdList.size() != 0) {
                controlView.setHDList(playParams.hdList);
            }
            controlView.setOnChangePlayHDCallBack(new PlayerControlView.OnHdChangeListener() {
                @Override
                public void onHdChange(String hd) {
                    Toast.makeText(getActivity(), "高清", Toast.LENGTH_SHORT).show();
                }
            });
        }
        controlView.setChooseLessonVisible(playParams.chooseLessonVisible);
        if (playParams.chooseLessonVisible) {
            if (playParams.chooseLessonDrawable != 0) {
                controlView.setChooseLessonDrawable(playParams.chooseLessonDrawable);
            }
            if (!playParams.chooseLessonTitle.equals("选课")){
                controlView.setChooseLessonTitle(playParams.chooseLessonTitle);
            }
            controlView.setOnChooseLessonCallBack(new PlayerControlView.OnChooseLessonListener() {
                @Override
                public void onChooseLesson() {

                }
            });

        }
        mediaController.addControlComponent(new ControlComponent[]{controlView});
        PlayerGestureView gestureView = new PlayerGestureView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{gestureView});
        // The title is set after all components are added; titleView is never null here because
        // this method always creates it.
        titleView.setTitle(playParams.title);
        videoView.setVideoController(mediaController);
        videoView.addOnStateChangeListener(videoListener);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        videoView.start();
        // As in startFullPlayer, the logo is attached to the root layout with the cover URL only
        // after playback has started.
        logoView.attachTo(rootLayout, getActivity(), playParams.coverUrl);
    }

    /**
     * 直接加载播放原地址
     */
    public void startDirect() {
        // Must be set before loadVideoUrl, which reads it to skip the proxy.
        directSource = true;
        videoView.reset();
        // The source is loaded with no controller attached, so the layout shows the bare video
        // with no control components.
        loadVideoUrl();
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        videoView.start();
    }

    /**
     * 带清晰度选择的播放器
     */
    public void startWithHd() {
        // Layout with a quality list, lock and screen-capture options, an optional title, and the
        // component initialised from starId; it also deletes the cache file on error.
        videoView.reset();
        loadVideoUrl();
        if (playParams.seekPosition != 0) {
            videoView.seekTo(playParams.seekPosition);
        }
        mediaController = new StandardMediaController(getActivity());
        mediaController.setShowLock(playParams.showLock);
        mediaController.setShowScreenCapture(playParams.showScreenCapture);
        PlayerPrepareView prepareView = new PlayerPrepareView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{prepareView});
        PlayerCompleteView completeView = new PlayerCompleteView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{completeView});
        PlayerErrorView errorView = new PlayerErrorView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{errorView});
        if (playParams.showTitle) {
            titleView = new PlayerTitleView(getActivity());
            mediaController.addControlComponent(new ControlComponent[]{titleView});
            titleView.setTitle(playParams.title);
        }
        controlView = new PlayerControlView(getActivity());
        controlView.setSpeedVisible(playParams.speedVisible);
        if (playParams.speedVisible && Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            controlView.setOnChangePlaySpeedCallBack(new PlayerControlView.OnSpeedChangeListener() {
                @Override
                public void onSpeedChanged(float speed) {
                    videoView.setSpeed(speed);
                }
            });
        }
        controlView.setHDVisible(playParams.hdVisible);
        if (playParams.hdVisible) {
            if (playParams.hdList != null && playParams.hdList.size() != 0) {
                controlView.setHDList(playParams.hdList);
            }
            controlView.setOnChangePlayHDCallBack(new PlayerControlView.OnHdChangeListener() {
                @Override
                public void onHdChange(String hd) {
                    Toast.makeText(getActivity(), "高清", Toast.LENGTH_SHORT).show();
                }
            });
        }
        controlView.setChooseLessonVisible(playParams.chooseLessonVisible);
        if (playParams.chooseLessonVisible) {
            if (playParams.chooseLessonDrawable != 0) {
                controlView.setChooseLessonDrawable(playParams.chooseLessonDrawable);
            }
            if (!playParams.chooseLessonTitle.equals("选课")){
                controlView.setChooseLessonTitle(playParams.chooseLessonTitle);
            }
            controlView.setOnChooseLessonCallBack(new PlayerControlView.OnChooseLessonListener() {
                @Override
                public void onChooseLesson() {

                }
            });

        }
        if (videoView.isFullScreen()) {
            controlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        }
        mediaController.addControlComponent(new ControlComponent[]{controlView});
        PlayerGestureView gestureView = new PlayerGestureView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{gestureView});
        starView = new PlayerWKStarView(getActivity());
        // The component gets the configured starId and the activity before it is added to the
        // controller.
        starView.init(playParams.starId, getActivity());
        mediaController.addControlComponent(new ControlComponent[]{starView});
        videoView.setVideoController(mediaController);
        videoView.addOnStateChangeListener(videoListener);
        videoView.setRenderViewType(playParams.renderViewType);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        videoView.start();
    }

    /**
     * 简单的播放器
     */
    public void startSimple() {
        // Like startDirect but without forcing the raw URL, so a network address still goes
        // through the proxy cache, with no controller attached.
        videoView.reset();
        loadVideoUrl();
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        videoView.start();
    }

    public void startNoBack() {
        // Unlike most start methods, it does not reset the view before loading the URL.
        loadVideoUrl();
        if (playParams.seekPosition != 0) {
            videoView.seekTo(playParams.seekPosition);
        }

        // Uses NoBackMediaController and enables orientation handling. It also enables the
        // controller's normal-mode setting, which is set just before the controller is attached.
        mediaController = new NoBackMediaController(getActivity());
        mediaController.setEnableOrientation(true);
        PlayerErrorView errorView = new PlayerErrorView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{errorView});
        PlayerPrepareView prepareView = new PlayerPrepareView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{prepareView});
        PlayerCompleteView completeView = new PlayerCompleteView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{completeView});
        if (playParams.showTitle) {
            titleView = new PlayerTitleView(getActivity());
            mediaController.addControlComponent(new ControlComponent[]{titleView});
            titleView.setTitle(playParams.title);
        }
        controlView = new PlayerControlView(getActivity());
        controlView.setSpeedVisible(playParams.speedVisible);
        if (playParams.speedVisible && Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            // The lambda goes through setSpeed, which does the same as the inline listeners in the
            // other layouts.
            controlView.setOnChangePlaySpeedCallBack((f) -> setSpeed(f));
        }
        if (videoView.isFullScreen()) {
            controlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        }
        mediaController.addControlComponent(new ControlComponent[]{controlView});
        PlayerGestureView gestureView = new PlayerGestureView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{gestureView});
        mediaController.setEnableInNormal(true);
        videoView.setVideoController(mediaController);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        videoView.setRenderViewType(playParams.renderViewType);
        videoView.start();
    }

    /**
     * Same as startNoBack except for the standard controller and no complete view; this is the
     * layout chosen for any unrecognised type.
     */
    public void startDefault() {

        loadVideoUrl();
        if (playParams.seekPosition != 0) {
            videoView.seekTo(playParams.seekPosition);
        }

        mediaController = new StandardMediaController(getActivity());
        mediaController.setEnableOrientation(true);
        PlayerErrorView errorView = new PlayerErrorView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{errorView});
        PlayerPrepareView prepareView = new PlayerPrepareView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{prepareView});
        if (playParams.showTitle) {
            titleView = new PlayerTitleView(getActivity());
            mediaController.addControlComponent(new ControlComponent[]{titleView});
            titleView.setTitle(playParams.title);
        }
        controlView = new PlayerControlView(getActivity());
        controlView.setSpeedVisible(playParams.speedVisible);
        if (playParams.speedVisible && Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            controlView.setOnChangePlaySpeedCallBack(new PlayerControlView.OnSpeedChangeListener() {
                @Override
                public void onSpeedChanged(float speed) {
                    videoView.setSpeed(speed);
                }
            });
        }
        if (videoView.isFullScreen()) {
            controlView.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        }
        mediaController.addControlComponent(new ControlComponent[]{controlView});
        PlayerGestureView gestureView = new PlayerGestureView(getActivity());
        mediaController.addControlComponent(new ControlComponent[]{gestureView});
        mediaController.setEnableInNormal(true);
        videoView.setVideoController(mediaController);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        videoView.setRenderViewType(playParams.renderViewType);
        videoView.start();
    }

    /**
     * Has no effect until exerciseView exists, that is, after startFullPlayer with showExercise
     * set or after startWithExercise.
     */
    public void setExerciseCallback(PlayerExerciseView.OnExerciseCallBack onExerciseCallBack) {
        if (exerciseView != null) {
            exerciseView.setOnExerciseCallBack(onExerciseCallBack);
        }
    }

    /**
     * Has no effect in layouts that never created a title view, or while showTitle is false.
     */
    public void setBackCallback(PlayerTitleView.OnBackListener onBackCallBack) {
        if (titleView != null) {
            titleView.setOnBackCallBack(onBackCallBack);
        }
    }

    /**
     * Has no effect while controlView is null, as it is after startDirect or startSimple.
     */
    public void hideControls() {
        if (controlView != null) {
            controlView.hide();
        }
    }

    /**
     * Used only by the speed lambda in startNoBack.
     */
    private void setSpeed(float speed) {
        videoView.setSpeed(speed);
    }

    /**
     * Ignored until the view exists. It does not touch pausedWhilePlaying, so after a pause here a
     * later onResume still resumes the video if it had been playing when the fragment paused.
     */
    public void setPlaying(boolean playing) {
        if (videoView != null) {
            if (playing) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    /**
     * Can be set at any time; the new value is used from the next cache progress callback.
     */
    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Must be set before onViewCreated runs, because onReady is sent only once, from there.
     */
    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * Progress of the cached download: percentsAvailable of the file, realReadBytes read from
     * host so far; totalBytes and mimeType come from the content info callback.
     */
    public interface PlayListener {
        void onPlayInfo(File file, String originUrl, int percentsAvailable, String host, long realReadBytes,
                        String eTag, String responseUrl, long totalBytes, String mimeType);
    }

    /**
     * Signalled once per onViewCreated, after any player setup has finished.
     */
    public interface ReadyListener {
        void onReady();
    }
}
