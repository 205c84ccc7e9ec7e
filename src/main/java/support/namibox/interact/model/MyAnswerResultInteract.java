/*
 * The current user's answer result, adding to the base the question type, the choice result code,
 * the score, the correct count and the score bands. Each constructor sets only some of these; the
 * rest keep Java defaults, so the two-argument choice constructor leaves score and correctCount at
 * 0 and the bands null.
 */
package support.namibox.interact.model;

import java.util.List;

public class MyAnswerResultInteract extends InteractBaseAnswerResult{
    //题目类型
    public String questionType;
    //选择题结果类型
    public int choiceResultType;
    //分数
    public int score;
    //正确数量
    public int correctCount;
    public List<ExerciseModal.ClassScoreConfig> classScoreConfigs;
    public MyAnswerResultInteract(String questionType, List<ExerciseModal.ClassScoreConfig> classScoreConfigs) {
        this.questionType = questionType;
        this.classScoreConfigs = classScoreConfigs;
    }

    public MyAnswerResultInteract(String questionType, int choiceResultType) {
        this.questionType = questionType;
        this.choiceResultType = choiceResultType;
    }

    public MyAnswerResultInteract(String questionType, int choiceResultType, int score, int correctCount) {
        this.questionType = questionType;
        this.choiceResultType = choiceResultType;
        this.score = score;
        this.correctCount = correctCount;
    }
}
