package com.pridarel.swlx.android.mvp.model;

/**
 * 微信授权码换取的凭证，openid 为用户在本应用下的标识
 */
public class WxAccessTokenBean {
    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
