/*
 * Holds a list of review items. Each names a lesson and a class by id and has a title, image,
 * video and duration, plus string fields for scores, exercises, PK info, the result and the next
 * lesson.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class Review {
    public List<ReviewItem> items;

    public static class ReviewItem {
        public long lesson_id;
        public long class_id;

        public String title;
        public String image;
        public String get_review_data;
        public String mp4;

        public int duration;
        public String class_score;
        public String exercise;
        public String exercises_review;
        public String exercise_eid;
        public String pk_info;
        public String submit_result;
        public String next_lesson;
    }
}
