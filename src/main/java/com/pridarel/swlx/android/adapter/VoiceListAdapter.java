/*
 * Lists audio or video material items like the nested unit list, and also highlights one row. The
 * row whose adapter position equals currentPosition gets the highlight text colour, and every
 * other row gets the default. Callers move the highlight with updateData.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeachingAssistanceDataBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VoiceListAdapter extends BaseQuickAdapter<TeachingAssistanceDataBean.UnitContentBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until updateData is called.
     */
    private int currentPosition;

    public VoiceListAdapter(int layoutResId, @Nullable List<TeachingAssistanceDataBean.UnitContentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws every row, because both the old and the new highlighted rows need rebinding.
     */
    public void updateData(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TeachingAssistanceDataBean.UnitContentBean item) {
        holder.setText(R.id.tv_coursen_name, item.getTitle())
                .setTextColorRes(R.id.tv_coursen_name, holder.getAdapterPosition() == currentPosition ? R.color.color12A7F8 : R.color.color333333)
                .setBackgroundResource(R.id.iv_data_type, item.getType() == 1 ? R.mipmap.icon_voice : R.mipmap.icon_video);
    }
}
