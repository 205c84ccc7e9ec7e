/*
 * Mutable holder for one exercise. It has text fields such as question, content and article, lists
 * of answer, selected-answer and ExercisesJiXIBean entries, a rightAnswer and selectAnswer pair,
 * and the ints nIndex, deleteState and isRight. It also carries font, back and audio, and
 * answerList and selectAnserList, the same field names FlashCardBean and FillBlanksBean use.
 * Getters and setters pass values and list references straight through without checks or copies.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class ExercisesInfoBean {
    private String question;
    private List<ExercisesAnswerBean> answerList;
    private String exercisesId;
    private String content;
    private String article;
    private String record;


    private String ercisesType;
    /**
     * audio starts as an empty string rather than null, unlike the other String fields; passing
     * null to setAudio makes it null again.
     */
    private String audio = "";
    private String back;//背面
    private String font;//正面
    private String secondTitle;/*******副标题********/
    private List<ExercisesSelectAnswerBean> selectAnserList;
    private String rightAnswer;
    private int nIndex;//题号
    private int deleteState;
    /**
     * jixiList, answerList and selectAnserList stay null until set, so callers must check before
     * iterating.
     */
    private List<ExercisesJiXIBean> jixiList;

    /**
     * selectAnswer starts null here, whereas FillBlanksBean starts its selectAnswer as an empty
     * string.
     */
    private String selectAnswer;
    /**
     * isRight and deleteState are ints, 0 by default, and the setters enforce no range.
     */
    private int isRight;


    /**
     * picType is set to false explicitly, the same value an unset boolean would have.
     */
    private boolean picType = false;

    public List<ExercisesJiXIBean> getJixiList() {
        return jixiList;
    }

    public int getDeleteState() {
        return deleteState;
    }

    public void setDeleteState(int deleteState) {
        this.deleteState = deleteState;
    }

    public void setJixiList(List<ExercisesJiXIBean> jixiList) {
        this.jixiList = jixiList;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    /**
     * These accessors use a lowercase n (getnIndex, setnIndex), unlike the NIndex accessors in
     * other beans here.
     */
    public int getnIndex() {
        return nIndex;
    }

    public void setnIndex(int nIndex) {
        this.nIndex = nIndex;
    }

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

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getExercisesId() {
        return exercisesId;
    }

    public void setExercisesId(String exercisesId) {
        this.exercisesId = exercisesId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<ExercisesAnswerBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<ExercisesAnswerBean> answerList) {
        this.answerList = answerList;
    }

    public List<ExercisesSelectAnswerBean> getSelectAnserList() {
        return selectAnserList;
    }

    public void setSelectAnserList(List<ExercisesSelectAnswerBean> selectAnserList) {
        this.selectAnserList = selectAnserList;
    }

    public boolean isPicType() {
        return picType;
    }

    public void setPicType(boolean picType) {
        this.picType = picType;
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
}
