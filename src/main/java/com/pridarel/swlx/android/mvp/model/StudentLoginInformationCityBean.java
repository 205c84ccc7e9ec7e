package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class StudentLoginInformationCityBean {
    private String parentName;
    private boolean pselectFlag;
    private List<StudentCityListBean> areaList;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public boolean isPselectFlag() {
        return pselectFlag;
    }

    public void setPselectFlag(boolean pselectFlag) {
        this.pselectFlag = pselectFlag;
    }

    public List<StudentCityListBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<StudentCityListBean> areaList) {
        this.areaList = areaList;
    }

    public static class StudentCityListBean {
        private int id;
        private String areaName;
        private boolean cselectFlag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public boolean isCselectFlag() {
            return cselectFlag;
        }

        public void setCselectFlag(boolean cselectFlag) {
            this.cselectFlag = cselectFlag;
        }
    }
}
