/*
 * Holds one sorting exercise for a multi-item list: titles, article, question and content text,
 * the right answer and the chosen answer, plus two option lists. It implements MultiItemEntity,
 * and getItemType gives the adapter a fixed view type.
 */
package com.pridarel.swlx.android.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SortQuestionBean implements MultiItemEntity {


    private String secondTitle;
    private String article;
    private String ercisesType;
    private String question;
    private String content;
    /**
     * rightAnswer and selectAnswer start as empty strings, so on a fresh instance
     * rightAnswer.equals(selectAnswer) runs without a null check and returns true; a setter passed
     * null removes that guarantee.
     */
    private String rightAnswer = "";
    private String selectAnswer = "";
    /**
     * selectAnserList holds ExercisesSelectAnswerBean items and answerList holds
     * ExercisesAnswerBean items; both are null until set, and their getters return the stored
     * lists themselves.
     */
    private List<ExercisesSelectAnswerBean> selectAnserList;
    private List<ExercisesAnswerBean> answerList;

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getErcisesType() {
        return ercisesType;
    }

    public void setErcisesType(String ercisesType) {
        this.ercisesType = ercisesType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getSelectAnswer() {
        return selectAnswer;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public List<ExercisesSelectAnswerBean> getSelectAnserList() {
        return selectAnserList;
    }

    public void setSelectAnserList(List<ExercisesSelectAnswerBean> selectAnserList) {
        this.selectAnserList = selectAnserList;
    }

    public List<ExercisesAnswerBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<ExercisesAnswerBean> answerList) {
        this.answerList = answerList;
    }

    /**
     * Always 7, unlike the 5 of ReadingComprehensionBean, so the two beans get separate layouts in
     * a shared adapter.
     */
    @Override
    public int getItemType() {
        return 7;
    }
}
