/*
 * Data holder for an exercise review: a list of entries, each pairing an Exercise with its answer
 * fields.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class ExerciseReview {
    public List<ExerciseReviewBean> exercises;

    public static class ExerciseReviewBean {
        public Exercise content;
        public boolean correct;
        public String my_answer;
        public int index;
        public float correct_rate_total;
    }
}
