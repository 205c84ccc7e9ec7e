package com.pridarel.swlx.android.mvp.model;

import java.util.List;

/**
 * 签到信息：今日/累计学习时长，累计签到天数，今天是否已签到(1 已签)，已签到日期 yyyy-MM-dd
 */
public class StudentSiginBean {
    private String todayTime;
    private String totalTime;
    private int signCount;
    private int isSign;
    private List<String> signDates;

    public String getTodayTime() {
        return todayTime;
    }

    public void setTodayTime(String todayTime) {
        this.todayTime = todayTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public List<String> getSignDates() {
        return signDates;
    }

    public void setSignDates(List<String> signDates) {
        this.signDates = signDates;
    }
}
