/*
 * Process-wide audio player around a single reused MediaPlayer. prepareDataSource stops any
 * current audio and resets the player. It then sets the prepared, completion and error listeners
 * and starts async preparation; start must come after preparation finishes. While audio plays,
 * progressTask reposts itself on the main handler. pause, stopAudio, completion, error and release
 * all cancel it. Only one listener is kept, so each prepareDataSource replaces the previous
 * caller's callbacks.
 */
package com.pridarel.swlx.android.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.pridarel.swlx.android.interfaces.OnPlayListener;

import java.io.IOException;

/**
 * 音频播放：prepareDataSource 准备后回调 onPrepared（不自动播放），
 * 播放中每 500ms 回调 onPlay，播放结束回调 onCompletion；回调都在主线程
 */
public class VoicePlayerHelper {
    private static final long PROGRESS_INTERVAL = 500;
    private static VoicePlayerHelper instance;

    private MediaPlayer mediaPlayer;
    private OnPlayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper and stops rescheduling once the player is null or not playing, so
     * one post keeps the 500 ms ticks going only during playback.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (listener != null) {
                    listener.onPlay(mediaPlayer);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private VoicePlayerHelper() {
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized VoicePlayerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VoicePlayerHelper();
        }
        return instance;
    }

    /**
     * 设置音频(本地路径或网络地址)并异步准备，之前的播放会停止
     */
    public void prepareDataSource(String path, OnPlayListener onPlayListener) {
        stopAudio();
        this.listener = onPlayListener;
        // reset returns a reused player to the idle state that setDataSource needs. A new player
        // is built only on first use or after release.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        final MediaPlayer player = mediaPlayer;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Reads the listener field when the callback fires, so a later prepareDataSource
                // or release changes who is notified.
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTask);
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.i("play error " + what + "/" + extra + ": " + path);
                handler.removeCallbacks(progressTask);
                // Returning false makes MediaPlayer call the completion listener next, so
                // listeners still get onCompletion when playback fails.
                return false;
            }
        });
        try {
            player.setDataSource(path);
            // Returns at once; onPrepared fires when the source is ready.
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogUtils.i("play failed: " + path + " " + e);
            if (listener != null) {
                // Synchronous failures are also reported as onCompletion, so callers get one end
                // signal for both cases.
                listener.onCompletion(player);
            }
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            // start throws IllegalStateException before preparation finishes. The exception is
            // swallowed and no progress ticks begin.
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                return;
            }
            // Removing before posting keeps repeated start calls from running two progress loops.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    public void pause() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        try {
            // isPlaying throws when the player is in the error state, and that case is reported as
            // not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 停止播放，需重新 prepareDataSource 才能再播放
     */
    public void stopAudio() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    // A stopped player must be reset and prepared again, which prepareDataSource
                    // does.
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // After release there are no callbacks until the next prepareDataSource, which then builds
        // a new MediaPlayer.
        listener = null;
    }
}
