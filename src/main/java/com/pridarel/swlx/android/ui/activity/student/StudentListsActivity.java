/*
 * Shows the day's sign-in ranking for one school. On start it asks the presenter for the sign-in
 * list of the selected organisation and today's date. The view callbacks then fill the list that
 * the adapter draws, and the loading dialog closes on success, failure or end.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentListsAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentListsBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentListsContract;
import com.pridarel.swlx.android.mvp.model.StudentListBeanBean;
import com.pridarel.swlx.android.mvp.presenter.StudentListsPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校签到排行榜（当天）
 */
public class StudentListsActivity extends MvpActivity<ActivityStudentListsBinding, StudentListsContract.Presenter> implements StudentListsContract.View {

    private StudentListsAdapter mAdapter;
    /**
     * Owned by this screen and handed to the adapter by reference, so the adapter sees changes
     * only after notifyDataSetChanged is called.
     */
    private final List<StudentListBeanBean> beanList = new ArrayList<>();

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentListsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_lists;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("排行榜");
        mViewBinding.rvLists.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new StudentListsAdapter(R.layout.item_student_lists, beanList, mContext);
        mViewBinding.rvLists.setAdapter(mAdapter);
        // The empty view with the no-data text covers an empty or null reply, both of which leave
        // beanList empty.
        setRecyclerEmptyView(mViewBinding.rvLists, mAdapter, mContext.getString(R.string.no_data));

        // The public build reads the organisation the student last chose; other builds use the
        // fixed organisation from the URL config.
        String sOrg = UrlConfig.versionPublic ? SpUtil.getSelectStudentOrg() : UrlConfig.sOrg;
        showLoadingDialog();
        getPresenter().appGetSchoolSignList(mContext, "userDataApi", "app_getSchoolSignList", sOrg, DateUtils.getNowYearMonthDay());
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    @NonNull
    @Override
    public StudentListsContract.Presenter createPresenter() {
        return new StudentListsPresenter();
    }

    @Override
    public void appGetSchoolSignListSuccess(List<StudentListBeanBean> obj) {
        closeLoadingDialog();
        // Cleared first so a repeated reply replaces the rows instead of appending to them; a null
        // list leaves the ranking empty.
        beanList.clear();
        // The adapter ranks rows by position, so the server's order is kept.
        if (obj != null) {
            beanList.addAll(obj);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appGetSchoolSignListFail() {
        closeLoadingDialog();
    }

    /**
     * End may follow success or failure, so closing the dialog is repeated here.
     */
    @Override
    public void appGetSchoolSignListEnd() {
        closeLoadingDialog();
    }
}
