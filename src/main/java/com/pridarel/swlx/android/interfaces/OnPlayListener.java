/*
 * Callback for MediaPlayer stages (prepared, play and completion), each receiving the player
 * instance involved.
 */
package com.pridarel.swlx.android.interfaces;

import android.media.MediaPlayer;

/**
 * ================================================
 * 播放 接口
 * <p>
 * ================================================
 */
public interface OnPlayListener {


    void onPrepared(MediaPlayer mp);

    void onPlay(MediaPlayer mp);

    void onCompletion(MediaPlayer mp);

}
