package support.player.exoaudioplayer.video.base;

/**
 * Settings shared by every VideoView of the app.
 */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    /** Set once the user has agreed to play over mobile data; it lasts until the app ends. */
    private boolean playOnMobileNetwork;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public boolean isPlayOnMobileNetwork() {
        return playOnMobileNetwork;
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        this.playOnMobileNetwork = playOnMobileNetwork;
    }
}
