/*
 * Mutable option record with plain getters and setters. Besides the option letter, text and
 * picture, it carries isRight and orderNum as ints, a picId string and a select flag that starts
 * false.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * 题目的一个选项：option 为选项字母，answer 为内容，sPic 为图片
 */
public class ExercisesAnswerBean {
    private String option;
    private String answer;
    /**
     * isRight is an int rather than a boolean, and its values are not interpreted here.
     */
    private int isRight;
    private int orderNum;
    private String picId;
    private String sPic;
    private boolean select;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    /**
     * getsPic and setsPic keep the field's lower-case s, so callers must use these exact names.
     */
    public String getsPic() {
        return sPic;
    }

    public void setsPic(String sPic) {
        this.sPic = sPic;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
