/*
 * Carries three String values, an access token, a schedule id and an AI URL, through plain getters
 * and setters with no checks, so any field that is never set stays null.
 */
package com.pridarel.swlx.android.mvp.model;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance can be passed whole wherever Java serialization is used.
 */
public class StudentAiVideoBean implements Serializable {
    private String accessToken;
    private String schedule_id;
    private String aiUrl;
    public String getAccessToken() {
        return accessToken;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public String getSchedule_id() {
        return schedule_id;
    }
    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }
    public String getAiUrl() {
        return aiUrl;
    }
    public void setAiUrl(String aiUrl) {
        this.aiUrl = aiUrl;
    }

}
