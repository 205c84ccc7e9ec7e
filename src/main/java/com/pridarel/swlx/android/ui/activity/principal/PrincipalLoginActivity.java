/*
 * Signs a principal in either with phone and password or through WeChat authorization; both paths
 * go to the same presenter call with a different login type. Text watchers on both fields and the
 * agreement toggle call checkCanLogin() to enable the login button, and the login click also
 * requires the agreement to be ticked. The WeChat result arrives as a broadcast with action
 * com.android.wx.login, caught by a receiver registered in initView and unregistered in onDestroy,
 * which calls wxLogin(). On success the principal's organisation, id, name, avatar and phone are
 * stored through SpUtil, the first activity in the application's store is finished and
 * PrincipalMainActivity is opened.
 */
package com.pridarel.swlx.android.ui.activity.principal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityPrincipalLoginBinding;
import com.pridarel.swlx.android.interfaces.AutoSeparateTextWatcher;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.PrincipalLoginContract;
import com.pridarel.swlx.android.mvp.model.AppPrincipalLoginBean;
import com.pridarel.swlx.android.mvp.presenter.PrincipalLoginPresenter;
import com.pridarel.swlx.android.ui.activity.CommonWebActivity;
import com.pridarel.swlx.android.util.NetWorkUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 校长登录页
 */
public class PrincipalLoginActivity extends MvpActivity<ActivityPrincipalLoginBinding, PrincipalLoginContract.Presenter> implements PrincipalLoginContract.View {
    /**
     * Flipped by the eye button; setPasswordState() reads it to pick the icon and the text
     * transformation.
     */
    private boolean isPasswordShow = false;
    /**
     * Agreement tick state, set by the tick toggle or by the isSelect result returned from the
     * agreement and privacy pages.
     */
    private boolean isChecked = false;
    /**
     * The agreement and privacy pages share this request code, so onActivityResult handles both
     * results in one branch.
     */
    private final int argeementRequestCode = 2021;
    //校长登录
    private String cmd = "app_principallogin";
    //角色 2 校长
    private final int nRole = 2;

    private MessageBroadcastReceiver messageBroadcastReceiver;
    /**
     * Created and registered once in initView; later sendReq and isWXAppInstalled calls use this
     * instance.
     */
    private IWXAPI iwxapi;//微信api

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, PrincipalLoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_principal_login;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.principal_login);
        // Applies the hidden-password state before the user types anything.
        setPasswordState();
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        //微信登录成功注册的广播
        registerReceiver();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        AutoSeparateTextWatcher autoSeparateTextWatcher = new AutoSeparateTextWatcher(mViewBinding.etPrincipalPhone);
        // Groups phone digits 3-4-4 with spaces, so 12345678901 shows as "123 4567 8901"; every
        // reader strips the spaces before using the number.
        autoSeparateTextWatcher.setRULES(new int[]{3, 4, 4});
        autoSeparateTextWatcher.setTextWatcherListener(new AutoSeparateTextWatcher.TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only while the field holds at least one digit after spaces
                // are removed.
                String trim = mViewBinding.etPrincipalPhone.getText().toString().replaceAll(" ", "");
                mViewBinding.ivDelete.setVisibility(trim.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                checkCanLogin();
            }
        });
        mViewBinding.etPrincipalPhone.addTextChangedListener(autoSeparateTextWatcher);
        mViewBinding.etPrincipalPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped here too, so a password of only spaces counts as empty for
                // the eye icon and for checkCanLogin.
                String trim = mViewBinding.etPrincipalPassword.getText().toString().replaceAll(" ", "");
                mViewBinding.rlShowOrHide.setVisibility(trim.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                checkCanLogin();
            }
        });
        mViewBinding.ivDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Clearing the text fires the phone watcher, which hides this icon and disables
                // the login button again.
                mViewBinding.etPrincipalPhone.setText("");
                mViewBinding.etPrincipalPhone.requestFocus();
            }
        });
        mViewBinding.rlShowOrHide.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                isPasswordShow = !isPasswordShow;
                setPasswordState();
            }
        });
        //校长登录
        mViewBinding.tvPrincipalLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // checkCanLogin enables the button without the tick, so this check is what blocks
                // login until the agreement is accepted.
                if (!isChecked) {
                    ToastUtil.show(R.string.please_check_user_agreement);
                    return;
                }
                String phone = mViewBinding.etPrincipalPhone.getText().toString().replaceAll(" ", "");
                // The password is sent as typed, spaces included, even though checkCanLogin
                // ignored spaces when judging it.
                String password = mViewBinding.etPrincipalPassword.getText().toString();
                appPrincipalLogin(phone, password);
            }
        });
        //微信一键登录
        mViewBinding.llWechatQuickLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Returns without sending a request when NetWorkUtil reports no connection.
                if (!NetWorkUtil.isNetConnected(mContext)) {
                    return;
                }
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtil.show(R.string.wechat_not_installed);
                } else {
                    // The request only opens WeChat; its result comes back to this page through
                    // MessageBroadcastReceiver, not as a return value.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    iwxapi.sendReq(req);
                }
            }
        });
        //用户协议
        mViewBinding.tvLoginUserAgreement.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Opened for a result so the page can return isSelect, which onActivityResult
                // copies into the tick state.
                CommonWebActivity.launcherForResult(mActivity, "https://service.example/userProtocol", getString(R.string.login_user_agreement), argeementRequestCode);
            }
        });
        //隐私政策
        mViewBinding.tvLoginPrivacyPolicy.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CommonWebActivity.launcherForResult(mActivity, "https://service.example/privacyProtocol", getString(R.string.privacy_policy), argeementRequestCode);
            }
        });
        //是否阅读协议
        mViewBinding.rlCheckUserAgreement.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The icon and the button background both follow the new tick value.
                isChecked = !isChecked;
                mViewBinding.ivCheckUserAgreement.setImageResource(isChecked ? R.mipmap.icon_checked_blue : R.mipmap.icon_unchecked);
                checkCanLogin();
            }
        });
    }

    /**
     * 显示密码状态
     */
    private void setPasswordState() {
        if (isPasswordShow) {
            mViewBinding.ivShowOrHide.setImageResource(R.mipmap.icon_password_show);
            mViewBinding.etPrincipalPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mViewBinding.ivShowOrHide.setImageResource(R.mipmap.icon_password_hidden);
            mViewBinding.etPrincipalPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the display mode changes.
        mViewBinding.etPrincipalPassword.setSelection(mViewBinding.etPrincipalPassword.getText().length());
    }

    /**
     * 是否能登陆：11位手机号且密码不为空
     */
    private void checkCanLogin() {
        String phone = mViewBinding.etPrincipalPhone.getText().toString().replaceAll(" ", "");
        String password = mViewBinding.etPrincipalPassword.getText().toString().replaceAll(" ", "");
        // "123 4567 8901" strips to 11 characters, so with any password the button is enabled; 10
        // digits keep it disabled. The tick changes only the background colour, not the enabled
        // state.
        boolean isCanLogin = phone.length() == 11 && password.length() > 0;
        mViewBinding.tvPrincipalLogin.setEnabled(isCanLogin);
        mViewBinding.tvPrincipalLogin.setBackgroundResource(isCanLogin && isChecked ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data applies isSelect, which defaults to false, so a missing extra
        // clears the tick.
        if (requestCode == argeementRequestCode && resultCode == RESULT_OK && data != null) {
            isChecked = data.getBooleanExtra("isSelect", false);
            mViewBinding.ivCheckUserAgreement.setImageResource(isChecked ? R.mipmap.icon_checked_blue : R.mipmap.icon_unchecked);
            checkCanLogin();
        }
    }

    @NonNull
    @Override
    public PrincipalLoginContract.Presenter createPresenter() {
        return new PrincipalLoginPresenter();
    }

    /**
     * 校长登录，nType 1 密码登录
     */
    private void appPrincipalLogin(String phone, String password) {
        // Empty phone or password sends nothing and shows no dialog.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            return;
        }
        showLoadingDialog();
        // Passes login type 1 for password login, together with the principal role.
        getPresenter().appPrincipalLogin(mContext, cmd, phone, password, 1, nRole);
    }

    /**
     * 微信登录，openId 作为密码，nType 2
     */
    private void wxLogin(String openId) {
        if (TextUtils.isEmpty(openId)) {
            return;
        }
        showLoadingDialog();
        // The WeChat path reuses the same call with a fixed phone string, the openId in the
        // password slot and login type 2.
        getPresenter().appPrincipalLogin(mContext, cmd, "12345678910", openId, 2, nRole);
    }

    @Override
    public void appPrincipalLoginSuccess(AppPrincipalLoginBean bean) {
        closeLoadingDialog();
        // A null bean only closes the dialog and leaves the user on this page.
        if (bean == null) return;
        // Stores the returned WeChat id when there is one; the personal-information page reads it
        // to show the binding state.
        if (!TextUtils.isEmpty(bean.getOpenId())) {
            SpUtil.setWechatId(bean.getOpenId());
        }
        List<AppPrincipalLoginBean.TInfoBean> tInfo = bean.getTInfo();
        // With no organisation entry, login stops here with a toast; only the WeChat id may have
        // been stored by then.
        if (tInfo == null || tInfo.size() == 0) {
            ToastUtil.show(R.string.principal_no_org);
            return;
        }
        // Only the first organisation entry is used; any later ones are ignored.
        AppPrincipalLoginBean.TInfoBean infoBean = tInfo.get(0);
        //校长所在机构 nIndex，数据页按它查询
        SpUtil.setPrincipalOrg(String.valueOf(infoBean.getNIndex()));
        //校长账号 id 与姓名（改手机号、我的页用）
        SpUtil.setPrincipalUid(infoBean.getNUid());
        SpUtil.setPrincipalName(infoBean.getName());
        if (!TextUtils.isEmpty(infoBean.getPhoto())) {
            SpUtil.setAvatar(infoBean.getPhoto());
        }
        SpUtil.setPrincipalPhone(bean.getMobile());
        // 关闭角色选择页
        Iterator<Activity> iterator = BaseApplication.getAppContext().getStore().iterator();
        if (iterator.hasNext()) {
            iterator.next().finish();
        }
        PrincipalMainActivity.launcher(mContext);
        finish();
    }

    @Override
    public void appPrincipalLoginFail() {
        closeLoadingDialog();
    }

    @Override
    public void appPrincipalLoginEnd() {
        closeLoadingDialog();
    }

    //注册广播
    private void registerReceiver() {
        if (messageBroadcastReceiver == null) {
            messageBroadcastReceiver = new MessageBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.wx.login");
        // Registered as not exported, so only broadcasts from within this app reach the receiver.
        ContextCompat.registerReceiver(mContext, messageBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageBroadcastReceiver != null) {
            // initView always registers the receiver, so this matches that one registration.
            mContext.unregisterReceiver(messageBroadcastReceiver);
        }
    }

    /**
     * 微信登录成功返回广播
     */
    private class MessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.wx.login".equals(intent.getAction())) {
                // A missing or empty openId makes wxLogin return without a request.
                wxLogin(intent.getStringExtra("openId"));
            }
        }
    }
}
