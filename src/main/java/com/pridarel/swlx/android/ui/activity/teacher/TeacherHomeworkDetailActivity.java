/*
 * Shows per-student results for one homework under two tabs: submission order, and accuracy
 * ranking by score. initView reads the title and nIndex from the Intent, adds both tabs, binds the
 * adapter to showList and requests the data. The success callback stores the server's list in
 * submitList and calls showData. showData rebuilds showList from submitList on every load and tab
 * change, sorting only for the ranking tab, so submitList keeps the server order. End and Fail
 * close the loading dialog.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherHomeworkDetailAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherHomeworkDetailBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherHomeworkDetailContract;
import com.pridarel.swlx.android.mvp.model.AppTeachExercisesInfoBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherHomeworkDetailPresenter;
import com.pridarel.swlx.android.ui.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 作业详情：提交情况按提交顺序，正确率排行按得分从高到低
 */
public class TeacherHomeworkDetailActivity extends MvpActivity<ActivityTeacherHomeworkDetailBinding, TeacherHomeworkDetailContract.Presenter>
        implements TeacherHomeworkDetailContract.View {

    private TeacherHomeworkDetailAdapter mAdapter;
    /**
     * 接口返回的顺序
     */
    private final List<AppTeachExercisesInfoBean.TInfoBean> submitList = new ArrayList<>();
    /**
     * What the adapter displays: a fresh copy of submitList, sorted by score when tab 1 is
     * selected.
     */
    private final List<AppTeachExercisesInfoBean.TInfoBean> showList = new ArrayList<>();
    /**
     * The homework index sent to the server. It is -1 when the Intent lacks it, and then no
     * request is made.
     */
    private int nIndex;

    public static void launcher(Context context, String sName, int nIndex, String sExTopId) {
        context.startActivity(new Intent(context, TeacherHomeworkDetailActivity.class)
                .putExtra("sName", sName)
                .putExtra("nIndex", nIndex)
                .putExtra("sExTopId", sExTopId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_homework_detail;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(getIntent().getStringExtra("sName"));
        nIndex = getIntent().getIntExtra("nIndex", -1);
        mViewBinding.tablayoutHomework.addTab(mViewBinding.tablayoutHomework.newTab().setText(R.string.submit_case));
        mViewBinding.tablayoutHomework.addTab(mViewBinding.tablayoutHomework.newTab().setText(R.string.accuracy_ranking));
        // The adapter, layout manager, divider decoration and empty view are set up only while no
        // adapter exists.
        if (mAdapter == null) {
            mAdapter = new TeacherHomeworkDetailAdapter(R.layout.item_teacher_homework_detail, showList);
            mViewBinding.rvHomeworkDetail.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvHomeworkDetail.setAdapter(mAdapter);
            mViewBinding.rvHomeworkDetail.addItemDecoration(new CustomDecoration(mContext, 1, R.drawable.divide_eeeeee_1px, 0));
            setRecyclerEmptyView(mViewBinding.rvHomeworkDetail, mAdapter, getString(R.string.no_data));
        }
        appTeachExercisesInfo();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.tablayoutHomework.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both tabs go through showData. Returning to tab 0 restores server order because
                // showList is rebuilt from submitList.
                showData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void appTeachExercisesInfo() {
        if (nIndex == -1) {
            return;
        }
        showLoadingDialog();
        getPresenter().appTeachExercisesInfo(mContext, "exercises_teachinfo", nIndex);
    }

    private void showData() {
        showList.clear();
        showList.addAll(submitList);
        // Tab 0 keeps the copied server order. Only tab 1 sorts.
        if (mViewBinding.tablayoutHomework.getSelectedTabPosition() == 1) {
            Collections.sort(showList, new Comparator<AppTeachExercisesInfoBean.TInfoBean>() {
                @Override
                public int compare(AppTeachExercisesInfoBean.TInfoBean o1, AppTeachExercisesInfoBean.TInfoBean o2) {
                    // Comparing o2 with o1 gives descending order: scores 80, 95, 60 become 95,
                    // 80, 60. Collections.sort is stable, so equal scores keep their submission
                    // order.
                    return Integer.compare(o2.getNSource(), o1.getNSource());
                }
            });
        }
        mAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TeacherHomeworkDetailContract.Presenter createPresenter() {
        return new TeacherHomeworkDetailPresenter();
    }

    @Override
    public void appTeachExercisesInfoSuccess(AppTeachExercisesInfoBean bean) {
        submitList.clear();
        if (bean != null && bean.getTInfo() != null) {
            // A null bean or a null tInfo leaves submitList empty, so the empty view shows.
            submitList.addAll(bean.getTInfo());
        }
        // Applies the currently selected tab's ordering to the new data.
        showData();
    }

    @Override
    public void appTeachExercisesInfoEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appTeachExercisesInfoFail() {
        closeLoadingDialog();
    }
}
