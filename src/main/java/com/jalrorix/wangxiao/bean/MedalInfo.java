package com.jalrorix.wangxiao.bean;

/**
 * Answer to a medal claim; error_code 0 means the medal was given.
 */
public class MedalInfo {
    public int error_code;
    public MedalMsg medal_msg;

    public static class MedalMsg {
        public String medal_img;
        public String medal_name;
        public String course_name;
        public String task_comment;
    }
}
