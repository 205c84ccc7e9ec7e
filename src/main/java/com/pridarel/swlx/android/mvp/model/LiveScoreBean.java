/*
 * Carries one score entry, a numeric id, a photo string, a group number and a score, each read and
 * written through plain accessors.
 */
package com.pridarel.swlx.android.mvp.model;

public class LiveScoreBean {
    private int nUid;
    private String Photo;
    private int nGroup;
    private int score;

    public int getnUid() {
        return nUid;
    }

    public void setnUid(int nUid) {
        this.nUid = nUid;
    }

    public String getPhoto() {
        return Photo;
    }

    /**
     * The parameter differs from the field Photo only by case, so the bare assignment writes the
     * field.
     */
    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getnGroup() {
        return nGroup;
    }

    public void setnGroup(int nGroup) {
        this.nGroup = nGroup;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

}
