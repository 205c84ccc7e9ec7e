package app.media.audio.player.core;

import android.content.Context;

/**
 * Creates the audio players of the live class and its tools.
 */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param type the player kind; 0, an ExoPlayer, is the only one
     */
    public AudioPlayer createPlayer(Context context, int type) {
        return new AudioPlayer(context.getApplicationContext());
    }
}
