/*
 * List row holding question text, content, article and secondTitle, a correct answer, a chosen
 * answer and two answer-bean lists. It implements MultiItemEntity with a fixed item type.
 */
package com.pridarel.swlx.android.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FillBlanksBean implements MultiItemEntity {


    /*************基础属性******************/
    private String ercisesType;
    private String question;
    /**
     * rightAnswer and selectAnswer start as empty strings, so calling equals on them in a fresh
     * instance does not throw; setting either to null removes that guarantee.
     */
    private String rightAnswer = "";
    private String content;
    /**
     * answerList and selectAnserList stay null until set, unlike the two answer strings.
     */
    private List<ExercisesAnswerBean> answerList;
    private String selectAnswer = "";//选择的答案
    private List<ExercisesSelectAnswerBean> selectAnserList;//用户所选的答案
    private String article;
    private String secondTitle;/*******副标题********/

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

    public List<ExercisesAnswerBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<ExercisesAnswerBean> answerList) {
        this.answerList = answerList;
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

    @Override
    public int getItemType() {
        // The fixed type 1 sits between FlashCardBean's 0 and CourseCatalogBean's 2. Changing it
        // would make an adapter that maps type codes choose a different layout for this row.
        return 1;
    }
}
