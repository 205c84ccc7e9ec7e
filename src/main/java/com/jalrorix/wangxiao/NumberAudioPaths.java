/*
 * Asset URLs for six numbered audio clips; index 0 holds num1, so clip n is at index n - 1.
 */
package com.jalrorix.wangxiao;

/**
 * 音频 数字 播放路径
 */
public class NumberAudioPaths {
    public static final String[] numberAudioUrls = new String[] {
            "file:///android_asset/num1.mp3",
            "file:///android_asset/num2.mp3",
            "file:///android_asset/num3.mp3",
            "file:///android_asset/num4.mp3",
            "file:///android_asset/num5.mp3",
            "file:///android_asset/num6.mp3"
    };
}
