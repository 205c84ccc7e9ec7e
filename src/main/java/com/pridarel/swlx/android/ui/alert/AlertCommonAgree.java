/*
 * Shows a modal agreement prompt whose second paragraph holds two tappable document links, each
 * sent to its own IOnAgreeClick callback, plus agree and decline buttons that report the choice
 * and then dismiss. initView builds the text and wires the listeners through the binding from
 * BaseDialogFragment, and onResume applies the cancelable flag and a fixed width. Both setters
 * only store fields that those two methods read, so they take effect only when called before the
 * dialog is set up and resumed.
 */
package com.pridarel.swlx.android.ui.alert;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.BaseDialogFragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.databinding.AlertCommonViewAgreeBinding;
import com.pridarel.swlx.android.interfaces.IOnAgreeClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.DensityUtil;

public class AlertCommonAgree extends BaseDialogFragment<AlertCommonViewAgreeBinding> {

    /**
     * Defaults to false, so unless setAlertCancelable(true) is called, neither the back key nor a
     * tap outside closes the dialog; onResume reads it.
     */
    private boolean isCancelable = false;

    @Override
    protected int getLayoutId() {
        return R.layout.alert_common_view_agree;
    }

    @Override
    protected boolean isBottomDialog() {
        return false;
    }

    @Override
    protected void initView() {
        // The heading thanks the user for their continued trust and takes the app name from string
        // resources.
        String title = "感谢您对"+getString(R.string.app_name)+"一直以来的信任!";
        mViewDataBinding.tvContext1.setText(title);
        String textAgree = "我们依据最近的监管要求更新了《隐私权政策》," +
                "《用户协议》（点击了解更新后的详细内容），特向您说明如下：\n" +
                "1、为向您提供交易相关基本功能，我们会收集、使用必要的信息;\n" +
                "2、我们会采取业界先进的安全措施保护您的信息安全;\n" +
                "3、未经您同意，我们不会从第三方处获取、共享或向其提供您的信息;\n" +
                "4、您可以查询、更正、删除您的个人信息。";
        // The links are found with indexOf on the same string the builder wraps, so the span
        // offsets line up. Each title appears once: the privacy-policy title starts after the
        // fourteen-character lead, giving span 14..21, and the user-agreement title follows the
        // comma, giving span 22..28.
        SpannableStringBuilder builder = new SpannableStringBuilder(textAgree);
        //协议
        int indexUrl1 = textAgree.indexOf("《隐私权政策》");
        int indexUrl2 = textAgree.indexOf("《用户协议》");
        // The first link calls onHtmlAgree and the second calls onHtml2Agree. Both draw in the
        // same colour resource with an underline, so they read as links.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if(iOnClick != null) {
                    iOnClick.onHtmlAgree();
                }
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color15A7F8));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if(iOnClick != null) {
                    iOnClick.onHtml2Agree();
                }
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color15A7F8));
                ds.setUnderlineText(true);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge outside the link.
        // Both titles must stay in textAgree exactly as searched, because indexOf returns -1 when
        // they are absent.
        builder.setSpan(clickableSpan1,indexUrl1,indexUrl1+"《隐私权政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2,indexUrl2,indexUrl2+"《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewDataBinding.tvContext2.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so
        // neither link would respond.
        mViewDataBinding.tvContext2.setMovementMethod(LinkMovementMethod.getInstance());

        mViewDataBinding.tvAgree.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The choice is reported first and the dialog closes afterwards; with no listener
                // set, the button only dismisses.
                if(iOnClick != null) {
                    iOnClick.onAgree();
                }
                dismiss();
            }
        });
        mViewDataBinding.tvAgreeNo.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(iOnClick != null) {
                    iOnClick.onAgreeNo();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    public AlertCommonAgree setAlertCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
        return this;
    }

    private IOnAgreeClick iOnClick;
    public AlertCommonAgree setOnClick(IOnAgreeClick onClick) {
        this.iOnClick = onClick;
        return this;
    }

    @Override
    protected void dismissEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // This runs again on every resume, using the flag from setAlertCancelable. The window is
        // then sized to 315dp wide, converted by DensityUtil.dp2px, and as tall as its content.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        getDialog().getWindow().setLayout(DensityUtil.dp2px(315), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
