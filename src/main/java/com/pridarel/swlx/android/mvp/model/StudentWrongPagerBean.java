/*
 * Holds a student's wrong-answer summary in three levels: two counts and a list of entries at the
 * top, wrong-answer counts per entry, and per-item answer records under each entry. The nested
 * types are non-static inner classes, so each instance is tied to an enclosing instance of the
 * type one level up. Every accessor just stores or returns a field; counts are not derived from
 * the lists, and no list is copied or checked for null.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.ArrayList;

public class StudentWrongPagerBean {

    /**
     * todayCount and totalCount are separate ints that the class never recomputes from courseList,
     * so keeping them consistent with the list is up to whoever sets them.
     */
    private int todayCount;
    private int totalCount;
    private ArrayList<StudentWrongPagerListBean> courseList;

    /**
     * Returns the stored list itself, so changes a caller makes through it are seen by every other
     * holder of this object; it is null until setCourseList is called.
     */
    public ArrayList<StudentWrongPagerListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(ArrayList<StudentWrongPagerListBean> courseList) {
        this.courseList = courseList;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Declared without static, so creating one in code needs an existing StudentWrongPagerBean, as
     * in outer.new StudentWrongPagerListBean().
     */
    public class StudentWrongPagerListBean {

        private String knowCount;//知识点个数
        /**
         * Counts here are Strings, not ints, so arithmetic or comparison needs parsing first, and
         * a non-numeric or null value will fail there rather than here.
         */
        private String errorCount;
        private String volumeId;
        private String volumeName;
        private ArrayList<tAlreadyBean> tAlready;

        public String getKnowCount() {
            return knowCount;
        }

        public void setKnowCount(String knowCount) {
            this.knowCount = knowCount;
        }

        public String getVolumeName() {
            return volumeName;
        }

        public void setVolumeName(String volumeName) {
            this.volumeName = volumeName;
        }

        public String getVolumeId() {
            return volumeId;
        }

        public void setVolumeId(String volumeId) {
            this.volumeId = volumeId;
        }

        public String getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(String errorCount) {
            this.errorCount = errorCount;
        }

        /**
         * The getter and setter keep the field's lowercase t after get and set, so the property
         * name differs from the capitalised style used in the other beans.
         */
        public ArrayList<tAlreadyBean> gettAlready() {
            return tAlready;
        }

        public void settAlready(ArrayList<tAlreadyBean> tAlready) {
            this.tAlready = tAlready;
        }

        /**
         * Also a non-static inner class, so an instance needs an enclosing
         * StudentWrongPagerListBean, which in turn needs a StudentWrongPagerBean.
         */
        public class tAlreadyBean {

            private int nStatus;
            private String sEvaluate;
            private String sExId;
            private int nTop;
            /**
             * Held as an int, not a boolean; nothing here restricts it to 0 or 1.
             */
            private int bRight;
            private int nIndex;
            private String sAnswer;

            public int getnStatus() {
                return nStatus;
            }

            public void setnStatus(int nStatus) {
                this.nStatus = nStatus;
            }

            public String getsEvaluate() {
                return sEvaluate;
            }

            public void setsEvaluate(String sEvaluate) {
                this.sEvaluate = sEvaluate;
            }

            public String getsExId() {
                return sExId;
            }

            public void setsExId(String sExId) {
                this.sExId = sExId;
            }

            public int getnTop() {
                return nTop;
            }

            public void setnTop(int nTop) {
                this.nTop = nTop;
            }

            public int getbRight() {
                return bRight;
            }

            public void setbRight(int bRight) {
                this.bRight = bRight;
            }

            public int getnIndex() {
                return nIndex;
            }

            public void setnIndex(int nIndex) {
                this.nIndex = nIndex;
            }

            public String getsAnswer() {
                return sAnswer;
            }

            public void setsAnswer(String sAnswer) {
                this.sAnswer = sAnswer;
            }
        }
    }
}
