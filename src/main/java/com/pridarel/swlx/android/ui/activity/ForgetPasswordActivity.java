/*
 * Password-recovery screen with no setup of its own; the only behaviour added here is closing when
 * the title-bar back button is tapped.
 */
package com.pridarel.swlx.android.ui.activity;

import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityForgetPasswordBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;

public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The back button is the only listener set here.
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
            finish();
            }
        });
    }
}
