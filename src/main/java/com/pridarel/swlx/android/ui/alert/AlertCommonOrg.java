/*
 * Shows a fixed two-button dialog that takes all of its text from its layout; an IOnClick listener
 * is the only runtime input. Each button notifies the listener with an empty string and then
 * dismisses. onResume keeps the dialog cancelable and sets its width to 270dp.
 */
package com.pridarel.swlx.android.ui.alert;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BaseDialogFragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.AlertCommonViewOrgBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.DensityUtil;

public class AlertCommonOrg extends BaseDialogFragment<AlertCommonViewOrgBinding> {
    public static enum TYPE{
        CANCEL_SURE,
        SURE
    }
    /**
     * True by default and with no setter in this class, so the back key or a tap outside always
     * closes the dialog, and neither callback fires in that case.
     */
    private boolean isCancelable = true;
    private TYPE type = TYPE.CANCEL_SURE;



    @Override
    protected void dismissEvent() {

    }

    public AlertCommonOrg() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_common_view_org;
    }

    @Override
    protected boolean isBottomDialog() {
        return false;
    }

    @Override
    protected void initView() {

        // The left button maps to onNegative and the right to onPositive; each passes an empty
        // string and dismisses even when no listener was set.
        mViewDataBinding.tvLeft.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(iOnClick != null) {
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


    private IOnClick iOnClick;
    public AlertCommonOrg setOnClick(IOnClick onClick) {
        this.iOnClick = onClick;
        return this;
    }



    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // This is reapplied each time the fragment resumes. The width is 270dp, narrower than the
        // 315dp agreement and HB dialogs, and the height wraps the content.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        getDialog().getWindow().setLayout(DensityUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
