package com.pridarel.swlx.android.mvp.model;

public class SubjectsListBean {
    private String ids;
    private String name;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
