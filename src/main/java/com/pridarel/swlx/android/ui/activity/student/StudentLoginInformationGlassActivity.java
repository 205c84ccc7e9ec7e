/*
 * Lets the user pick a grade from a list loaded through the presenter and hands the choice back to
 * the calling screen. initView titles the page and reads the earlier choice from the "glassName"
 * extra. It then builds the vertical list and adapter and starts the request with a loading
 * dialog. appGetAllGradeSuccess swaps in the returned list, flags the entry whose value matches
 * that name and refreshes the adapter. A tap returns the tapped entry's value and id, and both
 * success and failure close the dialog.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentLoginInformationGlassAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginInformationGlassBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentLoginInformationGlassContract;
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationGlassBean;
import com.pridarel.swlx.android.mvp.presenter.StudentLoginInformationGlassPresenter;

import java.util.ArrayList;
import java.util.List;

public class StudentLoginInformationGlassActivity extends MvpActivity<ActivityStudentLoginInformationGlassBinding, StudentLoginInformationGlassContract.Presenter> implements StudentLoginInformationGlassContract.View {

    private String glassName;
    /**
     * Starts empty so the adapter has a list before any data arrives; appGetAllGradeSuccess
     * replaces it, and the click handler reads whatever list the field holds at that time.
     */
    private List<StudentLoginInformationGlassBean> beanList = new ArrayList<>();
    private StudentLoginInformationGlassAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_login_information_glass;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("请选择年级");
        glassName = getIntent().getStringExtra("glassName");
        // This guard runs the list setup only once, even if initView is entered again; the data
        // request below still runs on every call.
        if (mAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.recyclerView.setLayoutManager(linearLayoutManager);
            mAdapter = new StudentLoginInformationGlassAdapter(mContext, R.layout.item_student_login_information_glass, beanList);
            mViewBinding.recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
                @Override
                protected void onSingleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    Intent intent = new Intent();
                    // Positions index the field beanList, which after loading is the same list
                    // handed to the adapter through setList, so the tapped row and the returned
                    // entry match.
                    intent.putExtra("result", beanList.get(position).getCommonKeyValue());
                    intent.putExtra("resultId", beanList.get(position).getId());
                    // result code the caller expects for a grade selection
                    setResult(4, intent);
                    finish();
                }
            });
        }
        getGradeData();
    }

    private void getGradeData() {
        showLoadingDialogPlane();
        getPresenter().appGetAllGrade(mContext, "userDataApi", "app_getAllGrade");
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
    }

    @Override
    @NonNull
    public StudentLoginInformationGlassContract.Presenter createPresenter() {
        return new StudentLoginInformationGlassPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void appGetAllGradeSuccess(List<StudentLoginInformationGlassBean> studentLoginInformationGlassBeans) {
        closeLoadingDialogPlane();
        beanList = studentLoginInformationGlassBeans;
        // With no name passed in (null or empty), nothing is flagged. Otherwise only the first
        // entry whose value equals the name is flagged, because of the break; for values A, B, B
        // and name B, only index 1 is flagged.
        if (!TextUtils.isEmpty(glassName)) {
            for (int i = 0; i < beanList.size(); i++) {
                if (glassName.equals(beanList.get(i).getCommonKeyValue())) {
                    beanList.get(i).setSelectFlah(true);
                    break;
                }
            }
        }
        // setList hands the new list to the adapter, because the adapter was built with the
        // earlier empty one.
        mAdapter.setList(beanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appGetAllGradeFail() {
        // On failure the list keeps its earlier contents, which are empty on the first load, and
        // no retry is made.
        closeLoadingDialogPlane();
    }

    @Override
    public void appGetAllGradeEnd() {
    }
}
