/*
 * Presents a fixed two-button dialog with its own layout, whose wording comes entirely from that
 * layout; the only thing set at runtime is an IOnClick listener. Each button reports to the
 * listener with an empty string and then closes the dialog. onResume keeps the dialog cancelable
 * and fixes its width at 270dp.
 */
package com.pridarel.swlx.android.ui.alert;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BaseDialogFragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.AlertCommonViewPasswrdWrongBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.DensityUtil;

public class AlertCommonPasswordWrong extends BaseDialogFragment<AlertCommonViewPasswrdWrongBinding> {
    public static enum TYPE{
        CANCEL_SURE,
        SURE
    }
    /**
     * Starts true and this class has no setter for it, so the back key or an outside tap always
     * dismisses the dialog without calling onNegative or onPositive.
     */
    private boolean isCancelable = true;
    private TYPE type = TYPE.CANCEL_SURE;



    @Override
    protected void dismissEvent() {

    }

    public AlertCommonPasswordWrong() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_common_view_passwrd_wrong;
    }

    @Override
    protected boolean isBottomDialog() {
        return false;
    }

    @Override
    protected void initView() {

        // The left button sends onNegative and the right sends onPositive, each with an empty
        // string. Both buttons dismiss whether or not a listener was registered through
        // setOnClick.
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
    public AlertCommonPasswordWrong setOnClick(IOnClick onClick) {
        this.iOnClick = onClick;
        return this;
    }



    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // The cancel flags are reset on every resume. The window then gets a width of 270dp,
        // converted by DensityUtil.dp2px, and a content-wrapping height.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        getDialog().getWindow().setLayout(DensityUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
