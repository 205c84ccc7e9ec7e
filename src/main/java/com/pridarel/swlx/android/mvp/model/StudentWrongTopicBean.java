package com.pridarel.swlx.android.mvp.model;

public class StudentWrongTopicBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
