/*
 * Binds one row of a weekly reading ranking: a medal image or rank number, an avatar, the name,
 * books read, the likes count and a like indicator. The rank comes from the row's adapter
 * position, so the data list must already be in rank order. Tapping the thumbs-down icon passes
 * the bean and its current position to StudentHBRankActivity.onItemListView, so the constructor's
 * context must be that activity.
 */
package com.pridarel.swlx.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentHBRankBean;
import com.pridarel.swlx.android.ui.activity.student.StudentHBRankActivity;
import com.pridarel.swlx.android.util.BindingUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentHBRankWeekAdapter extends BaseQuickAdapter<StudentHBRankBean.StudentHBRankListBean, BaseViewHolder> {

    private Context mContext;
    public StudentHBRankWeekAdapter(Context mContext, int layoutResId, @Nullable List<StudentHBRankBean.StudentHBRankListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NotNull final  BaseViewHolder helper, final StudentHBRankBean.StudentHBRankListBean bean) {
        ImageView ivRank= helper.getView(R.id.iv_rank);
        TextView tvRank= helper.getView(R.id.tv_rank);
        ImageView ivUp= helper.getView(R.id.iv_thumbs_up);
        ImageView ivDown= helper.getView(R.id.iv_thumbs_down);

        // The first three positions get medal images with the number text hidden. From position 3
        // on, the medal is hidden and the text shows position plus one, so position 3 reads 4.
        if (helper.getAdapterPosition() == 0) {
            tvRank.setVisibility(View.GONE);
            ivRank.setImageResource(R.mipmap.icon_studnet_ranking_one);
            ivRank.setVisibility(View.VISIBLE);
        } else if (helper.getAdapterPosition() == 1) {
            tvRank.setVisibility(View.GONE);
            ivRank.setImageResource(R.mipmap.icon_studnet_ranking_two);
            ivRank.setVisibility(View.VISIBLE);
        } else if (helper.getAdapterPosition() == 2) {
            tvRank.setVisibility(View.GONE);
            ivRank.setImageResource(R.mipmap.icon_studnet_ranking_three);
            ivRank.setVisibility(View.VISIBLE);
        } else {
            ivRank.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setText( (helper.getAdapterPosition()+1)+"");

        }
        BindingUtils.loadImage(mContext,helper.getView(R.id.civ_url), bean.getImgUrl(),
                R.mipmap.icon_default_avatar,R.mipmap.icon_default_avatar);

        helper.setText(R.id.tv_name,bean.getRealName());
        helper.setText(R.id.tv_book_count,bean.getReadCount()+"");
        helper.setText(R.id.tv_zan_count,bean.getPraiseCount()+"");
        // A whetherClick of 1 shows only the thumbs-up icon; any other value shows only the
        // thumbs-down icon.
        if(bean.getWhetherClick()==1){
            ivUp.setVisibility(View.VISIBLE);
            ivDown.setVisibility(View.GONE);
        }else{
            ivDown.setVisibility(View.VISIBLE);
            ivUp.setVisibility(View.GONE);
        }
        // Only the thumbs-down icon has a listener. The position is read at tap time rather than
        // at bind time, so it reflects any shift in the list since binding.
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentHBRankActivity) mContext).onItemListView(bean,helper.getAdapterPosition());
            }
        });

    }
}
