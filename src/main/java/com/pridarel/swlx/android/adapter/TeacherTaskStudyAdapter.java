/*
 * Binds one task row of a RecyclerView list. BaseQuickAdapter calls convert for each visible row
 * with its TaskList, which fills in the task name, release time, deadline and a submitted/total
 * count, then shows the avatars of up to three submitters.
 */
package com.pridarel.swlx.android.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.TeacherClassTaskStudyBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TeacherTaskStudyAdapter extends BaseQuickAdapter<TeacherClassTaskStudyBean.TaskList, BaseViewHolder> {

    public TeacherTaskStudyAdapter(int layoutResId, @Nullable List<TeacherClassTaskStudyBean.TaskList> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TeacherClassTaskStudyBean.TaskList item) {
        helper.setText(R.id.tv_item_name, item.getTaskName())
                .setText(R.id.tv_item_starttime, "发布时间："+item.getReleaseTime())
                .setText(R.id.tv_item_endtime, "截止时间："+item.getEndOfTime())
                .setText(R.id.tv_item_count, "提交人数："+item.getCommitCount()+"/"+item.getStuTotal());
        // Recycled row views keep the previous row's avatars, so all three slots are cleared
        // first; a task with fewer than three commit entries leaves the remaining slots empty.
        helper.setImageDrawable(R.id.iv_item_icon1, null)
                .setImageDrawable(R.id.iv_item_icon2, null)
                .setImageDrawable(R.id.iv_item_icon3, null);
        // Only indexes 0 to 2 map to an icon view, so later entries are ignored. Each load uses
        // the default avatar both as placeholder and on error.
        for (int i = 0; i < item.getCommitInfoList().size(); i++) {
            if (i == 0) {
                BindingUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_item_icon1), item.getCommitInfoList().get(i).getImgUrl(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);

            } else if (i == 1) {
                BindingUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_item_icon2), item.getCommitInfoList().get(i).getImgUrl(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);

            } else if (i == 2) {
                BindingUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_item_icon3), item.getCommitInfoList().get(i).getImgUrl(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);

            }
        }

    }
}
