/*
 * Holds one picture book's summary as flat fields: id, type, name, cover URL, word and read
 * counts, completion status, rank, surpass ratio and a lesson record id. Values are stored and
 * returned as given and nothing is computed from them; for example, surpassRatio is not derived
 * from completeRank or haveReadCount. The class implements Serializable, and every field is an int
 * or a String.
 */
package com.pridarel.swlx.android.mvp.model;

import java.io.Serializable;

public class StudentDiscoverHomeBean implements Serializable {
    private int wordsCount;
    private int pictureBookType;
    private int haveReadCount;
    private String pictureBookCoverUrl;
    private int pictureBookId;
    private int completeStatus;
    /**
     * completeRank and surpassRatio are Strings, not numbers, so a caller must parse them before
     * doing any arithmetic or numeric sorting.
     */
    private String completeRank;
    private String pictureBookName;
    private String surpassRatio;
    /**
     * Defaults to 0 when never set, which a caller cannot tell apart from a stored 0.
     */
    private int pictureLessonRecordId;

    public String getSurpassRatio() {
        return surpassRatio;
    }

    public void setSurpassRatio(String surpassRatio) {
        this.surpassRatio = surpassRatio;
    }

    public int getPictureLessonRecordId() {
        return pictureLessonRecordId;
    }

    public void setPictureLessonRecordId(int pictureLessonRecordId) {
        this.pictureLessonRecordId = pictureLessonRecordId;
    }

    public int getWordsCount() {
        return wordsCount;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }

    public int getPictureBookType() {
        return pictureBookType;
    }

    public void setPictureBookType(int pictureBookType) {
        this.pictureBookType = pictureBookType;
    }

    public int getHaveReadCount() {
        return haveReadCount;
    }

    public void setHaveReadCount(int haveReadCount) {
        this.haveReadCount = haveReadCount;
    }

    public int getPictureBookId() {
        return pictureBookId;
    }

    public void setPictureBookId(int pictureBookId) {
        this.pictureBookId = pictureBookId;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(int completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getCompleteRank() {
        return completeRank;
    }

    public void setCompleteRank(String completeRank) {
        this.completeRank = completeRank;
    }

    public String getPictureBookName() {
        return pictureBookName;
    }

    public void setPictureBookName(String pictureBookName) {
        this.pictureBookName = pictureBookName;
    }

    public String getPictureBookCoverUrl() {
        return pictureBookCoverUrl;
    }

    public void setPictureBookCoverUrl(String pictureBookCoverUrl) {
        this.pictureBookCoverUrl = pictureBookCoverUrl;
    }
}
