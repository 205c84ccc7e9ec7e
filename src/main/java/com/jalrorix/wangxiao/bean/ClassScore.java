package com.jalrorix.wangxiao.bean;

import java.util.List;

/**
 * rank is the share of the class this user is ahead of, 0 to 1.
 */
public class ClassScore {
    public String name;
    public String head_img;
    public float rank;
    public List<ScoreItem> scoreDetails;

    public static class ScoreItem {
        public String key;
        public String desc;
        public String explain;
        public int personal;
        public int average;
    }
}
