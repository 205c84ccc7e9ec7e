/*
 * Feedback screen with a text box and a submit action in the title bar. Submitting first checks
 * the network connection, then checks that the text box is not empty. Only when both pass does it
 * show the success message and close.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityOnlineFeedbackBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.NetWorkUtil;
import com.pridarel.swlx.android.util.ToastUtil;

/**
 * Description: 在线反馈
 */
public class OnlineFeedbackActivity extends BaseActivity<ActivityOnlineFeedbackBinding> {
    /**
     * Opens the screen without extras; the caller passes nothing in.
     */
    public static void launcher(Context context) {
        context.startActivity(new Intent(context, OnlineFeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_feedback;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.online_feedback);
        mViewBinding.layoutTitle.tvRight.setText(R.string.submit);
        // Colours the submit label in the title bar; the tappable area around it is rlRight, which
        // initListener wires to the submit check.
        mViewBinding.layoutTitle.tvRight.setTextColor(mContext.getResources().getColor(R.color.color333333));
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.layoutTitle.rlRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The network is checked before the text, so with no connection the network error
                // toast appears even when the box is empty.
                if (NetWorkUtil.isNetConnected(mContext)) {
                    // Only an empty string is rejected; text made of spaces passes, because
                    // TextUtils.isEmpty does not trim.
                    if (TextUtils.isEmpty(mViewBinding.etOnlineFeedback.getText().toString())) {
                        ToastUtil.show(R.string.please_feedback_hint);
                        return;
                    }
                    // Success path: confirm with a toast, then finish back to the previous screen.
                    ToastUtil.show(R.string.feedback_submit_success);
                    finish();
                } else {
                    ToastUtil.show(R.string.network_error);
                }
            }
        });
    }


}
