/*
 * Holds a list of entries, each pairing a Name with an ExercisesId; both are strings and neither
 * is validated.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

/**
 * @Description:    列表IDbean
 * desc :   公共实体
 */
public class AppExercisesListIDBean {
    /**
     * Null until setTInfo runs, and getTInfo returns this same list, so a caller that mutates it
     * changes the bean.
     */
    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {

        private String Name;
        private String ExercisesId;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getExercisesId() {
            return ExercisesId;
        }

        public void setExercisesId(String ExercisesId) {
            this.ExercisesId = ExercisesId;
        }
    }



}
