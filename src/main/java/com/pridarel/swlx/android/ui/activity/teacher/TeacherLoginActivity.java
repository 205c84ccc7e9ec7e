/*
 * Runs the teacher login screen, which offers phone-and-password login or WeChat authorization,
 * and then hands off to the teacher main screen. Text watchers and the agreement toggle call
 * checkCanLogin to set the login button's enabled state and colour. A click sends the credentials
 * to the presenter. WeChat authorization comes back as a "com.android.wx.login" broadcast, and
 * wxLogin forwards it to the same presenter call. On success, appTeacherLoginSuccess stores the
 * teacher, organisation and campus data through SpUtil and then requests the customer id.
 * obtainingUserInformationSuccess saves that id in the "loginteacher" preferences and opens
 * TeacherMainActivity. The receiver is registered in initView and unregistered in onDestroy.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherLoginBinding;
import com.pridarel.swlx.android.interfaces.AutoSeparateTextWatcher;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherLoginContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.mvp.model.ObtainingInformationBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherLoginPsenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.CommonWebActivity;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.NetWorkUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 教师登录页
 */
public class TeacherLoginActivity extends MvpActivity<ActivityTeacherLoginBinding, TeacherLoginContract.Presenter> implements TeacherLoginContract.View {
    /**
     * Starts false, so the setPasswordState call in initView masks the password at first.
     */
    private boolean isPasswordShow = false;
    /**
     * Agreement flag. It is flipped by the checkbox row or overwritten by a result from either
     * agreement page, and it must be true before a login click is sent.
     */
    private boolean isChecked = false;
    /**
     * Both the user agreement and the privacy policy pages use this code, so a result from either
     * one updates isChecked.
     */
    private final int argeementRequestCode = 2020;
    //登录模块
    private String apiModule = "userDataApi";
    //登录接口
    private String api = "app_login";
    //学校id
    private String sOrg = UrlConfig.sOrg;

    /**
     * Kept so the same instance can be unregistered in onDestroy.
     */
    private MessageBroadcastReceiver messageBroadcastReceiver;
    private IWXAPI iwxapi;//微信api

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_login;
    }

    @Override
    protected void initView() {
        // Runs before any listener is attached, so the field starts masked with the hidden icon.
        setPasswordState();
        // Creates and registers the WeChat API only once per activity instance. The login click
        // relies on it being non-null.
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
        // The phone field is grouped 3-4-4. Each length check strips spaces first, so it counts
        // only the typed characters: eleven digits show as three groups but measure 11.
        AutoSeparateTextWatcher autoSeparateTextWatcher = new AutoSeparateTextWatcher(mViewBinding.etTeacherPhone);
        autoSeparateTextWatcher.setRULES(new int[]{3, 4, 4});
        autoSeparateTextWatcher.setTextWatcherListener(new AutoSeparateTextWatcher.TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed so that a field holding only separators still hides the
                // delete icon.
                String trim = mViewBinding.etTeacherPhone.getText().toString().replaceAll(" ", "");
                mViewBinding.ivDelete.setVisibility(trim.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                checkCanLogin();
            }
        });
        mViewBinding.etTeacherPhone.addTextChangedListener(autoSeparateTextWatcher);
        mViewBinding.etTeacherPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stripping spaces here affects only the icon's visibility and the button state.
                // The click handler sends the password unstripped.
                String trim = mViewBinding.etTeacherPassword.getText().toString().replaceAll(" ", "");
                mViewBinding.rlShowOrHide.setVisibility(trim.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                checkCanLogin();
            }
        });
        mViewBinding.ivDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mViewBinding.etTeacherPhone.setText("");
                mViewBinding.etTeacherPhone.requestFocus();
                // After clearing, the length is 0, so the cursor is placed at the start of the
                // empty field.
                mViewBinding.etTeacherPhone.setSelection(mViewBinding.etTeacherPhone.getText().length());
            }
        });
        mViewBinding.rlShowOrHide.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //切换状态
                isPasswordShow = !isPasswordShow;
                //显示状态
                setPasswordState();
            }
        });
        //教师登录
        mViewBinding.tvTeacherLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // checkCanLogin enables the button without looking at isChecked, so the agreement
                // is enforced here at click time.
                if (!isChecked) {
                    ToastUtils.show(R.string.please_check_user_agreement);
                    return;
                }
                String phone = mViewBinding.etTeacherPhone.getText().toString().replaceAll(" ", "");
                String password = mViewBinding.etTeacherPassword.getText().toString();
                appTeacherLogin(phone, password);
            }
        });
        //微信一键登录
        mViewBinding.llWechatQuickLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // When there is no network, the click does nothing and shows no message from this
                // handler.
                if (!NetWorkUtil.isNetConnected(mContext)) {
                    return;
                }
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtil.show(R.string.wechat_not_installed);
                } else {
                    //调起微信登录
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo 用于获取用户信息
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    // The authorization result does not come back here. It arrives through the
                    // "com.android.wx.login" broadcast handled by MessageBroadcastReceiver.
                    iwxapi.sendReq(req);
                }
            }
        });
        //用户协议
        mViewBinding.tvLoginUserAgreement.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The page is opened for a result, and onActivityResult reads its "isSelect" extra
                // to set the checkbox.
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
                // Toggles the flag, swaps the checkbox icon, and recomputes the button background,
                // which depends on isChecked.
                isChecked = !isChecked;
                mViewBinding.ivCheckUserAgreement.setImageResource(isChecked ? R.mipmap.icon_checked_blue : R.mipmap.icon_unchecked);
                checkCanLogin();
            }
        });
        //免费试用申请
        mViewBinding.tvApplyProbation.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                TeacherPerfectInformationActivity.launcher(mContext);
            }
        });
    }

    /**
     * Entry point used by other screens to open the login page.
     */
    public static void launcher(Context context) {
        context.startActivity(new Intent(context, TeacherLoginActivity.class));
    }

    //注册广播
    private void registerReceiver() {
        // Reuses an existing receiver instance rather than creating another.
        if (messageBroadcastReceiver == null) {
            messageBroadcastReceiver = new MessageBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.wx.login");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(mContext, messageBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    //注销广播
    private void unregisterReceiver() {
        // The null check keeps onDestroy from failing if the receiver was never created.
        if (messageBroadcastReceiver != null) {
            mContext.unregisterReceiver(messageBroadcastReceiver);
        }
    }

    //微信登录
    private void wxLogin(String code) {
        // An empty or null openId is ignored before the loading dialog is shown.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // The dialog is closed by the presenter's Fail or End callbacks, or by information() after
        // a success.
        showLoadingDialog();
        // 微信登录使用占位手机号
        getPresenter().appTeacherLogin(mContext, apiModule, "12345678910", code, 2, 1, sOrg, api);
    }

    /**
     * 显示密码状态
     */
    private void setPasswordState() {
        if (isPasswordShow) {
            mViewBinding.ivShowOrHide.setImageResource(R.mipmap.icon_password_show);
            // Shows plain text. setSelection below puts the cursor back at the end after the
            // transformation changes.
            mViewBinding.etTeacherPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mViewBinding.ivShowOrHide.setImageResource(R.mipmap.icon_password_hidden);
            mViewBinding.etTeacherPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mViewBinding.etTeacherPassword.setSelection(mViewBinding.etTeacherPassword.getText().length());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with this code is handled. The "isSelect" extra replaces the current
        // value instead of toggling it.
        if (requestCode == argeementRequestCode && resultCode == RESULT_OK) {
            isChecked = data.getBooleanExtra("isSelect", false);
            mViewBinding.ivCheckUserAgreement.setImageResource(isChecked ? R.mipmap.icon_checked_blue : R.mipmap.icon_unchecked);
            checkCanLogin();
        }
    }

    /**
     * 是否能登陆
     */
    private void checkCanLogin() {
        //用户手机号
        String phone = mViewBinding.etTeacherPhone.getText().toString().replaceAll(" ", "");
        //密码
        String password = mViewBinding.etTeacherPassword.getText().toString().replaceAll(" ", "");
        // Enabling needs exactly 11 phone characters after stripping spaces and a non-empty
        // password. The agreement flag is not part of this check.
        boolean isCanLogin = phone.length() == 11 && password.length() > 0;
        // The dark background also needs isChecked. For example, 11 digits, password "a" and an
        // unchecked box give an enabled button with the light background.
        int resId = phone.length() == 11 && password.length() > 0 && isChecked ? 1 : 0;
        mViewBinding.tvTeacherLogin.setEnabled(isCanLogin);
        mViewBinding.tvTeacherLogin.setBackgroundResource(resId != 0 ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }

    @NonNull
    @Override
    public TeacherLoginContract.Presenter createPresenter() {
        // Presenter whose callbacks are the appTeacherLogin* and obtainingUserInformation* methods
        // below.
        return new TeacherLoginPsenter();
    }

    /**
     * 教师登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    private void appTeacherLogin(String phone, String password) {
        // Empty input returns before the loading dialog. The button's enabled rule normally
        // prevents this case.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            return;
        }
        showLoadingDialog();
        // Same call as wxLogin, except it passes the real phone, the password, and 1 where wxLogin
        // passes 2.
        getPresenter().appTeacherLogin(mContext, apiModule, phone, password, 1, 1, sOrg, api);
    }

    @Override
    public void appTeacherLoginSuccess(AppLoginBean bean) {
        // A null response stores nothing and does not continue to the customer-id request.
        if (bean == null) return;

        if (!TextUtils.isEmpty(bean.getOpenId())) {
            //微信id
            SpUtil.setWechatId(bean.getOpenId());
        }
        if (!TextUtils.isEmpty(bean.getMobile())) {
            //教师手机号
            SpUtil.setTeacherPhone(bean.getMobile());
        }
        //机构校区名称集合
        List<AppLoginBean.TInfoBean> tInfo = bean.getTInfo();
        // The first organisation entry sets the current teacher id and selected organisation.
        // Later entries only go into the stored list.
        if (tInfo != null && tInfo.size() > 0) {
            //教师id及当前机构取第一个机构
            SpUtil.setTeacherUid(tInfo.get(0).getNUid());
            SpUtil.setSelectTeacherOrg(tInfo.get(0).getSOrg());
            //构建机构校区集合
            List<AppOrgCampusNameBean> appOrgCampusNameList = new ArrayList<>();
            // Each organisation entry is copied into an AppOrgCampusNameBean with its campuses
            // nested, and the whole list is saved as one JSON string.
            for (AppLoginBean.TInfoBean tInfoBean : tInfo) {
                AppOrgCampusNameBean appOrgCampusNameBean = new AppOrgCampusNameBean();
                appOrgCampusNameBean.setnUid(tInfoBean.getNUid());
                appOrgCampusNameBean.setnSex(tInfoBean.getNSex());
                appOrgCampusNameBean.setsName(tInfoBean.getSName());
                appOrgCampusNameBean.setsOrg(tInfoBean.getSOrg());
                appOrgCampusNameBean.setPhoto(tInfoBean.getPhoto());
                List<AppLoginBean.TInfoBean.TDataBean> tDataList = tInfoBean.getTData();
                // An entry without campus data is still added, with its campus list left unset.
                if (tDataList != null && tDataList.size() > 0) {
                    List<AppOrgCampusNameBean.CampusNameBean> campusNameList = new ArrayList<>();
                    for (AppLoginBean.TInfoBean.TDataBean tDataBean : tDataList) {
                        AppOrgCampusNameBean.CampusNameBean campusNameBean = new AppOrgCampusNameBean.CampusNameBean();
                        campusNameBean.setnIndex(tDataBean.getNIndex());
                        campusNameBean.setsCampus(tDataBean.getSCampus());
                        campusNameBean.setsName(tDataBean.getSName());
                        campusNameBean.setsOrg(tDataBean.getSOrg());
                        campusNameList.add(campusNameBean);
                    }
                    //校区名称集合
                    appOrgCampusNameBean.setCampusNameList(campusNameList);
                }
                appOrgCampusNameList.add(appOrgCampusNameBean);
            }
            SpUtil.setTeacherOrgCampusName(GsonUtil.buildGson().toJson(appOrgCampusNameList));
        }
        // Finishes only the first activity held in the application's store, if there is one.
        Iterator<Activity> iterator = BaseApplication.getAppContext().getStore().iterator();
        if (iterator.hasNext()) {
            iterator.next().finish();
        }
        // Uses the mobile number from the response, not the typed phone, so the WeChat flow also
        // gets a real number here.
        information(bean.getMobile());
    }

    @Override
    public void appTeacherLoginFail() {
        closeLoadingDialog();
    }

    @Override
    public void appTeacherLoginEnd() {
        closeLoadingDialog();
    }

    /**
     * 获取用户信息
     *
     * @param phone 手机号
     */
    private void information(String phone) {
        // The dialog is closed before the second request, so none is shown while the customer id
        // loads.
        closeLoadingDialog();
        // The last argument is 2, and the customer id comes back through
        // obtainingUserInformationSuccess.
        getPresenter().obtainingUserInformation(mContext, "userDataApi", "app_getCustomerId", sOrg, phone, 2);
    }

    @Override
    public void obtainingUserInformationSuccess(ObtainingInformationBean bean) {
        closeLoadingDialog();
        SharedPreferences shared = getSharedPreferences("loginteacher", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // The clear is committed first, so every earlier key in "loginteacher" is removed and only
        // customerId is left.
        editor.clear();
        editor.commit();
        editor.putInt("customerId", bean.getId());
        editor.commit();
        // The login screen is finished after the main screen is launched, so pressing back does
        // not return to it.
        TeacherMainActivity.launcher(mContext);
        finish();
    }

    @Override
    public void obtainingUserInformationFail(String message) {
        closeLoadingDialog();
    }

    @Override
    public void obtainingUserInformationEnd() {
        closeLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initView.
        unregisterReceiver();
    }

    /**
     * 微信登录成功返回广播
     */
    private class MessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only allows this action, and the explicit check keeps the handler limited
            // to it.
            if (intent.getAction().equals("com.android.wx.login")) {
                // The openId extra is used as the credential for wxLogin. A missing extra gives
                // null, which wxLogin ignores.
                String openid = intent.getStringExtra("openId");
                wxLogin(openid); //微信登录
            }
        }
    }
}
