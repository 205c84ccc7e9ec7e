/*
 * Mutable record for one person with a list of CampusNameBean entries. It carries the same set of
 * values as AppLoginBean.TInfoBean and its TDataBean, but nothing here converts between them, so
 * any mapping has to copy the values by hand.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

/**
 * desc :   公共实体
 */
public class AppOrgCampusNameBean {

    /**
     * The accessors here keep the lowercase prefix (getnUid, getsName), unlike getNUid and
     * getSName in AppLoginBean, so code that moves between the two classes must use the differing
     * method names.
     */
    private String photo;
    private String sOrg;
    private String sName;
    private int nUid;
    private int nSex;
    /**
     * Null until set, and the getter returns the list itself, not a copy.
     */
    private List<CampusNameBean> campusNameList;

    public int getnUid() {
        return nUid;
    }

    public void setnUid(int nUid) {
        this.nUid = nUid;
    }

    public int getnSex() {
        return nSex;
    }

    public void setnSex(int nSex) {
        this.nSex = nSex;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsOrg() {
        return sOrg;
    }

    public void setsOrg(String sOrg) {
        this.sOrg = sOrg;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<CampusNameBean> getCampusNameList() {
        return campusNameList;
    }

    public void setCampusNameList(List<CampusNameBean> campusNameList) {
        this.campusNameList = campusNameList;
    }

    public static class CampusNameBean {
        private String sCampus;
        private int nIndex;
        private String sOrg;
        private String sName;

        public String getsCampus() {
            return sCampus;
        }

        public void setsCampus(String sCampus) {
            this.sCampus = sCampus;
        }

        public int getnIndex() {
            return nIndex;
        }

        public void setnIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public String getsOrg() {
            return sOrg;
        }

        public void setsOrg(String sOrg) {
            this.sOrg = sOrg;
        }

        public String getsName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }
    }
}
