/*
 * Holds a version number as an int and a versionUrl string for that version, both filled through
 * the setters.
 */
package com.pridarel.swlx.android.mvp.model;

public class RegardsVersionBean {
    private int versionCode;
    private String versionUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
