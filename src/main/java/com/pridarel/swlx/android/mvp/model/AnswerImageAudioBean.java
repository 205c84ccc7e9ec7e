/*
 * Data-free multi-item adapter entry that reports view type 1.
 */
package com.pridarel.swlx.android.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AnswerImageAudioBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }

}
