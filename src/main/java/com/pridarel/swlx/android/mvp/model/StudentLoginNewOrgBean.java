/*
 * Holds one organisation entry for login: its name, logo URL, mechanism id and a customer id. It
 * is Serializable, so an entry can be passed whole. The three login result beans in this package
 * keep ArrayLists of it.
 */
package com.pridarel.swlx.android.mvp.model;

import java.io.Serializable;

public class StudentLoginNewOrgBean implements Serializable {
    private String mechanismName;
    private int customerId;
    private int mechanismId;
    private String logoUrl;

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getMechanismId() {
        return mechanismId;
    }

    public void setMechanismId(int mechanismId) {
        this.mechanismId = mechanismId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Builds one line of text from all four fields, quoting the two Strings;
     * StudentLoginNewYanZhengBean's toString calls this for each list element.
     */
    @Override
    public String toString() {
        return "AppUniversalLoginAcquireMechanismBean{" +
                "mechanismName='" + mechanismName + '\'' +
                ", customerId=" + customerId +
                ", mechanismId=" + mechanismId +
                ", logoUrl='" + logoUrl + '\'' +
                '}';
    }
}
