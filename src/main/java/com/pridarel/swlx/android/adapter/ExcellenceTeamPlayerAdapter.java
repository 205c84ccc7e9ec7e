/*
 * Shows each live player's avatar and score. The current student's score uses one text colour and
 * background shape, and everyone else's uses another pair.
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

public class ExcellenceTeamPlayerAdapter extends BaseQuickAdapter<LiveScoreBean, BaseViewHolder> {

    public ExcellenceTeamPlayerAdapter(int item_live_bottom_player, @Nullable List<LiveScoreBean> data) {
        super(item_live_bottom_player, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LiveScoreBean item) {
        CircleImageView civAvatar = helper.getView(R.id.civ_avatar);
        TextView tvScore = helper.getView(R.id.tv_score);

        // The same default avatar resource fills both resource arguments of the loader.
        BindingUtils.loadImage(getContext(), civAvatar, item.getPhoto(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);

        // Both branches set the colour and the background, so a recycled view is fully reset
        // whichever player it showed before.
        if (item.getnUid() == SpUtil.getStudentUid()) {
            tvScore.setTextColor(getContext().getResources().getColor(R.color.colorFFFFFF));
            tvScore.setBackgroundResource(R.drawable.shape_12a7f8_5px_left_top);
        } else {
            tvScore.setTextColor(getContext().getResources().getColor(R.color.color12A7F8));
            tvScore.setBackgroundResource(R.drawable.shape_ffffff_5px_left_top);
        }

        tvScore.setText(String.valueOf(item.getScore()));

    }
}
