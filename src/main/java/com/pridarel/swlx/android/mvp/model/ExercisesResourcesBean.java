/*
 * Wraps a single string tInfo, unlike the other beans here, where tInfo is a list.
 */
package com.pridarel.swlx.android.mvp.model;

public class ExercisesResourcesBean {

    private String tInfo;

    public String getTInfo() {
        return tInfo;
    }

    public void setTInfo(String tInfo) {
        this.tInfo = tInfo;
    }
}
