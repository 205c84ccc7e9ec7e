/*
 * Row data for a student made of three strings: name, headPortrait and dayNum. dayNum is text
 * rather than a number, so any arithmetic on it needs parsing first.
 */
package com.pridarel.swlx.android.mvp.model;

public class StudentListBeanBean {
    private String name;
    private String headPortrait;
    private String dayNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }
}
