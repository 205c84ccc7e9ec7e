/*
 * Shows the teacher's notice list for one class. The customer id and class id are read from two
 * SharedPreferences files, defaulting to 0 when absent. The list is requested from the presenter
 * in initView and again on every onResume, and each successful response replaces the
 * RecyclerView's layout manager and adapter. The add button opens the add-notice screen.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherClassInformAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherclassinformBinding;
import com.pridarel.swlx.android.mvp.contract.TeacherClassInformContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassInformBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherClassInformPresenter;

import java.util.List;

public class TeacherClassInformFragment extends MvpFragment<FragmentTeacherclassinformBinding, TeacherClassInformContract.Presenter> implements TeacherClassInformContract.View {

    private int customerId;
    /**
     * Service and API names passed unchanged to the presenter with each list request.
     */
    private String serviceName = "userDataApi";
    private String apiName = "app_getNoticeListForTeacher";
    private int classId;

    public static Fragment newInstance() {
        return new TeacherClassInformFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacherclassinform;
    }

    @Override
    protected void initView() {
        SharedPreferences teacherSP = mContext.getSharedPreferences("loginteacher", Context.MODE_PRIVATE);
        customerId = teacherSP.getInt("customerId", 0);
        // The class id comes from a separate preferences file, not the teacher login file.
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("classId",Context.MODE_PRIVATE);
        classId=sharedPreferences.getInt("classId",0);

        appTongZList();
    }

    @Override
    protected void initListener() {
        mViewBinding.imageAddFbtz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherAddNoticeActivity.launcher(mContext);
            }
        });
    }

    @NonNull
    @Override
    public TeacherClassInformContract.Presenter createPresenter() {
        return new TeacherClassInformPresenter();
    }

    private void appTongZList() {
        showLoadingDialog();
        getPresenter().appTongzhiList(mContext, serviceName, apiName,classId,customerId);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void appTeacherClassInformSuccess(List<TeacherClassInformBean> list) {
        closeLoadingDialog();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.recyclerViewNotice.setLayoutManager(linearLayoutManager);
        TeacherClassInformAdapter mTeacherClassInformAdapter = new TeacherClassInformAdapter(R.layout.item_teacher_tzlist, list);
        mViewBinding.recyclerViewNotice.setAdapter(mTeacherClassInformAdapter);
    }

    @Override
    public void appTeacherClassInformFail() {
        closeLoadingDialog();
    }

    @Override
    public void appTeacherClassInformEnd() {

    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog();
        getPresenter().appTongzhiList(mContext, serviceName, apiName,classId,customerId);
    }
}
