/*
 * Renders the leaf level of the textbook tree. Each row shows one resource name, and tapping it
 * hands that resource bean back to the hosting details activity.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBooDrtailskBean;
import com.pridarel.swlx.android.ui.activity.student.StudentCourseLearningBookDetailsActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentCourseLearningBookDetailsPaperAdapter3 extends BaseQuickAdapter<StudentCourseLearningBooDrtailskBean.ResDataList, BaseViewHolder> {

    private Context mContext;

    public StudentCourseLearningBookDetailsPaperAdapter3(Context context, int layoutResId, @Nullable List<StudentCourseLearningBooDrtailskBean.ResDataList> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentCourseLearningBooDrtailskBean.ResDataList bean) {
        holder.setText(R.id.item_tv_book_name,bean.getResDataName());
        // The context must be a StudentCourseLearningBookDetailsActivity, because the click casts
        // it to that type to call its OnClickListener method. The context is passed down unchanged
        // through the two outer adapters.
        holder.getView(R.id.rl_show_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudentCourseLearningBookDetailsActivity)mContext).OnClickListener(bean);
            }
        });
    }
}
