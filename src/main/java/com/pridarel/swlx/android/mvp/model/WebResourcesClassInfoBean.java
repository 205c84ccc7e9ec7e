/*
 * Wraps a single String field with a getter and setter that store and return it unchanged.
 */
package com.pridarel.swlx.android.mvp.model;

public class WebResourcesClassInfoBean {

    private String tInfo;

    public String getTInfo() {
        return tInfo;
    }

    public void setTInfo(String tInfo) {
        this.tInfo = tInfo;
    }

}
