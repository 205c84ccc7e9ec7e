/*
 * Binds one row of a unit's material list: the item's title, and an icon for its type, where type
 * 1 is shown as audio and every other type as video. TeacherTeachingAssistanceDataAdapter uses it
 * as the nested list and supplies its data list and click handling.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeachingAssistanceDataBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 教学资料
 */
public class TeachingAssistanceDataChildAdapter extends BaseQuickAdapter<TeachingAssistanceDataBean.UnitContentBean, BaseViewHolder> {
    public TeachingAssistanceDataChildAdapter(int layoutResId, @Nullable List<TeachingAssistanceDataBean.UnitContentBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, TeachingAssistanceDataBean.UnitContentBean item) {
        holder.setText(R.id.tv_coursen_name, item.getTitle())
                .setBackgroundResource(R.id.iv_data_type, item.getType() == 1 ? R.mipmap.icon_voice : R.mipmap.icon_video);
    }
}
