/*
 * Course learning summary made of two counters, completeLessonPeriod and examUnfinishedCount, and
 * a list of lesson periods. Each LssonPeriodList entry carries an id, a name, a startTime string
 * and a showFlag, plus three lists: taskList and practiceList, both of TaskList, and
 * pictureBookList of PictureBookList. TaskList and PictureBookList each describe one item with an
 * id, a name and a status int. All the types are mutable holders with no checks, so missing values
 * stay 0 or null.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class StudentCourseLearningBean {
    /**
     * An int count of lesson periods. Nothing here ties it to the size of lessonPeriodList, so the
     * two can disagree.
     */
    private int completeLessonPeriod;
    private int examUnfinishedCount;
    /**
     * The element type is the nested LssonPeriodList class, spelled as declared.
     */
    private List<LssonPeriodList> lessonPeriodList;

    public int getCompleteLessonPeriod() {
        return completeLessonPeriod;
    }

    public void setCompleteLessonPeriod(int completeLessonPeriod) {
        this.completeLessonPeriod = completeLessonPeriod;
    }

    public int getExamUnfinishedCount() {
        return examUnfinishedCount;
    }

    public void setExamUnfinishedCount(int examUnfinishedCount) {
        this.examUnfinishedCount = examUnfinishedCount;
    }

    public List<LssonPeriodList> getLessonPeriodList() {
        return lessonPeriodList;
    }

    public void setLessonPeriodList(List<LssonPeriodList> lessonPeriodList) {
        this.lessonPeriodList = lessonPeriodList;
    }

    /**
     * Static nested class for one lesson period. Its three lists are stored by reference and are
     * null until set.
     */
    public static class LssonPeriodList {
        private int lessonPeriodId;
        private String lessonPeriodName;
        /**
         * startTime is kept as a string, and this class does no date parsing.
         */
        private String startTime;
        /**
         * showFlag is an int whose values are not interpreted in this class.
         */
        private int showFlag;
        private List<TaskList> taskList;
        /**
         * practiceList reuses TaskList, so tasks and practice items share one shape and one set of
         * accessors.
         */
        private List<TaskList> practiceList;
        private List<PictureBookList> pictureBookList;

        public int getLessonPeriodId() {
            return lessonPeriodId;
        }

        public void setLessonPeriodId(int lessonPeriodId) {
            this.lessonPeriodId = lessonPeriodId;
        }

        public String getLessonPeriodName() {
            return lessonPeriodName;
        }

        public void setLessonPeriodName(String lessonPeriodName) {
            this.lessonPeriodName = lessonPeriodName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(int showFlag) {
            this.showFlag = showFlag;
        }

        public List<TaskList> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskList> taskList) {
            this.taskList = taskList;
        }

        public List<TaskList> getPracticeList() {
            return practiceList;
        }

        public void setPracticeList(List<TaskList> practiceList) {
            this.practiceList = practiceList;
        }

        public List<PictureBookList> getPictureBookList() {
            return pictureBookList;
        }

        public void setPictureBookList(List<PictureBookList> pictureBookList) {
            this.pictureBookList = pictureBookList;
        }
    }

    /**
     * One task entry. taskRecordId identifies its record, while taskType and taskStatus are int
     * codes that stay 0 until set.
     */
    public static class TaskList {
        private int taskRecordId;
        private String taskName;
        private int taskType;
        private int taskStatus;
        /**
         * endTime is a string like startTime, with no parsing or ordering check against it.
         */
        private String endTime;

        public int getTaskRecordId() {
            return taskRecordId;
        }

        public void setTaskRecordId(int taskRecordId) {
            this.taskRecordId = taskRecordId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * One picture-book entry with an int id, a name and a completeStatus code, which is 0 until
     * set.
     */
    public static class PictureBookList {
        private int pictureBookId;
        private String pictureBookName;
        private int completeStatus;

        public int getPictureBookId() {
            return pictureBookId;
        }

        public void setPictureBookId(int pictureBookId) {
            this.pictureBookId = pictureBookId;
        }

        public String getPictureBookName() {
            return pictureBookName;
        }

        public void setPictureBookName(String pictureBookName) {
            this.pictureBookName = pictureBookName;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public void setCompleteStatus(int completeStatus) {
            this.completeStatus = completeStatus;
        }
    }
}
