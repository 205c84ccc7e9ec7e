/*
 * Describes one numbered page tied to the file id on its first field. It holds a picture URL, the
 * page text, an audio URL, an answer URL and a rank string. All values are set one by one through
 * the setters, with no checks between them.
 */
package com.pridarel.swlx.android.mvp.model;

public class StudentHBDetailsQuestionBean {
    private int pictureBookFileId;//绘本文件ID
    /**
     * page is an int, 0 until set, and no range is checked.
     */
    private int page;
    private String picUrl;
    private String text;
    private String audioUrl;
    /**
     * answerUrl sits beside audioUrl as a second address, and the class does not link the two.
     */
    private String answerUrl;
    /**
     * rank is stored as a string, not a number.
     */
    private String rank;

    public int getPictureBookFileId() {
        return pictureBookFileId;
    }

    public void setPictureBookFileId(int pictureBookFileId) {
        this.pictureBookFileId = pictureBookFileId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
