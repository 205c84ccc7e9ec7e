/*
 * Shows a bottom sheet with two option rows and a cancel row. The chained setters store the texts
 * and the listener before the sheet is shown. initView copies the texts into the rows once. A tap
 * on the top row or the center row passes that row's own text back, and the dialog closes after
 * every tap.
 */
package com.pridarel.swlx.android.ui.alert;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.BaseDialogFragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.AlertBottomCommonBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;

/**
 * 底部两项选择：点上项回调 onPositive(上项文字)，点中项回调 onNegative(中项文字)，取消只关闭
 */
public class AlertBottomCommon extends BaseDialogFragment<AlertBottomCommonBinding> {

    /**
     * Read only in initView, so setTopContent and setCenterContent must be called before the view
     * is created; later calls do not update the rows.
     */
    private String topContent;
    private String centerContent;
    /**
     * May be null, in which case every row only dismisses the dialog.
     */
    private IOnClick iOnClick;

    @Override
    protected void dismissEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_bottom_common;
    }

    @Override
    protected boolean isBottomDialog() {
        return true;
    }

    @Override
    protected void initView() {
        mViewDataBinding.tvTop.setText(topContent);
        mViewDataBinding.tvCenter.setText(centerContent);
    }

    @Override
    protected void initListener() {
        mViewDataBinding.tvTop.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (iOnClick != null) {
                    iOnClick.onPositive(topContent);
                }
                dismiss();
            }
        });
        mViewDataBinding.tvCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (iOnClick != null) {
                    iOnClick.onNegative(centerContent);
                }
                dismiss();
            }
        });
        mViewDataBinding.tvCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns this so setup can be chained, as in new
     * AlertBottomCommon().setTopContent(a).setCenterContent(b).setOnClick(c).
     */
    public AlertBottomCommon setTopContent(String content) {
        this.topContent = content;
        return this;
    }

    public AlertBottomCommon setCenterContent(String content) {
        this.centerContent = content;
        return this;
    }

    public AlertBottomCommon setOnClick(IOnClick onClick) {
        this.iOnClick = onClick;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume: the sheet spans the full width, is as tall as its content, and
        // closes on back or on a touch outside it.
        Dialog dialog = getDialog();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
