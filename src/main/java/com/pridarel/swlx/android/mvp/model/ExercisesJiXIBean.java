/*
 * Holds three strings, EaType, Example and PhoneticSymbol. It is the element type of
 * ExercisesInfoBean's jixiList.
 */
package com.pridarel.swlx.android.mvp.model;

public class ExercisesJiXIBean {
    /**
     * Fields start with an uppercase letter and share their names with the setter parameters,
     * hence the this. qualifier in each setter.
     */
    private String EaType;
    private String Example;
    private String PhoneticSymbol;

    public String getEaType() {
        return EaType;
    }

    public void setEaType(String EaType) {
        this.EaType = EaType;
    }

    public String getExample() {
        return Example;
    }

    public void setExample(String Example) {
        this.Example = Example;
    }

    public String getPhoneticSymbol() {
        return PhoneticSymbol;
    }

    public void setPhoneticSymbol(String PhoneticSymbol) {
        this.PhoneticSymbol = PhoneticSymbol;
    }
}
