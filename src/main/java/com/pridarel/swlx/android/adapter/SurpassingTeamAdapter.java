/*
 * Draws a ranking list where each row shows the student's rank, avatar, right/wrong/initial
 * counts, seconds taken and a percentage score. Ranks 1 to 3 show a medal image; higher ranks show
 * a zero-padded number. The row belonging to the logged-in student, matched by uid against the
 * stored student uid, is drawn entirely in blue, and all other rows in dark grey.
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

public class SurpassingTeamAdapter extends BaseQuickAdapter<AppAiExercisesTotalBean.TInfoBean, BaseViewHolder> {

    public SurpassingTeamAdapter(int layoutResId, @Nullable List<AppAiExercisesTotalBean.TInfoBean> data) {
        super(layoutResId, data);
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
        //加载图片
        BindingUtils.loadImage(getContext(), ivAvatar, item.getPhoto(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        // Layout positions 0 through 3 take this branch; 1, 2 and 3 get the first, second and
        // third medal, and 0 matches no case, so it keeps whatever image the view already had.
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
                default:
                    break;
            }
        } else {
            ivSort.setVisibility(View.INVISIBLE);
            tvSort.setVisibility(View.VISIBLE);
            // Single-digit positions get a leading zero, so 4 shows "04" and 12 shows "12".
            tvSort.setText(helper.getLayoutPosition() <= 9 ? "0" + helper.getLayoutPosition() : String.valueOf(helper.getLayoutPosition()));
        }

        // Shown as "right / wrong / init", for example "7 / 2 / 1".
        tvRightErrorInit.setText(item.getNRight() + " / " + item.getNWrong() + " / " + item.getNInit());
        tvNickname.setText(item.getSName());
        tvSeconds.setText(item.getNSecond() + "s");
        // The score is the share of right answers among all three counts, truncated to a whole
        // percent. For 7 right, 2 wrong and 1 initial, 7/10 gives 70分; for 2 of 3, 66.66… is cut
        // to 66分.
        tvScore.setText(((int) (item.getNRight() / (double) (item.getNRight() + item.getNWrong() + item.getNInit()) * 100)) + "分");
        // Both branches set all five text colors, so a recycled row never keeps the highlight of
        // the student it showed before.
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
