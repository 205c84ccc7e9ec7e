/*
 * Lists the logged-in student's wrong-question entries in a four-column grid. initView reads
 * customerId from the "login" preferences, builds the adapter over dataList once, and then calls
 * appWrongData. That method opens a loading dialog and asks the presenter for the list. The
 * presenter answers through appWrongSuccess, appWrongFail or appWrongEnd, and each of them closes
 * the dialog. Tapping an entry opens StudentWrongPagerListActivity with that entry's id.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentWrongAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentWrongListBinding;
import com.pridarel.swlx.android.mvp.contract.StudentWrongContract;
import com.pridarel.swlx.android.mvp.model.StudentWrongBean;
import com.pridarel.swlx.android.mvp.presenter.StudentWrongPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题列表界面
 */
public class StudentWrongListActivity extends MvpActivity<ActivityStudentWrongListBinding, StudentWrongContract.Presenter> implements StudentWrongContract.View {

    private StudentWrongAdapter studentWrongAdapter;
    /**
     * The adapter is built on this same list object, so the activity changes its contents in place
     * rather than replacing it.
     */
    private List<StudentWrongBean> dataList = new ArrayList<>();
    private int customerId;


    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentWrongListActivity.class);

        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {

        mViewBinding.layoutTitle.tvTitle.setText("错题列表");
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("login",
                Context.MODE_PRIVATE);
        // When no login value is stored this is 0, and 0 is sent to the presenter as is.
        customerId = sharedPreferences.getInt("customerId", 0);
        // The guard keeps the grid, empty view and click listener from being set up twice if
        // initView runs again; the fetch at the end still runs every time.
        if (studentWrongAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mViewBinding.recyclerViewWrong.setLayoutManager(gridLayoutManager);
            studentWrongAdapter = new StudentWrongAdapter(R.layout.item_student_wrong, dataList);


            // The layout is inflated against the RecyclerView for its layout params without
            // attaching it. The adapter shows it while dataList is empty.
            View inflate = getLayoutInflater().inflate(R.layout.item_student_wrong_nodata, mViewBinding.recyclerViewWrong, false);

            studentWrongAdapter.setEmptyView(inflate);
            mViewBinding.recyclerViewWrong.setAdapter(studentWrongAdapter);
            studentWrongAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    //错题巩固
                    //跳转到我的错题，考试列表界面
                    StudentWrongPagerListActivity.launcher(mContext, dataList.get(position).getId());

                }
            });
        }
        //获取错题列表的数据出来
        appWrongData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_wrong_list;
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void appWrongData() {

        showLoadingDialog();
        // The arguments are the service name, the method name and the customer id read in
        // initView.
        getPresenter().appWrongDataList(mContext, "examDataApi", "app_questionErrorBookList", customerId);


    }

    @NonNull
    @Override
    public StudentWrongContract.Presenter createPresenter() {
        return new StudentWrongPresenter();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void appWrongSuccess(List<StudentWrongBean> appWrongBean) {
        closeLoadingDialog();
        // Clearing and refilling keeps the list object the adapter holds. For example, 5 old
        // entries and 3 new ones leave 3 cells, and an empty result brings back the empty view.
        dataList.clear();
        dataList.addAll(appWrongBean);
        studentWrongAdapter.notifyDataSetChanged();


    }

    @Override
    public void appWrongFail(String msg) {
        // On failure the dialog closes and the grid keeps whatever it showed before.
        closeLoadingDialog();
    }

    @Override
    public void appWrongEnd() {
        closeLoadingDialog();
    }
}
