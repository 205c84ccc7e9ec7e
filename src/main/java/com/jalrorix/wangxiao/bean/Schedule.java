/*
 * Models a lesson schedule split into stages, with a total, the current stage index and a partial
 * flag. Each stage has timing, JSON content, a state string and a version.
 */
package com.jalrorix.wangxiao.bean;

import android.text.TextUtils;

import com.google.gson.JsonElement;

import java.util.List;

public class Schedule {
    public int total_stage;
    public int current_stage;
    public boolean partial;

    public List<Stage> stages;

    public static class Stage {
        public String name;
        public String display_name;
        public long start_at;
        public JsonElement content;
        public int index;
        public String state;  //等待直播:wait 上课中：live  已结课: end 休息中: rest
        public long duration;
        public long max_duration;
        public String version; //"1", "2"

        public Stage(String name) {
            this.name = name;
        }

        public boolean isV2Stage() {
            // TextUtils.equals accepts null, so a missing version is simply not v2.
            return TextUtils.equals(version, "2");
        }

        public boolean isVideoStage() {
            // Any v2 stage counts as a video stage; any other stage's name must exactly match one
            // of two fixed literals.
            return isV2Stage() || "课间休息".equals(name) || "视频授课".equals(name);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof Stage)) {
                return false;
            }
            return ((Stage) obj).index == this.index;
        }

        @Override
        public String toString() {
            // The end time is start_at plus duration; e.g. 1000 and 300 print as 1000->1300.
            return "[" + index + " " + name + " " + start_at + "->" + (start_at + duration) + "]";
        }
    }
}
