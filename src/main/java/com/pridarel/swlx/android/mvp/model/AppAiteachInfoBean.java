/*
 * Wraps a list of nested TInfoBean records, each with two strings (Photo, sName), four ints (nUid,
 * nCount, nStartTime, nOutTime) and two doubles (nRight, nTotal). Values pass through the setters
 * and getters unchanged, and the list getter returns the stored list, which is null until setTInfo
 * runs.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppAiteachInfoBean {
    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {

        private String Photo;
        private int nUid;
        private int nCount;
        /**
         * nRight and nTotal are doubles, unlike the int fields of the same names in other classes
         * of this package, so fractional values are kept and equality tests on them are subject to
         * floating-point rounding.
         */
        private double nRight;
        /**
         * nStartTime and nOutTime are plain ints, and this class does no conversion on them.
         */
        private int nStartTime;
        private String sName;
        private int nOutTime;
        private double nTotal;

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

        public int getNCount() {
            return nCount;
        }

        public void setNCount(int nCount) {
            this.nCount = nCount;
        }

        public double getNRight() {
            return nRight;
        }

        public void setNRight(double nRight) {
            this.nRight = nRight;
        }

        public int getNStartTime() {
            return nStartTime;
        }

        public void setNStartTime(int nStartTime) {
            this.nStartTime = nStartTime;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public int getNOutTime() {
            return nOutTime;
        }

        public void setNOutTime(int nOutTime) {
            this.nOutTime = nOutTime;
        }

        public double getNTotal() {
            return nTotal;
        }

        public void setNTotal(double nTotal) {
            this.nTotal = nTotal;
        }
    }
}
