/*
 * Holds a list of TInfoBean entries, each with an nSource value, a time string, a name and right,
 * wrong and index counts; nothing is totalled or derived here.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

/**
 * @Description:    长易朗听以练列表第一个Item数据源
 * desc :   公共实体
 */
public class AppTeachExercisesInfoBean {

    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {
        /**
         * nSource, nRight, nWrong and nIndex are ints that default to 0, and time is kept as text
         * and never parsed.
         */
        private int nSource;
        private String time;
        private String sName;

        /**
         * No ratio is computed here, so a caller that divides nRight by nRight + nWrong must
         * handle the case where both are 0, as in a fresh entry with nRight 0 and nWrong 0.
         */
        private int nRight;
        private int nWrong;
        private int nIndex;

        public int getNIndex() {
            return nIndex;
        }

        public void setNIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getNSource() {
            return nSource;
        }

        public void setNSource(int nSource) {
            this.nSource = nSource;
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

        public int getNRight() {
            return nRight;
        }

        public void setNRight(int nRight) {
            this.nRight = nRight;
        }
    }
}
