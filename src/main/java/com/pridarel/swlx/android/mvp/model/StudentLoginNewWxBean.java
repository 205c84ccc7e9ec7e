/*
 * Holds a login result made of a list of StudentLoginNewOrgBean entries, an int isNew and an
 * infoToken String, all stored and returned unchanged.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.ArrayList;

public class StudentLoginNewWxBean {
    /**
     * ArrayList rather than List, so the setter accepts only that type; null until set.
     */
    private ArrayList<StudentLoginNewOrgBean> mechanismList;
    private int isNew;
    private String infoToken;

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getInfoToken() {
        return infoToken;
    }

    public void setInfoToken(String infoToken) {
        this.infoToken = infoToken;
    }

    public ArrayList<StudentLoginNewOrgBean> getMechanismList() {
        return mechanismList;
    }

    public void setMechanismList(ArrayList<StudentLoginNewOrgBean> mechanismList) {
        this.mechanismList = mechanismList;
    }
}
