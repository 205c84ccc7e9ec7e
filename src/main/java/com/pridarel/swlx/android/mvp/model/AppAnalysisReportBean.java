/*
 * Plain data holder for one result record: seven text values, each stored by its setter and
 * returned unchanged by its getter, with no validation, parsing or derived values in between.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * @Description:    分析报告
 * desc :   公共实体
 */
public class AppAnalysisReportBean {
    /**
     * Every field starts as null and stays null until its setter runs, so callers that read scores
     * or counts must handle null.
     */
    private String customerScore;
    private String avgScore;
    private String examName;
    private String nTop;
    /**
     * rightRatio and count are held as text, not numbers, so any arithmetic needs the caller to
     * parse them first, and a non-numeric value is stored without complaint.
     */
    private String rightRatio;
    private String count;

    private String taskName;

    public void setCustomerScore(String customerScore) {
        this.customerScore = customerScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getCustomerScore() {
        return customerScore;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String getExamName() {
        return examName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * The accessors for nTop keep the lowercase n, so they are named getnTop and setnTop rather
     * than getNTop and setNTop.
     */
    public String getnTop() {
        return nTop;
    }

    public void setnTop(String nTop) {
        this.nTop = nTop;
    }

    public String getRightRatio() {
        return rightRatio;
    }

    public void setRightRatio(String rightRatio) {
        this.rightRatio = rightRatio;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
