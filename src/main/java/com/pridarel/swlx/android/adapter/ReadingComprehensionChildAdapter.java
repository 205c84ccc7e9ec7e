/*
 * Renders the options of one reading-comprehension sub-question using a four-value state. When
 * mNocheck is true, the state reflects correctness against the selected answer: selected and right
 * 4, selected and wrong 2, unselected but right 3, otherwise 1. When it is false, the state marks
 * only the selection. update sets both values and rebinds all rows, and the state then drives text
 * color, underline and background visibility.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReadingComprehensionChildAdapter extends BaseQuickAdapter<ExercisesAnswerBean, BaseViewHolder> {
    /**
     * Starts empty, so in correctness mode every row resolves to state 1 until update supplies an
     * answer.
     */
    private String selectAnswer = "";
    private boolean mNocheck;

    public ReadingComprehensionChildAdapter(int layoutResId, @Nullable List<ExercisesAnswerBean> data) {
        super(layoutResId, data);
    }

    public void update(String answer, boolean noCheck) {
        selectAnswer = answer;
        mNocheck = noCheck;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ExercisesAnswerBean item) {
        int state;
        // Example in correctness mode with selection "A": row "A" with isRight 0 gives 2, and row
        // "C" with isRight 1 gives 3.
        if (mNocheck) {
            if (TextUtils.isEmpty(selectAnswer)) {
                state = 1;
            } else if (item.getAnswer().equals(selectAnswer) && item.getIsRight() == 1) {
                state = 4;
            } else if (item.getAnswer().equals(selectAnswer) && item.getIsRight() != 1) {
                state = 2;
            } else if (!item.getAnswer().equals(selectAnswer) && item.getIsRight() == 1) {
                state = 3;
            } else {
                state = 1;
            }
        } else {
            // This branch has no empty check, so an empty selection gives state 4 only to an
            // option whose answer is itself empty.
            if (!item.getAnswer().equals(selectAnswer)) {
                // 未选中
                state = 1;
            } else {
                // 选中
                state = 4;
            }
        }

        helper.setText(R.id.tv_option, item.getAnswer())
                .setTextColorRes(R.id.tv_option, state == 1 ? R.color.color333333 : R.color.colorFFFFFF)
                //状态为未作答时显示横线
                .setGone(R.id.v_line, state != 1)
                //对的位置显示对的图片
                .setVisible(R.id.iv_correct_text_bg, state == 3 || state == 4)
                //状态为错误时 错的bg显示 几填空的状态
                .setVisible(R.id.iv_error_text_bg, state == 2)
                //非作答状态显示背景
                .setVisible(R.id.iv_common_bg, state == 1)
                .setVisible(R.id.iv_error_bg, state == 2)
                .setVisible(R.id.iv_correct_bg, state == 3 || state == 4)

                //状态为对的时候显示正确图标
                .setVisible(R.id.iv_correct_answer, state == 3 || state == 4)
                //状态为错误时显示错误图标
                .setVisible(R.id.iv_error_answer, state == 2);
    }
}
