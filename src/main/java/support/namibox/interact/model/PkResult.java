/*
 * PK result data: the group's summary fields plus per-user Rank rows. Rank compares by score
 * alone, ascending, so a sorted list puts the lowest score first and equal scores compare as 0.
 */
package support.namibox.interact.model;

import androidx.annotation.NonNull;

import java.util.List;

public class PkResult {

    public String img;
    public String name;
    public int average_score;
    public float score;
    public int win_pk_count = -1;
    public List<Rank> rank;
    public long group_id;

    public static class Rank implements Comparable<Rank> {

        public long user_id;
        public String head_img;
        public String name;
        public int correct_exercises;
        public int error_exercises;
        public int unfinish_exercises;
        public int exercise_total_time;
        public float correct_rate;
        public long score;
        public boolean finished_exercise;
        public long speed;

        @Override
        public int compareTo(@NonNull Rank o) {
            // Comparing directly rather than subtracting avoids a long difference that would not
            // fit the int result.
            if (score > o.score) {
                return 1;
            }
            if (score < o.score) {
                return -1;
            }
            return 0;
        }
    }
}
