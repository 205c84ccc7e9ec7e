/*
 * Provides a phone-plus-SMS-code login screen for students. As the user types, the phone field is
 * split into 3-4-4 groups with spaces, and every edit or agreement change goes through
 * checkCanBinding to update the login button. The "get code" link appears only once 11 digits are
 * entered and then runs a 60-second countdown. The agreement flag can be toggled locally or set
 * from the result of the agreement and privacy web pages. Logging in closes the first
 * LoginMainActivity found in the application's activity store, saves the space-free phone number
 * and opens StudentMainActivity.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.databinding.ActivityStudentSecurityBindingBinding;
import com.pridarel.swlx.android.interfaces.AutoSeparateTextWatcher;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.ui.activity.CommonWebActivity;
import com.pridarel.swlx.android.ui.activity.LoginMainActivity;
import com.pridarel.swlx.android.util.SpUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 验证码登录
 */
public class StudentSecurityBindingActivity extends BaseActivity<ActivityStudentSecurityBindingBinding> {

    private boolean isChecked = false;       // 是否勾选用户协议

    /**
     * Both web pages share this request code, so onActivityResult treats a result from either page
     * the same way.
     */
    private final int argeementRequestCode = 2020;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_security_binding;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        AutoSeparateTextWatcher autoSeparateTextWatcher = new AutoSeparateTextWatcher(mViewBinding.etUserPhone);
        // Groups the digits as 3, 4, 4. For example, typing 13812345678 is shown as "138 1234
        // 5678", which is why every reader strips spaces before counting.
        autoSeparateTextWatcher.setRULES(new int[]{3, 4, 4});
        autoSeparateTextWatcher.setTextWatcherListener(new AutoSeparateTextWatcher.TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String loginPhone = mViewBinding.etUserPhone.getText().toString().replaceAll(" ", "");
                mViewBinding.ivDelete.setVisibility(loginPhone.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                // The code request link is visible only at exactly 11 digits; at 10 or 12 digits
                // it is hidden.
                mViewBinding.tvGetVerificationCode.setVisibility(loginPhone.length() == 11 ? View.VISIBLE : View.INVISIBLE);
                checkCanBinding();
            }
        });
        mViewBinding.etUserPhone.addTextChangedListener(autoSeparateTextWatcher);

        mViewBinding.etSmsVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanBinding();
            }
        });


        // 清空帐号
        mViewBinding.ivDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mViewBinding.etUserPhone.setText("");
                mViewBinding.etUserPhone.requestFocus();
                // After clearing, this puts the cursor at position 0 in the now-empty field.
                mViewBinding.etUserPhone.setSelection(mViewBinding.etUserPhone.getText().length());

            }
        });

        // 获取验证码
        mViewBinding.tvGetVerificationCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Disabling the link first stops a second countdown from starting while one is
                // running, and doOnComplete re-enables it.
                mViewBinding.tvGetVerificationCode.setEnabled(false);
                // intervalRange emits 1 through 60, the first value at once and then one per
                // second. aLong = 1 shows "59s后重试" and aLong = 60 shows "0s后重试", after which
                // completion restores the original text and colour.
                addDisposable(Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mViewBinding.tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color999999));
                                mViewBinding.tvGetVerificationCode.setText((60 - aLong) + "s后重试");
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                mViewBinding.tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color12A7F8));
                                mViewBinding.tvGetVerificationCode.setEnabled(true);
                                mViewBinding.tvGetVerificationCode.setText(getString(R.string.get_verification_code));
                            }
                        })
                        .subscribe());
            }
        });

        // 登录
        mViewBinding.tvSecurityBindingLogin.setOnClickListener(new OnSingleClickListener() {

            @Override
            protected void onSingleClick(View v) {
                // The agreement is enforced here because checkCanBinding can enable the button
                // without it.
                if (!isChecked) {
                    ToastUtils.show(R.string.please_check_user_agreement);
                    return;
                }

                // 关闭登录注册页面
                List<Activity> storeList = BaseApplication.getAppContext().getStore();
                // Activities are matched by simple class name, and only the first match is
                // finished.
                for (Activity activity : storeList) {
                    if (activity.getClass().getSimpleName().equals(LoginMainActivity.class.getSimpleName())) {
                        activity.finish();
                        break;
                    }
                }
                // Spaces are removed so the stored value is the plain 11-digit number.
                SpUtil.setStudentPhone(mViewBinding.etUserPhone.getText().toString().replaceAll(" ", ""));
                StudentMainActivity.launcher(mContext);
                finish();
            }
        });

        // 用户协议
        mViewBinding.tvLoginUserAgreement.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // CommonWebActivity is expected to return RESULT_OK with an "isSelect" boolean
                // extra, which onActivityResult reads.
                CommonWebActivity.launcherForResult(mActivity, "https://portal.example/userProtocol", getString(R.string.login_user_agreement), argeementRequestCode);
            }
        });
        // 隐私政策
        mViewBinding.tvLoginPrivacyPolicy.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CommonWebActivity.launcherForResult(mActivity, "https://portal.example/privacyProtocol", getString(R.string.privacy_policy), argeementRequestCode);
            }
        });
        // checkbox
        mViewBinding.rlCheckUserAgreement.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each tap flips the flag and redraws the icon, and the button background follows
                // through checkCanBinding.
                isChecked = !isChecked;
                mViewBinding.ivCheckUserAgreement.setImageResource(isChecked ? R.mipmap.icon_checked_blue : R.mipmap.icon_unchecked);
                checkCanBinding();
            }
        });
    }

    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentSecurityBindingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the current agreement state unchanged.
        if (requestCode == argeementRequestCode && resultCode == RESULT_OK) {
            // The returned value replaces the local state rather than toggling it, and it defaults
            // to false when the extra is absent.
            isChecked = data.getBooleanExtra("isSelect", false);
            mViewBinding.ivCheckUserAgreement.setImageResource(isChecked ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);
            checkCanBinding();
        }
    }

    /**
     * 检测是否可以登录
     */
    private void checkCanBinding() {
        String loginPhone = mViewBinding.etUserPhone.getText().toString().replaceAll(" ", "");
        String verificationCode = mViewBinding.etSmsVerificationCode.getText().toString().replaceAll(" ", "");
        // loginClick controls whether the button can be tapped, while loginSelector controls only
        // its colour. For example, with 11 digits, code "1234" and the agreement unchecked, the
        // button is enabled but shown light, and a tap produces the agreement toast.
        boolean loginClick = loginPhone.length() == 11
                && verificationCode.length() > 0;
        boolean loginSelector = loginPhone.length() == 11
                && verificationCode.length() > 0
                && isChecked;
        mViewBinding.tvSecurityBindingLogin.setEnabled(loginClick);
        mViewBinding.tvSecurityBindingLogin.setBackgroundResource(loginSelector ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }
}
