/*
 * Lets a logged-in student join a class by typing an invitation code. The button sends the trimmed
 * code with the stored customer id to the presenter under a loading dialog; the screen closes on
 * success, and only the dialog is closed on failure or when the request ends.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentJoinClassBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentJoinClassContract;
import com.pridarel.swlx.android.mvp.presenter.StudenJoinClassPresenter;
import com.pridarel.swlx.android.util.SoftInputUtils;
import com.pridarel.swlx.android.util.ToastUtil;

/**
 * 通过班级邀请码加入班级
 */
public class StudentJoinClassActivity extends MvpActivity<ActivityStudentJoinClassBinding, StudentJoinClassContract.Presenter> implements StudentJoinClassContract.View {

    private int customerId;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentJoinClassActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_join_class;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when no login id is stored; the join request is sent with whatever value
        // was read here.
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        mViewBinding.layoutTitle.tvTitle.setText("加入班级");
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.btnJoinClass.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Trimmed first, so a code of only spaces counts as empty and sends no request.
                String code = mViewBinding.etInvitationCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入班级邀请码");
                    return;
                }
                // The keyboard is hidden before the loading dialog is shown over the screen.
                SoftInputUtils.hideSoftInput(mContext, mViewBinding.etInvitationCode);
                showLoadingDialog();
                getPresenter().appJoinClass(mContext, "userDataApi", "app_joinClass", customerId, code);
            }
        });
    }

    @NonNull
    @Override
    public StudentJoinClassContract.Presenter createPresenter() {
        return new StudenJoinClassPresenter();
    }

    @Override
    public void appJoinClassSuccess() {
        closeLoadingDialog();
        ToastUtil.show("加入班级成功");
        // The class lists reload on resume, so the new class shows once this screen closes.
        finish();
    }

    @Override
    public void appJoinClassFail() {
        // Only the dialog is closed here; the typed code stays in the field for another try.
        closeLoadingDialog();
    }

    @Override
    public void appJoinClassEnd() {
        // Closes the dialog again after the request ends, whichever outcome callback ran.
        closeLoadingDialog();
    }
}
