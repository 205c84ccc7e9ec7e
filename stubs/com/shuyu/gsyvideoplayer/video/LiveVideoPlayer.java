// Stand-in for GSYVideoPlayer (not served by Maven Central): only the members this project calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player view of the live-class screen.
 */
public class LiveVideoPlayer extends StandardGSYVideoPlayer {

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
