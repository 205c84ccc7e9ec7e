/*
 * Extends the base answer result with a question type and either choice scoring or score tiers,
 * depending on which constructor is used.
 */
package com.jalrorix.wangxiao.bean;

import java.util.List;

public class MyAnswerResult extends BaseAnswerResult {
    public String questionType;
    public int choiceResultType;
    public int score;
    public int correctCount;
    public List<Exercise.ClassScoreConfig> classScoreConfigs;

    // 填空、主观题
    public MyAnswerResult(String questionType, List<Exercise.ClassScoreConfig> classScoreConfigs) {
        // The choice fields stay at 0 in this form; only the tier list is set.
        this.questionType = questionType;
        this.classScoreConfigs = classScoreConfigs;
    }

    // 选择题
    public MyAnswerResult(String questionType, int choiceResultType, int score, int correctCount) {
        // classScoreConfigs stays null in this form.
        this.questionType = questionType;
        this.choiceResultType = choiceResultType;
        this.score = score;
        this.correctCount = correctCount;
    }
}
