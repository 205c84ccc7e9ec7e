/*
 * Holds an id, a date, a name and a picture as strings plus an int status, each exposed through a
 * plain getter and setter.
 */
package com.pridarel.swlx.android.mvp.model;

public class ExercisesResourcesTInfoBean {
    /**
     * nID is a String, so it is neither parsed nor range-checked here; status defaults to 0 until
     * set.
     */
    private String nID;
    private String sDate;
    private int status;
    private String sName;
    private String pic;

    public String getSDate() {
        return sDate;
    }

    public void setSDate(String sDate) {
        this.sDate = sDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getNID() {
        return nID;
    }

    public void setNID(String nID) {
        this.nID = nID;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
