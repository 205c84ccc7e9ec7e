package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class TeachingAssistanceDataBean {
    private String id;
    private String unitName;
    private boolean expand;
    private boolean request;
    private List<UnitContentBean> unitContentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    public List<UnitContentBean> getUnitContentList() {
        return unitContentList;
    }

    public void setUnitContentList(List<UnitContentBean> unitContentList) {
        this.unitContentList = unitContentList;
    }

    public static class UnitContentBean {
        private int type;
        private String title;
        private String playUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }
    }
}
