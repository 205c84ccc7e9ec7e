package support.player.exoaudioplayer.video.base;

import android.content.Context;

import video.player.exo.core.impl.ExoVideoPlayer;

public class PlayerFactory {

    private static final PlayerFactory INSTANCE = new PlayerFactory();

    public static PlayerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param type the player kind; 0, ExoPlayer, is the only one
     */
    public VideoPlayer createPlayer(Context context, int type) {
        return new ExoVideoPlayer(context);
    }
}
