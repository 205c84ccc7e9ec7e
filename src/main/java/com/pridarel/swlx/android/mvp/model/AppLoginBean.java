/*
 * Mutable record for a login result: three top-level strings plus a list of TInfoBean people, each
 * carrying its own list of TDataBean entries, which gives two levels of nesting. Values pass
 * straight through the getters and setters with no checks or copies.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

/**
 * @Description:    登录信息
 * desc :   公共实体
 */
public class AppLoginBean {

    private String mobile;
    /**
     * OpenId and AppleUserId start with a capital letter, so their setters assign without this.
     * because the parameter names are lowercase.
     */
    private String OpenId;
    private String AppleUserId;
    /**
     * Null until set, so iterate it only after a null check; the same list object is returned, so
     * edits made through it change this bean.
     */
    private List<TInfoBean> tInfo;

    public String getAppleUserId() {
        return AppleUserId;
    }

    public void setAppleUserId(String appleUserId) {
        AppleUserId = appleUserId;
    }
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {

        private String Photo;
        /**
         * nSex and nUid are ints that default to 0 when never set, which cannot be told apart from
         * an explicit 0.
         */
        private int nSex;
        private String sOrg;
        private String sName;
        private int nUid;
        private List<TDataBean> tData;

        public int getNUid() {
            return nUid;
        }

        public void setNUid(int nUid) {
            this.nUid = nUid;
        }

        public int getNSex() {
            return nSex;
        }

        public void setNSex(int nSex) {
            this.nSex = nSex;
        }

        public String getSName() {
            return sName;
        }

        public void setSName(String sName) {
            this.sName = sName;
        }

        public String getSOrg() {
            return sOrg;
        }

        public void setSOrg(String sOrg) {
            this.sOrg = sOrg;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public List<TDataBean> getTData() {
            return tData;
        }

        public void setTData(List<TDataBean> tData) {
            this.tData = tData;
        }

        /**
         * Each TDataBean has its own sOrg and sName, separate from the enclosing TInfoBean's
         * fields of the same names, so setting one does not change the other.
         */
        public static class TDataBean {

            private String sCampus;
            /**
             * nIndex is a plain int with no range or uniqueness check, so duplicate values across
             * the list are accepted.
             */
            private int nIndex;
            private String sOrg;
            private String sName;

            public String getSCampus() {
                return sCampus;
            }

            public void setSCampus(String sCampus) {
                this.sCampus = sCampus;
            }

            public int getNIndex() {
                return nIndex;
            }

            public void setNIndex(int nIndex) {
                this.nIndex = nIndex;
            }

            public String getSOrg() {
                return sOrg;
            }

            public void setSOrg(String sOrg) {
                this.sOrg = sOrg;
            }

            public String getSName() {
                return sName;
            }

            public void setSName(String sName) {
                this.sName = sName;
            }
        }
    }
}
