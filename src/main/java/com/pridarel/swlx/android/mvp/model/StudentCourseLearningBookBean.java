/*
 * Describes one textbook with three strings: textBookId, textBookName and picUrl. The id is a
 * string rather than a number, so any comparison of ids is a string comparison.
 */
package com.pridarel.swlx.android.mvp.model;

public class StudentCourseLearningBookBean {
    private String textBookId;
    private String textBookName;
    private String picUrl;

    public String getTextBookId() {
        return textBookId;
    }

    public void setTextBookId(String textBookId) {
        this.textBookId = textBookId;
    }

    public String getTextBookName() {
        return textBookName;
    }

    public void setTextBookName(String textBookName) {
        this.textBookName = textBookName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
