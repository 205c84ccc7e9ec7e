/*
 * Mutable holder for one class filter entry: a display name, the genre code noted above and a
 * clickflag boolean that is false until set. The class does no checks, so any other genre value is
 * stored unchanged.
 */
package com.pridarel.swlx.android.mvp.model;

/**
 * 班级状态筛选项：genre 0 全部 1 开课中 2 已结课
 */
public class AppClassNewTypeBean {
    private String name;
    private int genre;
    private boolean clickflag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGenre() {
        return genre;
    }

    public void setGenre(int genre) {
        this.genre = genre;
    }

    public boolean isClickflag() {
        return clickflag;
    }

    public void setClickflag(boolean clickflag) {
        this.clickflag = clickflag;
    }
}
