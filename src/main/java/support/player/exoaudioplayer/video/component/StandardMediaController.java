/*
 * Sits over a VideoView, holds a list of ControlComponent overlays, and passes every play state,
 * player state, visibility, lock and progress change on to each of them. The video view is given
 * through setVideoView, reports back through setPlayState and setPlayerState, and is reached by
 * components through getVideoView. The showing and locked flags together decide what components
 * see: they are told visible only when shown and not locked. A drag chooses one mode when it
 * starts and keeps it until the finger lifts, and only then is a seek applied. Two posted
 * runnables hide the controls and refresh progress, and both are removed on detach.
 */
package support.player.exoaudioplayer.video.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalrorix.wangxiao.R;

import java.util.ArrayList;
import java.util.List;

import support.namibox.tools.ImageLoader;
import support.player.exoaudioplayer.video.base.VideoView;
import support.player.exoaudioplayer.video.controller.ControlComponent;

/**
 * The controller of a VideoView. A tap shows or hides the controls (hidden again after 4 s of
 * playback), a double tap plays or pauses. With gestures on (always in full screen, or
 * everywhere after setEnableInNormal(true)) a horizontal drag seeks and a vertical drag changes
 * brightness on the left half and volume on the right. Optional lock and screenshot buttons sit
 * on the sides.
 */
public class StandardMediaController extends FrameLayout {

    /**
     * Delay used by startFadeOut before the controls hide during playback.
     */
    private static final int FADE_OUT_MS = 4000;
    /** A drag across the whole width seeks this far. */
    private static final int SEEK_RANGE_MS = 120000;

    /**
     * Null until setVideoView; every use in this class checks it, directly or through
     * isGestureEnabled.
     */
    protected VideoView videoView;
    /**
     * Components are notified in the order they were added.
     */
    private final List<ControlComponent> components = new ArrayList<>();
    private final ImageView thumbView;
    private final TextView lockButton;
    private final TextView captureButton;
    private final GestureDetector gestureDetector;
    private final AudioManager audioManager;
    private OrientationEventListener orientationListener;
    private OnMediaActionListener mediaActionListener;
    private boolean showing;
    /**
     * While true, components are told they are hidden even when showing, a double tap does not
     * toggle play, and drags and device turns are ignored.
     */
    private boolean locked;
    private boolean showLock;
    private boolean showScreenCapture;
    private boolean enableInNormal;
    private boolean enableOrientation;
    /**
     * Last state given to setPlayState; it is passed to components added later so that they start
     * in step.
     */
    private int playState = VideoView.STATE_IDLE;
    /** 0 none, 1 seek, 2 brightness, 3 volume. */
    private int gestureType;
    /**
     * Position at drag start; the seek target is computed from it, and it decides whether the
     * label reads forward or rewind.
     */
    private long slideStartPosition;
    /**
     * Seek target applied when the finger lifts.
     */
    private int slidePosition;
    /**
     * Volume and brightness at drag start; a vertical drag moves away from these values rather
     * than adding up step distances.
     */
    private int slideStartVolume;
    private float slideStartBrightness;

    /**
     * Posted by startFadeOut; hide, stopFadeOut and detach remove it.
     */
    private final Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView == null) {
                return;
            }
            // Position and duration are narrowed from long milliseconds to int for the components.
            int position = (int) videoView.getCurrentPosition();
            int duration = (int) videoView.getDuration();
            for (ControlComponent component : components) {
                component.setProgress(duration, position);
            }
            if (showing && videoView.isPlaying()) {
                // Waits until the next whole second of position: at 2350 ms the next run is 650 ms
                // later. The loop stops once the controls hide or playback stops, and show and the
                // playing state restart it.
                postDelayed(this, 1000 - position % 1000);
            }
        }
    };

    public StandardMediaController(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_layout_standard_controller, this, true);
        thumbView = findViewById(R.id.player_thumb);
        lockButton = findViewById(R.id.player_lock);
        captureButton = findViewById(R.id.player_capture);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Field initializers, including gestureListener further down, run before the constructor
        // body, so the listener is already set here.
        gestureDetector = new GestureDetector(context, gestureListener);
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocked(!locked);
            }
        });
        captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaActionListener != null) {
                    mediaActionListener.onMediaAction();
                }
            }
        });
    }

    /**
     * Each component is attached, its view added full-size above earlier ones, and then it is
     * given the current play state and visibility, so a late addition matches the controller's
     * state.
     */
    public void addControlComponent(ControlComponent... controlComponents) {
        for (ControlComponent component : controlComponents) {
            components.add(component);
            component.attach(this);
            View view = component.getView();
            if (view != null) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            component.onPlayStateChanged(playState);
            component.onVisibilityChanged(showing && !locked);
        }
        // Keeps the side buttons above component views added since, in both drawing and touch
        // order, so they stay tappable.
        lockButton.bringToFront();
        captureButton.bringToFront();
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /**
     * Shown from the time the video is set until it starts playing.
     */
    public void setThumbImg(String thumbUrl) {
        // An empty URL leaves the thumbnail as it was.
        if (!TextUtils.isEmpty(thumbUrl)) {
            ImageLoader.into2(getContext(), thumbUrl, thumbView);
            // If playback has already started, the image loads but stays hidden; otherwise
            // setPlayState hides it on the first playing state.
            thumbView.setVisibility(playState == VideoView.STATE_PLAYING ? GONE : VISIBLE);
        }
    }

    /**
     * Offers the lock button in full screen; locked, taps show only that button.
     */
    public void setShowLock(boolean showLock) {
        this.showLock = showLock;
        // Side buttons are refreshed at once, not at the next show.
        updateSideButtons();
    }

    public void setShowScreenCapture(boolean showScreenCapture) {
        this.showScreenCapture = showScreenCapture;
        updateSideButtons();
    }

    public void setOnScreenCaptureCallBack(OnMediaActionListener listener) {
        this.mediaActionListener = listener;
    }

    /**
     * Turning the device to landscape while playing enters full screen, back to portrait leaves it.
     */
    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
        // The listener is created once and reused; turning the option off only disables it.
        if (enableOrientation && orientationListener == null) {
            orientationListener = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    handleOrientation(orientation);
                }
            };
        }
        if (orientationListener != null) {
            // Enabling waits for attachment; if the view is not yet attached, onAttachedToWindow
            // enables it later.
            if (enableOrientation && isAttachedToWindow()) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }
    }

    /**
     * Allows the drag gestures outside full screen too.
     */
    public void setEnableInNormal(boolean enableInNormal) {
        this.enableInNormal = enableInNormal;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Whether the title bar offers a back button.
     */
    public boolean isShowBack() {
        // Returns true, so PlayerTitleView shows its back button.
        return true;
    }

    public void show() {
        // Repeated calls do not notify components again, but each call still restarts the fade
        // timer below.
        if (!showing) {
            showing = true;
            notifyVisibility();
            // Removing the task before posting it keeps a single progress loop running.
            removeCallbacks(progressTask);
            post(progressTask);
        }
        startFadeOut();
    }

    public void hide() {
        // Removed even when already hidden, so no fade-out is left queued.
        removeCallbacks(fadeOut);
        if (showing) {
            showing = false;
            notifyVisibility();
            removeCallbacks(progressTask);
        }
    }

    /**
     * Hides the controls after a while if the video is playing.
     */
    public void startFadeOut() {
        removeCallbacks(fadeOut);
        // When paused or without a video, no timer is posted and the controls stay until tapped.
        if (videoView != null && videoView.isPlaying()) {
            postDelayed(fadeOut, FADE_OUT_MS);
        }
    }

    public void stopFadeOut() {
        removeCallbacks(fadeOut);
    }

    public void togglePlay() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    public void toggleFullScreen() {
        if (videoView == null) {
            return;
        }
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        } else {
            videoView.startFullScreen();
        }
    }

    public void setPlayState(int playState) {
        // Components hear the new state before the controller's own handling below.
        this.playState = playState;
        for (ControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
                break;
            case VideoView.STATE_PLAYING:
                // The thumbnail goes away on the first playing state.
                thumbView.setVisibility(GONE);
                if (showing) {
                    // The progress loop stops when playback stops, so it is started again here if
                    // the controls are shown.
                    removeCallbacks(progressTask);
                    post(progressTask);
                }
                startFadeOut();
                break;
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERING:
                // Paused or buffering keeps the controls on screen until the user hides them.
                stopFadeOut();
                break;
            // Any other value lands here, including error, completion and the mobile-data stop.
            default:
                // error, completion and the mobile-data stop leave only their own component
                setLocked(false);
                hide();
                break;
        }
    }

    public void setPlayerState(int playerState) {
        for (ControlComponent component : components) {
            component.onPlayerStateChanged(playerState);
        }
        // Leaving full screen unlocks, because the lock button shows only in full screen and could
        // not be used to unlock outside it.
        if (playerState == VideoView.PLAYER_NORMAL) {
            setLocked(false);
        }
        updateSideButtons();
    }

    private void setLocked(boolean locked) {
        // Setting the same value again returns early, so components are not notified twice.
        if (this.locked == locked) {
            return;
        }
        this.locked = locked;
        lockButton.setText(locked ? R.string.player_unlock : R.string.player_lock);
        for (ControlComponent component : components) {
            component.onLockStateChanged(locked);
        }
        // Unlocking while shown makes the components visible again, and locking hides them.
        notifyVisibility();
    }

    private void notifyVisibility() {
        for (ControlComponent component : components) {
            component.onVisibilityChanged(showing && !locked);
        }
        updateSideButtons();
    }

    private void updateSideButtons() {
        boolean fullScreen = videoView != null && videoView.isFullScreen();
        // The lock button stays visible while locked so the user can unlock; the capture button
        // hides while locked.
        lockButton.setVisibility(showing && showLock && fullScreen ? VISIBLE : GONE);
        captureButton.setVisibility(showing && showScreenCapture && !locked ? VISIBLE : GONE);
    }

    private boolean isGestureEnabled() {
        // Drags need a video view, no lock, full screen or enableInNormal, and a started state
        // (playing, paused or buffering).
        return videoView != null && !locked
                && (videoView.isFullScreen() || enableInNormal)
                && (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED || playState == VideoView.STATE_BUFFERING);
    }

    private PlayerGestureView getGestureView() {
        // Returns the first gesture view found; with none, drags still work but show no feedback.
        for (ControlComponent component : components) {
            if (component instanceof PlayerGestureView) {
                return (PlayerGestureView) component;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; up or cancel then ends any drag that onScroll
        // started.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureType != 0) {
            // Seeking happens only on lift, so moving the finger only updates the preview.
            if (gestureType == 1 && videoView != null) {
                videoView.seekTo(slidePosition);
            }
            PlayerGestureView gestureView = getGestureView();
            if (gestureView != null) {
                gestureView.onStopSlide();
            }
            gestureType = 0;
            // Restarts the fade timer that was stopped when the drag began.
            startFadeOut();
        }
        return handled || super.onTouchEvent(event);
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true asks for the rest of the gesture; the mode is cleared so each drag
            // chooses afresh.
            gestureType = 0;
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (showing) {
                hide();
            } else {
                show();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // When locked, the double tap is still consumed but does nothing.
            if (!locked) {
                togglePlay();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A zero width or height would divide by zero in the deltas below.
            if (e1 == null || !isGestureEnabled() || getWidth() == 0 || getHeight() == 0) {
                return false;
            }
            PlayerGestureView gestureView = getGestureView();
            if (gestureType == 0) {
                // The mode is chosen from the first scroll step: a mostly horizontal move seeks,
                // and otherwise the side where the drag began picks brightness (left) or volume
                // (right).
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    gestureType = 1;
                    slideStartPosition = videoView.getCurrentPosition();
                } else if (e1.getX() < getWidth() / 2f) {
                    gestureType = 2;
                    slideStartBrightness = getBrightness();
                } else {
                    gestureType = 3;
                    slideStartVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                stopFadeOut();
                if (gestureView != null) {
                    gestureView.onStartSlide();
                }
            }
            // Deltas are measured from the drag start, and Y is flipped so that moving up is
            // positive.
            float deltaX = e2.getX() - e1.getX();
            float deltaY = e1.getY() - e2.getY();
            if (gestureType == 1) {
                int duration = (int) videoView.getDuration();
                // With a width of 1000, deltaX 250 and a start of 60000, the target is 60000 +
                // 0.25 * 120000 = 90000.
                int position = (int) (slideStartPosition + deltaX / getWidth() * SEEK_RANGE_MS);
                // Clamped to 0..duration when the duration is known; for example, 90000 becomes
                // 80000 if the duration is 80000. An unknown duration of 0 or less only floors the
                // target at 0.
                slidePosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
                if (gestureView != null) {
                    gestureView.onPositionChange(slidePosition, (int) slideStartPosition, duration);
                }
            } else if (gestureType == 2) {
                // A full-height drag upward adds 1.0. From 0.5, a quarter-height drag gives 0.75,
                // shown as 75. The floor of 0.01 keeps the screen from going fully dark.
                float brightness = Math.max(0.01f, Math.min(1f, slideStartBrightness + deltaY / getHeight()));
                setBrightness(brightness);
                if (gestureView != null) {
                    gestureView.onBrightnessChange((int) (brightness * 100));
                }
            } else {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // With a max of 15 and a start of 6, a drag up 40% of the height gives 6 + 6 = 12,
                // shown as 80 percent.
                int volume = Math.max(0, Math.min(max, Math.round(slideStartVolume + deltaY / getHeight() * max)));
                // Flags of 0 ask for no system volume UI, since the gesture box shows the value.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                if (gestureView != null) {
                    gestureView.onVolumeChange(max > 0 ? volume * 100 / max : 0);
                }
            }
            return true;
        }
    };

    private float getBrightness() {
        Window window = findWindow();
        if (window == null) {
            return 0.5f;
        }
        float brightness = window.getAttributes().screenBrightness;
        // A negative screenBrightness means the window follows the system setting, so the midpoint
        // 0.5 is used as the starting value.
        return brightness < 0 ? 0.5f : brightness;
    }

    private void setBrightness(float brightness) {
        Window window = findWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.screenBrightness = brightness;
            // The changed attributes take effect only once they are set back on the window.
            window.setAttributes(params);
        }
    }

    private Window findWindow() {
        Context context = getContext();
        // Unwraps context wrappers until an Activity is found; without one, brightness reads as
        // 0.5 and is never changed.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void handleOrientation(int orientation) {
        if (videoView == null || locked || orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // Within 20 degrees of upright leaves full screen; near 90 or 270 enters it, but only
        // while playing. Angles between these bands are ignored, so small tilts do not flip back
        // and forth.
        if (orientation >= 340 || orientation <= 20) {
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
        } else if ((orientation >= 70 && orientation <= 110) || (orientation >= 250 && orientation <= 290)) {
            if (!videoView.isFullScreen() && videoView.isPlaying()) {
                videoView.startFullScreen();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Enables the listener again when the view is re-attached, matching the disable on detach.
        if (enableOrientation && orientationListener != null) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // Pending fade and progress runs are dropped so they do not fire while the view is off the
        // window.
        removeCallbacks(fadeOut);
        removeCallbacks(progressTask);
    }

    public interface OnMediaActionListener {
        void onMediaAction();
    }
}
