/*
 * Runs the student login screen: it switches between verification-code and account-password modes,
 * enables the login button from what is typed, and sends each request through the presenter. Which
 * presenter call is made depends on UrlConfig.versionPublic and on the current mode. A result that
 * names one organisation leads to appLoginNewEdition, and several organisations open
 * StudentLoginNewOrgActivity. WeChat login sends an SDK auth request and then waits for an in-app
 * broadcast that carries the code. appLoginNewEditionSuccess is the shared end point: it stores
 * the user data through SpUtil and opens StudentMainActivity.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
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
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginNewBinding;
import com.pridarel.swlx.android.interfaces.AutoSeparateTextWatcher;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentLoginNewContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewOrgBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewWxBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewYanZhengBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewYanZhengBean2;
import com.pridarel.swlx.android.mvp.presenter.StudentLoginNewPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.CommonWebActivity;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.NetWorkUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StudentLoginNewActivity extends MvpActivity<ActivityStudentLoginNewBinding, StudentLoginNewContract.Presenter> implements StudentLoginNewContract.View {

    //协议页面的请求码
    private final int argeementRequestCode = 2020;
    /**
     * Created once in initView and reused by the WeChat button, which checks for the installed app
     * and sends the auth request through it.
     */
    private IWXAPI iwxapi;

    /**
     * NEW_TASK with CLEAR_TASK empties the current task, so this screen becomes its only activity
     * and Back leaves the app.
     */
    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentLoginNewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_login_new;
    }

    @Override
    protected void initView() {

        // In the public version the organisation comes from the stored selection and the WeChat
        // entry is shown; otherwise it is fixed by UrlConfig and WeChat is hidden. sOrg is only
        // read by the customization calls in appStudentLogin.
        if(UrlConfig.versionPublic){
            sOrg = SpUtil.getSelectStudentOrg();
            mViewBinding.llWxShow.setVisibility(View.VISIBLE);
        }else{
            sOrg = UrlConfig.sOrg;
            mViewBinding.llWxShow.setVisibility(View.GONE);
        }

        // The null check keeps a second initView call from creating and registering a second API
        // object.
        if (iwxapi == null) {
             iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // The receiver must be registered before any WeChat request is sent, or the broadcast
        // carrying the auth code would be lost. LoginsWitch runs once here, flipping login_switch
        // from true to false, so the screen opens in verification-code mode.
        registerReceiver();
        LoginsWitch();

    }

    private MessageBroadcastReceiver messageBroadcastReceiver;

    /**
     * 注册广播接收者，监听微信登录结果
     */
    private void registerReceiver() {
        if (messageBroadcastReceiver == null) {
            messageBroadcastReceiver = new MessageBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.wx.login");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(mContext, messageBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 取消注册广播接收者
     */
    private void unregisterReceiver() {
        // Pairs with the registration made in initView. onDestroy calls this after
        // super.onDestroy.
        if (messageBroadcastReceiver != null) {
            mContext.unregisterReceiver(messageBroadcastReceiver);
        }
    }

    //生命周期
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消广播接收者
        unregisterReceiver();
    }


    //监听
    @Override
    protected void initListener() {

        // AutoSeparateTextWatcher inserts spaces into the phone number as it is typed, which is
        // why every reader strips spaces before counting to 11 digits.
        AutoSeparateTextWatcher autoSeparateTextWatcher1 = new AutoSeparateTextWatcher(mViewBinding.etPhone);
        autoSeparateTextWatcher1.setTextWatcherListener(new AutoSeparateTextWatcher.TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCanLogin();
            }
        });
        mViewBinding.etPhone.addTextChangedListener(autoSeparateTextWatcher1);

        mViewBinding.etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanLogin();
            }
        });

        mViewBinding.etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanLogin();
            }
        });

        //获取验证码
        mViewBinding.tvGetPassword1.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // For example, "138 0013 8000" becomes 11 digits and requests a code; any other
                // length shows a toast and sends nothing.
                String phoneNumber = mViewBinding.etPhone.getText().toString().replaceAll(" ", "");
                if (phoneNumber.length() != 11) {
                    ToastUtils.show("请输入手机号");
                } else {
                    getVerificationCode(phoneNumber);
                }
            }
        });

        //登录
        mViewBinding.btnLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The agreement checkbox does not disable the button, so it is enforced here at
                // click time.
                if (!isChecked) {
                    ToastUtils.show(R.string.please_check_user_agreement);
                    return;
                }
                appStudentLogin();
            }
        });

        //切换密码显示状态
        mViewBinding.rlShowOrNoshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // password_show_switch starts false, so the first tap shows plain text and the
                // next tap masks it again. Only etPassword2, the password field, is affected.
                if (password_show_switch) {
                    //显示
                    password_show_switch = false;
                    mViewBinding.ivGV.setImageResource(R.mipmap.ic_login_v);
                    mViewBinding.etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏
                    password_show_switch = true;
                    mViewBinding.ivGV.setImageResource(R.mipmap.ic_login_g);
                    mViewBinding.etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        mViewBinding.tvFaogetPassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(StudentLoginNewActivity.this,StudentForgetPassword1Activity.class);
                // The raw text is passed, including the separator spaces added by the phone
                // watcher.
                intent.putExtra("phoneNumber",mViewBinding.etPhone.getText().toString());
                startActivity(intent);
            }
        });

        //选择登录方式切换-- 验证码登录/账号密码登录
        mViewBinding.tvLoginType.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                LoginsWitch();
            }
        });

        mViewBinding.tvLoginUserAgreement.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CommonWebActivity.launcherForResult(mActivity, "https://app.example/userProtocol", getString(R.string.login_user_agreement), argeementRequestCode);
            }
        });

        mViewBinding.tvLoginPrivacyPolicy.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CommonWebActivity.launcherForResult(mActivity, "https://app.example/privacyProtocol", getString(R.string.privacy_policy), argeementRequestCode);
            }
        });
        mViewBinding.rlCheckUserAgreement.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                isChecked = !isChecked;
                mViewBinding.ivCheckUserAgreement.setImageResource(isChecked ? R.mipmap.ic_login_change_true : R.mipmap.icon_unchecked);
                checkCanLogin();
            }
        });

        mViewBinding.ivWx.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The plane loading dialog is shown first, so each early return below has to close
                // it. When the request is sent, the dialog stays open until the broadcast receiver
                // gets a result or a cancel.
                showLoadingDialogPlane();
                if (!isChecked) {
                    closeLoadingDialogPlane();
                    ToastUtils.show(R.string.please_check_user_agreement);
                    return;
                }
                if(!NetWorkUtil.isNetConnected(mContext)){
                    closeLoadingDialogPlane();
                    return;
                }
                // Without the WeChat app no request is sent, so no broadcast will arrive; the
                // dialog is closed here instead.
                if (iwxapi.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    iwxapi.sendReq(req);
                } else {
                    closeLoadingDialogPlane();
                    ToastUtil.show(R.string.wechat_not_installed);
                }
            }
        });
    }

    //0为验证码登录，1为账户密码登录
    private int nType = 0;

    /**
     * True means account-password mode is currently shown, and false means verification-code mode.
     * checkCanLogin and appStudentLogin read it to choose which field and which request to use.
     */
    private boolean login_switch = true;

    //选择登录方式切换-- 验证码登录/账号密码登录
    public void LoginsWitch() {
        // Each call flips the mode: the ll2 block (code entry) and the rl3 block (password entry)
        // swap visibility, and the toggle text names the other mode.
        if (login_switch) {
            login_switch = false;
            nType = 0;
            mViewBinding.tvStudentLoginTitle.setText("验证码登录");
            mViewBinding.tvStudentLoginMessage.setText("未注册过的手机号将自动创建账号");
            mViewBinding.ll2.setVisibility(View.VISIBLE);
            mViewBinding.rl3.setVisibility(View.GONE);
            mViewBinding.tvLoginType.setText("账号密码登录");
            mViewBinding.tvFaogetPassword.setVisibility(View.INVISIBLE);
        } else {
            login_switch = true;
            nType = 1;
            mViewBinding.tvStudentLoginTitle.setText("账号登录");
            mViewBinding.tvStudentLoginMessage.setText("已注册过用户可以用账号密码登录");
            mViewBinding.ll2.setVisibility(View.GONE);
            mViewBinding.rl3.setVisibility(View.VISIBLE);
            mViewBinding.tvLoginType.setText("验证码登录");
            mViewBinding.tvFaogetPassword.setVisibility(View.VISIBLE);
        }
    }

    private boolean isChecked = false;
    private boolean password_show_switch = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both agreement pages use the same request code, so a result from either one sets the
        // checkbox from the "isSelect" extra.
        if (requestCode == argeementRequestCode && resultCode == RESULT_OK) {
            isChecked = data.getBooleanExtra("isSelect", false);
            mViewBinding.ivCheckUserAgreement.setImageResource(isChecked ? R.mipmap.ic_login_change_true : R.mipmap.icon_unchecked);
            checkCanLogin();
        }
    }

    private void checkCanLogin() {
        // Rules for enabling the button: in password mode, 11 phone digits and a password of at
        // least 6 characters after spaces are removed; in code mode, 11 digits and a code of
        // exactly 6 characters.
        String phoneNumber = mViewBinding.etPhone.getText().toString().replaceAll(" ", "");
        boolean canClick;
        String verificationCode;
        if (login_switch) {
            verificationCode = mViewBinding.etPassword2.getText().toString().replaceAll(" ", "");
            // For example, "abc12" has length 5 and keeps the button disabled, while "abc123"
            // enables it.
            canClick = phoneNumber.length() == 11 && verificationCode.length() > 5;
            mViewBinding.btnLogin.setEnabled(canClick);
        } else {
            verificationCode = mViewBinding.etPassword1.getText().toString().replaceAll(" ", "");
            canClick = phoneNumber.length() == 11 && verificationCode.length() == 6;
            mViewBinding.btnLogin.setEnabled(canClick);
        }

    }

    @NonNull
    @Override
    public StudentLoginNewContract.Presenter createPresenter() {
        return new StudentLoginNewPresenter();
    }

    /**
     * 获取验证码
     */
    @Override
    public void appGetValidCodeSuccess(String msg) {
        closeLoadingDialogPlane();
        ToastUtil.show("验证码获取成功");

        mViewBinding.tvGetPassword1.setEnabled(false);
        // intervalRange emits 1 through 60, one per second, starting at once. The label therefore
        // runs from "59s" down to "0s", and on completion the button is enabled again with its
        // original text. addDisposable ties the countdown to the activity's disposables.
        addDisposable(Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mViewBinding.tvGetPassword1.setText((60 - aLong) + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mViewBinding.tvGetPassword1.setEnabled(true);
                        mViewBinding.tvGetPassword1.setText(getString(R.string.get_verification_code));
                    }
                })
                .subscribe());
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号
     */
    private void getVerificationCode(String phoneNumber) {
        // The loading dialog opened here is closed by the fail or end callback.
        showLoadingDialog();
        getPresenter().appGetValidCode(mContext, "userDataApi", "app_getValidCode", phoneNumber);
    }

    @Override
    public void appGetValidCodeFail() {
        closeLoadingDialog();
    }

    @Override
    public void appGetValidCodeEnd() {
        closeLoadingDialog();
    }


    /**
     * 通用版本判断登录机构
     */
    @Override
    public void appUniversalLoginAcquireMechanismSuccess(ArrayList<StudentLoginNewOrgBean> list) {
        // With exactly one organisation the dialog stays open and login continues, so
        // appLoginNewEditionSuccess or its fail callback closes it. With several, the user picks
        // one in the next screen. An empty list only closes the dialog.
        if (list.size() == 1) {
            getPresenter().appLoginNewEdition(mContext, "userDataApi", "app_login_newEdition", list.get(0).getCustomerId());
        } else if (list.size() > 1) {
            closeLoadingDialog();
            StudentLoginNewOrgActivity.launcher(mContext, list);
        } else {
            closeLoadingDialog();
        }
    }

    @Override
    public void appUniversalLoginAcquireMechanismFail() {
        closeLoadingDialog();
    }

    @Override
    public void appUniversalLoginAcquireMechanismEnd() {

    }

    /**
     * 通用版验证验证码登录
     */
    @Override
    public void appUniversalLoginMobileCodeVerifySuccess(StudentLoginNewYanZhengBean bean) {
        // An existing user with one organisation logs straight in. Any other count, including
        // zero, opens the organisation picker. A new user goes to the profile screen with the
        // secret token.
        if (bean.getIsNewUser() == 0) {
            //老用户
            if (bean.getMechanismList().size() == 1) {
                getPresenter().appLoginNewEdition(mContext, "userDataApi", "app_login_newEdition", bean.getMechanismList().get(0).getCustomerId());
            } else {
                closeLoadingDialog();
                StudentLoginNewOrgActivity.launcher(mContext, bean.getMechanismList());
            }
        } else {
            //新用户
            closeLoadingDialog();
            StudentLoginInformationActivity.launcher(mContext, bean.getSecretToken(), false);
        }
    }

    @Override
    public void appUniversalLoginMobileCodeVerifyFail() {
        closeLoadingDialog();
    }

    @Override
    public void appUniversalLoginMobileCodeVerifyEnd() {
        closeLoadingDialog();
    }

    /**
     * wx登录
     */
    @Override
    public void appWeChatLoginSuccess(StudentLoginNewWxBean bean) {

        closeLoadingDialog();
        // A new WeChat user opens the phone-binding screen with infoToken. An existing user
        // follows the same one-or-many organisation rule as the code login.
        if (bean.getIsNew() == 0) {
            if (bean.getMechanismList().size() == 1) {
                getPresenter().appLoginNewEdition(mContext, "userDataApi", "app_login_newEdition", bean.getMechanismList().get(0).getCustomerId());
            } else {
                closeLoadingDialog();
                StudentLoginNewOrgActivity.launcher(mContext, bean.getMechanismList());
            }
        } else {
            closeLoadingDialog();
            Intent intent1 = new Intent(mContext, StudentLoginWXPhoneActivity.class);
            intent1.putExtra("infoToken", bean.getInfoToken());
            startActivity(intent1);
        }
    }

    @Override
    public void appWeChatLoginFail() {
        closeLoadingDialog();
    }

    @Override
    public void appWeChatLoginEnd() {
        closeLoadingDialog();
    }

    /**
     * 登录
     */
    private String bn = "userDataApi", api = "app_login";

    private void appStudentLogin() {
        String mobile = mViewBinding.etPhone.getText().toString().replaceAll(" ", "");
        String verificationCode;
        // The password is sent as typed, spaces included, while the mobile number has its
        // separator spaces removed. An empty value returns before the loading dialog opens.
        if (login_switch) {
            verificationCode = mViewBinding.etPassword2.getText().toString();
        } else {
            verificationCode = mViewBinding.etPassword1.getText().toString();
        }

        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        if (TextUtils.isEmpty(verificationCode)) {
            return;
        }

        showLoadingDialog();
        // Password mode asks which organisation the account belongs to; code mode verifies the
        // code. The public version sends no organisation, and the customization version adds sOrg.
        if (login_switch) {
            if(UrlConfig.versionPublic){
                getPresenter().appUniversalLoginAcquireMechanism(mContext, "userDataApi", "app_universalLogin_acquireMechanism", mobile, verificationCode, 1);
            }else{
                getPresenter().appCustomizationLoginAcquireMechanism(mContext, "userDataApi", "app_customizationLogin_acquireMechanism", sOrg,mobile, verificationCode, 1);
            }
        } else {
            if(UrlConfig.versionPublic){
                getPresenter().appUniversalLoginMobileCodeVerify(mContext, "userDataApi", "app_universalLogin_mobileCodeVerify", mobile, verificationCode, 1);
            }else{
                getPresenter().appCustomizationLoginMobileCodeVerify(mContext, "userDataApi", "app_customizationLogin_mobileCodeVerify", sOrg,mobile, verificationCode, 1);
            }
        }
    }

    private String sOrg;

    @Override
    public void appLoginNewEditionSuccess(AppLoginBean bean) {
        // A null result keeps the user on this screen with the dialog closed.
        if (bean == null) {
            closeLoadingDialog();
            return;
        }
        //微信openId
        if (!TextUtils.isEmpty(bean.getOpenId())) {
            SpUtil.setWechatId(bean.getOpenId());
        }

        List<AppLoginBean.TInfoBean> tInfo = bean.getTInfo();
        // The student uid comes from the first entry. If tInfo is null or empty, nothing besides
        // the openId is stored, but the main screen still opens.
        if (tInfo != null && tInfo.size() > 0) {
            //学生id
            SpUtil.setStudentUid(tInfo.get(0).getNUid());
            if (!TextUtils.isEmpty(bean.getMobile())) {
                SpUtil.setStudentPhone(bean.getMobile());
            }
            List<AppOrgCampusNameBean> orgBeanList = new ArrayList<>();
            // The SpUtil organisation, name and avatar values come from the first tInfo entry, like
            // the uid. The campus list keeps every entry.
            for (AppLoginBean.TInfoBean infoBean : tInfo) {

                // The clear is committed first, so the "login" file is
                // emptied once and holds the first entry's customerId.
                if (infoBean == tInfo.get(0)) {
                    SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear();
                    editor.commit();
                    // The second commit writes the first entry's customerId, which is that entry's
                    // NUid value, into the "login" file that was cleared just above.
                    editor.putInt("customerId", infoBean.getNUid());
                    editor.commit();
                    SpUtil.setSelectStudentOrg(infoBean.getSOrg());
                    SpUtil.setStudentName(infoBean.getSName());
                    SpUtil.setAvatar(infoBean.getPhoto());
                }
                //用户机构个人用户数据
                AppOrgCampusNameBean orgBean = new AppOrgCampusNameBean();
                orgBean.setnUid(infoBean.getNUid());
                orgBean.setnSex(infoBean.getNSex());
                orgBean.setsName(infoBean.getSName());
                orgBean.setsOrg(infoBean.getSOrg());
                orgBean.setPhoto(infoBean.getPhoto());

                List<AppLoginBean.TInfoBean.TDataBean> tDataList = infoBean.getTData();
                if (tDataList != null && tDataList.size() > 0) {

                    //用户机构校区
                    List<AppOrgCampusNameBean.CampusNameBean> campusNameList = new ArrayList<>();
                    for (AppLoginBean.TInfoBean.TDataBean tDataBean : tDataList) {
                        AppOrgCampusNameBean.CampusNameBean campusNameBean = new AppOrgCampusNameBean.CampusNameBean();
                        campusNameBean.setnIndex(tDataBean.getNIndex());
                        campusNameBean.setsCampus(tDataBean.getSCampus());
                        campusNameBean.setsName(tDataBean.getSName());
                        campusNameBean.setsOrg(tDataBean.getSOrg());
                        campusNameList.add(campusNameBean);
                    }
                    orgBean.setCampusNameList(campusNameList);
                }
                orgBeanList.add(orgBean);
            }
            // The whole list, with each entry's campuses, is stored as one JSON string.
            SpUtil.setStudentOrgCampusName(GsonUtil.buildGson().toJson(orgBeanList));
        }
        // Reached on every non-null result: the main screen opens and this activity finishes.
        closeLoadingDialog();
        StudentMainActivity.launcher(mContext);
        finish();

    }

    @Override
    public void appLoginNewEditionFail(String errorMsg) {
        closeLoadingDialog();
    }

    @Override
    public void appLoginNewEditionEnd() {

    }

    /**
     * 定制版判断机构
     */
    @Override
    public void appCustomizationLoginAcquireMechanismSuccess(String entity) {
        // The result is parsed as an integer customer id, so a non-numeric value throws
        // NumberFormatException instead of calling the presenter.
        getPresenter().appLoginNewEdition(mContext, "userDataApi", "app_login_newEdition", Integer.parseInt(entity));
    }

    @Override
    public void appCustomizationLoginAcquireMechanismFail() {
        closeLoadingDialog();
    }

    @Override
    public void appCustomizationLoginAcquireMechanismEnd() {

    }

    /**
     * 定制版判断验证码登录
     */
    @Override
    public void appCustomizationLoginMobileCodeVerifySuccess(StudentLoginNewYanZhengBean2 bean) {
        // In the customization version an existing user logs in directly with the returned
        // customerId, and a new user opens the profile screen with that id.
        if (bean.getIsNewUser() == 0) {
            //老用户
            getPresenter().appLoginNewEdition(mContext, "userDataApi", "app_login_newEdition", bean.getCustomerId());
        } else {
            //新用户
            closeLoadingDialog();
            StudentLoginInformationActivity.launcher(mContext, bean.getCustomerId());
        }
    }

    @Override
    public void appCustomizationLoginMobileCodeVerifyFail() {
        closeLoadingDialog();
    }

    @Override
    public void appCustomizationLoginMobileCodeVerifyEnd() {

    }


    private class MessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the broadcast for the WeChat auth result. On success the "wxcode" value is
            // sent to the server, and the plane dialog stays open until the presenter callbacks
            // close it.
            if (intent.getAction().equals("com.android.wx.login"))    //登录wx广播
            {
                boolean cancel = intent.getBooleanExtra("wxcancel", false);    //判断是否取消登陆
                if (!cancel) {
                    String code = intent.getStringExtra("wxcode");    //微信授权返回的code，传给服务器完成登录
                    showLoadingDialogPlane();
                    getPresenter().appWeChatLogin(mContext, "weChatDataApi", "app_weChatLogin", code, 1);
                } else {
                    closeLoadingDialogPlane();
                }
            }
        }
    }

    /**
     * For a message with what equal to 1, it opens the WeChat phone-binding screen without an
     * infoToken extra.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                Intent intent = new Intent(mContext, StudentLoginWXPhoneActivity.class);
                startActivity(intent);
            }
            // Returning false lets the Handler also run its own handleMessage.
            return false;
        }
    });
}
