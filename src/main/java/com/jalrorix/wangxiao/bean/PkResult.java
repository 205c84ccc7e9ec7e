/*
 * Holds one group's PK outcome (name, image, scores and win count) plus a list of per-user ranks
 * that can be sorted by score.
 */
package com.jalrorix.wangxiao.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class PkResult {
    public String name;
    public String img;
    public long group_id;
    /**
     * Defaults to -1 when the data has no value, as in Room.Group.
     */
    public int win_pk_count = -1;
    public int average_score;
    public float score;
    public List<Rank> rank;

    public static class Rank implements Comparable<Rank> {
        public long user_id;
        public String name;
        public String head_img;
        public long speed;
        public long score;
        public float correct_rate;
        public int correct_exercises;
        public int error_exercises;
        public int unfinish_exercises;
        public int exercise_total_time;
        public boolean finished_exercise;

        /**
         * Ascending by score, so Collections.sort puts the lowest score first; e.g. 80 vs 95 gives
         * -1, and equal scores give 0.
         */
        @Override
        public int compareTo(@NonNull Rank rank) {
            if (this.score > rank.score) {
                return 1;
            } else if (this.score < rank.score) {
                return -1;
            }
            return 0;
        }
    }
}
