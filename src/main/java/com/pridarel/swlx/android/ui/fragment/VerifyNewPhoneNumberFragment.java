/*
 * Collects a new 11-digit phone number and an SMS code, asks the presenter to send a code, and
 * then submits the change. On success it replaces the phone stored locally for the current role.
 * The role is read from the host CommonModifyPhoneNumberActivity in initView, and both getUid and
 * appChangePhoneSuccess branch on it. Every edit in either field reruns checkCanSubmit, which
 * keeps the submit button's enabled state and background in step with the input. The presenter
 * answers through the Success, Fail and End callbacks; the Fail and End callbacks close the
 * loading dialog.
 */
package com.pridarel.swlx.android.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentVerifyNewPhoneNumberBinding;
import com.pridarel.swlx.android.interfaces.AutoSeparateTextWatcher;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.VerifyNewPhoneNumberContract;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.mvp.presenter.VerifyNewPhoneNumberPresenter;
import com.pridarel.swlx.android.ui.activity.CommonModifyPhoneNumberActivity;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 修改手机号第二步：新手机号和验证码，提交后更新本地手机号
 */
public class VerifyNewPhoneNumberFragment extends MvpFragment<FragmentVerifyNewPhoneNumberBinding, VerifyNewPhoneNumberContract.Presenter>
        implements VerifyNewPhoneNumberContract.View {

    /**
     * Copied from the host activity in initView. It chooses which stored uid is sent and which
     * stored phone is replaced on success.
     */
    private int role;
    /**
     * The digits-only number captured when submit is tapped. appChangePhoneSuccess stores this
     * value, not the field's current text.
     */
    private String newPhone;

    public static VerifyNewPhoneNumberFragment newInstance() {
        return new VerifyNewPhoneNumberFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_verify_new_phone_number;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.bind_new_phone_number);
        // This is a direct cast, so the fragment only works inside
        // CommonModifyPhoneNumberActivity; any other host throws ClassCastException here.
        role = ((CommonModifyPhoneNumberActivity) mActivity).role;
        // Sets the disabled look at start, since both fields begin empty.
        checkCanSubmit();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mActivity.finish();
            }
        });
        AutoSeparateTextWatcher watcher = new AutoSeparateTextWatcher(mViewBinding.etNewPhone);
        // The group sizes 3, 4 and 4 add up to the 11 digits checked elsewhere. Every reader of
        // this field goes through getNewPhone, which strips spaces before any length check.
        watcher.setRULES(new int[]{3, 4, 4});
        watcher.setTextWatcherListener(new AutoSeparateTextWatcher.TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout while the field
                // is empty.
                mViewBinding.ivDelete.setVisibility(getNewPhone().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                checkCanSubmit();
            }
        });
        mViewBinding.etNewPhone.addTextChangedListener(watcher);
        mViewBinding.etSmsVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanSubmit();
            }
        });
        mViewBinding.ivDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Clearing the text fires the watcher, which hides this icon and disables submit.
                mViewBinding.etNewPhone.setText("");
                mViewBinding.etNewPhone.requestFocus();
            }
        });
        mViewBinding.tvGetVerificationCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String phone = getNewPhone();
                // Only the length is checked; for example "138 1234 5678" becomes 13812345678,
                // which has length 11 and passes.
                if (phone.length() != 11) {
                    ToastUtil.show(R.string.please_input_phone_number);
                    return;
                }
                // The countdown starts before the request, so the button stays locked even if
                // sending fails. It is re-enabled only when the 60-second timer completes.
                startCountDown();
                showLoadingDialog();
                getPresenter().allGetVerificationCode(mContext, "all_getverificationcode", phone);
            }
        });
        mViewBinding.tvSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                newPhone = getNewPhone();
                String code = mViewBinding.etSmsVerificationCode.getText().toString().trim();
                // Same condition that checkCanSubmit uses to disable the button; here it returns
                // without a message.
                if (newPhone.length() != 11 || TextUtils.isEmpty(code)) {
                    return;
                }
                showLoadingDialog();
                // getUid yields -1 for a role outside 0 to 2, and that value is sent unchanged.
                getPresenter().appChangePhone(mContext, "app_changephone", getUid(), newPhone, code);
            }
        });
    }

    private String getNewPhone() {
        // Removes every space, so text like "138 1234 5678" yields 13812345678 with length 11.
        return mViewBinding.etNewPhone.getText().toString().replaceAll(" ", "");
    }

    /**
     * 角色：0 学生 1 老师 2 校长
     */
    private int getUid() {
        // Any role other than 0, 1 or 2 falls through to -1.
        switch (role) {
            case 0:
                return SpUtil.getStudentUid();
            case 1:
                return SpUtil.getTeacherUid();
            case 2:
                return SpUtil.getPrincipalUid();
            default:
                return -1;
        }
    }

    private void startCountDown() {
        mViewBinding.tvGetVerificationCode.setEnabled(false);
        // intervalRange(1, 60, 0, 1 s) emits 1 to 60, the first value at once and then one per
        // second. The label shows 60 minus the value, so it counts from 59s down to 0s, and then
        // doOnComplete restores the button. The subscription is registered through addDisposable.
        addDisposable(Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mViewBinding.tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color999999));
                        // For example, the third tick carries 3, so the label reads 57 seconds.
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

    private void checkCanSubmit() {
        // Enabled only for exactly 11 digits and a non-blank code; the background drawable
        // switches along with it.
        boolean enable = getNewPhone().length() == 11
                && mViewBinding.etSmsVerificationCode.getText().toString().trim().length() > 0;
        mViewBinding.tvSubmit.setEnabled(enable);
        mViewBinding.tvSubmit.setBackgroundResource(enable ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }

    @NonNull
    @Override
    public VerifyNewPhoneNumberContract.Presenter createPresenter() {
        return new VerifyNewPhoneNumberPresenter();
    }

    @Override
    public void allGetVerificationCodeSuccess(AllGetVerificationCodeBean bean) {
        ToastUtil.show(R.string.verification_code_sent);
    }

    @Override
    public void allGetVerificationCodeFail() {
        closeLoadingDialog();
    }

    @Override
    public void allGetVerificationCodeEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appChangePhoneSuccess() {
        // There is no default branch, so an unknown role stores nothing but still shows success
        // and closes.
        switch (role) {
            case 0:
                SpUtil.setStudentPhone(newPhone);
                break;
            case 1:
                SpUtil.setTeacherPhone(newPhone);
                break;
            case 2:
                SpUtil.setPrincipalPhone(newPhone);
                break;
        }
        ToastUtil.show(R.string.modify_success);
        // Finishing the host activity ends the whole modify-phone flow.
        mActivity.finish();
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
