/*
 * Wraps a list of TInfoBean people, each with sex, org, name and uid values and a nested list of
 * TDataBean entries. It matches AppRefreshClassBean except that this TInfoBean has no Photo field,
 * and the two are separate types with no conversion between them.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

/**
 * @Description:   首页学生加入班级信息
 * desc :   公共实体
 */
public class AppStudentJoinClassBean {

    /**
     * Null until set, and the getter hands back the same list, so changes made through it show up
     * in this bean.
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
         * nSex and nUid are ints that read 0 when never set.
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

        public List<TDataBean> getTData() {
            return tData;
        }

        public void setTData(List<TDataBean> tData) {
            this.tData = tData;
        }

        /**
         * Each entry's sOrg and sName are independent of the enclosing TInfoBean's fields with the
         * same names.
         */
        public static class TDataBean {

            private String sCampus;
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
