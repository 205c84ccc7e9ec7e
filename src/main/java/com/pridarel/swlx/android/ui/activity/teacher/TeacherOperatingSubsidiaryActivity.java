/*
 * Shows the per-student detail list for one homework task of one class. launcher passes classId,
 * taskId and a title. initView builds the RecyclerView with an empty-state view and asks the
 * presenter to load the data while a loading dialog shows. The presenter answers through the
 * contract's success, fail and end callbacks, and each of them closes the dialog. Success replaces
 * the shared list's contents and refreshes the adapter. The right-hand title button opens
 * statistics for the same class and task.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherOperatingSubsidiaryAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherOperatingSubsidiaryBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherOperatingSubsidiaryContract;
import com.pridarel.swlx.android.mvp.model.TeacherOperatingBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherOperatingSubsidiaryPresenter;

import java.util.ArrayList;
import java.util.List;

public class TeacherOperatingSubsidiaryActivity extends MvpActivity<ActivityTeacherOperatingSubsidiaryBinding, TeacherOperatingSubsidiaryContract.Presenter>
        implements TeacherOperatingSubsidiaryContract.View {

    private TeacherOperatingSubsidiaryAdapter mAdapter;
    /**
     * The adapter holds this same list, so success must change it in place rather than assign a
     * new list.
     */
    private List<TeacherOperatingBean> datalist = new ArrayList<>();
    private int                        classId;
    private int                        taskId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_operating_subsidiary;
    }

    public static void launcher(Context context, int classId, int taskId, String name) {
        final Intent intent = new Intent(context, TeacherOperatingSubsidiaryActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("titleName", name);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("作业明细");
        mViewBinding.layoutTitle.textViewRightTitle.setVisibility(View.VISIBLE);
        mViewBinding.layoutTitle.textViewRightTitle.setText("统计");
        // A missing extra becomes -1, which is sent to the request and to the statistics screen
        // unchanged.
        classId = getIntent().getIntExtra("classId", -1);
        taskId = getIntent().getIntExtra("taskId", -1);
        final String titleName = getIntent().getStringExtra("titleName");
        mViewBinding.tvZuoyeName.setText(titleName);
        // The guard means the adapter, layout manager and listener are set up once, even if
        // initView runs again.
        if (mAdapter == null) {
            mAdapter = new TeacherOperatingSubsidiaryAdapter(R.layout.item_teacher_operating_subsidiary, datalist);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mViewBinding.rvTeacher.setLayoutManager(layoutManager);
            mViewBinding.rvTeacher.setAdapter(mAdapter);
            // The empty view shows whenever datalist is empty, which includes after a failed load.
            View emptyView = getLayoutInflater().inflate(R.layout.item_teacher_operatingsubsidiarynodata, mViewBinding.rvTeacher, false);
            mAdapter.setEmptyView(emptyView);
            // Item clicks are registered but do nothing.
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                }
            });
        }
        appGetTaskOfContainsOfStudent(classId, taskId);
    }

    private void appGetTaskOfContainsOfStudent(int classId, int taskId) {
        showLoadingDialog();
        // The two strings name the remote service and method; they are passed to the presenter as
        // they are.
        getPresenter().appGetTaskOfContainsOfStudent(mContext, "examDataApi", "app_getTaskOfContainsOfStudent", classId, taskId);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mViewBinding.layoutTitle.textViewRightTitle.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                TeacherHomeworkStatisticsActivity.launcher(mContext, classId, taskId);
            }
        });
    }

    @NonNull
    @Override
    public TeacherOperatingSubsidiaryContract.Presenter createPresenter() {
        return new TeacherOperatingSubsidiaryPresenter();
    }

    @Override
    public void appGetTaskOfContainsOfStudentSuccess(List<TeacherOperatingBean> mListBeans) {
        closeLoadingDialog();
        // Clearing first means a repeated load replaces the rows rather than appending duplicates.
        datalist.clear();
        datalist.addAll(mListBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appGetTaskOfContainsOfStudentFail() {
        // Failure leaves the previous rows in place and only dismisses the dialog.
        closeLoadingDialog();
    }

    @Override
    public void appGetTaskOfContainsOfStudentEnd() {
        closeLoadingDialog();
    }
}
