package com.pridarel.swlx.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lists lesson periods. Each row holds three nested lists (practice, tasks and picture books)
 * inside one collapsible block.
 */
public class StudentCourseLearningPaperAdapter extends BaseQuickAdapter<StudentCourseLearningBean.LssonPeriodList, BaseViewHolder> {

    private Context mContext;

    public StudentCourseLearningPaperAdapter(Context context, int layoutResId, @Nullable List<StudentCourseLearningBean.LssonPeriodList> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, StudentCourseLearningBean.LssonPeriodList bean) {
        holder.setText(R.id.item_tv_time, bean.getStartTime());
        holder.setText(R.id.tv_classtime_name, bean.getLessonPeriodName());
        List<StudentCourseLearningBean.TaskList> taskList = bean.getTaskList();
        List<StudentCourseLearningBean.TaskList> practiceList = bean.getPracticeList();

        List<StudentCourseLearningBean.PictureBookList> pictureBookList = bean.getPictureBookList();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());


        RecyclerView rvPager = holder.getView(R.id.rv_pager_class);
        rvPager.setLayoutManager(manager);

        RecyclerView rvPager1 = holder.getView(R.id.rv_pager_work);
        rvPager1.setLayoutManager(manager1);

        RecyclerView rvPager2 = holder.getView(R.id.rv_pager_huiben);
        rvPager2.setLayoutManager(manager2);


        // Flag 1 gives tasks status badges and an end time, while practice items use flag 0 and
        // show the name only. Note that adapter feeds rv_pager_work and adapter2 feeds
        // rv_pager_class.
        StudentCourseLearningInPaperAdapter adapter = new StudentCourseLearningInPaperAdapter(mContext,
                R.layout.item_student_course_work, taskList, 1);

        StudentCourseLearningInPaperAdapter adapter2 = new StudentCourseLearningInPaperAdapter(mContext,
                R.layout.item_student_course_class, practiceList, 0);

        StudentCourseLearningInPaperAdapter2 adapter3 = new StudentCourseLearningInPaperAdapter2(mContext,
                R.layout.item_student_course_huiben, pictureBookList,bean.getLessonPeriodId());

        rvPager1.setAdapter(adapter);
        rvPager.setAdapter(adapter2);
        rvPager2.setAdapter(adapter3);

        RelativeLayout rla1=holder.getView(R.id.rl_itemview);
        RelativeLayout rla2=holder.getView(R.id.rl_itemview2);
        RelativeLayout rla3=holder.getView(R.id.rl_itemview3);
        RelativeLayout rl7=holder.getView(R.id.rl_nodata);

        // Each section header is hidden together with its list when the list is empty. These size
        // checks need non-null lists from the bean.
        if (bean.getPracticeList().size()>0){
            rla1.setVisibility(View.VISIBLE);
            rvPager.setVisibility(View.VISIBLE);
        }else {
            rla1.setVisibility(View.GONE);
            rvPager.setVisibility(View.GONE);
        }

        if (bean.getTaskList().size()>0){
            rla2.setVisibility(View.VISIBLE);
            rvPager1.setVisibility(View.VISIBLE);
        }else {
            rla2.setVisibility(View.GONE);
            rvPager1.setVisibility(View.GONE);
        }

        if (bean.getPictureBookList().size()>0){
            rla3.setVisibility(View.VISIBLE);
            rvPager2.setVisibility(View.VISIBLE);
        }else {
            rla3.setVisibility(View.GONE);
            rvPager2.setVisibility(View.GONE);
        }

        // The no-data view appears only when all three sections are hidden, so this must run after
        // the three checks above.
        if (rla1.getVisibility()==View.GONE&&rla2.getVisibility()==View.GONE&&rla3.getVisibility()==View.GONE){
            rl7.setVisibility(View.VISIBLE);
        }else {
            rl7.setVisibility(View.GONE);
        }

        // Show flag 0 hides the whole block. Unlike the book-details lists, no row here opens on
        // its own.
        if (bean.getShowFlag() == 0) {
            holder.getView(R.id.ll_show).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_show).setVisibility(View.VISIBLE);
        }

        // Writing the flag back restores the state after the holder is recycled.
        holder.getView(R.id.rl_show_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getView(R.id.ll_show).getVisibility() == View.GONE) {
                    holder.getView(R.id.ll_show).setVisibility(View.VISIBLE);
                    bean.setShowFlag(1);
                } else {
                    holder.getView(R.id.ll_show).setVisibility(View.GONE);
                    bean.setShowFlag(0);

                }
            }
        });
    }
}
