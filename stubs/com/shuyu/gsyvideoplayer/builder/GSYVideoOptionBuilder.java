// Stand-in for GSYVideoPlayer (not served by Maven Central): only the members this project calls.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Collects a player's options and hands them to it in build. The player never turns with the
 * sensor or the system setting and enters full screen without animation, so the rotation and
 * animation options have nothing to act on.
 */
public class GSYVideoOptionBuilder {
    private View mThumbImageView;
    private boolean mAutoFullWithSize;
    private boolean mCacheWithPlay;
    private String mVideoTitle;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        mThumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateWithSystem(boolean rotateWithSystem) {
        return this;
    }

    /**
     * Full screen keeps portrait for a video taller than wide, instead of turning to landscape.
     */
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    /**
     * Network videos are kept in the cache while they play.
     */
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        mVideoTitle = title;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setOptions(mThumbImageView, mAutoFullWithSize, mCacheWithPlay, mVideoTitle);
    }
}
