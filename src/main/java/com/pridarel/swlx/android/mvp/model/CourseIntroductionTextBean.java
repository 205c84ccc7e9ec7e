package com.pridarel.swlx.android.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Course introduction row of the course details list. It reports item type 1.
 */
public class CourseIntroductionTextBean implements MultiItemEntity {
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
