/*
 * Plain mutable record of five values with one getter and setter each; no setter checks its input,
 * so the strings start as null and the ints as 0 until set.
 */
package com.pridarel.swlx.android.mvp.model;

public class AnalysisReportInfoBean {

    private String Answer;
    private int IsRight;
    private int OrderNum;
    private int index;
    private String sPic;

    /**
     * The sPic accessors are spelled getsPic and setsPic, with a lower-case s, and callers must
     * use that exact spelling.
     */
    public String getsPic() {
        return sPic;
    }

    public void setsPic(String sPic) {
        this.sPic = sPic;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public int getIsRight() {
        return IsRight;
    }

    public void setIsRight(int isRight) {
        IsRight = isRight;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
