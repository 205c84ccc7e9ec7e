package com.jalrorix.wangxiao.bean;

import java.util.List;

/**
 * Replay data of one item: its stages, the two groups with their members, and each group's
 * answers to an interrupt quiz.
 */
public class ReviewData {
    public List<Schedule.Stage> stage;
    public List<GroupInfo> group_info;
    public List<UserInfo> users;

    public static class GroupInfo {
        public long id;
        public String img;
        public String name;
        public int[] user_id_list;
    }

    public static class UserInfo {
        public int user_id;
        public String head_img;
    }

    public static class GroupAnswer {
        public long group_id;
        public List<UserAnswer> user_answer;
    }

    /**
     * correct_status: 1 or more right, 0 or less wrong, anything between partly right.
     */
    public static class UserAnswer {
        public int user_id;
        public float correct_status;
    }
}
