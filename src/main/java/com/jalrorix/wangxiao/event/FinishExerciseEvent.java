/*
 * Bundles one user's results for a stage: id, stage index, score, time consumed, correct rate and
 * answer text. All are set by the constructor and kept in public fields.
 */
package com.jalrorix.wangxiao.event;

public class FinishExerciseEvent {
    public long user_id;
    public int stage_index;
    public long score;
    public long time_consume;
    public float correct_rate;
    public String userAnswer;

    public FinishExerciseEvent(long user_id, int stage_index, long score, long time_consume, float correct_rate, String userAnswer) {
        this.user_id = user_id;
        this.stage_index = stage_index;
        this.score = score;
        this.time_consume = time_consume;
        this.correct_rate = correct_rate;
        this.userAnswer = userAnswer;
    }
}
