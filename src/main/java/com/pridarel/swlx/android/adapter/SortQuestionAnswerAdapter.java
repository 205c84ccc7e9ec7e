/*
 * Shows each answer of a sorting question as text. The item's own select flag switches the text
 * between color12A7F8 and color333333 and the outline between a 12a8f8 and an eeeeee drawable.
 */
package com.pridarel.swlx.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SortQuestionAnswerAdapter extends BaseQuickAdapter<ExercisesAnswerBean, BaseViewHolder> {
    public SortQuestionAnswerAdapter(int layoutResId, @Nullable List<ExercisesAnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ExercisesAnswerBean item) {
        // The selection lives on each item rather than in the adapter, so whatever changes
        // isSelect must also trigger a rebind for the row to update.
        holder.setText(R.id.tv_answer,item.getAnswer())
                .setTextColorRes(R.id.tv_answer,item.isSelect()?R.color.color12A7F8:R.color.color333333)
                .setBackgroundResource(R.id.tv_answer,item.isSelect()?R.drawable.shape_ffffff_radius_10px_line_12a8f8:R.drawable.shape_ffffff_radius_10px_line_eeeeee);

    }


}
