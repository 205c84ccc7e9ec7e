/*
 * Binds recorded text answers as rows showing the option and answer text, with only the common
 * background visible.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnswerRecordTextAdapter extends BaseQuickAdapter<AppExercisesInfoBean.TInfoBean.TAnswerBean, BaseViewHolder> {
    public AnswerRecordTextAdapter(int layoutResId, @Nullable List<AppExercisesInfoBean.TInfoBean.TAnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppExercisesInfoBean.TInfoBean.TAnswerBean item) {
        // Every background and mark is set on each bind, so a recycled row never keeps correct or
        // error styling from an earlier item. This adapter never shows a result.
        holder.setText(R.id.tv_option, item.getOption())
                .setText(R.id.tv_answer, item.getAnswer())
                .setVisible(R.id.iv_common_bg, true)
                .setVisible(R.id.iv_error_bg, false)
                .setVisible(R.id.iv_correct_bg, false)
                .setVisible(R.id.iv_correct_answer, false)
                .setVisible(R.id.iv_error_answer, false);
    }
}
