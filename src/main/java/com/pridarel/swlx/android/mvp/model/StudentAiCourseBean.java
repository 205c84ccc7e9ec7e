/*
 * Models a course listing in two parts. aiTopList groups entries by a course date string, each
 * group holding AiList entries with name, start time, section name, status and the schedule and
 * lesson ids, while aiScheduleBottomList holds flat ClassList entries that carry teacher name and
 * avatar address. Data nests from the outer bean to the date groups to their entries; the nested
 * types are static, so each can be built on its own. All lists start as null and their getters
 * return the stored references.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

import lombok.NoArgsConstructor;

@SuppressWarnings("all")
@NoArgsConstructor
public class StudentAiCourseBean {


    private List<AiResponseList> aiTopList;
    private List<ClassList> aiScheduleBottomList;

    public List<AiResponseList> getAiTopList() {
        return aiTopList;
    }

    public void setAiTopList(List<AiResponseList> aiTopList) {
        this.aiTopList = aiTopList;
    }

    public List<ClassList> getAiScheduleBottomList() {
        return aiScheduleBottomList;
    }

    public void setAiScheduleBottomList(List<ClassList> aiScheduleBottomList) {
        this.aiScheduleBottomList = aiScheduleBottomList;
    }

    /**
     * A date group; courseDate is kept as a String, so no date parsing or ordering happens here.
     */
    @NoArgsConstructor
    public static class AiResponseList {

        private String courseDate;

        private List<AiList> aiList;

        public String getCourseDate() {
            return courseDate;
        }

        public void setCourseDate(String courseDate) {
            this.courseDate = courseDate;
        }

        public List<AiList> getAiList() {
            return aiList;
        }

        public void setAiList(List<AiList> aiList) {
            this.aiList = aiList;
        }

        /**
         * One entry of a date group; scheduleId and lessonId are plain ints that read 0 until set.
         */
        @NoArgsConstructor
        public static class AiList {
            private String aiName;
            private String aiStartTime;
            private String aiSectionName;
            /**
             * aiStatus is an int with no range enforced here; the same name appears in ClassList.
             */
            private int aiStatus;
            private int scheduleId;
            private int lessonId;

            public int getLessonId() {
                return lessonId;
            }

            public void setLessonId(int lessonId) {
                this.lessonId = lessonId;
            }

            public int getScheduleId() {
                return scheduleId;
            }

            public void setScheduleId(int scheduleId) {
                this.scheduleId = scheduleId;
            }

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
        }
    }

    /**
     * Entry of the bottom list; it repeats aiName, aiStatus and scheduleId from AiList but has no
     * start time or lesson id, adding teacher fields instead.
     */
    @NoArgsConstructor
    public static class ClassList {
        private String aiName;
        private String teacherName;
        private int aiStatus;
        private int scheduleId;
        private String teacherImgUrl;//老师头像

        public String getTeacherImgUrl() {
            return teacherImgUrl;
        }

        public void setTeacherImgUrl(String teacherImgUrl) {
            this.teacherImgUrl = teacherImgUrl;
        }

        public String getAiName() {
            return aiName;
        }

        public void setAiName(String aiName) {
            this.aiName = aiName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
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
    }
}
