/*
 * Plain data holder for a list of TInfoBean rows, each holding an index, two int counters, a name
 * and a top-number field. Getters and setters apply no checks. It is the payload handed to
 * ExercisesDataContract.View on success.
 */
package com.pridarel.swlx.android.mvp.contract;

import java.util.List;

public class AppPrincipalExercisesBean {

    /**
     * Stays null until setTInfo is called, so readers must handle a null list.
     */
    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {

        /**
         * Every int field defaults to 0 and sName to null when a row is not filled in.
         */
        private int nIndex;
        private int nNowSource;
        private int nNotFinish;
        private String sName;
        private int nTopNum;

        public int getNIndex() {
            return nIndex;
        }

        public void setNIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public int getNNowSource() {
            return nNowSource;
        }

        public void setNNowSource(int nNowSource) {
            this.nNowSource = nNowSource;
        }

        public int getNNotFinish() {
            return nNotFinish;
        }

        public void setNNotFinish(int nNotFinish) {
            this.nNotFinish = nNotFinish;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public int getNTopNum() {
            return nTopNum;
        }

        public void setNTopNum(int nTopNum) {
            this.nTopNum = nTopNum;
        }
    }
}
