/*
 * Wraps a list of nested TInfoBean records, each with nine mutable values: five strings (sPic,
 * sDate, Introduce, sChapter, sName) and four ints (nIndex, nStates, sIndex, sStatus). The list
 * getter returns the stored reference, null until setTInfo runs, and no setter checks its input.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppAIStudentClassOnlineCourseBean {

    /**
     * Field spelled tinfo; its accessors are getTInfo and setTInfo.
     */
    private List<TInfoBean> tinfo;

    public List<TInfoBean> getTInfo() {
        return tinfo;
    }

    public void setTInfo(List<TInfoBean> tinfo) {
        this.tinfo = tinfo;
    }

    public static class TInfoBean {

        private int nIndex;
        private String sPic;
        private String sDate;
        private String Introduce;
        private String sChapter;
        private int nStates;
        private String sName;
        /**
         * sIndex and sStatus are ints although the other s-prefixed fields are strings, so unset
         * values of these two read as 0, not null.
         */
        private int sIndex;
        private int sStatus;

        /**
         * Accessors in this nested class keep a lower-case letter after get/set (getnIndex,
         * getsPic), unlike getTInfo on the outer class; callers must match each spelling.
         */
        public int getnIndex() {
            return nIndex;
        }

        public void setnIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public String getsPic() {
            return sPic;
        }

        public void setsPic(String sPic) {
            this.sPic = sPic;
        }

        public String getsDate() {
            return sDate;
        }

        public void setsDate(String sDate) {
            this.sDate = sDate;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String introduce) {
            Introduce = introduce;
        }

        public String getsChapter() {
            return sChapter;
        }

        public void setsChapter(String sChapter) {
            this.sChapter = sChapter;
        }

        public int getnStates() {
            return nStates;
        }

        public void setnStates(int nStates) {
            this.nStates = nStates;
        }

        public String getsName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }

        public int getsIndex() {
            return sIndex;
        }

        public void setsIndex(int sIndex) {
            this.sIndex = sIndex;
        }

        public int getsStatus() {
            return sStatus;
        }

        public void setsStatus(int sStatus) {
            this.sStatus = sStatus;
        }
    }
}
