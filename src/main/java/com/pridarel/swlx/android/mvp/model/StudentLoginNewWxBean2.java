/*
 * Same shape as StudentLoginNewWxBean, with a list of StudentLoginNewOrgBean entries and an int
 * isNew, but it carries a secretToken String in place of infoToken.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.ArrayList;

public class StudentLoginNewWxBean2 {
    private ArrayList<StudentLoginNewOrgBean> mechanismList;
    private int isNew;
    /**
     * Stored exactly as given; this class neither checks nor hides it.
     */
    private String secretToken;

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getSecretToken() {
        return secretToken;
    }

    public void setSecretToken(String secretToken) {
        this.secretToken = secretToken;
    }

    public ArrayList<StudentLoginNewOrgBean> getMechanismList() {
        return mechanismList;
    }

    public void setMechanismList(ArrayList<StudentLoginNewOrgBean> mechanismList) {
        this.mechanismList = mechanismList;
    }


}
