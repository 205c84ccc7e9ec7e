/*
 * Shows the privacy agreement page in an embedded web view inside a centered dialog. initView
 * records the agreement as read and loads the page, the close icon dismisses, and onResume sizes
 * the window to a 315 dp square.
 */
package com.pridarel.swlx.android.ui.alert;

import android.view.View;

import androidx.fragment.app.BaseDialogFragment;

import com.tencent.smtt.sdk.WebSettings;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.AlertPrivacyAgreementBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.DensityUtil;
import com.pridarel.swlx.android.util.SpUtil;

/**
 * @description 隐私协议
 */
public class AlertPrivacyAgreement extends BaseDialogFragment<AlertPrivacyAgreementBinding> {

    public AlertPrivacyAgreement() {

    }


    @Override
    protected void dismissEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_privacy_agreement;
    }

    @Override
    protected void initView() {
        // Stored as soon as the view is set up, before the page loads and whether or not the user
        // scrolls through it.
        SpUtil.setAgreementRead(true);
        WebSettings webSettings = mViewDataBinding.xwbLoad.getSettings();
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //混合内容按兼容模式加载
        // Single-column layout and overview mode fit the page into the fixed 315 dp square; zoom
        // is turned off.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        mViewDataBinding.xwbLoad.loadUrl("https://app.example/privacyProtocol");
    }

    @Override
    protected boolean isBottomDialog() {
        return false;
    }

    @Override
    protected void initListener() {
        mViewDataBinding.ivClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both width and height are a fixed 315 dp converted to pixels, so a long page scrolls
        // inside the web view.
        getDialog().getWindow().setLayout(DensityUtil.dp2px(315),DensityUtil.dp2px(315));
    }

}
