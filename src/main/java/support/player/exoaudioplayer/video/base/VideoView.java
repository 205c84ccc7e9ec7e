/*
 * Wraps a VideoPlayer in a FrameLayout: start() asks PlayerFactory for a player, adds a fresh
 * TextureView or SurfaceView whose surface reaches the player once it exists, and prepares the
 * URL. Player events come back through playerListener, which turns them into the play states held
 * in currentPlayState. setPlayState pushes each change first to the attached
 * StandardMediaController and then to every OnStateChangeListener. The render view and the
 * controller both live in playerContainer, which full screen moves onto the activity's decor view
 * and back. applyScale resizes the render view inside it whenever the container or the video size
 * changes.
 */
package support.player.exoaudioplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

import support.player.exoaudioplayer.video.component.StandardMediaController;

/**
 * A video view: a VideoPlayer drawing on a TextureView or SurfaceView, with an optional
 * controller on top whose components show the controls. Full screen moves the picture and its
 * controller onto the window's decor view in landscape.
 */
public class VideoView extends FrameLayout {

    /**
     * Play states, held in currentPlayState; setPlayState forwards each change to the controller
     * and then to the listeners.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    /** Playback stopped until the user agrees to use mobile data. */
    public static final int STATE_START_ABORT = 8;

    /**
     * Player states, telling whether the container sits in this view or on the decor view; they
     * reach listeners through onStateUpdated.
     */
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /**
     * Values for setScreenScaleType; the field's default of 0 falls to applyScale's default
     * branch, which keeps the video's own aspect.
     */
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    /**
     * The only render type addRenderView tests for; every other value gives a TextureView.
     */
    public static final int RENDER_SURFACE_VIEW = 1;

    /**
     * Holds the render view at index 0 and the controller above it, and it is the one view moved
     * in and out of full screen, so both travel together.
     */
    private final FrameLayout playerContainer;
    private View renderView;
    /**
     * The Surface built over the TextureView's texture, kept so it can be released when the
     * texture or the render view goes away; it stays null with a SurfaceView, whose holder
     * supplies its own surface.
     */
    private Surface surface;
    private VideoPlayer player;
    private int playerType;
    private StandardMediaController controller;
    private String url;
    /**
     * Position in milliseconds that startPrepare seeks to after prepare, where 0 means the
     * beginning; seekTo sets it while there is no player, replay sets it, and only reset and
     * replay(true) clear it.
     */
    private long seekOnStart;
    /**
     * Speed and volume are cached so that a player created later by startPlay gets the same
     * settings.
     */
    private float speed = 1.0f;
    private float volume = 1.0f;
    private boolean exoPlayWhenReady = true;
    private int screenScaleType;
    private int renderViewType;
    private int videoWidth;
    private int videoHeight;
    private long size;
    /**
     * Seconds; getDuration falls back on it while the player reports no length.
     */
    private int declaredDuration;
    /**
     * Starting at STATE_IDLE sends the first start() through startPlay.
     */
    private int currentPlayState = STATE_IDLE;
    private int currentPlayerState = PLAYER_NORMAL;
    private boolean fullScreen;
    /**
     * The orientation the activity requested before startFullScreen, restored by stopFullScreen.
     */
    private int orientationBeforeFullScreen;
    private final List<OnStateChangeListener> stateListeners = new ArrayList<>();

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // An anonymous subclass, so that any size change of the container, including the move into
        // full screen, rescales the render view.
        playerContainer = new FrameLayout(context) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                // Posting defers the layout-param change until the current layout pass is over,
                // instead of requesting a layout from inside onSizeChanged.
                post(new Runnable() {
                    @Override
                    public void run() {
                        applyScale();
                    }
                });
            }
        };
        playerContainer.setBackgroundColor(Color.BLACK);
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The kind of player PlayerFactory makes at the next start.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * 0 draws on a TextureView (screenshots possible), 1 on a SurfaceView; used from the next
     * start.
     */
    public void setRenderViewType(int renderViewType) {
        this.renderViewType = renderViewType;
    }

    /**
     * 0 keeps the video's aspect, 1 fits 16:9, 2 fits 4:3, 3 fills the view, 4 uses the video's
     * pixel size and 5 fills the view keeping the aspect, cropping what overflows.
     */
    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
        // Applies at once when a render view exists and the container has a size; otherwise
        // applyScale returns early and the next size change applies the new type.
        applyScale();
    }

    /**
     * Whether playback begins by itself once loaded; otherwise it waits for start().
     */
    public void setExoPlayWhenReady(boolean playWhenReady) {
        this.exoPlayWhenReady = playWhenReady;
    }

    /**
     * The file size in bytes, shown in the mobile-data warning.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    /**
     * The length in seconds that getDuration reports until the player knows the real one.
     */
    public void setDeclaredDuration(int seconds) {
        this.declaredDuration = seconds;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void setVolume(float left, float right) {
        // Only the average is cached: setVolume(1, 0) stores 0.5, and a player created later by
        // startPlay gets 0.5 on both channels.
        this.volume = (left + right) / 2;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public float getVolume() {
        // With no player, before the first start or after release, the cached average is returned.
        return player != null ? player.getVolume() : volume;
    }

    public void setVideoController(StandardMediaController mediaController) {
        // Removing the old controller first keeps at most one controller in the container.
        if (controller != null) {
            playerContainer.removeView(controller);
        }
        controller = mediaController;
        if (controller != null) {
            controller.setVideoView(this);
            // Added after the render view, which sits at index 0, so the controller draws on top
            // of the picture.
            playerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The new controller receives the current states at once rather than waiting for the
            // next change.
            controller.setPlayerState(currentPlayerState);
            controller.setPlayState(currentPlayState);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        stateListeners.add(listener);
    }

    /**
     * Replaces every listener added before with this one.
     */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListeners.clear();
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    /**
     * Loads and plays the URL when nothing is loaded yet, plays a finished video again, reloads
     * after an error, and otherwise resumes.
     */
    public void start() {
        // A released view has a null player and STATE_IDLE, so start() after release() builds a
        // new player and begins at any seekOnStart still kept.
        if (player == null || currentPlayState == STATE_IDLE) {
            startPlay();
        } else if (currentPlayState == STATE_PLAYBACK_COMPLETED) {
            // Completed reloads from position 0; an error reloads from where the player stopped,
            // which replay reads from getCurrentPosition.
            replay(true);
        } else if (currentPlayState == STATE_ERROR) {
            replay(false);
        } else {
            // For PREPARING, PLAYING and BUFFERING this only sets play-when-ready; their state
            // changes later, when playerListener receives READY.
            player.play();
            if (currentPlayState == STATE_PAUSED || currentPlayState == STATE_PREPARED || currentPlayState == STATE_START_ABORT) {
                setPlayState(STATE_PLAYING);
            }
        }
    }

    /**
     * Loads the source again and plays it, from the start or from the current position.
     */
    public void replay(boolean resetPosition) {
        if (player == null) {
            if (resetPosition) {
                // Without resetPosition, a seekOnStart stored earlier by seekTo survives, so
                // startPlay begins there.
                seekOnStart = 0;
            }
            startPlay();
            return;
        }
        // The existing player and render view are kept and startPrepare just sets the data source
        // again and seeks; for example, an error at 42000 ms reloads and seeks to 42000.
        seekOnStart = resetPosition ? 0 : player.getCurrentPosition();
        startPrepare();
    }

    public void pause() {
        // While preparing, pause only clears play-when-ready: the state stays PREPARING and
        // becomes PREPARED when the player reports READY.
        if (player != null && (isInPlaybackState() || currentPlayState == STATE_PREPARING)) {
            player.pause();
            if (isInPlaybackState()) {
                setPlayState(STATE_PAUSED);
            }
        }
    }

    /**
     * Continues a paused video. A video waiting for the mobile-data consent stays stopped.
     */
    public void resume() {
        // isInPlaybackState rules out the idle, preparing, error, completed and aborted states,
        // and the isPlaying test skips a player that is already playing or buffering to play.
        if (player != null && isInPlaybackState() && !player.isPlaying()) {
            player.play();
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * A position set before the video is loaded is where it starts.
     */
    public void seekTo(long position) {
        // With a player the request goes straight to it and seekOnStart is left as it was.
        if (player != null) {
            player.seekTo(position);
        } else {
            seekOnStart = position;
        }
    }

    /**
     * Releases the player and its surface and leaves full screen; the URL and controller stay.
     */
    public void release() {
        // Leaving full screen first returns playerContainer to this view before its render view is
        // removed.
        if (fullScreen) {
            stopFullScreen();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // removeRenderView also releases the Surface kept for a TextureView.
        removeRenderView();
        // Reporting IDLE lets the controller reset its seek bar; seekOnStart is kept here, unlike
        // in reset.
        setPlayState(STATE_IDLE);
    }

    /**
     * Releases the player and forgets the start position, ready for a new URL.
     */
    public void reset() {
        release();
        seekOnStart = 0;
    }

    public void stopPlayback() {
        release();
    }

    public boolean isPlaying() {
        return player != null && isInPlaybackState() && player.isPlaying();
    }

    public boolean isCompleted() {
        return currentPlayState == STATE_PLAYBACK_COMPLETED;
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        long duration = player != null ? player.getDuration() : 0;
        // The player's length is used when positive, otherwise the declared seconds in
        // milliseconds: 0 from the player and a declared 90 give 90000. The 1000L keeps the
        // product in long.
        return duration > 0 ? duration : declaredDuration * 1000L;
    }

    public int getBufferedPercentage() {
        return player != null ? player.getBufferedPercentage() : 0;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    public void setPlayState(int playState) {
        // Repeated states are dropped, so the controller and the listeners hear each change once.
        if (playState == currentPlayState) {
            return;
        }
        currentPlayState = playState;
        if (controller != null) {
            controller.setPlayState(playState);
        }
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(playState);
        }
    }

    /**
     * Unlike setPlayState, this sends a repeated value again.
     */
    private void setPlayerState(int playerState) {
        currentPlayerState = playerState;
        if (controller != null) {
            controller.setPlayerState(playerState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateUpdated(playerState);
        }
    }

    /**
     * The current frame; only a TextureView can give one, a SurfaceView gives null.
     */
    public Bitmap doScreenShot() {
        // TextureView.getBitmap returns null while its surface texture is not yet available.
        if (renderView instanceof TextureView) {
            return ((TextureView) renderView).getBitmap();
        }
        return null;
    }

    public boolean isPictureInPicture() {
        Activity activity = getActivity();
        // isInPictureInPictureMode exists only from API 24 (N), so older systems report false.
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void startFullScreen() {
        Activity activity = getActivity();
        // With no activity in the context chain, or when already in full screen, nothing changes.
        if (activity == null || fullScreen) {
            return;
        }
        fullScreen = true;
        orientationBeforeFullScreen = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // A view can have only one parent, so the container leaves this view before it is added to
        // the decor view; this view stays in its own layout, empty.
        removeView(playerContainer);
        decorView.addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        Activity activity = getActivity();
        if (activity == null || !fullScreen) {
            return;
        }
        fullScreen = false;
        activity.setRequestedOrientation(orientationBeforeFullScreen);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(playerContainer);
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks the ContextWrapper chain, so a view created with a wrapped context still finds its
        // activity; an application context gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private boolean isInPlaybackState() {
        // PREPARED, PLAYING, PAUSED and BUFFERING are the states that count as playback.
        return player != null
                && currentPlayState != STATE_ERROR
                && currentPlayState != STATE_IDLE
                && currentPlayState != STATE_PREPARING
                && currentPlayState != STATE_START_ABORT
                && currentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    private void startPlay() {
        // With no URL it returns without a player or a state change, so start() does nothing until
        // setUrl.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (player != null) {
            // Each start builds a new player; the previous one is released, not reused.
            player.release();
        }
        player = PlayerFactory.getInstance().createPlayer(getContext(), playerType);
        player.setListener(playerListener);
        player.init();
        // The cached settings go to the new player; a speed of exactly 1.0 is the player's default
        // and is skipped.
        player.setVolume(volume, volume);
        if (speed != 1.0f) {
            player.setSpeed(speed);
        }
        // addRenderView drops any old render view, so the new player draws only once a new surface
        // arrives through the callbacks.
        addRenderView();
        startPrepare();
    }

    private void startPrepare() {
        player.setDataSource(url, null);
        player.prepare();
        if (seekOnStart > 0) {
            player.seekTo(seekOnStart);
        }
        // play or pause only sets play-when-ready. With exoPlayWhenReady false, READY turns
        // PREPARING into PREPARED, and start() later plays.
        if (exoPlayWhenReady) {
            player.play();
        } else {
            player.pause();
        }
        // PREPARING is what playerListener checks to tell the first READY from later ones.
        setPlayState(STATE_PREPARING);
    }

    private void addRenderView() {
        removeRenderView();
        if (renderViewType == RENDER_SURFACE_VIEW) {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    // The surface exists only from this callback on, so the player gets it here,
                    // and surfaceDestroyed below takes it away again.
                    if (player != null) {
                        player.setSurface(holder.getSurface());
                    }
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    if (player != null) {
                        player.clearSurface();
                    }
                }
            });
            renderView = surfaceView;
        } else {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                    // Kept in the field so that removeRenderView or the destroy callback can
                    // release it.
                    surface = new Surface(texture);
                    if (player != null) {
                        player.setSurface(surface);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                    if (player != null) {
                        player.clearSurface();
                    }
                    if (surface != null) {
                        surface.release();
                        surface = null;
                    }
                    // Returning true tells the TextureView to release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
                }
            });
            renderView = textureView;
        }
        // Index 0 keeps the render view under the controller, and CENTER gravity centres it
        // whenever applyScale makes it smaller or larger than the container.
        playerContainer.addView(renderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        applyScale();
    }

    private void removeRenderView() {
        if (renderView != null) {
            playerContainer.removeView(renderView);
            renderView = null;
        }
        // Releasing here too covers a render view removed before its texture was destroyed; the
        // null checks prevent a second release.
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Sizes the render view inside the container by the screen scale type and the video size.
     */
    private void applyScale() {
        // Returns while there is no render view or the container has no size yet; onSizeChanged
        // calls it again later.
        if (renderView == null) {
            return;
        }
        int width = playerContainer.getWidth();
        int height = playerContainer.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int targetWidth = LayoutParams.MATCH_PARENT;
        int targetHeight = LayoutParams.MATCH_PARENT;
        // This is 0 while the video size is unknown, so the default and crop modes fill the
        // container until onVideoSizeChanged arrives.
        float videoRatio = videoWidth > 0 && videoHeight > 0 ? videoWidth / (float) videoHeight : 0;
        float ratio;
        boolean crop = false;
        switch (screenScaleType) {
            case SCREEN_SCALE_16_9:
                ratio = 16f / 9;
                break;
            case SCREEN_SCALE_4_3:
                ratio = 4f / 3;
                break;
            case SCREEN_SCALE_MATCH_PARENT:
                ratio = 0;
                break;
            case SCREEN_SCALE_ORIGINAL:
                ratio = 0;
                // While the size is unknown, ORIGINAL also fills the container.
                if (videoRatio > 0) {
                    targetWidth = videoWidth;
                    targetHeight = videoHeight;
                }
                break;
            case SCREEN_SCALE_CENTER_CROP:
                ratio = videoRatio;
                crop = true;
                break;
            default:
                ratio = videoRatio;
                break;
        }
        if (ratio > 0) {
            boolean wider = width / (float) height > ratio;
            // Example: a 1000x1000 container and a 1600x900 video, ratio 1.78. The container is
            // not wider, so the default mode fits the width at 1000x562. Center crop flips the
            // test and fits the height at 1777x1000, and the centred view overflows both sides
            // equally.
            if (wider != crop) {
                targetHeight = height;
                targetWidth = (int) (height * ratio);
            } else {
                targetWidth = width;
                targetHeight = (int) (width / ratio);
            }
        }
        LayoutParams params = (LayoutParams) renderView.getLayoutParams();
        // Setting params only when they change avoids a relayout on every call.
        if (params.width != targetWidth || params.height != targetHeight) {
            renderView.setLayoutParams(new LayoutParams(targetWidth, targetHeight, Gravity.CENTER));
        }
    }

    /**
     * Turns the player's events into play states. The first READY ends preparing; READY then
     * means playing or paused by the play-when-ready flag.
     */
    private final VideoPlayer.PlayerListener playerListener = new VideoPlayer.PlayerListener() {
        // Preparation and completion are read from onPlayerStateChanged instead of these two
        // callbacks.
        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // Stored for applyScale's aspect ratio.
            videoWidth = width;
            videoHeight = height;
            applyScale();
        }

        @Override
        public void onInfo(int what, int extra) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public void onError() {
            // Only onError moves to STATE_ERROR; start() then reloads from the current position.
            setPlayState(STATE_ERROR);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            switch (state) {
                case Player.STATE_BUFFERING:
                    // Buffering during the first load, or while aborted, keeps the earlier state,
                    // so the controller doesn't switch to buffering.
                    if (currentPlayState != STATE_PREPARING && currentPlayState != STATE_START_ABORT) {
                        setPlayState(STATE_BUFFERING);
                    }
                    break;
                case Player.STATE_READY:
                    // READY with play-when-ready means PLAYING whatever came before, including
                    // PREPARING and BUFFERING.
                    if (playWhenReady) {
                        setPlayState(STATE_PLAYING);
                    } else if (currentPlayState == STATE_PREPARING) {
                        setPlayState(STATE_PREPARED);
                    } else if (currentPlayState == STATE_PLAYING || currentPlayState == STATE_BUFFERING) {
                        setPlayState(STATE_PAUSED);
                    }
                    break;
                case Player.STATE_ENDED:
                    // start() in this state replays from position 0.
                    setPlayState(STATE_PLAYBACK_COMPLETED);
                    break;
                // IDLE and any other player state leave the play state as it is.
                default:
                    break;
            }
        }
    };

    /**
     * onStateUpdated gets the player state (normal or full screen), onStateChanged the play state.
     */
    public interface OnStateChangeListener {
        void onStateUpdated(int playerState);

        void onStateChanged(int playState);
    }

    /**
     * Empty implementations, so a caller can override just one of the two methods.
     */
    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onStateUpdated(int playerState) {
        }

        @Override
        public void onStateChanged(int playState) {
        }
    }
}
