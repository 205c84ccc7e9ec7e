/*
 * Holds a login result with a list of StudentLoginNewOrgBean entries, an int isNewUser and a
 * secretToken String; it matches StudentLoginNewWxBean2 except that the flag is named isNewUser.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.ArrayList;

public class StudentLoginNewYanZhengBean {

    private ArrayList<StudentLoginNewOrgBean> mechanismList;
    private int isNewUser;
    private String secretToken;

    public ArrayList<StudentLoginNewOrgBean> getMechanismList() {
        return mechanismList;
    }

    public void setMechanismList(ArrayList<StudentLoginNewOrgBean> mechanismList) {
        this.mechanismList = mechanismList;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getSecretToken() {
        return secretToken;
    }

    public void setSecretToken(String secretToken) {
        this.secretToken = secretToken;
    }

    /**
     * The list part comes from ArrayList.toString, which prints each entry through
     * StudentLoginNewOrgBean.toString; a null list prints as null, and secretToken appears in
     * full.
     */
    @Override
    public String toString() {
        return "StudentLoginNewYanZhengBean{" +
                "mechanismList=" + mechanismList +
                ", isNewUser=" + isNewUser +
                ", secretToken='" + secretToken + '\'' +
                '}';
    }
}
