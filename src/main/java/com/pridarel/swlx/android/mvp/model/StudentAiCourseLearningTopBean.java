/*
 * Holds one scheduled class with its teacher and progress counts, start and end times as Strings,
 * and lessonList with the individual lessons. Each LessonList entry pairs a schedule-detail id
 * with a lesson id, date, times, name and an isNaMi int. All values are stored exactly as set, and
 * nothing checks the count fields against the list.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

import lombok.NoArgsConstructor;

/**
 * Suppresses all compiler warnings; Lombok adds a public no-argument constructor here and on
 * LessonList.
 */
@SuppressWarnings("all")
@NoArgsConstructor
public class StudentAiCourseLearningTopBean {


    private String aiName;//班次名称
    /**
     * finishPeriodSize and total are separate ints, so a ratio such as 3 of 12 must be worked out
     * by the caller, and a total of 0, the default, needs a guard before dividing.
     */
    private int finishPeriodSize;//进行结课次数
    private int total;//总课时数
    private int scheduleId;//ai排课id
    private String teacherName;//教师名称
    private String aiEndTime;//结束时间
    private String aiStartTime;//开始时间
    private String teacherImgUrl;//老师头像
    /**
     * Null until setLessonList runs; nothing ties its size to total, so a list of 10 lessons may
     * sit beside a total of 12.
     */
    private List<LessonList> lessonList;//具体课程集合


    public String getAiName() {
        return aiName;
    }

    public void setAiName(String aiName) {
        this.aiName = aiName;
    }

    public String getTeacherImgUrl() {
        return teacherImgUrl;
    }

    public void setTeacherImgUrl(String teacherImgUrl) {
        this.teacherImgUrl = teacherImgUrl;
    }

    public int getFinishPeriodSize() {
        return finishPeriodSize;
    }

    public void setFinishPeriodSize(int finishPeriodSize) {
        this.finishPeriodSize = finishPeriodSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAiEndTime() {
        return aiEndTime;
    }

    public void setAiEndTime(String aiEndTime) {
        this.aiEndTime = aiEndTime;
    }

    public String getAiStartTime() {
        return aiStartTime;
    }

    public void setAiStartTime(String aiStartTime) {
        this.aiStartTime = aiStartTime;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public List<LessonList> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<LessonList> lessonList) {
        this.lessonList = lessonList;
    }

    /**
     * Static nested type, so entries can be created without an outer instance; aiScheduleDetailsId
     * and lessonId are separate ids and both read 0 until set.
     */
    @NoArgsConstructor
    public static class LessonList {
        private int aiScheduleDetailsId;//当前课程id 排课详情表id
        private String dateFormat;//日期
        private String startTime;//开始时间
        private String endTime;
        private String lessonName;//课程名称
        private int lessonId;//课程id
        /**
         * An int read and written as is; a fresh entry reads 0.
         */
        private int isNaMi;

        public int getIsNaMi() {
            return isNaMi;
        }

        public void setIsNaMi(int isNaMi) {
            this.isNaMi = isNaMi;
        }

        public int getAiScheduleDetailsId() {
            return aiScheduleDetailsId;
        }

        public void setAiScheduleDetailsId(int aiScheduleDetailsId) {
            this.aiScheduleDetailsId = aiScheduleDetailsId;
        }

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

        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }
    }
}
