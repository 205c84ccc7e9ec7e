/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS
 * verification code, then submits both through the presenter. Text watchers on both fields re-run
 * checkCanNext, so the next button is enabled only for an 11-digit phone and a 6-character code. A
 * successful code request starts a 60-second countdown on the request button, and a successful
 * submission opens StudentForgetPassword2Activity with the returned token.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentForgetPassword1Binding;
import com.pridarel.swlx.android.interfaces.AutoSeparateTextWatcher;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentForgetPassWord1Contract;
import com.pridarel.swlx.android.mvp.presenter.StudentForGetPassWord1Presenter;
import com.pridarel.swlx.android.util.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StudentForgetPassword1Activity extends MvpActivity<ActivityStudentForgetPassword1Binding, StudentForgetPassWord1Contract.Presenter> implements StudentForgetPassWord1Contract.View {
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_forget_password_1;
    }

    @Override
    protected void initView() {
        // A "fromtype" extra of 0, or no extra at all, shows the forgot-password title; any other
        // value shows the verify-identity title.
        if (getIntent().getIntExtra("fromtype", 0) == 0) {
            mViewBinding.layoutTitle.tvTitle.setText("忘记密码");
        } else {
            mViewBinding.layoutTitle.tvTitle.setText("验证身份");
        }
        phone = getIntent().getStringExtra("phoneNumber");
        // The phone field is prefilled only when a non-empty "phoneNumber" extra was passed in.
        if (!TextUtils.isEmpty(phone)) {
            mViewBinding.etStudentPhone.setText(phone);
        }
    }

    @Override
    protected void initListener() {
        //标题
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        //监听输入框
        AutoSeparateTextWatcher autoSeparateTextWatcher = new AutoSeparateTextWatcher(mViewBinding.etStudentPhone);
        // Phone edits reach checkCanNext through this listener and code edits through the plain
        // watcher below, so a change in either field re-checks the next button.
        autoSeparateTextWatcher.setTextWatcherListener(new AutoSeparateTextWatcher.TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCanNext();
            }
        });
        mViewBinding.etStudentPhone.addTextChangedListener(autoSeparateTextWatcher);
        mViewBinding.etPassword1.addTextChangedListener(new TextWatcher() {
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
        //获取验证码
        mViewBinding.tvGetPassword1.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Spaces are stripped before counting, so only the remaining characters must
                // number 11; any other length shows a prompt toast and sends no request.
                String phoneNumber = mViewBinding.etStudentPhone.getText().toString().replaceAll(" ", "");
                if (phoneNumber.length() != 11) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                getVerificationCode(phoneNumber);
            }
        });
        //下一步
        mViewBinding.tvNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String phoneNumber = mViewBinding.etStudentPhone.getText().toString().replaceAll(" ", "");
                String validCodeStr = mViewBinding.etPassword1.getText().toString().replaceAll(" ", "");
                // Identity 1 is sent with every recovery request from this screen.
                int identity = 1;
                // No length check happens here; the enabled state set by checkCanNext is what
                // gates this click.
                showLoadingDialogPlane();
                getPresenter().appUniversalLoginForgetPassword(mContext,"userDataApi","app_universalLogin_forgetPassword",
                        phoneNumber,validCodeStr,identity);

            }
        });

    }

    private void checkCanNext() {
        String phoneNumber = mViewBinding.etStudentPhone.getText().toString().replaceAll(" ", "");
        String validCodeStr = mViewBinding.etPassword1.getText().toString().replaceAll(" ", "");

        // Example: a phone entry of 13 characters with two spaces becomes 11 characters; with a
        // 6-character code the button is enabled, with a 5-character code it is disabled.
        boolean nextEnable = phoneNumber.length() == 11 && validCodeStr.length() == 6;

        mViewBinding.tvNext.setEnabled(nextEnable);
    }


    @NonNull
    @Override
    public StudentForgetPassWord1Contract.Presenter createPresenter() {
        return new StudentForGetPassWord1Presenter();
    }

    private void getVerificationCode(String phone) {
        showLoadingDialog();
        getPresenter().appGetValidCode(mContext, "userDataApi", "app_getValidCode", phone);
    }

    @Override
    public void appGetValidCodeSuccess(String code) {
        closeLoadingDialogPlane();
        ToastUtil.show("验证码获取成功");
        // Disabled so no new code can be requested while the countdown runs.
        mViewBinding.tvGetPassword1.setEnabled(false);
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first at once and then one
        // per second, so the label reads 59s down to 0s; on completion the button is re-enabled
        // with its default text. The subscription is registered through addDisposable.
        addDisposable(Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        mViewBinding.tvGetPassword1.setText(60 - aLong + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mViewBinding.tvGetPassword1.setEnabled(true);
                        mViewBinding.tvGetPassword1.setText(getString(R.string.get_verification_code));
                    }
                })
                .subscribe());
    }

    @Override
    public void appGetValidCodeFail() {
        closeLoadingDialog();

    }

    @Override
    public void appGetValidCodeEnd() {

    }

    @Override
    public void appUniversalLoginForgetPasswordSuccess(String token) {
        closeLoadingDialogPlane();
        // The token from this step is passed on as the "securityCode" extra for the second step.
        Intent intent = new Intent(mContext, StudentForgetPassword2Activity.class);
        intent.putExtra("securityCode", token);
        startActivity(intent);
    }

    @Override
    public void appUniversalLoginForgetPasswordFail() {
        closeLoadingDialogPlane();

    }

    @Override
    public void appUniversalLoginForgetPasswordEnd() {

    }
}
