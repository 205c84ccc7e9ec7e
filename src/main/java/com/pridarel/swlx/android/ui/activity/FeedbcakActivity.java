/*
 * Feedback menu screen: it sets the title, closes on the back button, and opens the online
 * feedback screen when its row is tapped.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityFeedbcakBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;

public class FeedbcakActivity extends BaseActivity<ActivityFeedbcakBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbcak;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.feedback);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        // Opens the online feedback form on top, leaving this menu in the back stack to return to.
        mViewBinding.rlOnlineFeedback.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                OnlineFeedbackActivity.launcher(mContext);
            }
        });

    }

    /**
     * Needs no extras; any Context can start it.
     */
    public static void launcher(Context context){
        context.startActivity(new Intent(context,FeedbcakActivity.class));
    }
}
