/*
 * First step of changing a student's password: it checks the current password with the server
 * before a new one can be set. The typed text, with all spaces removed, goes to the presenter's
 * appMyCheckPassword along with the customerId from the "login" preferences. A loading dialog
 * stays up until the success, fail or end callback closes it. On a match, the second step is
 * started for result with request code 444, and when it returns result code 444 this screen also
 * finishes, so both steps close together. A mismatch shows a dialog that offers the
 * forgot-password flow.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentSettingPassword1Binding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentSettingPassword1Contract;
import com.pridarel.swlx.android.mvp.presenter.StudentSettingPassword1Presenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.alert.AlertCommonPasswordWrong;
import com.pridarel.swlx.android.util.SpUtil;

public class StudentSettingPassword1Activity extends MvpActivity<ActivityStudentSettingPassword1Binding, StudentSettingPassword1Contract.Presenter> implements StudentSettingPassword1Contract.View {

    /**
     * Read from the "login" preferences. It is 0 when no id was stored and is sent as-is to the
     * check call.
     */
    private int customerId;
    String org;
    /**
     * Tracks the eye toggle: a tap while false masks the text and sets it to true, and a tap while
     * true reveals the text and sets it to false. The look before the first tap comes from the
     * layout.
     */
    private boolean password_show_switch = false;

    @Override
    protected void initView() {
        SharedPreferences sp = mContext.getSharedPreferences("login", MODE_PRIVATE);
        customerId = sp.getInt("customerId", 0);

        if (UrlConfig.versionPublic){
            org = SpUtil.getSelectStudentOrg();
        }else {
            org = UrlConfig.sOrg;
        }

        mViewBinding.layoutTitle.tvTitle.setText("验证原密码");
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        mViewBinding.etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit, deletes included, so the button always follows the
                // current text.
                checkCanNext();
            }
        });

        mViewBinding.rlShowOrNoshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag, the icon and the transformation method change together on each tap, so
                // they stay in step.
                if(password_show_switch){
                    password_show_switch = false;
                    mViewBinding.ivGV.setImageResource(R.mipmap.ic_login_v);
                    mViewBinding.etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    password_show_switch = true;
                    mViewBinding.ivGV.setImageResource(R.mipmap.ic_login_g);
                    mViewBinding.etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        mViewBinding.tvFaogetPassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(mContext,StudentForgetPassword1Activity.class);
                // Both this link and the wrong-password dialog pass fromtype 1 to the
                // forgot-password screen.
                intent.putExtra("fromtype",1);
                startActivity(intent);
            }
        });

        mViewBinding.tvNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Shown before the request. Each of the three callbacks below closes it, so a
                // failed call does not leave it on screen.
                showLoadingDialogPlane();
                // Uses the same space stripping as checkCanNext, so the string checked on the
                // server is the one that passed the length test.
                String password = mViewBinding.etPassword2.getText().toString().replaceAll(" ", "");
                getPresenter().appMyCheckPassword(mContext, "myDataApi", "app_MyCheckPassword", customerId, password);
            }
        });
    }

    /**
     * Enables next only when at least 6 characters remain after spaces are removed. For example,
     * "ab c12 3" becomes "abc123" (length 6) and enables it, while "ab c1" becomes "abc1" (length
     * 4) and does not.
     */
    private void checkCanNext() {
        String password = mViewBinding.etPassword2.getText().toString().replaceAll(" ", "");
        boolean canNext = true;
        if (password.length() < 6) {
            canNext = false;
        }
        mViewBinding.tvNext.setEnabled(canNext);
    }

    @Override
    @NonNull
    public StudentSettingPassword1Contract.Presenter createPresenter() {
        return new StudentSettingPassword1Presenter();
    }

    @Override
    public void appMyCheckPasswordSuccess(boolean flag) {
        closeLoadingDialogPlane();
        // flag is the server's verdict. True moves on to step two with request code 444, which
        // onActivityResult matches below.
        if (flag) {
            startActivityForResult(new Intent(mContext, StudentSettingPassword2Activity.class), 444);
        } else {
            // Only the negative handler acts, opening forgot-password with fromtype 1. The
            // positive handler does nothing here.
            AlertCommonPasswordWrong alertCommonPasswordWrong = new AlertCommonPasswordWrong();
            alertCommonPasswordWrong.setOnClick(new IOnClick() {
                @Override
                public void onNegative(String text) {
                    Intent intent = new Intent(mContext,StudentForgetPassword1Activity.class);
                    intent.putExtra("fromtype",1);
                    startActivity(intent);
                }

                @Override
                public void onPositive(String text) {

                }
            }).show(getSupportFragmentManager(), "answerEnd");
        }
    }

    @Override
    public void appMyCheckPasswordFail() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appMyCheckPasswordEnd() {
        closeLoadingDialogPlane();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 444. Step two sets result code 444 only after a successful change, so
        // backing out of it gives RESULT_CANCELED and leaves this screen open.
        if (requestCode == 444) {
            if (resultCode == 444) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_setting_password_1;
    }
}
