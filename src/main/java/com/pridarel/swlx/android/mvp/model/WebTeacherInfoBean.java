/*
 * Holds a count and a list of per-teacher records as plain fields with getters and setters, and
 * has no logic of its own. Nothing links nTotal to the size of tInfo, so a caller that needs both
 * must read each one. The list getter returns the stored reference itself, so edits made through
 * it change this object.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class WebTeacherInfoBean {
    /**
     * Defaults to 0 until setNTotal is called. It is stored on its own and is never recomputed
     * from tInfo.
     */
    private int nTotal;
    /**
     * Null until setTInfo runs, so readers must handle a missing list as well as an empty one.
     */
    private List<TInfoBean> tInfo;

    public int getNTotal() {
        return nTotal;
    }

    public void setNTotal(int nTotal) {
        this.nTotal = nTotal;
    }

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    /**
     * One record. Unset int fields read as 0 and unset String fields read as null. sPcStart and
     * sPcEnd are kept as raw strings, with no parsing and no check of order between them.
     */
    public static class TInfoBean {
        private int Sex;
        private String Telephone;
        private int nAdmin;
        private int nIndex;
        private int nPcStatus;
        private int nStatus;
        private String sCampus;
        private String sName;
        private String sPcEnd;
        private String sPcStart;

        public int getNIndex() {
            return nIndex;
        }

        public void setNIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public String getSPcStart() {
            return sPcStart;
        }

        public void setSPcStart(String sPcStart) {
            this.sPcStart = sPcStart;
        }

        public int getNStatus() {
            return nStatus;
        }

        public void setNStatus(int nStatus) {
            this.nStatus = nStatus;
        }

        public String getSCampus() {
            return sCampus;
        }

        public void setSCampus(String sCampus) {
            this.sCampus = sCampus;
        }

        public String getSPcEnd() {
            return sPcEnd;
        }

        public void setSPcEnd(String sPcEnd) {
            this.sPcEnd = sPcEnd;
        }

        public int getNAdmin() {
            return nAdmin;
        }

        public void setNAdmin(int nAdmin) {
            this.nAdmin = nAdmin;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public int getNPcStatus() {
            return nPcStatus;
        }

        public void setNPcStatus(int nPcStatus) {
            this.nPcStatus = nPcStatus;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }
    }
}
