/*
 * Lists fill-in-the-blank answers, one text per row.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FillBlanksContentAdapter extends BaseQuickAdapter<ExercisesSelectAnswerBean, BaseViewHolder> {

    public FillBlanksContentAdapter(int item_layout, @Nullable List<ExercisesSelectAnswerBean> data) {
        super(item_layout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ExercisesSelectAnswerBean item) {
        // A null or empty answer is shown as an empty string, so a recycled row never keeps an
        // earlier answer.
        helper.setText(R.id.tv_answer, !TextUtils.isEmpty(item.getAnswer()) ? item.getAnswer() : "");
    }
}
