/*
 * Wraps a list of TInfoBean people, each with photo, sex, org, name and uid values and a nested
 * list of TDataBean entries. This shape matches AppLoginBean.TInfoBean field for field, yet the
 * classes are unrelated types, so values must be copied to move between them.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

/**
 * @Description:    班级列表里面的教职工
 * desc :   公共实体
 */
public class AppRefreshClassBean {

    /**
     * Null until setTInfo runs, so callers iterating it need a null check, while an empty list
     * simply yields no entries.
     */
    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {

        private String Photo;
        private int nSex;
        private String sOrg;
        private String sName;
        private int nUid;
        /**
         * getTData returns the stored list itself, so adding entries through it changes this
         * object directly.
         */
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

        public static class TDataBean {

            private String sCampus;
            /**
             * nIndex is an int that defaults to 0, and nothing enforces any ordering or uniqueness
             * among the entries.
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
