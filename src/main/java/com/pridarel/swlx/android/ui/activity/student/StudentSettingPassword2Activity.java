/*
 * Second step of the password change: it takes the new password and sends it to the server,
 * choosing the call by build type. When UrlConfig.versionPublic is set, the change is keyed by the
 * stored student phone with a trailing argument of 1. Otherwise it is keyed by the customerId from
 * the "login" preferences. Either success callback shows a toast, sets result code 444 and
 * finishes, which lets the first step close too. Fail and end callbacks only close the loading
 * dialog and keep the screen open.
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

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentSettingPassword2Binding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentSettingPassword2Contract;
import com.pridarel.swlx.android.mvp.presenter.StudentSettingPassword2Presenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

public class StudentSettingPassword2Activity extends MvpActivity<ActivityStudentSettingPassword2Binding, StudentSettingPassword2Contract.Presenter> implements StudentSettingPassword2Contract.View {

    /**
     * Read from the "login" preferences, 0 if absent. Used only by the non-public change call.
     */
    private int customerId;
    String org;
    /**
     * Eye toggle flag: a tap while false masks the text and sets it to true, and a tap while true
     * reveals the text and sets it to false.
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

        mViewBinding.layoutTitle.tvTitle.setText("修改密码");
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
                // Runs after every edit, so the button state always matches the stripped length.
                checkCanNext();
            }
        });

        mViewBinding.rlShowOrNoshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        mViewBinding.tvNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Closed by whichever of the success, fail or end callbacks the presenter calls
                // for the chosen request.
                showLoadingDialogPlane();
                // Uses the same space stripping as checkCanNext, so the sent password is the one
                // that passed the 6-character check. For example, "12 34 56" is sent as "123456".
                String password = mViewBinding.etPassword2.getText().toString().replaceAll(" ", "");

                // Public builds identify the account by the phone stored in SpUtil, others by
                // customerId. Each request has its own success, fail and end callbacks below.
                if (UrlConfig.versionPublic) {
                    getPresenter().appUniversalMyChangePassword(mContext, "myDataApi", "app_universal_MyChangePassword", SpUtil.getStudentPhone(), password,1);
                }else {
                    getPresenter().appCustomizationMyChangePassword(mContext, "myDataApi", "app_customization_MyChangePassword", customerId, password);
                }

            }
        });
    }

    /**
     * Enables next only when at least 6 characters remain after spaces are removed. An empty field
     * gives length 0 and stays disabled.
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
    public StudentSettingPassword2Contract.Presenter createPresenter() {
        return new StudentSettingPassword2Presenter();
    }



    @Override
    public void appUniversalMyChangePasswordSuccess() {
        closeLoadingDialogPlane();
        ToastUtil.show("修改成功");
        // 444 is a custom result code, not RESULT_OK. The first step finishes only when it sees
        // exactly 444 for request 444.
        setResult(444,new Intent());
        finish();
    }

    @Override
    public void appUniversalMyChangePasswordFail() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appUniversalMyChangePasswordEnd() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appCustomizationMyChangePasswordSuccess() {
        closeLoadingDialogPlane();
        ToastUtil.show("修改成功");
        // Gives the same result as the public path, so the first step handles both calls alike.
        setResult(444,new Intent());
        finish();
    }

    @Override
    public void appCustomizationMyChangePasswordFail() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appCustomizationMyChangePasswordEnd() {
        closeLoadingDialogPlane();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_setting_password_2;
    }
}
