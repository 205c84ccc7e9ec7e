/*
 * Lists a teacher's exercises by name. A check icon marks the one whose sExTopId equals the id
 * passed to updateData, and a published tag appears when the exercise has both a start and an end.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeacherExercisesInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectxercisesAdapter extends BaseQuickAdapter<TeacherExercisesInfoBean.TInfoBean, BaseViewHolder> {
    private String sExTopId;

    public SelectxercisesAdapter(int layoutResId, @Nullable List<TeacherExercisesInfoBean.TInfoBean> data) {
        super(layoutResId, data);
    }

    public void updateData(String sExTopId) {
        this.sExTopId = sExTopId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TeacherExercisesInfoBean.TInfoBean item) {
        // An empty or null stored id checks no row; a row shows the published tag only when both
        // the start and the end are non-empty.
        holder.setVisible(R.id.iv_selected, !TextUtils.isEmpty(sExTopId) && sExTopId.equals(item.getSExTopId()))
                .setVisible(R.id.tv_published, !TextUtils.isEmpty(item.getSStart()) && !TextUtils.isEmpty(item.getSEnd()))
                .setText(R.id.tv_name, item.getSName());

    }
}
