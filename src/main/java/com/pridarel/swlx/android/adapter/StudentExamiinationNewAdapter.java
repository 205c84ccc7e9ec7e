/*
 * Renders exam groups as collapsible rows, each holding a nested list of exam papers drawn by
 * StudentExamiinationNewAdapter2. The expanded or collapsed state lives in each bean's showFlag.
 * convert reads that flag to set the nested list's visibility, and the header click flips both the
 * view and the flag, so a recycled row rebinds to the state last chosen for that bean.
 */
package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentExaminationNewBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudentExamiinationNewAdapter extends BaseQuickAdapter<StudentExaminationNewBean, BaseViewHolder> {

    private Context mContext;


    public StudentExamiinationNewAdapter(Context mContext, int layoutResId, @Nullable List<StudentExaminationNewBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder holder, final StudentExaminationNewBean bean) {

        holder.setText(R.id.item_tv_book_name, bean.getExamPaperTypeName());
        List<StudentExaminationNewBean.ExamPaperList> examPaperList = bean.getExamPaperList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = holder.getView(R.id.rv_pager1);
        recyclerView.setLayoutManager(layoutManager);
        // A fresh nested adapter is built on every bind, so the inner list shows the current
        // bean's examPaperList even when the holder was recycled from another group.
        StudentExamiinationNewAdapter2 adapter2 = new StudentExamiinationNewAdapter2(mContext, R.layout.item_student_course_work, examPaperList);
        recyclerView.setAdapter(adapter2);
        // Only 0 means collapsed; any other flag value shows the list.
        if (bean.getShowFlag() == 0) {
            holder.getView(R.id.rv_pager1).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rv_pager1).setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.rl_show_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getView(R.id.rv_pager1).getVisibility() == View.GONE) {
                    holder.getView(R.id.rv_pager1).setVisibility(View.VISIBLE);
                    // Writing the flag back keeps the choice while scrolling, because the next
                    // convert for this bean reads it again.
                    bean.setShowFlag(1);
                } else {
                    holder.getView(R.id.rv_pager1).setVisibility(View.GONE);
                    bean.setShowFlag(0);
                }
            }
        });
    }

}
