/*
 * Renders the outer level of a collapsible three-level textbook tree. Each row shows a book name
 * and hosts a nested list, built by StudentCourseLearningBookDetailsPaperAdapter2 from the bean's
 * resource type list. Expansion state is kept in each bean's show flag, so it is restored when a
 * recycled holder is rebound. The adapter-wide first-bind flag only lets position 0 start
 * expanded.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBooDrtailskBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentCourseLearningBookDetailsPaperAdapter extends BaseQuickAdapter<StudentCourseLearningBooDrtailskBean, BaseViewHolder> {

    private Context mContext;

    /**
     * True only until the first convert call ends; it is read before being cleared at the end of
     * convert.
     */
    private boolean firstFalg=true;
    public StudentCourseLearningBookDetailsPaperAdapter(Context context, int layoutResId, @Nullable List<StudentCourseLearningBooDrtailskBean> data) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentCourseLearningBooDrtailskBean bean) {
        holder.setText(R.id.item_tv_book_name,bean.getTextBookName());
        List<StudentCourseLearningBooDrtailskBean.ResDataTypeList> resDataTypeList=bean.getResDataTypeList();
        LinearLayoutManager manager=new LinearLayoutManager(getContext());


        RecyclerView rvPager=holder.getView(R.id.rv_pager1);
        rvPager.setLayoutManager(manager);
        StudentCourseLearningBookDetailsPaperAdapter2 adapter=new StudentCourseLearningBookDetailsPaperAdapter2(mContext,R.layout.item_student_course_learning_book_details2,resDataTypeList);
        rvPager.setAdapter(adapter);
        // Flag 0 means collapsed, with one exception. If this adapter's first convert call is for
        // position 0, that row opens and records flag 1, so later rebinds keep it open.
        if (bean.getShowFlag()==0){
            if (firstFalg){
                if (holder.getAdapterPosition()==0){
                    holder.getView(R.id.rv_pager1).setVisibility(View.VISIBLE);
                    bean.setShowFlag(1);
                }else {
                    holder.getView(R.id.rv_pager1).setVisibility(View.GONE);
                }
            }else {
                holder.getView(R.id.rv_pager1).setVisibility(View.GONE);
            }
        }else {
            holder.getView(R.id.rv_pager1).setVisibility(View.VISIBLE);
        }
        firstFalg=false;
        // The toggle reads the current visibility, not the flag, then writes the matching flag (1
        // open, 0 closed). A later rebind of this bean restores the same state.
        holder.getView(R.id.rl_show_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getView(R.id.rv_pager1).getVisibility()==View.GONE){
                    holder.getView(R.id.rv_pager1).setVisibility(View.VISIBLE);
                    bean.setShowFlag(1);
                }else {
                    holder.getView(R.id.rv_pager1).setVisibility(View.GONE);
                    bean.setShowFlag(0);

                }
            }
        });
    }
}
