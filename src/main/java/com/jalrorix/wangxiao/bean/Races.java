/*
 * Models race listings: a total count, rule text and races. Each race has durations, URLs,
 * participants, the current user and its exercises, and there are result types with winners and
 * rewards. Race gives its total run time in milliseconds and can look up a participant by id;
 * users are equal by id.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class Races {

    public int total;
    public String statistics_url;
    public Rule rule;
    public List<Race> races;

    public static class Reward {
        public int score;
    }

    public static class Result {
        public List<Winner> winners;
        public Winner me;
        public Summary summary;
        public int score;

    }

    public static class Summary {
        public int winner_count;
        public Reward reward;
    }

    public static class Rule {
        public String title;
        public String[] items;
    }

    public static class Race {
        public int id;
        public String level;
        public String status; //"ready waiting running ended"
        public String url;
        public String result_url;
        public String message_url;
        public String start_at;
        public String finished_at;
        public long timestamp;
        public String ws_url;
        public int prepare_duration;
        public int exercise_duration;
        public int show_result_duration;
        public int reward_score;
        public int total_user_count;
        public int failed_user_count;
        public List<User> users;
        public User me;
        public List<Exercise> exercises;

        /**
         * Adds the three durations, read as seconds, and scales the sum to milliseconds; e.g. 5 +
         * 60 + 10 = 75 gives 75000. The int product overflows if the sum passes 2147483 seconds.
         */
        public int getTotalTimeMs() {
            return (prepare_duration + exercise_duration + show_result_duration) * 1000;
        }

        public User getUser(long userId) {
            // Scans the list in order and returns the first user whose id matches, or null when
            // users is null or no id matches.
            if (users == null) {
                return null;
            }
            for (User user : users) {
                if (user.id == userId) {
                    return user;
                }
            }
            return null;
        }
    }

    public static class User {
        public long id;
        public String name;
        public String thumbnail;
        public String class_name;
        public int watching;
        public int wins;
        public int joins;
        public int score;
        public int chances;
        public boolean is_me;

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof User)) {
                return false;
            }
            // Compares by id only, so list lookups find a user whatever its name or counts.
            return this.id == ((User) obj).id;
        }

        @Override
        public String toString() {
            return "(" + id + ", " + name + ", chances=" + chances + ")";
        }
    }

    public static class Winner {
        public long id;
        public String name;
        public String thumbnail;
        public String class_name;
        public Reward reward;
        public boolean is_me;
    }
}
