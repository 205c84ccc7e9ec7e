/*
 * Describes one exercise: its question, answer options, analysis media, review check, scoring
 * tiers and, for ordering tasks, source and destination sequences. Two exercises are equal when
 * their ids match, whatever their content.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class Exercise {

    public int id;
    public int score;
    public String type;
    public String sub_type;
    /**
     * 无需自动结束的限时练习,答错时会不会盖答案,需要物理返回或者点击下一题
     */
    public boolean nonautomaticPlay;
    /**
     * 取交集的练习题，根据其结果进行正确和错误回调
     */
    public boolean isVerityCorrect;
    /**
     * 取交集的练习题，其分数所占比例
     */
    public float verityScore;
    public Analyse analyse;
    public QuestionBean question;
    public List<OptionsBean> options;
    public Check _check;
    public String answer_analyse;
    public List<ClassScoreConfig> class_score_configs;
    public String difficulty_level;
    public String question_image;
    /**
     * Kept as a plain string, alongside the per-option is_correct flags in options.
     */
    public String correct_answer;
    public int max_duration; // unit: seconds
    public List<ContentBean> source_sequence;
    public List<ContentBean> destination_sequence;

    @Override
    public boolean equals(Object obj) {
        // Equality is by id only, so contains or indexOf on a list finds an exercise even when its
        // other fields differ.
        if (obj == null || !(obj instanceof Exercise)) {
            return false;
        }
        Exercise ex = (Exercise) obj;
        return ex.id == id;
    }

    /**
     * Each part of the question comes as a value paired with a _type string that names its kind.
     */
    public static class QuestionBean {
        public String attach;
        public String attach_type;
        public String input;
        public String input_type;
        public String reference;
        public String reference_type;
        public String text;
        public String text_type;
    }

    public static class Analyse {
        public String audio_url;
        public String video_url;
        public String rich_text_url;
        public String simple_text;
    }

    public static class OptionsBean {
        public boolean is_correct;
        public String content;
        public String content_type;
    }

    /**
     * Review status of the exercise: a checked flag, pass and fail strings, the id of the checking
     * user and time strings.
     */
    public static class Check {
        public boolean is_checked;
        public String pass;
        public String fail;
        public long checkuser_id;
        public String checktime;
        public String last_modify_time;

    }

    public static class ContentBean {
        public int index; // 答案 顺序
        public String content;
        public String content_type;
    }

    public static class ClassScoreConfig {
        public int stars; //答对个数
        public int min_score; // 分数线
        public int class_score; // 积分
        public String description; // 描述
    }

}
