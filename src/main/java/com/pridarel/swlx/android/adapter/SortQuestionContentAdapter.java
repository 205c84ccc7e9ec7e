/*
 * Binds the answer choices of a sort question into list rows. Each row shows the choice's answer
 * text in a single text view, set from the quick-adapter's convert callback.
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

public class SortQuestionContentAdapter extends BaseQuickAdapter<ExercisesSelectAnswerBean, BaseViewHolder> {

    public SortQuestionContentAdapter(int layoutResId, @Nullable List<ExercisesSelectAnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ExercisesSelectAnswerBean item) {
        // A null or empty answer is written as an explicit empty string, so a reused row is always
        // overwritten rather than keeping its previous text.
        helper.setText(R.id.tv_answer, TextUtils.isEmpty(item.getAnswer()) ? "" : item.getAnswer());
    }
}
