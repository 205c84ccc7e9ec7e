/*
 * Wraps a list of nested TInfoBean records, each with four strings (Introduce, sPic, sDate,
 * sChapter) and two ints (nIndex, nStates). Values go in through the setters and come out through
 * the getters with no checks or conversion, and the list getter returns the stored list, which is
 * null until set.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppAIClassInfoBean {


    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {

        private String Introduce;
        private int nIndex;
        private String sPic;
        /**
         * sDate is kept as a String and is not parsed here, so date arithmetic or sorting needs
         * the caller to parse it first.
         */
        private String sDate;
        private String sChapter;
        /**
         * An int, so an unset nStates reads as 0 and cannot be told apart from an explicit 0.
         */
        private int nStates;

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String introduce) {
            Introduce = introduce;
        }

        public int getNIndex() {
            return nIndex;
        }

        public void setNIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public String getSPic() {
            return sPic;
        }

        public void setSPic(String sPic) {
            this.sPic = sPic;
        }

        public String getSDate() {
            return sDate;
        }

        public void setSDate(String sDate) {
            this.sDate = sDate;
        }

        public String getSChapter() {
            return sChapter;
        }

        public void setSChapter(String sChapter) {
            this.sChapter = sChapter;
        }

        public int getNStates() {
            return nStates;
        }

        public void setNStates(int nStates) {
            this.nStates = nStates;
        }
    }
}
