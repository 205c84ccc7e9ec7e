/*
 * Holds tips, a title, an image URL, a tips time string and a list of ExerciseBean entries, each
 * with a score, a target and a title.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class Zuoye {

    public String tips;
    public String title;
    public String img_url;
    public String tips_time_st;
    public List<ExerciseBean> exercise;

    public static class ExerciseBean {

        public int score;
        public String target;
        public String title;
    }
}
