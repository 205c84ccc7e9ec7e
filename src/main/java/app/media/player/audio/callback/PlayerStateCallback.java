/*
 * Implements every PlayerListener method with an empty body, so subclasses override only the
 * events they need. Progress is turned into a total length through onProgressUpdate.
 */
package app.media.player.audio.callback;

import com.google.android.exoplayer2.ExoPlaybackException;

import app.media.player.exo.listener.PlayerListener;

/**
 * A PlayerListener to extend where only the play state and the progress matter. Progress comes
 * as position, total length and buffered position.
 */
public class PlayerStateCallback implements PlayerListener {

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onProgress(long timeElapsed, long timeRemaining, long timeBuffered) {
        // The total is elapsed plus remaining, so 3000 and 7000 give 10000; when AudioPlayer does
        // not yet know the duration it sends remaining 0, and the total then equals the position.
        onProgressUpdate(timeElapsed, timeElapsed + timeRemaining, timeBuffered);
    }

    /**
     * The progress hook for subclasses; by default it does nothing.
     */
    public void onProgressUpdate(long currentMs, long totalMs, long bufferedPosition) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onBufferingEnd() {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onSpeedChanged(float speed) {
    }

    @Override
    public void onRepeat(int repeat, int remain) {
    }
}
