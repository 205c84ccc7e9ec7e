/*
 * Renders image answer options for a choice question. It uses the same four-state selection logic
 * as the text version, but compares the selection against each option's image URL in sPic. GIF
 * URLs load into a GifImageView, and other URLs load center-cropped into a plain ImageView. The
 * state then picks the label color, the label drawable and the outline drawable. update stores the
 * selection and the mode and redraws the rows. Each bind reports the selection to
 * OnChoiceImageListener, which must be set before the first bind.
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

public class MultipleChoiceAnswerImageAdapter extends BaseQuickAdapter<ExercisesAnswerBean, BaseViewHolder> {
    private String selectAnswer;
    /**
     * A primitive that defaults to false, so until update is called only the selection is shown,
     * not correctness.
     */
    private boolean mNoCheck;

    OnChoiceImageListener onChoiceImageListener;

    public void setOnChoiceImageListener(OnChoiceImageListener onChoiceImageListener) {
        this.onChoiceImageListener = onChoiceImageListener;
    }

    public MultipleChoiceAnswerImageAdapter(int layoutResId, @Nullable List<ExercisesAnswerBean> data) {
        super(layoutResId, data);
    }

    public interface OnChoiceImageListener {
        void OnChoiceImageListener(String choiceAnswer);
    }

    public void update(String answer, boolean noChecked) {
        selectAnswer = answer;
        mNoCheck = noChecked;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ExercisesAnswerBean item) {
        // Here the empty-selection check comes before the mode check. Example with selection
        // "p2.png" and the mode on: p2 with isRight 1 gives 4, p2 with isRight 0 gives 2, an
        // unselected right option gives 3, and any other option gives 1.
        int state;
        if (!TextUtils.isEmpty(selectAnswer)) {
            if (mNoCheck) {
                if (item.getsPic().equals(selectAnswer) && item.getIsRight() == 1) {
                    // 选中且正确
                    state = 4;
                } else if (item.getsPic().equals(selectAnswer) && item.getIsRight() != 1) {
                    // 选中且错误
                    state = 2;
                } else if (!item.getsPic().equals(selectAnswer) && item.getIsRight() == 1) {
                    //未选中 且正确
                    state = 3;
                } else {
                    state = 1;
                }
            } else {
                if (!item.getsPic().equals(selectAnswer)) {
                    // 未选中
                    state = 1;
                } else {
                    // 选中
                    state = 4;
                }
            }
        } else {
            // 未选中
            state = 1;
        }

        //图片类型
        ImageView imageView = helper.getView(R.id.iv_answer);
        GifImageView gifImageView = helper.getView(R.id.giv_answer);
        if (!TextUtils.isEmpty(item.getsPic())) {
            // This is a case-sensitive substring test anywhere in the URL, so "a.gif?x=1" takes
            // the GIF path and "a.GIF" takes the static path.
            if (item.getsPic().contains(".gif")) {
                // Both views are set on every bind because a recycled holder may have the other
                // view visible. INVISIBLE keeps the layout space of the hidden view.
                gifImageView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                BindingUtils.loadGifImage(getContext(), gifImageView, item.getsPic());
            } else {
                gifImageView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
                BindingUtils.loadCenterCropImage(getContext(), imageView, item.getsPic());
            }
        } else {
            // An empty URL hides both image views and loads nothing.
            imageView.setVisibility(View.INVISIBLE);
            gifImageView.setVisibility(View.INVISIBLE);
        }
        TextView textView = helper.getView(R.id.tv_option);
        textView.setText(item.getOption());
        textView.setTextColor(getContext().getResources().getColor(state == 1 ? R.color.color333333 : R.color.colorFFFFFF));
        // State 1 and state 2 each get their own label drawable; the final else branch gives
        // states 3 and 4 the same drawable.
        textView.setBackgroundResource(state == 1 ? R.drawable.shape_ffffff_oval_line_ededed : state == 2 ? R.drawable.shape_ff6f6d_oval : R.drawable.shape_41d38b_oval);
        // The outline follows the same mapping: one drawable for state 1, one for state 2, and one
        // shared by states 3 and 4.
        helper.setBackgroundResource(R.id.rl_option_answer, state == 1 ? R.drawable.shape_ffffff_10px_line_eeeeee_1px : state == 2 ? R.drawable.shape_ffffff_10px_line_ff706e_1px : R.drawable.shape_ffffff_10px_line_41d38b_1px);
        onChoiceImageListener.OnChoiceImageListener(selectAnswer);
    }
}
