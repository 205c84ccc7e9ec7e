package com.pridarel.swlx.android.mvp.model;

/**
 * 答题记录一行；nRight/nTotal 为小数，比值即正确率
 */
public class TeacherAnswerRecordBean {
    private String exercisesId;
    private String audio;
    private String font;
    private String back;
    private double nRight;
    private double nTotal;

    public String getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(String exercisesId) {
        this.exercisesId = exercisesId;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public double getnRight() {
        return nRight;
    }

    public void setnRight(double nRight) {
        this.nRight = nRight;
    }

    public double getnTotal() {
        return nTotal;
    }

    public void setnTotal(double nTotal) {
        this.nTotal = nTotal;
    }
}
