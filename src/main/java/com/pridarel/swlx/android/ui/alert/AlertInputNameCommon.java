/*
 * Shows a centered dialog with a single text field, a commit button and an exit button. A
 * TextWatcher calls checkCanCommit after every edit, which enables commit only while the field
 * holds at least one character. Commit passes the text to the IInputNameOnClick set through
 * setOnClick and then dismisses; exit dismisses without any callback. onResume sizes the window to
 * 315 dp wide.
 */
package com.pridarel.swlx.android.ui.alert;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.BaseDialogFragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.AlertInputNameCommonViewBinding;
import com.pridarel.swlx.android.interfaces.IInputNameOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.DensityUtil;

/**
 * @description 通用输入弹窗
 */
public class AlertInputNameCommon extends BaseDialogFragment<AlertInputNameCommonViewBinding> {


    @Override
    protected void dismissEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alert_input_name_common_view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isBottomDialog() {
        return false;
    }

    @Override
    protected void initListener() {
        mViewDataBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so the commit button's state tracks the text; until the
                // first edit, its state comes from the layout.
                checkCanCommit();
            }
        });
        mViewDataBinding.btnCommit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String name = mViewDataBinding.etName.getText().toString();
                if (iOnClick != null) {
                    iOnClick.onName(name);
                }
                // Dismisses whether or not a callback is set, so the typed name is lost when
                // iOnClick is null.
                dismiss();
            }
        });

        /**
         * 退出
         */
        mViewDataBinding.ibtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void checkCanCommit(){
        // Only zero length disables commit; whitespace such as "  " has length 2 and enables it.
        if (mViewDataBinding.etName.getText().toString().length() == 0) {
            mViewDataBinding.btnCommit.setEnabled(false);
        } else {
            mViewDataBinding.btnCommit.setEnabled(true);
        }
    }

    private IInputNameOnClick iOnClick;


    public AlertInputNameCommon setOnClick(IInputNameOnClick iOnClick) {
        this.iOnClick = iOnClick;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        dialog.setCancelable(true); //是否可取消
        dialog.setCanceledOnTouchOutside(true);  //点击空白是否消失
        // 315 dp is converted to pixels for the width; the height wraps to the content.
        getDialog().getWindow().setLayout(DensityUtil.dp2px(315),WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
