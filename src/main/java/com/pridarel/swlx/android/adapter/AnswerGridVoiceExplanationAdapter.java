/*
 * Renders answer options as a grid, each with an image and an option label, styled by comparing
 * the option with the chosen and the correct answer. The caller passes both answers through
 * update, which stores them in shared fields and rebinds every row. convert then derives a state
 * from 1 to 4 for each row and picks the text colour, oval, border and marks from it.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AnswerVerticalVoiceExplanationBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class AnswerGridVoiceExplanationAdapter extends BaseQuickAdapter<AnswerVerticalVoiceExplanationBean.AnswerOptionBean, BaseViewHolder> {
    private String rightoption;
    private String selectoption;

    public AnswerGridVoiceExplanationAdapter(int layoutResId, @Nullable List<AnswerVerticalVoiceExplanationBean.AnswerOptionBean> data) {
        super(layoutResId, data);
    }

    /**
     * Until this is called both answers are null, so every row shows state 1.
     */
    public void update(String rightOption, String selectOption) {
        rightoption = rightOption;
        selectoption = selectOption;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AnswerVerticalVoiceExplanationBean.AnswerOptionBean item) {
        /*
         * 1 未作答，或选项既未选择也不是正确答案
         * 2 选项已选择，错误答案
         * 3 选项未选择，正确答案
         * 4 选项已选择，正确答案
         * */
        int optionState = 1;
        // An empty selection leaves every row at state 1, so the correct answer is not marked
        // either. Example: correct B and selected A give A state 2, B state 3 and every other
        // option state 1.
        if (!TextUtils.isEmpty(selectoption)) {
            if (item.getOption().equals(selectoption) && item.getOption().equals(rightoption)) {
                // 选项已选择，正确答案
                optionState = 4;
            } else if (item.getOption().equals(selectoption) && !item.getOption().equals(rightoption)) {
                // 选项已选择，错误答案
                optionState = 2;
            } else if (!item.getOption().equals(selectoption) && item.getOption().equals(rightoption)) {
                // 选项未选择，正确答案
                optionState = 3;
            }
        }

        ImageView ivAnswer = holder.getView(R.id.iv_answer);
        BindingUtils.loadImage(getContext(), ivAnswer, item.getAnswer());

        TextView tvOption = holder.getView(R.id.tv_option);
        tvOption.setText(item.getOption());
        tvOption.setTextColor(getContext().getResources().getColor(optionState == 1 ? R.color.color333333 : R.color.colorFFFFFF));
        tvOption.setBackgroundResource(optionState == 1 ? R.drawable.shape_ffffff_oval_line_ededed :
                optionState == 2 ?
                        R.drawable.shape_ff6f6d_oval :
                        R.drawable.shape_41d38b_oval);


        // The default border covers states 3 and 4; only states 1 and 2 replace it.
        int borderResId = R.drawable.shape_ffffff_10px_line_41d38b_1px;
        if (optionState == 1) {
            borderResId = R.drawable.shape_ffffff_10px_line_eeeeee_1px;
        } else if (optionState == 2) {
            borderResId = R.drawable.shape_ffffff_10px_line_ff706e_1px;
        }

        // The correct mark shows for states 3 and 4 and the error mark only for state 2. Both are
        // set on every bind because rows are recycled.
        holder.setBackgroundResource(R.id.rl_option_answer, borderResId)
                .setVisible(R.id.iv_correct_answer, optionState == 3 || optionState == 4)
                .setVisible(R.id.iv_error_answer, optionState == 2);
    }
}
