/*
 * Registration form for a student: a phone number, a name and a boy or girl choice. Text watchers
 * on both fields and the two gender taps all call checkEnabled, which keeps the register button
 * enabled and coloured only while both fields are non-empty and a gender is chosen. Tapping
 * register validates the phone format first. It then shows the loading dialog and sends the form,
 * the chosen organisation and the typeman extra to the presenter. Success shows a toast and closes
 * the screen; fail and end only close the dialog.
 */
package com.pridarel.swlx.android.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityRegisterBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.RegisterContract;
import com.pridarel.swlx.android.mvp.presenter.RegisterPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.ToastUtil;

public class RegisterActivity extends MvpActivity<ActivityRegisterBinding, RegisterContract.Presenter> implements RegisterContract.View {

    /**
     * Read from the launching intent; -1 when the caller passed none, and forwarded unchanged to
     * the presenter.
     */
    private int typeman;
    /**
     * 2 means no gender chosen yet and blocks registration; the boy tap sets 1 and the girl tap
     * sets 0, which is the value sent to the server.
     */
    private int sexFlag = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        typeman = getIntent().getIntExtra("typeman", -1);
        mViewBinding.etStudentPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after each edit so the button follows the current contents of both
                // fields.
                checkEnabled();
            }
        });
        mViewBinding.etStudentName.addTextChangedListener(new TextWatcher() {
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
     * Example: phone and name filled but sexFlag still 2 gives a disabled button with the pale
     * background; choosing a gender then enables it with the solid background.
     */
    private void checkEnabled() {
        String studentPhone = mViewBinding.etStudentPhone.getText().toString();
        String studentName = mViewBinding.etStudentName.getText().toString();
        boolean enabled = !TextUtils.isEmpty(studentPhone) && !TextUtils.isEmpty(studentName) && sexFlag != 2;
        mViewBinding.tvStudentReg.setEnabled(enabled);
        // The background is switched together with the enabled state so the button's look matches
        // whether it can be tapped.
        mViewBinding.tvStudentReg.setBackgroundResource(enabled ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        //点击选择男同学
        mViewBinding.schoolboyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before checkEnabled so the new choice counts in the enabled
                // test.
                sexFlag = 1;
                Processing(true);
                checkEnabled();
            }
        });
        mViewBinding.schoolgirlLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexFlag = 0;
                Processing(false);
                checkEnabled();
            }
        });
        //点击注册
        mViewBinding.tvStudentReg.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // An enabled button only proves the phone field is non-empty; its format is
                // checked here before any request is made.
                if (StringUtils.isPhone(mViewBinding.etStudentPhone.getText().toString())) {
                    appRegisterCustomerForStudent();
                } else {
                    ToastUtil.show("请输入正确手机号码");
                }
            }
        });
    }

    //注册学生
    private void appRegisterCustomerForStudent() {
        showLoadingDialog();
        String creatId = "";
        // Public builds register under the organisation the user picked, read from SpUtil; other
        // builds use the fixed UrlConfig.sOrg.
        if (UrlConfig.versionPublic) {
            creatId = SpUtil.getSelectStudentOrg();
        } else {
            creatId = UrlConfig.sOrg;
        }
        String phone = mViewBinding.etStudentPhone.getText().toString();
        String userName = mViewBinding.etStudentName.getText().toString();
        // The dialog shown above is closed by whichever of the success, fail or end callbacks the
        // presenter invokes.
        getPresenter().appRegisterCustomerForStudent(mContext, "userDataApi", "app_registerCustomerForStudent", creatId, phone, userName, sexFlag, typeman);
    }


    //男女注册性别选择变换动态
    public void Processing(boolean isSchoolboy) {
        // Swaps both icons and both label colours at once so exactly one side looks selected: true
        // highlights the boy side, false the girl side.
        if (isSchoolboy == true) {
            Drawable d = this.getResources().getDrawable(R.mipmap.schoolboy_image_true);
            Drawable g = this.getResources().getDrawable(R.mipmap.schoolgirl_picture);
            mViewBinding.schoolboyImage.setBackground(d);
            mViewBinding.schoolboyText.setTextColor(Color.parseColor("#FF95BBFF"));
            mViewBinding.schoolgirlImage.setBackground(g);
            mViewBinding.schoolgirlText.setTextColor(Color.parseColor("#ffa3a3a3"));
        } else {
            Drawable d = this.getResources().getDrawable(R.mipmap.schoolboy_picture);
            Drawable g = this.getResources().getDrawable(R.mipmap.schoolgirl_picture_true);
            mViewBinding.schoolboyImage.setBackground(d);
            mViewBinding.schoolboyText.setTextColor(Color.parseColor("#ffa3a3a3"));
            mViewBinding.schoolgirlImage.setBackground(g);
            mViewBinding.schoolgirlText.setTextColor(Color.parseColor("#FFFFAEAF"));
        }
    }

    @NonNull
    @Override
    public RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void appRegisterCustomerForStudentSuccess(String data) {
        closeLoadingDialog();
        ToastUtil.show("注册学生成功");
        finish();
    }

    @Override
    public void appRegisterCustomerForStudentFail() {
        closeLoadingDialog();
    }

    @Override
    public void appRegisterCustomerForStudentEnd() {
        closeLoadingDialog();
    }
}
