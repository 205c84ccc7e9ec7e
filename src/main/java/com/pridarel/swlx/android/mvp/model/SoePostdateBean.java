/*
 * Single-field result holder whose sessionId stays null until set.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * 录音上传结果，sessionId 用于查询评分
 */
public class SoePostdateBean {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
