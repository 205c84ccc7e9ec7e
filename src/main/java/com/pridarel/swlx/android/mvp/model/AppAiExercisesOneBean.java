/*
 * Wraps a list of nested TInfoBean records, each with six ints (nUid, nAIIndex, nIndex, nSecond,
 * bRight, nGroup) and two strings (sName, sExId). Values pass in and out unchanged, and the list
 * getter returns the stored list, which is null until setTInfo runs.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppAiExercisesOneBean {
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

        private int nUid;
        private int nAIIndex;
        private String sName;
        private int nIndex;
        private int nSecond;
        /**
         * sExId is a String, so comparisons must use equals rather than ==.
         */
        private String sExId;
        /**
         * bRight is an int, not a boolean, so code testing it must compare numbers; an unset value
         * reads as 0.
         */
        private int bRight;
        private int nGroup;

        public int getNUid() {
            return nUid;
        }

        public void setNUid(int nUid) {
            this.nUid = nUid;
        }

        public int getNAIIndex() {
            return nAIIndex;
        }

        public void setNAIIndex(int nAIIndex) {
            this.nAIIndex = nAIIndex;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public int getNIndex() {
            return nIndex;
        }

        public void setNIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public int getNSecond() {
            return nSecond;
        }

        public void setNSecond(int nSecond) {
            this.nSecond = nSecond;
        }

        public String getSExId() {
            return sExId;
        }

        public void setSExId(String sExId) {
            this.sExId = sExId;
        }

        public int getBRight() {
            return bRight;
        }

        public void setBRight(int bRight) {
            this.bRight = bRight;
        }

        public int getNGroup() {
            return nGroup;
        }

        public void setNGroup(int nGroup) {
            this.nGroup = nGroup;
        }
    }
}
