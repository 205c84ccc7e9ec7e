/*
 * Student settings menu with a back button and rows that open the password-change flow and the
 * about screen. Logging out sets UrlConfig.logout, clears stored data through SpUtil, opens the
 * login screen and finishes this one.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentSettingBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.RegardsActivity;
import com.pridarel.swlx.android.util.SpUtil;

public class StudentSettingsActivity extends BaseActivity<ActivityStudentSettingBinding> {

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("设置");

    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        mViewBinding.rlSettingPassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Started without a request code, so nothing comes back here when the password
                // flow ends.
                Intent intent = new Intent(mContext,StudentSettingPassword1Activity.class);
                startActivity(intent);
            }
        });

        mViewBinding.rlSettingAbout.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(mContext,RegardsActivity.class);
                startActivity(intent);
            }
        });

        mViewBinding.logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the data is cleared and the login screen is launched, so
                // it is already true when that screen starts.
                UrlConfig.logout = true;
                SpUtil.cleanData();
                StudentLoginNewActivity.launcher(mContext);
                mActivity.finish();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_setting;
    }
}
