/*
 * Plain pair of a blank's index, 0 until set, and the answer text entered for it.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * 填空/排序题第 index 个空填入的答案
 */
public class ExercisesSelectAnswerBean {
    private int index;
    private String answer;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
