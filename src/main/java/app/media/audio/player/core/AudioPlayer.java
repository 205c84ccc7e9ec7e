/*
 * Wraps one SimpleExoPlayer, built in the constructor, and turns its callbacks into PlayerListener
 * events. The listener uses the prepared and buffering flags to report buffering start and end
 * only when that state changes, and to send onPrepared once per play call, since each play call
 * resets prepared. Progress is pushed by progressTask on a main-looper handler. Each state change
 * runs it once, and it reposts itself every 100 ms only while the player is playing. A null
 * listener drops all events, so setPlayerCallBack should come before play to catch the first ones;
 * releasePlayer cancels pending ticks, then releases ExoPlayer.
 */
package app.media.audio.player.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;

import app.media.player.exo.listener.PlayerListener;

/**
 * Plays a queue of audio URIs (files, assets or http) with ExoPlayer and reports its state and
 * progress to one PlayerListener.
 */
public class AudioPlayer {

    /**
     * 100 ms gives the roughly ten progress updates a second that PlayerListener.onProgress
     * describes.
     */
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final SimpleExoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerListener listener;
    private Uri[] uris;
    /**
     * True once STATE_READY has been seen since the last play call; it keeps onPrepared to one
     * call per play.
     */
    private boolean prepared;
    /**
     * Last known buffering state; each new state is compared with it so that buffering events fire
     * only on a change.
     */
    private boolean buffering;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Removing itself first leaves at most one pending tick, even when a state change runs
            // the task while a tick is already queued.
            handler.removeCallbacks(this);
            if (listener != null) {
                long position = player.getCurrentPosition();
                // Before the length is known, getDuration is negative and is clamped to 0, so
                // remaining is also 0; for example, position 3000 with an unknown duration reports
                // 3000, 0 and the buffered position.
                long duration = Math.max(player.getDuration(), 0);
                listener.onProgress(position, Math.max(duration - position, 0), player.getBufferedPosition());
            }
            // Pause, end or error stop the chain here; the next state change restarts it through
            // progressTask.run.
            if (player.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    AudioPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                boolean bufferingNow = playbackState == Player.STATE_BUFFERING;
                boolean bufferingChanged = bufferingNow != buffering;
                buffering = bufferingNow;
                // Example: READY, BUFFERING, READY after a play call gives onPrepared, then
                // onBufferingStart, then onBufferingEnd; the second READY sends no onPrepared
                // because prepared is already true.
                boolean firstReady = playbackState == Player.STATE_READY && !prepared;
                if (firstReady) {
                    prepared = true;
                }
                if (listener != null) {
                    if (bufferingChanged) {
                        if (bufferingNow) {
                            listener.onBufferingStart();
                        } else {
                            listener.onBufferingEnd();
                        }
                    }
                    if (firstReady) {
                        listener.onPrepared();
                    }
                    listener.onPlayerStateChanged(playWhenReady, playbackState);
                }
                // Runs even without a listener so that ticks start or stop as isPlaying changes.
                progressTask.run();
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                if (listener != null) {
                    listener.onLoadingChanged(isLoading);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (listener != null) {
                    listener.onPlayerError(error);
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                if (listener != null) {
                    listener.onVideoSizeChanged(videoSize.width, videoSize.height);
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                if (listener != null) {
                    listener.onSpeedChanged(playbackParameters.speed);
                }
            }
        });
    }

    /**
     * Replaces the queue with these URIs and plays it from the start.
     */
    public void play(Uri... uris) {
        this.uris = uris;
        List<MediaItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            items.add(MediaItem.fromUri(uri));
        }
        // Reset before prepare so that the coming STATE_READY counts as the first for this queue.
        prepared = false;
        player.setMediaItems(items);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Plays one URI from positionMs.
     */
    public void play(Uri uri, long positionMs) {
        this.uris = new Uri[]{uri};
        prepared = false;
        player.setMediaItem(MediaItem.fromUri(uri), positionMs);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * The queue of the last play call, or null before the first.
     */
    public Uri[] getUris() {
        return uris;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    /**
     * Pauses a playing queue and resumes a paused one; a finished queue starts again.
     */
    public void playPause() {
        // In STATE_ENDED, changing playWhenReady alone does not restart playback, so the first
        // item is sought to position 0 before resuming.
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0, 0);
            player.setPlayWhenReady(true);
        } else {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    public void stop() {
        player.stop();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void setPlayerCallBack(PlayerListener listener) {
        this.listener = listener;
    }

    public void releasePlayer() {
        // The pending tick is removed before release so that progressTask does not query a
        // released player.
        handler.removeCallbacks(progressTask);
        player.release();
    }
}
