/*
 * Binds one resource file row with its name, its type label and a finished or not-started marker.
 * On tap it opens a viewer activity chosen from the file's numeric type. Every viewer launcher
 * receives the same pair, the file path and its display name, with mContext as the starting
 * context.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.model.StudentExaminationPagerBean;
import com.pridarel.swlx.android.ui.activity.student.StudentYunClassDetailsAudioActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentYunClassDetailsImageActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentYunClassDetailsVidioActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentYunClassDetailsWebActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentExaminationZiPagerAdapter extends BaseQuickAdapter<StudentExaminationPagerBean.ResDataFilesBean, BaseViewHolder> {
    private Context mContext;

    public StudentExaminationZiPagerAdapter(Context mContext, int layoutResId, @Nullable List<StudentExaminationPagerBean.ResDataFilesBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentExaminationPagerBean.ResDataFilesBean resDataFilesBean) {
        holder.setText(R.id.textView_ziName, resDataFilesBean.getSourceName());
        holder.setText(R.id.textView_wk, resDataFilesBean.getTypeName());
        // Only finishStatus 1 counts as finished; 0 or any other value shows the start marker.
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so both markers keep
        // their layout space.
        if (resDataFilesBean.getFinishStatus() == 1) {
            holder.setVisible(R.id.item_tv_state_end, true);
            holder.setVisible(R.id.item_tv_state_start, false);
        } else {
            holder.setVisible(R.id.item_tv_state_end, false);
            holder.setVisible(R.id.item_tv_state_start, true);
        }

        // The listener captures resDataFilesBean from this call, so each rebind replaces it with
        // one tied to the row's current file.
        holder.getView(R.id.rl_item).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Ids 13 and 17 share the web viewer. Any id other than 13, 14, 15, 16 or 17
                // matches no branch, and the tap does nothing.
                int typeId = resDataFilesBean.getTypeId();

                if (typeId == 15) {//视频
                    StudentYunClassDetailsVidioActivity.launcher(mContext, resDataFilesBean.getPath(), resDataFilesBean.getSourceName());
                } else if (typeId == 13 || typeId == 17) {//网页
                    StudentYunClassDetailsWebActivity.launcher(mContext, resDataFilesBean.getPath(), resDataFilesBean.getSourceName());
                } else if (typeId == 14) {    //图片
                    StudentYunClassDetailsImageActivity.launcher(mContext, resDataFilesBean.getPath(), resDataFilesBean.getSourceName());
                } else if (typeId == 16) {    //音频
                    StudentYunClassDetailsAudioActivity.launcher(mContext, resDataFilesBean.getPath(), resDataFilesBean.getSourceName());
                }
            }
        });
    }
}
