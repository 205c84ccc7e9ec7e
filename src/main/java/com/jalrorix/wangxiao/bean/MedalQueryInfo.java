/*
 * Carries a medal query response: an error code and text, the user's name and head image, two
 * forms of lesson evaluation, guide and capture strings, and the list of medals. Medals are equal
 * by url. toString prints only the error fields, the medal list and the user name.
 */
package com.jalrorix.wangxiao.bean;

import java.io.Serializable;
import java.util.List;

public class MedalQueryInfo {

    public int error_code;
    public String error_desc;
    public String user_headimg;
    public String user_name;
    //1.0的课评
    public String lesson_evaluation;
    //2.0的课评
    public LessonEvaluation lesson_evaluation_v2;

    public String medal_guide;
    public String camera_capture;

    public List<MedalMsg> medal_msg; // 奖章内容

    public static class MedalMsg implements Serializable {
        public String medal_img;
        public String url;

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof MedalMsg)) {
                return false;
            }
            // Equality is by url alone, so the same url with a different image counts as one
            // medal.
            return ((MedalMsg) obj).url.equals(this.url);
        }

        @Override
        public String toString() {
            return "MedalMsg{" +
                    "medal_img='" + medal_img + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    public static class LessonEvaluation {
        public String title;
        public String attendance_evaluation;
        public String rank_evaluation;
        public String hong_bao_evaluation;
        public String focus_evaluation;
        public String pk_evaluation;
        public String exercise_correct_rate_evaluation;
        public String forbid_talk_evaluation;
        public String bye;
    }

    @Override
    public String toString() {
        // The medal list prints through List.toString, which calls MedalMsg.toString for each
        // entry.
        return "MedalQueryInfo{" +
                "error_code=" + error_code +
                ", error_desc='" + error_desc + '\'' +
                ", medal_msg='" + medal_msg + '\'' +
                ", user_name='" + user_name + '\'' +
                '}';
    }
}
