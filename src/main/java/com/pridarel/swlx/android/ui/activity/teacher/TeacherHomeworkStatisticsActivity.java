/*
 * Shows homework statistics for one class and task. The launcher passes the class and task ids as
 * extras. initView reads them, builds two tabs and the ranking list, then asks the presenter for
 * the data. The presenter answers through the success or fail callback, and each closes the
 * loading dialog opened before the request. On success the submitted and not-submitted text views
 * are filled and the ranking rows are appended to the list the adapter shares. Selecting the first
 * tab shows the submission block and hides the ranking list; the second tab does the reverse.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherHomeworkStatisticsAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherHomeworkStatisticsBinding;
import com.pridarel.swlx.android.mvp.contract.TeacherHomeworkStatisticsContract;
import com.pridarel.swlx.android.mvp.model.TeacherHomeworkStatisticsBran;
import com.pridarel.swlx.android.mvp.presenter.TeacherHomeworkStatisticsPresenter;

import java.util.ArrayList;
import java.util.List;

public class TeacherHomeworkStatisticsActivity extends MvpActivity<ActivityTeacherHomeworkStatisticsBinding, TeacherHomeworkStatisticsContract.Presenter>
        implements TeacherHomeworkStatisticsContract.View {

    private TeacherHomeworkStatisticsAdapter mAdapter;
    /**
     * Backing list handed to the adapter when it is built. Rows are added to this same instance
     * and the adapter is then notified, so the field must not be reassigned.
     */
    private List<TeacherHomeworkStatisticsBran.RightMap> datalist = new ArrayList<>();

    /**
     * The extra keys must match those read in initView; an extra that is missing reads back there
     * as -1.
     */
    public static void launcher(Context context, int classId, int taskId) {
        Intent intent = new Intent(context, TeacherHomeworkStatisticsActivity.class);
        intent.putExtra("classId",classId);
        intent.putExtra("taskId",taskId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_homework_statistics;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("作业统计");
        // -1 is the fallback when an extra is absent, and it is still passed on to the presenter
        // unchanged.
        int classId = getIntent().getIntExtra("classId",-1);
        int taskId = getIntent().getIntExtra("taskId",-1);
        TabLayout.Tab tab = mViewBinding.tablayoutStatistics.newTab().setText(
                "提交情况");
        mViewBinding.tablayoutStatistics.addTab(tab);
        TabLayout.Tab tab2 = mViewBinding.tablayoutStatistics.newTab().setText(
                "正确率排行");
        mViewBinding.tablayoutStatistics.addTab(tab2);
        // The guard keeps a repeated initView call from replacing the adapter and dropping rows
        // already held in datalist.
        if (mAdapter == null){
            mAdapter = new TeacherHomeworkStatisticsAdapter(R.layout.item_homework_statis,datalist);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            mViewBinding.rvPaihang.setLayoutManager(manager);
            // The view is inflated with the RecyclerView as parent for its layout params but not
            // attached (false), because the adapter places it as the empty view.
            View notdatalayout = getLayoutInflater().inflate(R.layout.item_teacher_homework_paihang_nodata, mViewBinding.rvPaihang, false);
            mAdapter.setEmptyView(notdatalayout);
            mViewBinding.rvPaihang.setAdapter(mAdapter);
        }
        appGetStudentTaskCorrection(classId,taskId);
    }

    private void appGetStudentTaskCorrection(int classId,int taskId) {
        // The dialog opened here is closed by either the success callback or the fail callback.
        showLoadingDialog();
        // The presenter takes taskId before classId, the reverse of this method's own parameter
        // order.
        getPresenter().appGetStudentTaskCorrection(mContext,"examDataApi","app_getStudentTaskCorrection",taskId,classId);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewBinding.tablayoutStatistics.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the addTab order in initView: 0 is the first tab added, 1 the
                // second.
                if (tab.getPosition() == 0){
                    mViewBinding.llCommit.setVisibility(View.VISIBLE);
                    mViewBinding.rvPaihang.setVisibility(View.GONE);
                }else if (tab.getPosition() == 1){
                    mViewBinding.llCommit.setVisibility(View.GONE);
                    mViewBinding.rvPaihang.setVisibility(View.VISIBLE);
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

    @NonNull
    @Override
    public TeacherHomeworkStatisticsContract.Presenter createPresenter() {
        return new TeacherHomeworkStatisticsPresenter();
    }

    @Override
    public void appGetStudentTaskCorrectionSuccess(TeacherHomeworkStatisticsBran teacherHomeworkStatisticsBran) {
        closeLoadingDialog();
        mViewBinding.tvCommit.setText(teacherHomeworkStatisticsBran.getCommitCorrectionInfoMap().getCommitName());
        mViewBinding.tvNocommit.setText(teacherHomeworkStatisticsBran.getCommitCorrectionInfoMap().getNotCommitName());
        // Rows are appended to whatever the list already holds, and notifyDataSetChanged then
        // redraws the whole list.
        datalist.addAll(teacherHomeworkStatisticsBran.getRightMap());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appGetStudentTaskCorrectionFail() {
        closeLoadingDialog();
    }

    @Override
    public void appGetStudentTaskCorrectionEnd() {

    }
}
