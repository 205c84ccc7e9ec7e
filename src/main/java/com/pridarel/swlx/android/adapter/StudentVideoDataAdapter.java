/*
 * Lists unit content items with their titles and an audio or video icon, and draws the title of
 * the row at currentPosition in blue and every other title in dark grey.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeachingAssistanceDataBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentVideoDataAdapter extends BaseQuickAdapter<TeachingAssistanceDataBean.UnitContentBean, BaseViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * updateData is called.
     */
    int currentPosition;

    public StudentVideoDataAdapter(int layoutResId, @Nullable List<TeachingAssistanceDataBean.UnitContentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws every row so the previously highlighted title loses its color while the new one
     * gains it.
     */
    public void updateData(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TeachingAssistanceDataBean.UnitContentBean item) {
        // Type 1 gets the voice icon; every other type gets the video icon.
        helper.setText(R.id.tv_coursen_name, item.getTitle())
                .setTextColorRes(R.id.tv_coursen_name,helper.getAdapterPosition() == currentPosition ? R.color.color12A7F8 : R.color.color333333)
                .setBackgroundResource(R.id.iv_data_type, item.getType() == 1 ? R.mipmap.icon_voice : R.mipmap.icon_video);
    }


}
