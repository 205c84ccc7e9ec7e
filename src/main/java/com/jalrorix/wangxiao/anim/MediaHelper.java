package com.jalrorix.wangxiao.anim;

import android.media.MediaPlayer;

/**
 * Owns one MediaPlayer and frees it on release. Releasing twice is harmless.
 */
public class MediaHelper {
    private MediaPlayer player;

    public MediaHelper(MediaPlayer player) {
        this.player = player;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
