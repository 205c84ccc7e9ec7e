/*
 * Groups grade names under one level string. gradeList keeps the caller's list reference and is
 * null until set.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class SelectGradeBean {
    private String level;
    private List<String> gradeList;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<String> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<String> gradeList) {
        this.gradeList = gradeList;
    }
}
