/*
 * Binds each lesson period row: its start time, its name and a collapsible section. The section
 * holds three nested lists (practice, tasks and picture books), each built from the bean's own
 * list. Each list is hidden with its header when empty, and a no-data view appears only when all
 * three are hidden. Collapse state is kept in the bean's show flag, so it is restored when a
 * recycled holder is rebound.
 */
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

        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager cannot be
        // attached to more than one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());


        RecyclerView rvPagerClass = holder.getView(R.id.rv_pager_class);
        rvPagerClass.setLayoutManager(manager);

        RecyclerView rvPagerWork = holder.getView(R.id.rv_pager_work);
        rvPagerWork.setLayoutManager(manager1);

        RecyclerView rvPagerHuiben = holder.getView(R.id.rv_pager_huiben);
        rvPagerHuiben.setLayoutManager(manager2);


        // Flag 1 gives tasks status badges and an end time, while practice items use flag 0 and
        // show the name only. Note that taskAdapter feeds rv_pager_work and practiceAdapter feeds
        // rv_pager_class.
        StudentCourseLearningInPaperAdapter taskAdapter = new StudentCourseLearningInPaperAdapter(mContext,
                R.layout.item_student_course_work, taskList, 1);

        StudentCourseLearningInPaperAdapter practiceAdapter = new StudentCourseLearningInPaperAdapter(mContext,
                R.layout.item_student_course_class, practiceList, 0);

        // The lesson period id is passed in so that picture book taps can report which period they
        // belong to.
        StudentCourseLearningInPaperAdapter2 pictureBookAdapter = new StudentCourseLearningInPaperAdapter2(mContext,
                R.layout.item_student_course_huiben, pictureBookList,bean.getLessonPeriodId());

        rvPagerWork.setAdapter(taskAdapter);
        rvPagerClass.setAdapter(practiceAdapter);
        rvPagerHuiben.setAdapter(pictureBookAdapter);

        RelativeLayout rla1=holder.getView(R.id.rl_itemview);
        RelativeLayout rla2=holder.getView(R.id.rl_itemview2);
        RelativeLayout rla3=holder.getView(R.id.rl_itemview3);
        RelativeLayout rlNoData=holder.getView(R.id.rl_nodata);

        // The lists are read again through the getters and their sizes are tested directly, so
        // each getter must return a non-null list. An empty list hides both its header and its
        // RecyclerView.
        if (bean.getPracticeList().size()>0){
            rla1.setVisibility(View.VISIBLE);
            rvPagerClass.setVisibility(View.VISIBLE);
        }else {
            rla1.setVisibility(View.GONE);
            rvPagerClass.setVisibility(View.GONE);
        }

        // rla2 and rv_pager_work belong to the task list, matching the adapter wiring above.
        if (bean.getTaskList().size()>0){
            rla2.setVisibility(View.VISIBLE);
            rvPagerWork.setVisibility(View.VISIBLE);
        }else {
            rla2.setVisibility(View.GONE);
            rvPagerWork.setVisibility(View.GONE);
        }

        if (bean.getPictureBookList().size()>0){
            rla3.setVisibility(View.VISIBLE);
            rvPagerHuiben.setVisibility(View.VISIBLE);
        }else {
            rla3.setVisibility(View.GONE);
            rvPagerHuiben.setVisibility(View.GONE);
        }

        // Example: a period with 2 tasks and no practice items or picture books shows only rla2
        // and hides rl_nodata. With all three lists empty, rl_nodata is shown.
        if (rla1.getVisibility()==View.GONE&&rla2.getVisibility()==View.GONE&&rla3.getVisibility()==View.GONE){
            rlNoData.setVisibility(View.VISIBLE);
        }else {
            rlNoData.setVisibility(View.GONE);
        }

        // Any flag other than 0 counts as expanded, so a period starts collapsed only when its
        // flag is 0.
        if (bean.getShowFlag() == 0) {
            holder.getView(R.id.ll_show).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_show).setVisibility(View.VISIBLE);
        }

        // The toggle reads the current visibility of ll_show, then writes 1 when opening and 0
        // when closing. This keeps the flag in step with the screen for later rebinds.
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
