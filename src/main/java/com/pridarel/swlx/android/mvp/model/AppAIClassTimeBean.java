/*
 * Wraps a list of nested TInfoBean records, each with three ints (nIndex, nAITop, nStates) and
 * three strings (sChapter, sDate, sName). The list getter returns the stored list without copying,
 * null until setTInfo runs, and no setter checks its input.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppAIClassTimeBean {


    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {

        private int nIndex;
        private String sChapter;
        /**
         * sDate is held as a raw String; no parsing or format check happens in this class.
         */
        private String sDate;
        /**
         * nAITop and nStates are ints, so values never set read as 0, the same as a stored 0.
         */
        private int nAITop;
        private int nStates;
        private String sName;

        public int getNIndex() {
            return nIndex;
        }

        public void setNIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public String getSChapter() {
            return sChapter;
        }

        public void setSChapter(String sChapter) {
            this.sChapter = sChapter;
        }

        public String getSDate() {
            return sDate;
        }

        public void setSDate(String sDate) {
            this.sDate = sDate;
        }

        public int getNAITop() {
            return nAITop;
        }

        public void setNAITop(int nAITop) {
            this.nAITop = nAITop;
        }

        public int getNStates() {
            return nStates;
        }

        public void setNStates(int nStates) {
            this.nStates = nStates;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }
    }
}
