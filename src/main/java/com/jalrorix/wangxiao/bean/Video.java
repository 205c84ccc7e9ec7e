package com.jalrorix.wangxiao.bean;

/**
 * Content of a video stage: the video address and the second of the video where the stage starts.
 */
public class Video {
    public String url;
    public int video_start_at;
}
