/*
 * Binds recorded answer options as rows with a picture and an option label, always in the neutral
 * style: plain text colour, outlined oval, eeeeee-named border and both result marks hidden. The
 * picture goes to either a GIF view or an ordinary image view, chosen from its URL.
 */
package com.pridarel.swlx.android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pl.droidsonroids.gif.GifImageView;

public class AnswerRecordImageAdapter extends BaseQuickAdapter<AppExercisesInfoBean.TInfoBean.TAnswerBean, BaseViewHolder> {
    public AnswerRecordImageAdapter(int layoutResId, @Nullable List<AppExercisesInfoBean.TInfoBean.TAnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppExercisesInfoBean.TInfoBean.TAnswerBean entity) {
        ImageView ivAnswer = holder.getView(R.id.iv_answer);
        GifImageView givAnswer = holder.getView(R.id.giv_answer);

        // Each branch sets both views because rows are recycled. INVISIBLE rather than GONE keeps
        // the space the views take in the layout.
        if (!TextUtils.isEmpty(entity.getsPic())) {
            // 答案图片
            if (entity.getsPic().contains(".gif")) {
                // GIF图片
                givAnswer.setVisibility(View.VISIBLE);
                ivAnswer.setVisibility(View.INVISIBLE);

                // Any URL containing ".gif" anywhere, not only at its end, takes this branch.
                BindingUtils.loadGifImage(getContext(), givAnswer, entity.getsPic());
            } else {
                // 非GIF图片
                givAnswer.setVisibility(View.INVISIBLE);
                ivAnswer.setVisibility(View.VISIBLE);
                BindingUtils.loadImage(getContext(), ivAnswer, entity.getsPic());
            }
        } else {
            // With no picture both views are hidden, but the option label still shows.
            ivAnswer.setVisibility(View.INVISIBLE);
            givAnswer.setVisibility(View.INVISIBLE);
        }

        TextView tvOption = holder.getView(R.id.tv_option);
        tvOption.setText(entity.getOption());
        tvOption.setTextColor(getContext().getResources().getColor(R.color.color333333));
        tvOption.setBackgroundResource(R.drawable.shape_ffffff_oval_line_ededed);


        holder.setBackgroundResource(R.id.rl_option_answer, R.drawable.shape_ffffff_10px_line_eeeeee_1px)
                .setVisible(R.id.iv_correct_answer, false)
                .setVisible(R.id.iv_error_answer, false);
    }
}
