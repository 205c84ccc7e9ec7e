/*
 * Holds one student's entry for an organization as nine private fields, each read and written
 * through a plain getter and setter that return or store the value exactly as given. Nothing is
 * checked or derived, so null strings and zero ints pass straight through. The only logic is
 * toString, which joins every field into one line of text.
 */
package com.pridarel.swlx.android.mvp.model;

public class StudentSwitchOrgBean {

    private String mechanismName;
    private String customerImgUrl;
    private String areaName;
    /**
     * Stored as an int, not a boolean, and the class gives no meaning to any value, so callers
     * choose which numbers they test for; an unset instance reads 0.
     */
    private int isNowMechanism;
    private String mechanismImgUrl;
    private int customerId;
    /**
     * Unlike customerId, which is an int, this id is a String, so matching it against numeric ids
     * elsewhere needs a conversion by the caller.
     */
    private String mechanismId;
    private String customerName;
    private String customerGrade;

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public String getCustomerImgUrl() {
        return customerImgUrl;
    }

    public void setCustomerImgUrl(String customerImgUrl) {
        this.customerImgUrl = customerImgUrl;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getIsNowMechanism() {
        return isNowMechanism;
    }

    public void setIsNowMechanism(int isNowMechanism) {
        this.isNowMechanism = isNowMechanism;
    }

    public String getMechanismImgUrl() {
        return mechanismImgUrl;
    }

    public void setMechanismImgUrl(String mechanismImgUrl) {
        this.mechanismImgUrl = mechanismImgUrl;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getMechanismId() {
        return mechanismId;
    }

    public void setMechanismId(String mechanismId) {
        this.mechanismId = mechanismId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerGrade() {
        return customerGrade;
    }

    public void setCustomerGrade(String customerGrade) {
        this.customerGrade = customerGrade;
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so null fields print as the text null. String fields are
        // wrapped in single quotes except mechanismId, which prints bare like the int fields; an
        // id of 12 shows as mechanismId=12 and an empty id leaves nothing after the equals sign.
        return "StudentSwitchOrgBean{" +
                "mechanismName='" + mechanismName + '\'' +
                ", customerImgUrl='" + customerImgUrl + '\'' +
                ", areaName='" + areaName + '\'' +
                ", isNowMechanism=" + isNowMechanism +
                ", mechanismImgUrl='" + mechanismImgUrl + '\'' +
                ", customerId=" + customerId +
                ", mechanismId=" + mechanismId +
                ", customerName='" + customerName + '\'' +
                ", customerGrade='" + customerGrade + '\'' +
                '}';
    }
}
