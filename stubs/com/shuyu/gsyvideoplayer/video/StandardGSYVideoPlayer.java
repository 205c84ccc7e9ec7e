// Stand-in for GSYVideoPlayer (not served by Maven Central): only the members this project calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * A video view that plays an address or a local file through ExoPlayer, with a bar of back
 * button, title and full-screen button over it, a thumbnail and a start button until playback
 * starts, and ExoPlayer's own play, pause and seek controls.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final PlayerView mPlayerView;
    private final FrameLayout mThumbContainer;
    private final ImageView mStartButton;
    private final ImageView mBackButton;
    private final TextView mTitleTextView;
    private final ImageView mFullscreenButton;
    private SimpleExoPlayer mPlayer;
    private String mUrl;
    private boolean mCacheWithPlay;
    private boolean mAutoFullWithSize;
    private boolean mPausedByOwner;
    private VideoAllCallBack mVideoAllCallBack;
    private static StandardGSYVideoPlayer sFullscreenPlayer;
    private Activity mFullscreenActivity;
    private View mFullscreenView;
    private PlayerView mFullscreenPlayerView;
    private int mOrientationBeforeFullscreen;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPlayerView = new PlayerView(context);
        addView(mPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(com.google.android.exoplayer2.ui.R.drawable.exo_icon_circular_play);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        });
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = barButton(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setSingleLine(true);
        mFullscreenButton = barButton(context, com.google.android.exoplayer2.ui.R.drawable.exo_icon_fullscreen_enter);
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        topBar.addView(mBackButton);
        topBar.addView(mTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(mFullscreenButton);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));
    }

    /**
     * The options of GSYVideoOptionBuilder.build.
     */
    public void setOptions(View thumbImageView, boolean autoFullWithSize, boolean cacheWithPlay, String title) {
        mThumbContainer.removeAllViews();
        if (thumbImageView != null) {
            mThumbContainer.addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mAutoFullWithSize = autoFullWithSize;
        mCacheWithPlay = cacheWithPlay;
        mTitleTextView.setText(title);
    }

    /**
     * Sets what to play: an http(s) address, cached while it plays when cacheWithPlay is set, or a
     * local file path. Playback starts with startPlayLogic or the start button.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        release();
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitleTextView.setText(title);
    }

    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        releasePlayer();
        Context context = getContext();
        Uri uri = Uri.parse(mUrl);
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context);
        if (mCacheWithPlay && uri.getScheme() != null && uri.getScheme().startsWith("http")) {
            dataSourceFactory = new CacheDataSource.Factory()
                    .setCache(GSYVideoManager.cache(context))
                    .setUpstreamDataSourceFactory(dataSourceFactory);
        }
        // GSYVideoPlayer plays through IJKPlayer unless another core is chosen, while this stub
        // always builds an ExoPlayer, reading through the cache when the address is http(s) and
        // caching was asked for.
        mPlayer = new SimpleExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                .build();
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                mThumbContainer.setVisibility(GONE);
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (mVideoAllCallBack == null) {
                    return;
                }
                if (state == Player.STATE_READY) {
                    mVideoAllCallBack.onPrepared(mUrl);
                } else if (state == Player.STATE_ENDED) {
                    mVideoAllCallBack.onAutoComplete(mUrl);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                mStartButton.setVisibility(VISIBLE);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPlayError(mUrl);
                }
            }
        });
        mPlayerView.setPlayer(mPlayer);
        mPlayer.setMediaItem(MediaItem.fromUri(uri));
        mPlayer.prepare();
        mPlayer.play();
        mStartButton.setVisibility(GONE);
        // In the library every player goes through one shared manager, so starting one video stops
        // the one playing before. Here each view owns its own ExoPlayer and the manager only lists
        // them, so several views can play at once.
        GSYVideoManager.add(this);
    }

    public void onVideoPause() {
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            mPlayer.pause();
            mPausedByOwner = true;
        }
    }

    public void onVideoResume() {
        if (mPlayer != null && mPausedByOwner) {
            mPlayer.play();
        }
        mPausedByOwner = false;
    }

    /**
     * Stops playback and frees the player; the thumbnail and start button show again.
     */
    public void release() {
        exitFullscreen();
        releasePlayer();
        mThumbContainer.setVisibility(VISIBLE);
        mStartButton.setVisibility(VISIBLE);
        GSYVideoManager.remove(this);
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayerView.setPlayer(null);
            mPlayer.release();
            mPlayer = null;
        }
        mPausedByOwner = false;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * True lets the video fill the view, cropping what does not fit; false fits the whole video
     * in the view.
     */
    public void setNeedAutoAdaptation(boolean needAutoAdaptation) {
        mPlayerView.setResizeMode(needAutoAdaptation ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                : AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /**
     * Moves playback to a view over the whole window, in landscape (portrait for a taller than wide
     * video when auto-full-with-size is set), hiding the action bar and the status bar as asked. Its
     * exit button brings playback back here.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activity(context);
        if (activity == null || mFullscreenView != null) {
            return;
        }
        FrameLayout fullscreen = new FrameLayout(activity);
        fullscreen.setBackgroundColor(Color.BLACK);
        mFullscreenPlayerView = new PlayerView(activity);
        fullscreen.addView(mFullscreenPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView exit = barButton(activity, com.google.android.exoplayer2.ui.R.drawable.exo_icon_fullscreen_exit);
        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exitFullscreen();
            }
        });
        fullscreen.addView(exit, new LayoutParams(dp(48), dp(48), Gravity.TOP | Gravity.END));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(fullscreen,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mPlayer != null) {
            PlayerView.switchTargetView(mPlayer, mPlayerView, mFullscreenPlayerView);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        Format format = mPlayer != null ? mPlayer.getVideoFormat() : null;
        boolean portrait = mAutoFullWithSize && format != null && format.height > format.width;
        mOrientationBeforeFullscreen = activity.getRequestedOrientation();
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mFullscreenActivity = activity;
        mFullscreenView = fullscreen;
        sFullscreenPlayer = this;
    }

    /**
     * Leaves the fullscreen view that a player opened over the given context's activity; false when
     * none is open there.
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = sFullscreenPlayer;
        if (player == null || player.mFullscreenActivity != activity(context)) {
            return false;
        }
        player.exitFullscreen();
        return true;
    }

    private void exitFullscreen() {
        if (mFullscreenView == null) {
            return;
        }
        if (mPlayer != null) {
            PlayerView.switchTargetView(mPlayer, mFullscreenPlayerView, mPlayerView);
        }
        ((ViewGroup) mFullscreenView.getParent()).removeView(mFullscreenView);
        mFullscreenActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mFullscreenActivity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) mFullscreenActivity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        mFullscreenActivity.setRequestedOrientation(mOrientationBeforeFullscreen);
        mFullscreenActivity = null;
        mFullscreenView = null;
        mFullscreenPlayerView = null;
        sFullscreenPlayer = null;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private ImageView barButton(Context context, int icon) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        button.setColorFilter(Color.WHITE);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setLayoutParams(new LinearLayout.LayoutParams(dp(48), dp(48)));
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
