/*
 * Holds one live-session exercise as plain mutable state: its timing values, titles, media
 * locations, card text, the answer options with the chosen answer, and a result value. Every
 * member is a private field with a matching getter and setter. None of the setters check or
 * transform what they receive, so any value, including null, is stored exactly as given and read
 * back unchanged.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class LiveExercisesInfoBean {

    /**
     * The four timing values start at 0 and stay 0 until a setter runs, so a reader cannot tell an
     * unset value from a real zero.
     */
    private long exercisesStart = 0L;
    private long exercisesEnd = 0L;
    private long timeStart = 0L;
    private long timeEnd = 0L;
    private String titleName;
    private String exercisesId;
    private int duration;
    private String playUrl;
    private String exercisesTitle;
    private String ercisesType;
    /**
     * Starts as an empty string rather than null, so getAudio returns "" on a fresh instance;
     * calling setAudio(null) still replaces it with null.
     */
    private String audio ="";
    private String font;
    private String back;
    private String content;
    /**
     * The explicit false matches the boolean default; its getter uses the is-prefix form,
     * isPicType, rather than get.
     */
    private boolean picType = false;
    /**
     * Stays null until setAnswerList is called; the getter hands back the very list that was
     * stored, so edits made through it show up in this bean.
     */
    private List<ExercisesAnswerBean> answerList;
    private String selectAnswer;
    /**
     * Kept as an int with default 0, so any number can be stored; no range is enforced here.
     */
    private int isRight;
    private String question;


    public long getExercisesStart() {
        return exercisesStart;
    }

    public void setExercisesStart(long exercisesStart) {
        this.exercisesStart = exercisesStart;
    }

    public long getExercisesEnd() {
        return exercisesEnd;
    }

    public void setExercisesEnd(long exercisesEnd) {
        this.exercisesEnd = exercisesEnd;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }


    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(String exercisesId) {
        this.exercisesId = exercisesId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getExercisesTitle() {
        return exercisesTitle;
    }

    public void setExercisesTitle(String exercisesTitle) {
        this.exercisesTitle = exercisesTitle;
    }

    /**
     * The accessor pair keeps the field's spelling, so renaming the field without the methods
     * would break callers of getErcisesType.
     */
    public String getErcisesType() {
        return ercisesType;
    }

    public void setErcisesType(String ercisesType) {
        this.ercisesType = ercisesType;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPicType() {
        return picType;
    }

    public void setPicType(boolean picType) {
        this.picType = picType;
    }

    public List<ExercisesAnswerBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<ExercisesAnswerBean> answerList) {
        this.answerList = answerList;
    }

    public String getSelectAnswer() {
        return selectAnswer;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
