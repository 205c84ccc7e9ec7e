/*
 * Models a live class room: its class, the lesson with instructor, teacher and AI instructor
 * profiles, the users, groups, a link map and an im_banned flag. The lookup helpers scan the users
 * or groups list in order and return null when the list is null or nothing matches. Group is
 * Parcelable so it can pass in Intents or Bundles. User sorts by rank in group, with unranked
 * users last.
 */
package com.jalrorix.wangxiao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import support.jalrorix.commonlib.model.ScoreDetail;

public class Room {
    /**
     * Maps the JSON key "class", a Java keyword, onto this field through Gson.
     */
    @SerializedName("class")
    public Class cls;
    public Lesson lesson;
    public List<User> users;
    public List<Group> groups;
    public HashMap<String, String> links;
    public boolean im_banned;
    public String stage_max_version;

    public static class Class {
        public long id;
        public String class_name;
        public String school_name;
    }

    public static class Group implements Parcelable {
        public long id;
        public String name;
        public String img;
        public String slogan;
        public long score;
        public long average_score;
        public long total_socre;
        /**
         * Starts as an empty list so it can be read before data fills it; the Parcel constructor
         * also replaces it with a new list.
         */
        public List<Long> user_id_list = new ArrayList<>();
        /**
         * Defaults to -1 when the data has no count.
         */
        public int win_pk_count = -1;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Group(Parcel) constructor exactly. Swapping two
            // writes of the same type would put values into the wrong fields, and a type mismatch
            // corrupts every read after it.
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeString(this.img);
            dest.writeString(this.slogan);
            dest.writeLong(this.score);
            dest.writeLong(this.average_score);
            dest.writeLong(this.total_socre);
            // writeList records each Long along with its type so that readList can rebuild it.
            dest.writeList(this.user_id_list);
            dest.writeInt(this.win_pk_count);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-arg constructor
         * that plain construction uses.
         */
        public Group() {
        }

        protected Group(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
            this.img = in.readString();
            this.slogan = in.readString();
            this.score = in.readLong();
            this.average_score = in.readLong();
            this.total_socre = in.readLong();
            this.user_id_list = new ArrayList<>();
            // Reads into the new list using the class loader of Long, which resolves the boxed
            // values written by writeList.
            in.readList(this.user_id_list, Long.class.getClassLoader());
            this.win_pk_count = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild Group objects from a
         * Parcel.
         */
        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel source) {
                return new Group(source);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };
    }

    public static class Lesson {
        public long id;
        public String lesson_instroduction;
        public String lesson_name;
        public long instructor_id;
        public String instructor_name;
        public String instructor_head_img;
        public String instructor_full_body_shot;
        public String instructor_introduction;
        public String instructor_sign;
        public int instructor_flower_count;
        public float instructor_favorable_good_rate;

        public long teacher_id;
        public String teacher_name;
        public String teacher_head_img;
        public String teacher_full_body_shot;
        public String teacher_introduction;
        public String teacher_sign;
        public int teacher_flower_count;
        public float teacher_favorable_good_rate;

        public long AI_instructor_id;
        public String AI_instructor_name;
        public String AI_instructor_head_img;
        public String AI_instructor_full_body_shot;
        public String AI_instructor_introduction;
        public String AI_instructor_sign;
        public int AI_instructor_flower_count;
        public float AI_instructor_favorable_good_rate;
    }

    public static class User implements Comparable<User> {
        public long id;
        public String name;
        public String head_img;
        public String role;
        public int finished_exercises_count;
        public int correct_exercises_count;
        public float correct_rate;
        public List<Long> exercises_results;
        public long current_score;

        public long group;
        /**
         * -1 means not ranked, and compareTo treats -1 on either side specially.
         */
        public int rank_in_group = -1;
        /**
         * Uses the same -1 default as rank_in_group for a user with no rank.
         */
        public int rank_in_class = -1;
        public List<ScoreDetail> class_score_detail; // 积分详情
        public List<Contact> contacts;

        public long class_score; // 课堂总积分
        public int non_pk_exercise_class_score; // 非PK练习题积分
        public int pk_exercise_class_score; // PK练习题积分
        public int absenteeism_lesson_count; // 缺勤总课次
        public int hong_bao_count;
        public int total_hong_bao_count;
        public float pk_win_rate;
        public float exercises_correct_rate;
        public int is_later;
        public int check_in_score;
        public int is_leave_earlier;
        public int achieve_count;
        public int praise_count;
        public List<Long> praise_list;
        public int flower_count;
        public float full_atendance_rate;
        // 限制发红包 true 限制
        public boolean allowed_to_hong_bao;
        public String hong_bao_title;

        public long banned_end;

        public boolean is_break;
        public boolean living;

        public FaceDetectState face_detect_state;

        /**
         * Declared as an inner, non-static class, so each instance is tied to an enclosing User.
         */
        public class FaceDetectState {
            public boolean switchon;
            public long focus;
            public long userpresent;
            public long integrity;
            public String reason;
        }

        /**
         * Sets only id and name; every other field keeps its default, including the -1 ranks.
         */
        public User(long userId, String name) {
            this.id = userId;
            this.name = name;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof User)) {
                return false;
            }
            // Equality is by id only, so a User with the same id but changed fields is still
            // equal.
            return ((User) obj).id == this.id;
        }

        public boolean isStudent() {
            // Matches role exactly against a fixed literal; a null role gives false because equals
            // is called on the literal.
            return "学生".equals(role);
        }

        public boolean isInstructor() {
            // Uses the same literal match as isStudent, for a different role value.
            return "人工助教".equals(role);
        }

        public boolean isAIInstructor() {
            return "AI助教".equals(role);
        }

        @Override
        public String toString() {
            return "(" + name + ", " + id + ", " + rank_in_group + ", groupId=" + group + ",living=" + living + ")";
        }

        /**
         * Ascending by rank_in_group. An unranked user (-1) compares as greater than a ranked one
         * and as equal to another unranked user.
         */
        @Override
        public int compareTo(@NonNull User o) {
            // Handles -1 on either side before comparing ranks, so unranked users never move
            // ahead; e.g. ranks 2 and -1 give -1, and ranks 3 and 1 give 1.
            if (this.rank_in_group == -1) {
                return o.rank_in_group == -1 ? 0 : 1;
            }
            if (o.rank_in_group == -1) {
                return -1;
            }
            if (this.rank_in_group > o.rank_in_group) {
                return 1;
            } else if (this.rank_in_group == o.rank_in_group) {
                return 0;
            }
            return -1;
        }
    }

    public static class Contact {
        public String name;
        public String phone;
        public String relation;
    }

    public Group getGroup(long groupId) {
        // Returns the first group whose id matches, or null if groups is null or nothing matches.
        if (groups == null) {
            return null;
        }
        for (Group group : groups) {
            if (group.id == groupId) {
                return group;
            }
        }
        return null;
    }

    public List<User> getStudents(boolean onlyLiving) {
        // Keeps the users with the student role, and when onlyLiving is true also requires living;
        // e.g. three students with one living give one entry for true and three for false. Returns
        // null, not an empty list, when users is null, so callers must check for null.
        List<User> studentsIterater = null;
        if (users != null) {
            studentsIterater = new ArrayList<>();
            for (User user : users) {
                if (user.isStudent() && (!onlyLiving || user.living)) {
                    studentsIterater.add(user);
                }
            }
        }
        return studentsIterater;
    }

    public User getUser(String userId) {
        if (users == null) {
            return null;
        }
        for (User user : users) {
            // Matches on the decimal text of each id, so "42" finds id 42 but "042" or " 42" does
            // not, and a null userId matches nothing.
            if (String.valueOf(user.id).equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public User getUser(long userId) {
        // Numeric form of the String lookup; if ids repeat, the first match wins.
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
