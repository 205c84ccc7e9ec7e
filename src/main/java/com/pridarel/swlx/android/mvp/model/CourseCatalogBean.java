/*
 * List row holding a date string, a chapter string, an introduction and two ints, nStates and
 * nIndex. It implements MultiItemEntity so a multi-type list adapter can pick its layout.
 */
package com.pridarel.swlx.android.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseCatalogBean implements MultiItemEntity {
    private String sDate;
    private String sChapter;
    private int nStates, nIndex;
    private String introduce;

    public int getNIndex() {
        return nIndex;
    }

    public void setNIndex(int nIndex) {
        this.nIndex = nIndex;
    }

    public String getSDate() {
        return sDate;
    }

    public void setSDate(String sDate) {
        this.sDate = sDate;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSChapter() {
        return sChapter;
    }

    public void setSChapter(String sChapter) {
        this.sChapter = sChapter;
    }

    public int getNStates() {
        return nStates;
    }

    public void setNStates(int nStates) {
        this.nStates = nStates;
    }

    @Override
    public int getItemType() {
        // Always reports item type 2, whatever the field values. FlashCardBean uses 0 and
        // FillBlanksBean uses 1, so the codes stay distinct if these rows share an adapter.
        return 2;
    }
}
