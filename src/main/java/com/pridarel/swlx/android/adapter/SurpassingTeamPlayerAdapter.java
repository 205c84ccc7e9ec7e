/*
 * Shows each live-score entry as an avatar with its score, and marks the logged-in student's
 * entry, matched by uid against the stored student uid, with white text on a blue shape. Every
 * other entry gets blue text on a white shape.
 */
package com.pridarel.swlx.android.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.LiveScoreBean;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.SpUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SurpassingTeamPlayerAdapter extends BaseQuickAdapter<LiveScoreBean, BaseViewHolder> {

    public SurpassingTeamPlayerAdapter(int layoutResId, @Nullable List<LiveScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LiveScoreBean item) {
        CircleImageView iv_avatar = helper.getView(R.id.civ_avatar);
        TextView tv_score = helper.getView(R.id.tv_score);

        // Falls back to the default avatar picture both while loading and on failure.
        BindingUtils.loadImage(getContext(), iv_avatar,item.getPhoto(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);

        if (item.getnUid() == SpUtil.getStudentUid()){
            tv_score.setTextColor(getContext().getResources().getColor(R.color.colorFFFFFF));
            tv_score.setBackgroundResource(R.drawable.shape_12a7f8_5px_left_top);
        } else{
            tv_score.setTextColor(getContext().getResources().getColor(R.color.color12A7F8));
            tv_score.setBackgroundResource(R.drawable.shape_ffffff_5px_left_top);
        }

        // String.valueOf makes the score display as text rather than be taken as a resource id.
        tv_score.setText(String.valueOf(item.getScore()));
    }
}
