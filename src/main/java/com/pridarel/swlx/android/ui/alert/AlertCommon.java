/*
 * Shows a centered confirm dialog with a message and a left and a right button. The setters store
 * the texts and the listener, and initView copies them into the views once. Both buttons report to
 * IOnClick and then close. onResume makes the dialog non-cancelable, so one of the two buttons is
 * the only way to close it.
 */
package com.pridarel.swlx.android.ui.alert;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BaseDialogFragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.AlertCommonViewBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.DensityUtil;

/**
 * 通用确认弹窗：内容 + 左(取消)右(确定)两个按钮，点击后回调并关闭；不可点外部取消
 */
public class AlertCommon extends BaseDialogFragment<AlertCommonViewBinding> {

    private String negativeStr;
    private String positiveStr;
    private String contentStr;
    private IOnClick iOnClick;

    public AlertCommon() {

    }

    @Override
    protected void dismissEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_common_view;
    }

    @Override
    protected boolean isBottomDialog() {
        return false;
    }

    @Override
    protected void initView() {
        // An empty string keeps the label of the layout.
        if (negativeStr != null && !negativeStr.isEmpty()) {
            mViewDataBinding.tvLeft.setText(negativeStr);
        }
        if (positiveStr != null && !positiveStr.isEmpty()) {
            mViewDataBinding.tvRight.setText(positiveStr);
        }
        // Unlike the buttons, the content is replaced when it is an empty string and keeps the
        // layout text only when it is null.
        if (contentStr != null) {
            mViewDataBinding.tvContent.setText(contentStr);
        }
    }

    @Override
    protected void initListener() {
        mViewDataBinding.tvLeft.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (iOnClick != null) {
                    // Both buttons pass an empty string, so the caller learns only which callback
                    // fired, never any text.
                    iOnClick.onNegative("");
                }
                dismiss();
            }
        });
        mViewDataBinding.tvRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (iOnClick != null) {
                    iOnClick.onPositive("");
                }
                dismiss();
            }
        });
    }

    public AlertCommon setOnClick(IOnClick onClick) {
        this.iOnClick = onClick;
        return this;
    }

    public AlertCommon setContentStr(String str) {
        this.contentStr = str;
        return this;
    }

    public AlertCommon setPositiveStr(String str) {
        this.positiveStr = str;
        return this;
    }

    public AlertCommon setNegativeStr(String str) {
        this.negativeStr = str;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // setCancelable(false) also ignores the back key, not just outside touches.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The width is 315 dp converted to pixels for the device, and the height wraps the
        // content.
        dialog.getWindow().setLayout(DensityUtil.dp2px(315), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
