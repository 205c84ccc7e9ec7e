/*
 * Wraps a list of entries, each an id, a name and an int type, as plain getter and setter fields
 * with no logic.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class WrongTopicCtBean {
    /**
     * Null until setTInfo is called; the getter returns the stored list without copying it.
     */
    private List<TInfoBean> tInfo;

    public List<TInfoBean> getTInfo() {
        return tInfo;
    }

    public void setTInfo(List<TInfoBean> tInfo) {
        this.tInfo = tInfo;
    }

    public static class TInfoBean {
        private int ExercisesId;
        private String Name;
        private int Type;

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public int getExercisesId() {
            return ExercisesId;
        }

        public void setExercisesId(int exercisesId) {
            ExercisesId = exercisesId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
