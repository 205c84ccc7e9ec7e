package com.jalrorix.wangxiao.bean;

/**
 * Body of evaluation_results_upload: one read-aloud result with its scores and the OSS path of
 * the recording.
 */
public class AudioDataBody {
    public AudioDataItem save_value;

    public static class AudioDataItem {
        public int exercise_id;
        public long vs_class_id;
        public long milesson_item_id;
        public String text;
        public int integrity;
        public int fluency;
        public int overall;
        public int pronunciation;
        public String osspath;
        public String mp3path;
    }
}
