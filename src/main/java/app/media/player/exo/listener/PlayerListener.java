package app.media.player.exo.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Events of an AudioPlayer. States are ExoPlayer's Player.STATE_* values.
 */
public interface PlayerListener {
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    /**
     * Sent about ten times a second while playing, all values in milliseconds.
     */
    void onProgress(long timeElapsed, long timeRemaining, long timeBuffered);

    void onPlayerError(ExoPlaybackException error);

    void onVideoSizeChanged(int width, int height);

    void onBufferingEnd();

    void onBufferingStart();

    void onLoadingChanged(boolean isLoading);

    void onPrepared();

    void onSpeedChanged(float speed);

    void onRepeat(int repeat, int remain);
}
