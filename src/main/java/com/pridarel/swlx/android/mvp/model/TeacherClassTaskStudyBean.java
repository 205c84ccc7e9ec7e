/*
 * Models one class with its list of tasks, where each task carries its own list of submitters. The
 * outer bean holds the class id and name, each TaskList entry holds one task's timing and counts,
 * and each CommitInfoList entry names one student. All accessors store or return fields unchanged,
 * and the lists are shared rather than copied.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class TeacherClassTaskStudyBean {

    private int classId;
    private String className;
    /**
     * Null until setTaskList is called; the getter hands back the same list, so edits through it
     * change this bean.
     */
    private List<TaskList> taskList;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<TaskList> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskList> taskList) {
        this.taskList = taskList;
    }

    /**
     * Static nested, so instances can be created without an outer TeacherClassTaskStudyBean.
     */
    public static class TaskList {

        /**
         * Repeats the outer classId, but nothing keeps the two equal; each is set on its own.
         */
        private int classId;
        /**
         * releaseTime and endOfTime are Strings, so ordering or comparing them as times needs
         * parsing by the caller.
         */
        private String releaseTime;
        private int stuTotal;
        /**
         * Stored separately from commitInfoList; the class never sets it to that list's size, so
         * the two can differ.
         */
        private int commitCount;
        private String taskName;
        private String endOfTime;
        private int taskId;
        private List<CommitInfoList> commitInfoList;

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public List<CommitInfoList> getCommitInfoList() {
            return commitInfoList;
        }

        public void setCommitInfoList(List<CommitInfoList> commitInfoList) {
            this.commitInfoList = commitInfoList;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public int getStuTotal() {
            return stuTotal;
        }

        public void setStuTotal(int stuTotal) {
            this.stuTotal = stuTotal;
        }

        public int getCommitCount() {
            return commitCount;
        }

        public void setCommitCount(int commitCount) {
            this.commitCount = commitCount;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getEndOfTime() {
            return endOfTime;
        }

        public void setEndOfTime(String endOfTime) {
            this.endOfTime = endOfTime;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * Declared at the outer level, not inside TaskList, so code refers to it as
     * TeacherClassTaskStudyBean.CommitInfoList even though only TaskList holds a list of it.
     */
    public static class CommitInfoList {

        private int customerId;
        private String imgUrl;
        private String customerName;

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }
    }
}
