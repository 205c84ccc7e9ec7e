/*
 * Lets the logged-in user change their login password. Three text watchers call checkEnabled after
 * every edit, so the OK button is enabled only while all three fields are non-empty. The click
 * handler then checks length and matching locally, shows a loading dialog and passes the stored
 * customer id with the old and new passwords to the presenter. The presenter answers through the
 * success, fail and end callbacks, and each of them closes the dialog. Only success shows a toast
 * and closes the screen.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityChangePassBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.ChangePassContract;
import com.pridarel.swlx.android.mvp.presenter.ChangePassPresenter;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.ToastUtil;

/**
 * 修改登录密码
 */
public class ChangePassActivity extends MvpActivity<ActivityChangePassBinding, ChangePassContract.Presenter> implements ChangePassContract.View {

    /**
     * Read once in initView from the "login" preferences. It defaults to 0 when no id is stored,
     * and that value is sent unchanged with the update request.
     */
    private int customerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initView() {
        SharedPreferences login = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        customerId = login.getInt("customerId", 0);
        //显示手机号，中间隐藏
        if (!TextUtils.isEmpty(SpUtil.getStudentPhone())) {
            mViewBinding.tvPhone.setText(StringUtils.replaceMobile(SpUtil.getStudentPhone()));
        }

        // All three watchers are identical. afterTextChanged recomputes the button state from
        // every field, not just the edited one, so the order in which fields are filled does not
        // matter.
        mViewBinding.etStudentOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnabled();
            }
        });
        mViewBinding.etStudentNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnabled();
            }
        });
        mViewBinding.etStudentNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnabled();
            }
        });
    }

    /**
     * Computes the OK button state from emptiness alone and swaps its background drawable to
     * match. For example, old "abc", new "" and confirm "x" gives false, so the button is
     * disabled. Length and matching are checked only on click.
     */
    private void checkEnabled() {
        String etStudentOldPassword = mViewBinding.etStudentOldPassword.getText().toString();
        String etStudentNewPassword = mViewBinding.etStudentNewPassword.getText().toString();
        String etStudentNewPassword2 = mViewBinding.etStudentNewPassword2.getText().toString();
        boolean enableUpdate = !TextUtils.isEmpty(etStudentOldPassword) && !TextUtils.isEmpty(etStudentNewPassword) && !TextUtils.isEmpty(etStudentNewPassword2);
        mViewBinding.tvStudentOK.setEnabled(enableUpdate);
        mViewBinding.tvStudentOK.setBackgroundResource(enableUpdate ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        mViewBinding.tvStudentOK.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String etStudentOldPassword = mViewBinding.etStudentOldPassword.getText().toString();
                String etStudentNewPassword = mViewBinding.etStudentNewPassword.getText().toString();
                String etStudentNewPassword2 = mViewBinding.etStudentNewPassword2.getText().toString();
                // Each of the three fields needs at least 6 characters. A 5-character entry such
                // as "12345" stops here, and no request is sent. This check runs before the match
                // check, so a short pair shows the length message first.
                if (etStudentOldPassword.length() < 6 || etStudentNewPassword.length() < 6 || etStudentNewPassword2.length() < 6) {
                    mViewBinding.tvError.setText("密码不少于6位数");
                    mViewBinding.tvError.setVisibility(View.VISIBLE);
                    return;
                }
                // The new password and its confirmation must be exactly equal, case-sensitive. For
                // example, "abcdef" and "abcdeF" show the mismatch message.
                if (!etStudentNewPassword.equals(etStudentNewPassword2)) {
                    mViewBinding.tvError.setText("两次密码输入不一致");
                    mViewBinding.tvError.setVisibility(View.VISIBLE);
                    return;
                }
                // Hides any error left over from an earlier failed attempt before sending the
                // request.
                mViewBinding.tvError.setVisibility(View.GONE);
                appUpdatePassword(etStudentOldPassword, etStudentNewPassword);
            }
        });
    }

    /**
     * The loading dialog is shown before the presenter call and is closed by whichever of the
     * three view callbacks the presenter invokes. The two string arguments are passed to the
     * presenter unchanged.
     */
    private void appUpdatePassword(String etStudentOldPassword, String etStudentNewPassword) {
        showLoadingDialog();
        getPresenter().appUpdatePassword(mContext, "userDataApi", "app_updatePassword", customerId, etStudentOldPassword, etStudentNewPassword);
    }

    @NonNull
    @Override
    public ChangePassContract.Presenter createPresenter() {
        return new ChangePassPresenter();
    }

    /**
     * Closes the dialog, confirms with a toast and finishes, which returns the user to the
     * previous screen.
     */
    @Override
    public void appUpdatePasswordSuccess() {
        closeLoadingDialog();
        ToastUtil.show("修改成功");
        finish();
    }

    /**
     * Only closes the dialog. The form keeps its contents, so the user can edit the fields and tap
     * OK again.
     */
    @Override
    public void appUpdatePasswordFail(String msg) {
        closeLoadingDialog();
    }

    /**
     * Also closes the dialog. This screen keeps no other state that would need resetting here.
     */
    @Override
    public void appUpdatePasswordEnd() {
        closeLoadingDialog();
    }
}
