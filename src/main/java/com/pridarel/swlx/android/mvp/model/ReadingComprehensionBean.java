/*
 * Holds one reading-comprehension item, a second title and an article, together with one exercise:
 * its type, question, answer options and the chosen answer. It implements MultiItemEntity so a
 * multi-item RecyclerView adapter can pick its layout from getItemType.
 */
package com.pridarel.swlx.android.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ReadingComprehensionBean implements MultiItemEntity {

    //阅读理解
    private String secondTitle;
    private String article;
    //习题
    private String ercisesType;
    /**
     * Null until set; getAnswerList returns the stored list itself, not a copy.
     */
    private List<ExercisesAnswerBean> answerList;
    private String selectAnswer;
    private String question;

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


    public String getSelectAnswer() {
        return selectAnswer;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public List<ExercisesAnswerBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<ExercisesAnswerBean> answerList) {
        this.answerList = answerList;
    }

    /**
     * Always returns 5 whatever the fields hold, so every instance maps to one view type; if
     * another entity in the same adapter also returned 5, both would be bound to the same layout.
     */
    @Override
    public int getItemType() {
        return 5;
    }
}
