/*
 * Wraps android.media.MediaPlayer with its own state field so that each call runs only in a state
 * where MediaPlayer accepts it. The expected order is setDataSource, then prepare, then the
 * asynchronous onPrepared callback; only after that do play, pause and seekTo take effect. reset
 * goes back to idle for a new source, and release ends the object. The callbacks registered in the
 * constructor update state and the seeking flag before passing each event to the one
 * VideoPlayerListener, so the listener sees the new state.
 */
package support.player.google.android.exoplayer.lib;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * A video player on android.media.MediaPlayer that keeps track of the player's state. Sources
 * load asynchronously; play, pause and seek are ignored until the source is prepared.
 */
public class VideoPlayer {

    public enum PlayerState {
        STATE_IDLE,
        /** The source is set and may be loading. */
        STATE_INITIALIZED,
        /** Loaded: playing, paused or seeking. */
        STATE_PREPARED,
        STATE_COMPLETED,
        STATE_ERROR,
        STATE_END
    }

    private final VideoPlayerListener listener;
    private final MediaPlayer mediaPlayer;
    /**
     * Changed only inside this class: by the MediaPlayer callbacks and by setDataSource, play,
     * reset and release. pause and seekTo leave it as it is.
     */
    private PlayerState state = PlayerState.STATE_IDLE;
    private boolean seeking;

    /**
     * @param streamType the audio stream, an AudioManager.STREAM_* value
     */
    public VideoPlayer(int streamType, VideoPlayerListener listener) {
        this.listener = listener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(streamType);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The state is set before the listener runs, so a listener that calls play or
                // seekTo from onPrepared is already accepted.
                state = PlayerState.STATE_PREPARED;
                VideoPlayer.this.listener.onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // STATE_COMPLETED still counts as loaded, so play restarts playback and seekTo,
                // getPosition and getDuration keep working.
                state = PlayerState.STATE_COMPLETED;
                VideoPlayer.this.listener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = PlayerState.STATE_ERROR;
                seeking = false;
                VideoPlayer.this.listener.onError(what, extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                VideoPlayer.this.listener.onInfo(what, extra);
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                VideoPlayer.this.listener.onBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                VideoPlayer.this.listener.onVideoSizeChanged(width, height);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // A pending seek ends in one of three ways: here, on error, or on reset, and each
                // clears the flag.
                seeking = false;
                VideoPlayer.this.listener.onSeekComplete();
            }
        });
    }

    public void setDisplay(SurfaceHolder holder) {
        // The MediaPlayer must not be touched after release, so calls in STATE_END are ignored;
        // reset has the same guard.
        if (state != PlayerState.STATE_END) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void reset() {
        if (state != PlayerState.STATE_END) {
            mediaPlayer.reset();
            state = PlayerState.STATE_IDLE;
            seeking = false;
        }
    }

    public void setDataSource(String url) {
        try {
            mediaPlayer.setDataSource(url);
            state = PlayerState.STATE_INITIALIZED;
        } catch (IOException | RuntimeException e) {
            state = PlayerState.STATE_ERROR;
            listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /**
     * Loads the source in the background; onPrepared follows.
     */
    public void prepare() {
        // prepareAsync is only legal once a source is set, so the call is skipped in every other
        // state, including after a failed setDataSource.
        if (state == PlayerState.STATE_INITIALIZED) {
            mediaPlayer.prepareAsync();
        }
    }

    public void play() {
        if (state == PlayerState.STATE_PREPARED || state == PlayerState.STATE_COMPLETED) {
            mediaPlayer.start();
            // Moves a completed player back to STATE_PREPARED, which stands for both playing and
            // paused.
            state = PlayerState.STATE_PREPARED;
        }
    }

    public void pause() {
        // Pausing keeps STATE_PREPARED; whether the player is paused is read from
        // mediaPlayer.isPlaying(), as isReady does.
        if (state == PlayerState.STATE_PREPARED && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops drawing while the surface is gone; the source stays loaded.
     */
    public void suspend() {
        pause();
    }

    public void seekTo(int position) {
        if (state == PlayerState.STATE_PREPARED || state == PlayerState.STATE_COMPLETED) {
            seeking = true;
            mediaPlayer.seekTo(position);
        }
    }

    public void release() {
        mediaPlayer.release();
        state = PlayerState.STATE_END;
    }

    public long getPosition() {
        // Outside the two loaded states these return 0 instead of asking MediaPlayer, which may
        // not know the position or duration yet.
        return isLoaded() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isLoaded() ? mediaPlayer.getDuration() : 0;
    }

    /**
     * False only when the source is loaded and paused, waiting to be started; true while it plays
     * and while nothing is loaded.
     */
    public boolean isReady() {
        // Example: after onPrepared but before play, state is PREPARED and isPlaying is false, so
        // this gives false. In IDLE, INITIALIZED, COMPLETED or ERROR it gives true.
        return !(state == PlayerState.STATE_PREPARED && !mediaPlayer.isPlaying());
    }

    public boolean isSeeking() {
        return seeking;
    }

    public PlayerState getState() {
        return state;
    }

    private boolean isLoaded() {
        return state == PlayerState.STATE_PREPARED || state == PlayerState.STATE_COMPLETED;
    }

    public interface VideoPlayerListener {
        void onBufferingUpdate(int percent);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);

        void onError(int what, int extra);

        void onCompletion();

        void onInfo(int what, int extra);

        void onSeekComplete();
    }
}
