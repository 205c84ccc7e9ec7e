/*
 * Shows the teaching report list for the index held by the hosting
 * TeacherReportRecordMainActivity. initView reads that index, builds the adapter once around
 * academicReportList and then asks the presenter for data, and refreshData repeats the request.
 * The success callback replaces the list contents, the failure callback empties the list, and both
 * then notify the adapter. The loading dialog opened by each request is closed in the fail and end
 * callbacks.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherAcademicReportAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherAcademicReportBinding;
import com.pridarel.swlx.android.mvp.contract.TeacherAcademicReportContract;
import com.pridarel.swlx.android.mvp.model.AppAiteachInfoBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherAcademicReportPresenter;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherReportRecordMainActivity;
import com.pridarel.swlx.android.ui.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 教学报告
 */
public class TeacherAcademicReportFragment extends MvpFragment<FragmentTeacherAcademicReportBinding, TeacherAcademicReportContract.Presenter>
        implements TeacherAcademicReportContract.View {

    private TeacherAcademicReportAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so the callbacks clear and refill it rather
     * than assign a new list; a new list would leave the adapter showing the old one.
     */
    private List<AppAiteachInfoBean.TInfoBean> academicReportList = new ArrayList<>();
    /**
     * -1 means no index, and requests are skipped while the field keeps this value.
     */
    private int nAIIndex = -1;

    public static TeacherAcademicReportFragment newInstance() {
        return new TeacherAcademicReportFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacher_academic_report;
    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException under any other host activity, and the index is
        // copied again on each initView call.
        nAIIndex = ((TeacherReportRecordMainActivity)mActivity).nAIIndex;
        // The adapter, layout manager, divider and empty view are set up only on the first
        // initView of this instance; later calls go straight to the request.
        if (mAdapter == null) {
            mAdapter = new TeacherAcademicReportAdapter(R.layout.item_teacher_academic_report, academicReportList);
            mViewBinding.rvAcademicReport.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvAcademicReport.setAdapter(mAdapter);
            CustomDecoration decoration = new CustomDecoration(mContext, RecyclerView.VERTICAL, R.drawable.divide_eeeeee_1px, 0);
            mViewBinding.rvAcademicReport.addItemDecoration(decoration);
            // The placeholder with the no_data text is shown whenever academicReportList is empty.
            setRecyclerTopImageEmptyView(mViewBinding.rvAcademicReport, mAdapter, mContext.getString(R.string.no_data));
        }
        appAiteachInfo();
    }

    @Override
    protected void initListener() {

    }

    @NonNull
    @Override
    public TeacherAcademicReportContract.Presenter createPresenter() {
        return new TeacherAcademicReportPresenter();
    }

    /**
     * Public entry point the host can call to reload; it does nothing while nAIIndex is -1.
     */
    public void refreshData() {
        appAiteachInfo();
    }

    private void appAiteachInfo() {
        // Returning here shows no dialog and triggers no presenter callback.
        if (nAIIndex == -1) {
            return;
        }
        showLoadingDialog();
        getPresenter().appAiteachInfo(mContext, "app_aiteachinfo", nAIIndex);
    }

    @Override
    public void appAiteachInfoSuccess(AppAiteachInfoBean beanInfo) {
        // Clearing before the null check means a null response leaves the list empty and shows the
        // empty view.
        if (academicReportList.size() > 0) {
            academicReportList.clear();
        }
        if (beanInfo == null) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        List<AppAiteachInfoBean.TInfoBean> list = beanInfo.getTInfo();
        // A null or empty TInfo list leaves academicReportList empty.
        if (null != list && list.size() > 0) {
            academicReportList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appAiteachInfoFail() {
        closeLoadingDialog();
        if (academicReportList.size() > 0) {
            academicReportList.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appAiteachInfoEnd() {
        closeLoadingDialog();
    }
}
