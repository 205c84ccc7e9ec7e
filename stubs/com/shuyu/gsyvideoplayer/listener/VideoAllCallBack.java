// Stand-in for GSYVideoPlayer (not served by Maven Central): only the members this project calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Playback events of a player view, each with the address it plays.
 */
public interface VideoAllCallBack {

    void onPrepared(String url);

    void onAutoComplete(String url);

    void onPlayError(String url);
}
