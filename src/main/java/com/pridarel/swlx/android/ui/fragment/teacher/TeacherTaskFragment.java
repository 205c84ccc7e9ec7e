/*
 * Shows a teacher's classes as tabs and the study tasks of the selected class in a vertical list,
 * opening a task's detail screen on tap. initView reads the customer id from the "loginteacher"
 * preferences, builds the adapter once and starts the class-and-task request only on its first
 * run. The presenter's success callback replaces the class list, rebuilds one tab per class and
 * then selects the first tab. Selecting a tab copies that class's tasks into the list the adapter
 * is bound to.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherTaskStudyAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherTaskBinding;
import com.pridarel.swlx.android.mvp.contract.TeacherTaskContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassTaskStudyBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherTaskPresenter;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherOperatingSubsidiaryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师任务 Fragment
 */
public class TeacherTaskFragment extends MvpFragment<FragmentTeacherTaskBinding, TeacherTaskContract.Presenter>
        implements TeacherTaskContract.View {

    /**
     * Built once in initView over studyTaskList, so the list has to be changed in place (clear and
     * addAll) for the adapter to see new rows.
     */
    private TeacherTaskStudyAdapter teacherOnlineCourseAdapter;

    /**
     * Tasks of the currently selected class tab, refilled from studyList on each tab selection; it
     * starts empty, so the empty view shows until a tab is selected.
     */
    private List<TeacherClassTaskStudyBean.TaskList> studyTaskList = new ArrayList<>();
    /**
     * Classes from the last successful response; tabs are built in the same order, so a tab's
     * position indexes straight into this list.
     */
    private List<TeacherClassTaskStudyBean> studyList = new ArrayList<>();

    /**
     * Sent with each class-and-task request; stays 0 when the preference was never stored.
     */
    private int customerId = 0;

    /**
     * Only the value 1 is used in this class, and both tab building and tab selection act only
     * when it is 1.
     */
    private int courseType = 1;

    /**
     * Lets initView start the request only the first time it runs; later runs reuse the loaded
     * data.
     */
    private boolean firstFlag = true;

    public static TeacherTaskFragment newInstance() {
        return new TeacherTaskFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacher_task;
    }

    @NonNull
    @Override
    public TeacherTaskContract.Presenter createPresenter() {
        return new TeacherTaskPresenter();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // The key is read on every initView run, so a changed login is picked up even though the
        // request itself runs only once.
        SharedPreferences sp = mContext.getSharedPreferences("loginteacher", Context.MODE_PRIVATE);
        customerId = sp.getInt("customerId", 0);

        // initView can run again on the same instance; this guard keeps the adapter, layout
        // manager and click listener from being added twice.
        if (teacherOnlineCourseAdapter == null) {
            teacherOnlineCourseAdapter = new TeacherTaskStudyAdapter(R.layout.item_teacher_task_study, studyTaskList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mViewBinding.rvTeacherOnlineCourse.setLayoutManager(layoutManager);
            mViewBinding.rvTeacherOnlineCourse.setAdapter(teacherOnlineCourseAdapter);
            View nodataView = getLayoutInflater().inflate(R.layout.item_teacher_class_task_nodata,
                    mViewBinding.rvTeacherOnlineCourse, false);
            teacherOnlineCourseAdapter.setEmptyView(nodataView);

            //任务点击
            teacherOnlineCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Guards against a click position that is out of range after the task list was
                    // cleared by a reload.
                    if (studyTaskList.size() <= position) {
                        return;
                    }
                    TeacherOperatingSubsidiaryActivity.launcher(mContext, studyTaskList.get(position).getClassId(),
                            studyTaskList.get(position).getTaskId(), studyTaskList.get(position).getTaskName());
                }
            });
        }

        // Reloads after the first load come only from the study radio button.
        if (firstFlag) {
            appAIClassAllAndTask();

            firstFlag = false;
        }
    }

    /**
     * 更新tabs
     */
    private void updataTabLayout() {
        // Old tabs are removed first so a reload does not append a second set; with an empty class
        // list no tabs remain.
        mViewBinding.tablayoutWk.removeAllTabs();
        if (courseType == 1) {
            //创建标签
            for (int i = 0; i < studyList.size(); i++) {
                mViewBinding.tablayoutWk.addTab(
                        mViewBinding.tablayoutWk.newTab()
                                .setText(studyList.get(i).getClassName())
                );
            }
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.radiogroupPhb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the study option reloads data; any other checked id is ignored.
                switch (checkedId) {
                    //学习任务
                    case R.id.rb_xx:
                        appAIClassAllAndTask();
                        break;
                    default:
                        break;
                }
            }
        });
        mViewBinding.tablayoutWk.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (courseType == 1) {
                    studyTaskList.clear();
                    // Replaces the visible tasks with those of the class at the tab's position in
                    // studyList, e.g. the third tab shows studyList.get(2)'s tasks.
                    studyTaskList.addAll(studyList.get(tab.getPosition()).getTaskList());
                    teacherOnlineCourseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 老师获取班级及任务总数
     */
    private void appAIClassAllAndTask() {
        showLoadingDialog();
        getPresenter().appAIClassAllAndTask(mContext, "app_getAllClassAndTask", customerId);
    }

    /**
     * 老师获取班级及任务总数 - 成功
     *
     * @param bean
     */
    @Override
    public void appAIClassAllAndTaskSuccess(List<TeacherClassTaskStudyBean> bean) {
        closeLoadingDialog();

        studyList.clear();
        // The field now refers to the response list itself, so later tab lookups index into it.
        studyList = bean;
        studyTaskList.clear();
        // Empties the visible list before the tabs are rebuilt, so tasks of the previous selection
        // do not linger.
        teacherOnlineCourseAdapter.notifyDataSetChanged();

        updataTabLayout();
        //默认选择第一个选项
        mViewBinding.tablayoutWk.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after the tabs are rebuilt so the first class's tasks get shown;
                // with zero classes getTabAt(0) is null and the list stays empty.
                TabLayout.Tab firstTab = mViewBinding.tablayoutWk.getTabAt(0);
                if (firstTab != null) {
                    firstTab.select();
                }
            }
        }, 100);
    }

    /**
     * 老师获取班级及任务总数 - 结束
     */
    @Override
    public void appAIClassAllAndTaskEnd() {

    }

    /**
     * 老师获取班级及任务总数 - 失败
     */
    @Override
    public void appAIClassAllAndTaskFail() {

    }
}
