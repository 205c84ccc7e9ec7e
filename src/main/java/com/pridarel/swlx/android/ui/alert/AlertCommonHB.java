/*
 * Shows a configurable confirm dialog with one or two buttons, optional custom labels and a
 * message that can be plain text or HTML. The chained setters only store fields. initView reads
 * them to adjust the layout's views and attach click listeners, and onResume reads the cancelable
 * flag and sets the window width. Each button reports to IOnClick with an empty string and then
 * dismisses.
 */
package com.pridarel.swlx.android.ui.alert;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BaseDialogFragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.AlertCommonViewHbBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.DensityUtil;

public class AlertCommonHB extends BaseDialogFragment<AlertCommonViewHbBinding> {

    public static enum TYPE{
        CANCEL_SURE,
        SURE
    }
    /**
     * False by default, so only the buttons close the dialog unless setAlertCancelable(true) is
     * called.
     */
    private boolean isCancelable = false;
    /**
     * CANCEL_SURE shows both buttons, while SURE leaves only the positive one.
     */
    private TYPE type = TYPE.CANCEL_SURE;
    private String negativeStr;
    private String positiveStr;
    private String contentStr;
    private boolean isHtml,isPositiveBold;

    @Override
    protected void dismissEvent() {

    }

    public AlertCommonHB() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_common_view_hb;
    }

    @Override
    protected boolean isBottomDialog() {
        return false;
    }

    @Override
    protected void initView() {
        // In SURE mode the negative button and its divider are set to GONE, so they take no space
        // and the positive button stands alone.
        if(type == TYPE.SURE) {
            mViewDataBinding.tvLeft.setVisibility(View.GONE);
            mViewDataBinding.vLine.setVisibility(View.GONE);
        }

        // A null or empty label keeps the text the layout defines for that button; the positive
        // label and the message below follow the same rule.
        if(negativeStr != null && !negativeStr.isEmpty()) {
            mViewDataBinding.tvLeft.setText(negativeStr);
        }

        if(positiveStr != null && !positiveStr.isEmpty()) {
            mViewDataBinding.tvRight.setText(positiveStr);
        }
        if(isPositiveBold) {
            mViewDataBinding.tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if(contentStr != null && !contentStr.isEmpty()) {
            // isHtml chooses between showing contentStr verbatim and parsing it with
            // Html.fromHtml, so markup such as bold tags is rendered only after setHtmlText(true).
            if(!isHtml) {
                mViewDataBinding.tvContent.setText(contentStr);
            }else {
                mViewDataBinding.tvContent.setText(Html.fromHtml(contentStr));
            }

        }

        mViewDataBinding.tvLeft.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(iOnClick != null) {
                    // Both buttons pass an empty string to their callback and dismiss after
                    // notifying; with no listener they just close.
                    iOnClick.onNegative("");
                }
                dismiss();
            }
        });
        mViewDataBinding.tvRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(iOnClick != null) {
                    iOnClick.onPositive("");
                }
                dismiss();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    public AlertCommonHB setAlertCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
        return this;
    }

    private IOnClick iOnClick;
    public AlertCommonHB setOnClick(IOnClick onClick) {
        this.iOnClick = onClick;
        return this;
    }

    public AlertCommonHB setPositiveStr(String str) {
        this.positiveStr = str;
        return this;
    }

    public AlertCommonHB setType(TYPE type) {
        this.type = type;
        return this;
    }

    public AlertCommonHB setNegativeStr(String str) {
        this.negativeStr = str;
        return this;
    }

    public AlertCommonHB setContentStr(String str) {
        this.contentStr = str;
        return this;
    }

    public AlertCommonHB setHtmlText(boolean ishtml) {
        this.isHtml = ishtml;
        return this;
    }

    public AlertCommonHB setPositiveBold(boolean positiveBold) {
        this.isPositiveBold = positiveBold;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // This is applied again on every resume: the width is 315dp converted to pixels and the
        // height wraps the content.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        getDialog().getWindow().setLayout(DensityUtil.dp2px(315), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
