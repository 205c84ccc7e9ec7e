/*
 * Holds one class-table entry: name, start time as a String, section name, status, and the
 * schedule and lesson ids, the same set of fields as StudentAiCourseBean.AiList, so values can be
 * copied field by field between the two.
 */
package com.pridarel.swlx.android.mvp.model;

import lombok.NoArgsConstructor;

@SuppressWarnings("all")
@NoArgsConstructor
public class StudentAiCourseTableBean {


    private String aiName;//班级名称
    private String aiStartTime;//开始时间
    private String aiSectionName;
    /**
     * aiStatus, scheduleId and lessonId are ints defaulting to 0, so an unset id reads the same as
     * an id of 0.
     */
    private int aiStatus;
    private int scheduleId;//班次scheduleId
    private int lessonId;//课程Id

    public String getAiName() {
        return aiName;
    }

    public void setAiName(String aiName) {
        this.aiName = aiName;
    }

    public String getAiSectionName() {
        return aiSectionName;
    }

    public void setAiSectionName(String aiSectionName) {
        this.aiSectionName = aiSectionName;
    }

    public String getAiStartTime() {
        return aiStartTime;
    }

    public void setAiStartTime(String aiStartTime) {
        this.aiStartTime = aiStartTime;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }
}
