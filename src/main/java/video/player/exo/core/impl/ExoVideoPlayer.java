/*
 * Adapts ExoPlayer to the VideoPlayer base class. It turns ExoPlayer's playback-state changes into
 * the MediaPlayer-style callbacks of the inherited listener: prepared, buffering start and end,
 * completion, first frame, video size and errors. init must run first, because it builds the
 * ExoPlayer that every other method uses. Then setDataSource builds a progressive media source
 * from the path, prepare hands it to the player, and play and pause only toggle playWhenReady.
 * These calls share the preparing and buffering flags with the player listener, so each event is
 * reported once per transition.
 */
package video.player.exo.core.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Map;

import support.player.exoaudioplayer.video.base.VideoPlayer;

/**
 * VideoPlayer on ExoPlayer, for progressive media (mp4 and the like) from http, files or assets.
 */
public class ExoVideoPlayer extends VideoPlayer {

    /**
     * Keeps the application context, so the player and data sources hold no activity.
     */
    private final Context context;
    private SimpleExoPlayer exoPlayer;
    private MediaSource mediaSource;
    /**
     * Set by prepare and cleared by the first STATE_READY or by an error, so onPrepared fires once
     * per prepare and not again after each rebuffer.
     */
    private boolean preparing;
    private boolean buffering;

    public ExoVideoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    @Override
    public void init() {
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        exoPlayer.addListener(new Player.Listener() {
            // Remembers the previous state for this listener, so completion is reported only on
            // entering STATE_ENDED and not on repeated ENDED events.
            private int lastPlaybackState = Player.STATE_IDLE;

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // release clears listener before releasing the player, so events that arrive
                // afterwards stop here.
                if (listener == null) {
                    return;
                }
                if (preparing && playbackState == Player.STATE_READY) {
                    preparing = false;
                    listener.onPrepared();
                }
                // Reported only when the buffering flag changes, with the buffered percentage as
                // the info extra: BUFFERING, BUFFERING, READY gives one start and one end.
                if (playbackState == Player.STATE_BUFFERING && !buffering) {
                    buffering = true;
                    listener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
                } else if (playbackState != Player.STATE_BUFFERING && buffering) {
                    buffering = false;
                    listener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
                }
                if (playbackState == Player.STATE_ENDED && lastPlaybackState != Player.STATE_ENDED) {
                    listener.onCompletion();
                }
                lastPlaybackState = playbackState;
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }

            @Override
            public void onRenderedFirstFrame() {
                if (listener != null) {
                    listener.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                // Zero sizes are dropped. The width is scaled by the pixel aspect ratio so that
                // non-square pixels show at their display width: 100 wide with ratio 1.5 gives
                // 150.
                if (listener != null && videoSize.width > 0 && videoSize.height > 0) {
                    listener.onVideoSizeChanged((int) (videoSize.width * videoSize.pixelWidthHeightRatio), videoSize.height);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Cleared so that a later STATE_READY without a new prepare does not raise
                // onPrepared.
                preparing = false;
                if (listener != null) {
                    listener.onPlayerError(error);
                    listener.onError();
                }
            }
        });
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        // Headers, when given, are sent with every HTTP request, and redirects between http and
        // https are followed. DefaultDataSourceFactory wraps the HTTP factory, so local file and
        // asset paths load as well.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, context.getPackageName()))
                .setAllowCrossProtocolRedirects(true);
        if (headers != null && !headers.isEmpty()) {
            httpFactory.setDefaultRequestProperties(headers);
        }
        mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, httpFactory))
                .createMediaSource(MediaItem.fromUri(path));
    }

    @Override
    public void prepare() {
        // Without a prior setDataSource, nothing happens.
        if (mediaSource == null) {
            return;
        }
        preparing = true;
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
    }

    @Override
    public void play() {
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        exoPlayer.stop();
    }

    @Override
    public void release() {
        // Cleared first, so no callback reaches the listener while or after the player is
        // released.
        listener = null;
        exoPlayer.release();
    }

    @Override
    public void seekTo(long position) {
        exoPlayer.seekTo(position);
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = exoPlayer.getDuration();
        // ExoPlayer reports C.TIME_UNSET until the duration is known; 0 is returned in its place.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public int getBufferedPercentage() {
        return exoPlayer.getBufferedPercentage();
    }

    @Override
    public boolean isPlaying() {
        int state = exoPlayer.getPlaybackState();
        // Buffering counts as playing while playback is requested, so a stall is not shown as a
        // pause.
        return (state == Player.STATE_BUFFERING || state == Player.STATE_READY) && exoPlayer.getPlayWhenReady();
    }

    @Override
    public float getVolume() {
        return exoPlayer.getVolume();
    }

    @Override
    public void setVolume(float left, float right) {
        // ExoPlayer has one volume, so the two channels are averaged: left 1.0 and right 0.0 give
        // 0.5.
        exoPlayer.setVolume((left + right) / 2);
    }

    @Override
    public void setSurface(Surface surface) {
        exoPlayer.setVideoSurface(surface);
    }

    @Override
    public void clearSurface() {
        exoPlayer.clearVideoSurface();
    }

    @Override
    public void setSpeed(float speed) {
        exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }
}
