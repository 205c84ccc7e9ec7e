/*
 * Lets a student set a new password once an earlier step has produced a security code, which
 * arrives as the "securityCode" intent extra. initView picks the organisation and the token.
 * initListener wires the back button, the show/hide toggle, the length check and the submit
 * button. The presenter reports back through the Success, Fail and End callbacks.
 * UrlConfig.versionPublic decides, both at start and on submit, whether the universal endpoint or
 * the organisation-specific one is used.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentForgetPassword2Binding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentForgetPassWord2Contract;
import com.pridarel.swlx.android.mvp.presenter.StudentForGetPassWord2Presenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

public class StudentForgetPassword2Activity extends MvpActivity<ActivityStudentForgetPassword2Binding, StudentForgetPassWord2Contract.Presenter>
        implements StudentForgetPassWord2Contract.View {

    /**
     * Organisation sent only with the customization request. It is read from SpUtil in the public
     * build, otherwise it is the fixed UrlConfig.sOrg.
     */
    String org;
    /**
     * Starts false. The first tap on the toggle sets it true and applies the masking
     * transformation; the next tap clears it and shows the text plainly.
     */
    private boolean password_show_switch = false;
    private String secretToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_forget_password_2;
    }

    @Override
    protected void initView() {
        if (UrlConfig.versionPublic) {
            org = SpUtil.getSelectStudentOrg();
        } else {
            org = UrlConfig.sOrg;
        }
        // Null when the extra is missing; passed unchanged to whichever update request is made.
        secretToken = getIntent().getStringExtra("securityCode");
        mViewBinding.layoutTitle.tvTitle.setText("修改密码");
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
        // 输入框
        mViewBinding.etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanNext();
            }
        });
        mViewBinding.rlShowOrNoshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (password_show_switch) {
                    password_show_switch = false;
                    mViewBinding.ivGV.setImageResource(R.mipmap.ic_login_v);
                    mViewBinding.etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password_show_switch = true;
                    mViewBinding.ivGV.setImageResource(R.mipmap.ic_login_g);
                    mViewBinding.etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // 下一步
        mViewBinding.tvNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showLoadingDialogPlane();
                // Strips spaces the same way as checkCanNext, so the submitted value is the one
                // whose length enabled the button.
                String password = mViewBinding.etPassword2.getText().toString().replaceAll(" ", "");
                if (UrlConfig.versionPublic) {
                    getPresenter().appUniversalLoginUpdatePassword(mContext,
                            "userDataApi",
                            "app_universalLogin_updatePassword",
                            secretToken, password);
                } else {
                    getPresenter().appCustomizationLoginUpdatePassword(mContext,
                            "userDataApi",
                            "app_customizationLogin_updatePassword",
                            org, secretToken, password);
                }
            }
        });
    }

    /**
     * Enables Next only when the text has at least 6 characters after space characters are
     * removed. For example, "ab c12 3" becomes "abc123", length 6, so Next is enabled; tabs or
     * other whitespace still count toward the length.
     */
    private void checkCanNext() {
        boolean flag = mViewBinding.etPassword2.getText().toString().replaceAll(" ", "").length() >= 6;
        mViewBinding.tvNext.setEnabled(flag);
    }


    @NonNull
    @Override
    public StudentForgetPassWord2Contract.Presenter createPresenter() {
        return new StudentForGetPassWord2Presenter();
    }

    /**
     * Closes the loader and shows a toast but leaves the screen open; the response string is not
     * used.
     */
    @Override
    public void appUniversalLoginUpdatePasswordSuccess(String s) {
        closeLoadingDialogPlane();
        ToastUtil.show("修改成功");
    }

    /**
     * Only closes the loader, so the entered password stays in the field for another attempt.
     */
    @Override
    public void appUniversalLoginUpdatePasswordFail() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appCustomizationLoginUpdatePasswordSuccess(String s) {
        closeLoadingDialogPlane();
        ToastUtil.show("修改成功");
    }

    @Override
    public void appCustomizationLoginUpdatePasswordFail() {
        closeLoadingDialogPlane();
    }

    /**
     * Empty because the loader is already closed in the Success and Fail callbacks.
     */
    @Override
    public void appCustomizationLoginUpdatePasswordEnd() {

    }

    @Override
    public void appUniversalLoginUpdatePasswordEnd() {

    }
}
