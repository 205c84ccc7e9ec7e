/*
 * Mutable record for a login result with three strings and a list of TInfoBean people. Fields and
 * accessors are interleaved, and tInfo is declared after the AppleUserId methods, which Java
 * allows because member order has no effect here.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

/**
 * @Description:    首页信息
 * desc :   公共实体
 */
public class AppPrincipalLoginBean {

    private String mobile;
    private String OpenId;
    private String AppleUserId;

    public String getAppleUserId() {
        return AppleUserId;
    }

    public void setAppleUserId(String appleUserId) {
        AppleUserId = appleUserId;
    }
    private List<TInfoBean> tInfo;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenId() {
        return OpenId;
    }

    /**
     * The parameter shares the field's name, so this.OpenId is what makes the assignment reach the
     * field rather than the parameter.
     */
    public void setOpenId(String OpenId) {
        this.OpenId = OpenId;
    }

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {

        private String Name;
        /**
         * Sex, nIndex and nUid are ints that default to 0, so an unset value and an explicit 0
         * read the same.
         */
        private int Sex;
        private int nIndex;
        private int nUid;
        private String Photo;

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public int getNIndex() {
            return nIndex;
        }

        public void setNIndex(int nIndex) {
            this.nIndex = nIndex;
        }

        public int getNUid() {
            return nUid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }
    }
}
