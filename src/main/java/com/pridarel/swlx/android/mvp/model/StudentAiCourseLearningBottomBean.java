/*
 * Holds one lesson's schedule row: start and end times and a date as Strings, the lesson id and
 * name, and an int flag for whether the lesson has begun.
 */
package com.pridarel.swlx.android.mvp.model;

import lombok.NoArgsConstructor;

/**
 * Lombok generates the public no-argument constructor.
 */
@SuppressWarnings("all")
@NoArgsConstructor
public class StudentAiCourseLearningBottomBean {


    private String startTime;//课程开始时间
    private int lessonId;//课程id
    /**
     * Stored as an int, not a boolean, so values beyond 0 and 1 are kept as given; a fresh
     * instance reads 0.
     */
    private int isLessonBegin;//是否开课
    private String endTime;//课程结束时间
    private String lessonName;
    private String dateFormat;//日期
    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getIsLessonBegin() {
        return isLessonBegin;
    }

    public void setIsLessonBegin(int isLessonBegin) {
        this.isLessonBegin = isLessonBegin;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

}
