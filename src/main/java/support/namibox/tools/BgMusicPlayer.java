/*
 * Wraps one MediaPlayer at a time: play stops and releases any current track before preparing a
 * new one, and the completion listener restarts the track while plays remain. setVolume acts only
 * on the current track, and stopAll and release both just call stop.
 */
package support.namibox.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import support.namibox.util.AppLogger;

/**
 * Background music from the app's assets, one track at a time.
 */
public class BgMusicPlayer {
    private MediaPlayer player;
    /**
     * Plays still to go, counted down on each completion; with loop 0 or 1 the track plays once.
     */
    private int playsLeft;

    /**
     * @param assetPath path under assets
     * @param loop      how many times to play; -1 repeats until stopped
     * @param volume    0 to 1
     */
    public void play(Context context, String assetPath, int loop, float volume) {
        stop();
        this.playsLeft = loop;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(assetPath);
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor can be closed once setDataSource has taken it.
            fd.close();
            // A negative loop uses the player's own looping, so the completion listener is not
            // reached.
            mediaPlayer.setLooping(loop < 0);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Example: loop 3 plays once, replays with playsLeft going to 2, replays again
                    // going to 1, then stops.
                    if (playsLeft > 1) {
                        playsLeft--;
                        mp.seekTo(0);
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
        } catch (Exception e) {
            AppLogger.logException(e, "play " + assetPath);
            // On failure player stays null, since stop cleared it, so later setVolume and stop
            // calls do nothing.
            mediaPlayer.release();
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    public void stopAll() {
        stop();
    }

    public void release() {
        stop();
    }
}
