/*
 * Holds three lists of TShowType entries, before, after and middle, where each entry gives a type
 * name, a type id and a count. It also holds an ArrayList of StudentExaminationPagerBean in
 * resData. All four lists stay null until their setters run, and the getters return the stored
 * references.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class StudentExaminationShowBean {
    private List<TShowType> before;//前测后测
    private List<TShowType> after;//前测后测
    private List<TShowType> middle;//考试中心
    /**
     * Declared as ArrayList rather than List, so its setter accepts only an ArrayList, unlike the
     * other three fields.
     */
    private ArrayList<StudentExaminationPagerBean> resData;

    public List<TShowType> getMiddle() {
        return middle;
    }

    public void setMiddle(List<TShowType> middle) {
        this.middle = middle;
    }

    public List<TShowType> getBefore() {
        return before;
    }

    public void setBefore(List<TShowType> before) {
        this.before = before;
    }

    public List<TShowType> getAfter() {
        return after;
    }

    public void setAfter(List<TShowType> after) {
        this.after = after;
    }

    public ArrayList<StudentExaminationPagerBean> getResData() {
        return resData;
    }

    public void setResData(ArrayList<StudentExaminationPagerBean> resData) {
        this.resData = resData;
    }

    /**
     * Static nested; dataCount is stored as given and is not checked against the length of any
     * list.
     */
    public static class TShowType {
        private String dataTypeName;
        private int dataTypeId;
        private int dataCount;


        public String getDataTypeName() {
            return dataTypeName;
        }

        public void setDataTypeName(String dataTypeName) {
            this.dataTypeName = dataTypeName;
        }

        public int getDataTypeId() {
            return dataTypeId;
        }

        public void setDataTypeId(int dataTypeId) {
            this.dataTypeId = dataTypeId;
        }

        public int getDataCount() {
            return dataCount;
        }

        public void setDataCount(int dataCount) {
            this.dataCount = dataCount;
        }

    }
}
