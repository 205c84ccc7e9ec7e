/*
 * Defines, on top of BaseFragment2, the player operations a subclass must supply: loading and
 * controlling playback, reporting its state and metadata, and returning the current frame as a
 * Bitmap.
 */
package com.jalrorix.wangxiao;

import android.graphics.Bitmap;

public abstract class BasePlayer extends BaseFragment2 {
    public abstract void setDataSource(String path);
    public abstract void seekTo(int position);
    public abstract void setSpeed(float speed);
    public abstract void stop();
    public abstract boolean isPlaying();
    public abstract long getDuration();
    public abstract long getPosition();
    public abstract String getTitle();
    public abstract float getVolume();
    public abstract Bitmap captureFrame();
}
