/*
 * Holds one record: an id, a status, create and update time Strings, an int commonKey with a
 * String commonKeyValue, a code, and a boolean selectFlah that starts false. selectFlah is the
 * only field given an explicit starting value, and toString prints all eight fields.
 */
package com.pridarel.swlx.android.mvp.model;

public class StudentLoginInformationGlassBean {
    private int id;
    private int status;
    private String createTime;
    private String updateTime;
    private int commonKey;
    private String commonKeyValue;
    private String code;
    /**
     * Explicitly false, and it changes only through setSelectFlah, so every newly built bean
     * starts unselected.
     */
    private boolean selectFlah = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getCommonKey() {
        return commonKey;
    }

    public void setCommonKey(int commonKey) {
        this.commonKey = commonKey;
    }

    public String getCommonKeyValue() {
        return commonKeyValue;
    }

    public void setCommonKeyValue(String commonKeyValue) {
        this.commonKeyValue = commonKeyValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelectFlah() {
        return selectFlah;
    }

    public void setSelectFlah(boolean selectFlah) {
        this.selectFlah = selectFlah;
    }

    /**
     * Prints each field in declaration order, wrapping String values in single quotes; a null
     * String shows as the word null inside the quotes, e.g. code='null'.
     */
    @Override
    public String toString() {
        return "StudentLoginInformationGlassBean{" +
                "id=" + id +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", commonKey=" + commonKey +
                ", commonKeyValue='" + commonKeyValue + '\'' +
                ", code='" + code + '\'' +
                ", selectFlah=" + selectFlah +
                '}';
    }

}
