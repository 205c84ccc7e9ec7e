/*
 * Ranks students on a leaderboard. The top positions get medal images and later positions a
 * zero-padded number. Each row shows right, wrong and unanswered counts, seconds taken and a
 * percentage score. The row whose id matches the stored student id is drawn in a highlight colour,
 * and all other rows are reset to the default colour so recycled views never keep the highlight.
 */
package com.pridarel.swlx.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesTotalBean;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 精英榜
 */
public class ExcellenceTeamAdapter extends BaseQuickAdapter<AppAiExercisesTotalBean.TInfoBean, BaseViewHolder> {

    public ExcellenceTeamAdapter(int elite_team, @Nullable List<AppAiExercisesTotalBean.TInfoBean> data) {
        super(elite_team, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AppAiExercisesTotalBean.TInfoBean item) {
        TextView tvSort = helper.getView(R.id.tv_sort);
        ImageView ivSort = helper.getView(R.id.iv_sort);
        TextView tvRightErrorInit = helper.getView(R.id.tv_right_error_init);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        TextView tvSeconds = helper.getView(R.id.tv_seconds);
        TextView tvScore = helper.getView(R.id.tv_score);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);

        BindingUtils.loadImage(getContext(), ivAvatar, item.getPhoto(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);

        // Rank comes from the layout position. Positions 1, 2 and 3 select the three medal images,
        // and the number text is made invisible but keeps its space.
        if (helper.getLayoutPosition() <= 3) {
            ivSort.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.INVISIBLE);
            switch (helper.getLayoutPosition()) {
                case 1:
                    ivSort.setImageResource(R.mipmap.rank_first);
                    break;
                case 2:
                    ivSort.setImageResource(R.mipmap.rank_second);
                    break;
                case 3:
                    ivSort.setImageResource(R.mipmap.rank_third);
                    break;
            }
        } else {
            ivSort.setVisibility(View.INVISIBLE);
            tvSort.setVisibility(View.VISIBLE);
            // Positions up to 9 get a leading zero, so 4 shows "04" and 10 shows "10".
            tvSort.setText(helper.getLayoutPosition() <= 9 ? "0" + helper.getLayoutPosition() : String.valueOf(helper.getLayoutPosition()));
        }

        tvRightErrorInit.setText(item.getNRight() + " / " + item.getNWrong() + " / " + item.getNInit());
        tvNickname.setText(item.getSName());
        tvSeconds.setText(item.getNSecond() + "s");
        // The score is right answers divided by the sum of all three counts, times 100, then
        // truncated. For example, 7 right, 2 wrong and 1 unanswered gives 70. The double cast
        // makes the division fractional, and if all counts are zero the quotient is NaN, which the
        // int cast turns into 0.
        tvScore.setText((int) (((double) item.getNRight() / (item.getNRight() + item.getNWrong() + item.getNInit())) * 100) + "分");

        // Both branches set the colour of every text view, so a recycled row never keeps colours
        // from the row it showed before.
        if (item.getNUid() == SpUtil.getStudentUid()) {
            tvSort.setTextColor(getContext().getResources().getColor(R.color.color12A7F8));
            tvRightErrorInit.setTextColor(getContext().getResources().getColor(R.color.color12A7F8));
            tvNickname.setTextColor(getContext().getResources().getColor(R.color.color12A7F8));
            tvSeconds.setTextColor(getContext().getResources().getColor(R.color.color12A7F8));
            tvScore.setTextColor(getContext().getResources().getColor(R.color.color12A7F8));
        } else {
            tvSort.setTextColor(getContext().getResources().getColor(R.color.color333333));
            tvRightErrorInit.setTextColor(getContext().getResources().getColor(R.color.color333333));
            tvNickname.setTextColor(getContext().getResources().getColor(R.color.color333333));
            tvSeconds.setTextColor(getContext().getResources().getColor(R.color.color333333));
            tvScore.setTextColor(getContext().getResources().getColor(R.color.color333333));
        }
    }
}
