/*
 * Holds a named set of exercise entries: a title string and a list of TInfoBean items, each with
 * index, picture, delete flag, id, name, count and start and end strings. Every accessor stores or
 * returns the value unchanged, and the list is returned without copying.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class TeacherExercisesInfoBean {

    private String sName;
    private List<TInfoBean> tInfo;

    /**
     * Uses lowercase getsName and setsName, while the nested class uses getSName, so the two name
     * properties differ in case.
     */
    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    /**
     * Static nested, so entries can be made without an outer instance.
     */
    public static class TInfoBean {

        private int nClass;
        private int nIndex;
        private String sPic;
        /**
         * An int, not a boolean; no values are defined for it and an unset entry reads 0.
         */
        private int bDelete;
        private String sExTopId;
        /**
         * sEnd and sStart are Strings, so time comparisons need parsing first.
         */
        private String sEnd;

        public int getNClass() {
            return nClass;
        }

        public void setNClass(int nClass) {
            this.nClass = nClass;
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

        public int getBDelete() {
            return bDelete;
        }

        public void setBDelete(int bDelete) {
            this.bDelete = bDelete;
        }

        public String getSExTopId() {
            return sExTopId;
        }

        public void setSExTopId(String sExTopId) {
            this.sExTopId = sExTopId;
        }

        public String getSEnd() {
            return sEnd;
        }

        public void setSEnd(String sEnd) {
            this.sEnd = sEnd;
        }

        /**
         * Fields from here on are declared between accessors, but they behave the same as those
         * declared above.
         */
        private String sName;

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        /**
         * An int that reads 0 until set; no link to the size of any list is kept.
         */
        private int nNum;

        public int getNNum() {
            return nNum;
        }

        public void setNNum(int nNum) {
            this.nNum = nNum;
        }

        private String sStart;

        public String getSStart() {
            return sStart;
        }

        public void setSStart(String sStart) {
            this.sStart = sStart;
        }
    }
}
