/*
 * Groups two lists, tPlayer of TPlayerBean and tinfo of TInfoBean, with two top-level values, an
 * int nStates and a long nTime. Each list getter returns the stored list without copying, and each
 * stays null until its setter runs. The nested types are plain mutable records: TInfoBean keeps
 * all five of its values as Strings, including Duration and StartTime, while TPlayerBean holds
 * three ints and one String.
 */
package com.pridarel.swlx.android.mvp.model;

import java.util.List;

public class AppAIClassVideoBean {

    private int nStates;
    /**
     * nTime is the only long in this class; storing it into an int in caller code can overflow for
     * values beyond the int range.
     */
    private long nTime;

    private List<TPlayerBean> tPlayer;

    /**
     * The field is spelled tinfo while its accessors are getTInfo and setTInfo, so the field and
     * accessor names differ in case; tPlayer's accessors are gettPlayer and settPlayer.
     */
    private List<TInfoBean> tinfo;

    public int getnStates() {
        return nStates;
    }

    public void setnStates(int nStates) {
        this.nStates = nStates;
    }

    public long getnTime() {
        return nTime;
    }

    public void setnTime(long nTime) {
        this.nTime = nTime;
    }

    public List<TInfoBean> getTInfo() {
        return tinfo;
    }

    public void setTInfo(List<TInfoBean> tinfo) {
        this.tinfo = tinfo;
    }

    public List<TPlayerBean> gettPlayer() {
        return tPlayer;
    }

    public void settPlayer(List<TPlayerBean> tPlayer) {
        this.tPlayer = tPlayer;
    }

    public static class TInfoBean {
        /**
         * Duration and StartTime are strings, so any arithmetic on them needs parsing first, which
         * this class does not do.
         */
        private String Duration;
        private String ExercisesTitle;
        private String StartTime;
        private String ExercisesId;
        private String sPlayUrl;

        public String getExercisesTitle() {
            return ExercisesTitle;
        }

        public void setExercisesTitle(String exercisesTitle) {
            ExercisesTitle = exercisesTitle;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getExercisesId() {
            return ExercisesId;
        }

        public void setExercisesId(String exercisesId) {
            ExercisesId = exercisesId;
        }

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String duration) {
            Duration = duration;
        }


        public String getSPlayUrl() {
            return sPlayUrl;
        }

        public void setSPlayUrl(String sPlayUrl) {
            this.sPlayUrl = sPlayUrl;
        }
    }

    public static class TPlayerBean {
        private int nUid;
        private String Photo;
        /**
         * bRight is an int rather than a boolean, and an unset value reads as 0.
         */
        private int bRight;
        private int nGroup;

        public int getNUid() {
            return nUid;
        }

        public void setNUid(int nUid) {
            this.nUid = nUid;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public int getBRight() {
            return bRight;
        }

        public void setBRight(int bRight) {
            this.bRight = bRight;
        }

        public int getNGroup() {
            return nGroup;
        }

        public void setNGroup(int nGroup) {
            this.nGroup = nGroup;
        }
    }
}
