/*
 * Lists the organizations bound to the student's stored phone number and switches the session to
 * the one tapped. On every onResume the current customerId is re-read and the list is requested
 * again. The Success callback refills beanList, which the adapter displays. Tapping a different
 * organization rewrites the "login" preferences and several SpUtil values, then restarts the main
 * screen in a fresh task. The title's "管理" button opens the delete screen for a result, and the
 * add button opens the add screen, whose changes appear on the next onResume.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentSwitchOrgAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentSwitchOrgBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentSwicthOrgContract;
import com.pridarel.swlx.android.mvp.model.StudentSwitchOrgBean;
import com.pridarel.swlx.android.mvp.presenter.StudentSwitchOrgPresenter;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换机构：列出手机号绑定的机构，点选后以该机构的账号继续使用；可进入添加、管理（删除）机构
 */
public class StudentSwitchOrgActivity extends MvpActivity<ActivityStudentSwitchOrgBinding, StudentSwicthOrgContract.Presenter> implements
        StudentSwicthOrgContract.View {

    /**
     * The manage screen answers with result code 999 and a "result" flag that tells whether the
     * current organization changed.
     */
    private final int DELETE_REQUEST = 2250;
    /**
     * onActivityResult restarts the main screen only when this code arrives together with
     * DELETE_REQUEST.
     */
    private final int DELETE_RESULT = 999;

    private StudentSwitchOrgAdapter mAdapter;
    /**
     * The adapter's backing list. It is cleared and refilled in place, so the adapter keeps the
     * same reference and only needs notifyDataSetChanged.
     */
    private final List<StudentSwitchOrgBean> beanList = new ArrayList<>();
    /**
     * The active account's id, refreshed in onResume. switchOrg compares it with the tapped entry
     * to skip a switch to the account already in use.
     */
    private int customerId;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentSwitchOrgActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_switch_org;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("切换机构");
        mViewBinding.layoutTitle.rlRight.setVisibility(View.VISIBLE);
        mViewBinding.layoutTitle.tvRight.setText("管理");
        mViewBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new StudentSwitchOrgAdapter(mContext, R.layout.item_student_switch_org, beanList);
        mViewBinding.rvList.setAdapter(mAdapter);
        // Shows the no_data text while beanList is empty.
        setRecyclerEmptyView(mViewBinding.rvList, mAdapter, mContext.getString(R.string.no_data));
        mAdapter.setOnClickListenerClass(new StudentSwitchOrgAdapter.OnClickListenerClass() {
            @Override
            public void callback(StudentSwitchOrgBean bean) {
                switchOrg(bean);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so organizations added or removed elsewhere show up.
        customerId = mContext.getSharedPreferences("login", MODE_PRIVATE).getInt("customerId", 0);
        showLoadingDialogPlane();
        // The list is looked up by the phone number stored in SpUtil. Each of the three callbacks
        // closes the plane-style loading dialog opened just above.
        getPresenter().appMySwitchingMechanism(mContext, "myDataApi", "app_MySwitchingMechanism", SpUtil.getStudentPhone());
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.layoutTitle.rlRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Started for a result, so onActivityResult can react when the current
                // organization was removed.
                startActivityForResult(new Intent(mContext, StudentSwitchOrgDeleteActivity.class), DELETE_REQUEST);
            }
        });
        mViewBinding.tvAddOrg.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(mContext, StudentSwitchOrgAddActivity.class));
            }
        });
    }

    /**
     * Makes the chosen organization's account the current one, in the same places the login
     * stores it, and opens the main screen again for it.
     */
    private void switchOrg(StudentSwitchOrgBean bean) {
        // Tapping the active account writes nothing and does not restart.
        if (bean.getCustomerId() == customerId) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
        // clear() drops every key in the "login" file, so after commit only the new customerId is
        // left there. commit() writes synchronously, so the value is on disk before restartMain
        // runs.
        editor.clear();
        editor.putInt("customerId", bean.getCustomerId());
        editor.commit();
        // The organization id, organization name, student name and avatar are stored through
        // SpUtil, not in the "login" file.
        SpUtil.setSelectStudentOrg(bean.getMechanismId());
        SpUtil.setStudentMineMechanismName(bean.getMechanismName());
        SpUtil.setStudentName(bean.getCustomerName());
        SpUtil.setAvatar(bean.getCustomerImgUrl());
        ToastUtil.show("已切换到" + bean.getMechanismName());
        restartMain();
    }

    private void restartMain() {
        Intent intent = new Intent(mContext, StudentMainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before the main
        // screen starts. Back then cannot return to screens built for the old account.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the current organization moved the session to another one.
        if (requestCode == DELETE_REQUEST && resultCode == DELETE_RESULT && data != null && data.getBooleanExtra("result", false)) {
            restartMain();
        }
    }

    @NonNull
    @Override
    public StudentSwicthOrgContract.Presenter createPresenter() {
        return new StudentSwitchOrgPresenter();
    }

    @Override
    public void appMySwitchingMechanismSuccess(List<StudentSwitchOrgBean> list) {
        closeLoadingDialogPlane();
        // A null list leaves beanList empty, so the empty view is shown.
        beanList.clear();
        if (list != null) {
            beanList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appMySwitchingMechanismEnd() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appMySwitchingMechanismFail() {
        closeLoadingDialogPlane();
    }
}
