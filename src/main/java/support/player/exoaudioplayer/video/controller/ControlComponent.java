package support.player.exoaudioplayer.video.controller;

import android.view.View;

import support.player.exoaudioplayer.video.component.StandardMediaController;

/**
 * A part of the player's controls. The controller adds its view on top of the video and passes
 * it every change of visibility, play state, player state, progress and lock.
 */
public interface ControlComponent {
    void attach(StandardMediaController controller);

    View getView();

    void onVisibilityChanged(boolean isVisible);

    /**
     * @param playState one of the VideoView.STATE_* values
     */
    void onPlayStateChanged(int playState);

    /**
     * @param playerState VideoView.PLAYER_NORMAL or VideoView.PLAYER_FULL_SCREEN
     */
    void onPlayerStateChanged(int playerState);

    /**
     * Both in milliseconds.
     */
    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
