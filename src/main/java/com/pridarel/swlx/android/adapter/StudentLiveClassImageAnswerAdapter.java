/*
 * Binds one image answer option of a live-class exercise, showing its letter and its picture as
 * either an animated GIF or a cropped still, plus feedback once an answer is chosen. update stores
 * the chosen picture and redraws every row. convert then compares each option's picture with that
 * choice to pick one of four display states.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pl.droidsonroids.gif.GifImageView;

public class StudentLiveClassImageAnswerAdapter extends BaseQuickAdapter<ExercisesAnswerBean, BaseViewHolder> {

    /**
     * Holds the sPic of the chosen option, so options are matched by picture string, not by
     * letter. A null or empty value means nothing has been chosen yet.
     */
    private String selectAnswer;

    public void update(String selectAnswer) {
        this.selectAnswer = selectAnswer;
        notifyDataSetChanged();
    }

    public StudentLiveClassImageAnswerAdapter(int layoutResId, @Nullable List<ExercisesAnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder holder, final ExercisesAnswerBean bean) {
        int type = 1;//1默认，2错误，3正确，用户选择错误，4正确，用户选择正确
        // Example: if the user picked the picture of a wrong option, that row becomes type 2 and
        // the option with isRight 1 becomes type 3, revealing the right answer. Every other row
        // stays type 1.
        if (!TextUtils.isEmpty(selectAnswer)) {
            if (bean.getsPic().equals(selectAnswer) && bean.getIsRight() == 1) {
                type = 4;
            } else if (bean.getsPic().equals(selectAnswer) && bean.getIsRight() != 1) {
                type = 2;
            } else if (!bean.getsPic().equals(selectAnswer) && bean.getIsRight() == 1) {
                type = 3;
            } else {
                type = 1;
            }
        }


        ImageView ivAnswer = holder.getView(R.id.iv_answer);
        GifImageView givAnswer = holder.getView(R.id.giv_answer);

        if (!TextUtils.isEmpty(bean.getsPic())) {
            // A picture whose string contains .gif anywhere goes to the GifImageView. INVISIBLE
            // rather than GONE keeps the space of both views, so the cell size stays the same.
            if (bean.getsPic().contains(".gif")) {
                givAnswer.setVisibility(View.VISIBLE);
                ivAnswer.setVisibility(View.INVISIBLE);
                BindingUtils.loadGifImage(getContext(), givAnswer, bean.getsPic());
            } else {
                givAnswer.setVisibility(View.INVISIBLE);
                ivAnswer.setVisibility(View.VISIBLE);
                BindingUtils.loadCenterCropImage(getContext(), ivAnswer, bean.getsPic());
            }
        } else {
            ivAnswer.setVisibility(View.INVISIBLE);
            givAnswer.setVisibility(View.INVISIBLE);
        }


        TextView tvAnswer = holder.getView(R.id.tv_option);//字母 ABCD
        tvAnswer.setText(bean.getOption());
        // Types 3 and 4 fall through to the same final drawable choices and both show the correct
        // mark, so they look identical. Type 2 gets its own drawables and the error mark, and type
        // 1 shows neither mark.
        tvAnswer.setTextColor(getContext().getResources().getColor(type == 1 ? R.color.color333333 : R.color.colorFFFFFF));
        tvAnswer.setBackgroundResource(type == 1 ? R.drawable.shape_ffffff_oval_line_ededed : type == 2 ? R.drawable.shape_ff6f6d_oval : R.drawable.shape_41d38b_oval);
        int backgroud = type == 1 ? R.drawable.shape_ffffff_10px_line_eeeeee_1px
                : type == 2 ? R.drawable.shape_ffffff_10px_line_ff706e_1px : R.drawable.shape_ffffff_10px_line_41d38b_1px;
        holder.setBackgroundResource(R.id.rl_option_answer, backgroud)
                .setVisible(R.id.iv_correct_answer, type == 3 || type == 4)
                .setVisible(R.id.iv_error_answer, type == 2);

    }
}
