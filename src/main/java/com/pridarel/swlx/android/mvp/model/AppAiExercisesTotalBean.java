/*
 * Wraps a list of nested TInfoBean records, each with two strings (Photo, sName) and six ints
 * (nUid, nSecond, nRight, nWrong, nInit, nGroup). No totals or rates are computed here; any such
 * value has to be derived by the caller from the stored ints.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppAiExercisesTotalBean {

    /**
     * Field spelled tinfo; the getter returns this list itself, so a caller's edits change the
     * bean.
     */
    private List<TInfoBean> tinfo;

    public List<TInfoBean> getTInfo() {
        return tinfo;
    }

    public void setTInfo(List<TInfoBean> tinfo) {
        this.tinfo = tinfo;
    }

    public static class TInfoBean {

        private String Photo;
        private int nUid;
        private int nSecond;
        /**
         * nRight, nWrong and nInit are independent ints, and nothing here keeps them consistent
         * with one another.
         */
        private int nRight;
        private String sName;
        private int nWrong;
        private int nInit;
        private int nGroup;

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public int getNUid() {
            return nUid;
        }

        public void setNUid(int nUid) {
            this.nUid = nUid;
        }

        public int getNSecond() {
            return nSecond;
        }

        public void setNSecond(int nSecond) {
            this.nSecond = nSecond;
        }

        public int getNRight() {
            return nRight;
        }

        public void setNRight(int nRight) {
            this.nRight = nRight;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public int getNWrong() {
            return nWrong;
        }

        public void setNWrong(int nWrong) {
            this.nWrong = nWrong;
        }

        public int getNInit() {
            return nInit;
        }

        public void setNInit(int nInit) {
            this.nInit = nInit;
        }

        public int getNGroup() {
            return nGroup;
        }

        public void setNGroup(int nGroup) {
            this.nGroup = nGroup;
        }
    }
}
