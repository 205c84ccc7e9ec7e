/*
 * Carries a selected index, a page position (currentPage out of totalPage), two timeouts, an
 * exercise payload kept as a raw JSON string, and a received flag. Nothing is parsed or checked
 * here: exercisesDataJson is stored as given, and currentPage is not kept within totalPage.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * 乐享班答题json解析类
 */
public class LiveClassAnswerBean {
    /**
     * selectIndex defaults to 0, which cannot be told apart from an explicit choice of index 0.
     */
    private int selectIndex;
    private int timeout;//总超时时间
    /**
     * The payload stays as text; this class never decodes it into exercise objects.
     */
    private String exercisesDataJson;
    private int currentPage;
    private int totalPage;
    private int pkTimeout;//PK完成该题的时间
    private boolean request = false;//是否收到

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getExercisesDataJson() {
        return exercisesDataJson;
    }

    public void setExercisesDataJson(String exercisesDataJson) {
        this.exercisesDataJson = exercisesDataJson;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPkTimeout() {
        return pkTimeout;
    }

    public void setPkTimeout(int pkTimeout) {
        this.pkTimeout = pkTimeout;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }
}
