package support.player.exoaudioplayer.video.base;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Map;

/**
 * A media player behind VideoView and the live-class video: load a source, draw on a surface,
 * play, pause and seek. Create one with PlayerFactory and call init before anything else.
 */
public abstract class VideoPlayer {

    protected PlayerListener listener;

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public abstract void init();

    /**
     * @param headers extra HTTP request headers, or null
     */
    public abstract void setDataSource(String path, Map<String, String> headers);

    /**
     * Starts loading the source. Playback begins only after play().
     */
    public abstract void prepare();

    public abstract void play();

    public abstract void pause();

    public abstract void stop();

    public abstract void release();

    public abstract void seekTo(long position);

    public abstract long getCurrentPosition();

    /**
     * The length in milliseconds, or 0 while unknown.
     */
    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    /**
     * True while playing or buffering with the intent to play.
     */
    public abstract boolean isPlaying();

    public abstract float getVolume();

    public abstract void setVolume(float left, float right);

    public abstract void setSurface(Surface surface);

    public abstract void clearSurface();

    public abstract void setSpeed(float speed);

    /**
     * Player events, delivered on the main thread. onInfo uses MediaPlayer's MEDIA_INFO_* codes;
     * the states of onPlayerStateChanged are ExoPlayer's Player.STATE_* values.
     */
    public interface PlayerListener {
        void onPrepared();

        void onCompletion();

        void onVideoSizeChanged(int videoWidth, int videoHeight);

        void onInfo(int what, int extra);

        void onPlayerError(ExoPlaybackException error);

        void onError();

        void onPlayerStateChanged(boolean playWhenReady, int state);
    }
}
