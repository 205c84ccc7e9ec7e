/*
 * First step of changing a phone number. The host activity's role picks which stored phone is
 * shown. A tap on the code button starts a 60-step countdown and asks the server to send a code,
 * and the code returned in the reply is kept in sCode. Next is enabled only while the input has
 * text; it compares the typed code with sCode on the device, and on a match asks the host to show
 * VERIFY_NEW_PHONE_NUMBER. mActivity is cast to CommonModifyPhoneNumberActivity, so the fragment
 * only works inside that activity.
 */
package com.pridarel.swlx.android.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentChangePhoneNumberBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.ChangePhoneNumberContract;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.mvp.presenter.ChangePhoneNumberPresenter;
import com.pridarel.swlx.android.ui.activity.CommonModifyPhoneNumberActivity;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 修改手机号第一步：给当前手机号发验证码，验证通过后进入绑定新手机号
 */
public class ChangePhoneNumberFragment extends MvpFragment<FragmentChangePhoneNumberBinding, ChangePhoneNumberContract.Presenter>
        implements ChangePhoneNumberContract.View {

    /**
     * Empty for an unknown role, which makes the code button do nothing.
     */
    private String currentPhone;
    /**
     * 服务器返回的验证码
     */
    private String sCode;

    public static ChangePhoneNumberFragment newInstance() {
        return new ChangePhoneNumberFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_change_phone_number;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.modify_phone_number);
        // Throws ClassCastException if the host is any other activity.
        currentPhone = getPhone(((CommonModifyPhoneNumberActivity) mActivity).role);
        mViewBinding.tvCurrentPhone.setText(StringUtils.replaceMobile(currentPhone));
        // Runs once at start so Next starts disabled while the field is empty.
        checkCanNext();
    }

    /**
     * 角色：0 学生 1 老师 2 校长
     */
    private static String getPhone(int role) {
        switch (role) {
            case 0:
                return SpUtil.getStudentPhone();
            case 1:
                return SpUtil.getTeacherPhone();
            case 2:
                return SpUtil.getPrincipalPhone();
            default:
                return "";
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mActivity.finish();
            }
        });
        mViewBinding.etSmsVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit to the code field.
                checkCanNext();
            }
        });
        mViewBinding.tvGetVerificationCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (TextUtils.isEmpty(currentPhone)) {
                    return;
                }
                // The countdown starts before the request and keeps running even if the request
                // fails.
                startCountDown();
                showLoadingDialog();
                getPresenter().allGetVerificationCode(mContext, "all_getverificationcode", currentPhone);
            }
        });
        mViewBinding.tvNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String code = mViewBinding.etSmsVerificationCode.getText().toString().trim();
                // Fails when no code has arrived yet (sCode null or empty) or when the trimmed
                // input differs from sCode in any character.
                if (TextUtils.isEmpty(sCode) || !sCode.equals(code)) {
                    ToastUtil.show(R.string.verification_code_error);
                    return;
                }
                ((CommonModifyPhoneNumberActivity) mActivity).showFrame(CommonModifyPhoneNumberActivity.VERIFY_NEW_PHONE_NUMBER);
            }
        });
    }

    /**
     * 60 秒后可重新获取
     */
    private void startCountDown() {
        mViewBinding.tvGetVerificationCode.setEnabled(false);
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 at once and then one value per second up to
        // 60. The label reads 59s first and 0s at about 59 seconds, after which doOnComplete
        // re-enables the button and restores its text.
        addDisposable(Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mViewBinding.tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color999999));
                        mViewBinding.tvGetVerificationCode.setText((60L - aLong) + "s后重试");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mViewBinding.tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color12A7F8));
                        mViewBinding.tvGetVerificationCode.setEnabled(true);
                        mViewBinding.tvGetVerificationCode.setText(R.string.get_verification_code);
                    }
                })
                .subscribe());
    }

    private void checkCanNext() {
        // The text is trimmed, so a field with only spaces keeps Next disabled.
        boolean enable = mViewBinding.etSmsVerificationCode.getText().toString().trim().length() > 0;
        mViewBinding.tvNext.setEnabled(enable);
        mViewBinding.tvNext.setBackgroundResource(enable ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }

    @NonNull
    @Override
    public ChangePhoneNumberContract.Presenter createPresenter() {
        return new ChangePhoneNumberPresenter();
    }

    @Override
    public void allGetVerificationCodeSuccess(AllGetVerificationCodeBean bean) {
        if (bean != null) {
            // sCode changes only when the reply has a bean; a null bean keeps any earlier code,
            // yet the sent toast still shows.
            sCode = bean.getSCode();
        }
        ToastUtil.show(R.string.verification_code_sent);
    }

    @Override
    public void allGetVerificationCodeFail() {
        // Only closes the dialog; the countdown keeps running, so the button stays disabled until
        // it ends.
        closeLoadingDialog();
    }

    @Override
    public void allGetVerificationCodeEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appChangePhoneSuccess() {
    }

    @Override
    public void appChangePhoneFail() {
        closeLoadingDialog();
    }

    @Override
    public void appChangePhoneEnd() {
        closeLoadingDialog();
    }
}
