/*
 * Runs the student login screen, which offers SMS-code login, password login and WeChat
 * authorization. Text watchers and the agreement toggle keep the login button's state current
 * through checkCanLogin. A login request goes to the presenter. On success the user ids and the
 * organisation and campus data are saved, and a second request fetches the customer id before the
 * main student screen opens. A failure reporting an unregistered account starts account
 * registration. WeChat login finishes through a broadcast carrying an openId; the receiver for it
 * is registered in initView and unregistered in onDestroy.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pridarel.swlx.android.databinding.ActivityStudentLoginBinding;
import com.pridarel.swlx.android.interfaces.AutoSeparateTextWatcher;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentLoginContract;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.mvp.model.ObtainingInformationBean;
import com.pridarel.swlx.android.mvp.presenter.StudentLoginPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.CommonWebActivity;
import com.pridarel.swlx.android.ui.activity.ForgetPasswordActivity;
import com.pridarel.swlx.android.ui.activity.RegisterActivity;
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

/**
 * description 学员登录
 */
public class StudentLoginActivity extends MvpActivity<ActivityStudentLoginBinding, StudentLoginContract.Presenter> implements StudentLoginContract.View {

    /**
     * Flipped by tapping the agreement row, or set from the result of either agreement web screen.
     * The login click checks it before any request is sent.
     */
    private boolean isChecked = false;//是否勾选用户协议
    /**
     * Shared by the user-agreement and privacy-policy screens, so a result from either can set
     * isChecked in onActivityResult.
     */
    private final int argeementRequestCode = 2020;
    /**
     * True means SMS mode. It starts true, but initView calls LoginsWitch once, which flips it to
     * false and sets nType to 1, so the screen opens in password mode.
     */
    private boolean login_switch = true;
    private IWXAPI wxApi;//微信登录
    private MessageBroadcastReceiver messageBroadcastReceiver;
    /**
     * sOrg is filled in initView and passed with every login and customer-id request. dataApiName
     * is the API name for both the form login and the WeChat login.
     */
    private String sOrg, dataApiName = "userDataApi";
    private String api = "app_login";
    /**
     * Sent to the presenter as the login type. wxLogin passes 2 instead of this field.
     */
    private int nType = 0;//1：代表密码登录 0：代表短信登录
    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_login;
    }

    @Override
    protected void initView() {
        // In the public build the organisation comes from the student's saved selection; otherwise
        // it comes from the fixed value in UrlConfig.
        if (UrlConfig.versionPublic) {
            sOrg = SpUtil.getSelectStudentOrg();
        } else {
            sOrg = UrlConfig.sOrg;
        }

        mViewBinding.layoutTitle.rlRight.setVisibility(View.VISIBLE);//显示注册
        // The null check keeps a single IWXAPI instance and a single registration if initView runs
        // again.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // Registration happens before any listener can fire, so the WeChat result broadcast cannot
        // arrive before the receiver exists. The call after this sets the initial login mode.
        registerReceiver();
        //切换登录方式
        LoginsWitch();

    }

    /**
     * 注册微信登录广播
     */
    private void registerReceiver() {
        // The same receiver instance is reused, and onDestroy unregisters exactly that instance.
        if (messageBroadcastReceiver == null)
            messageBroadcastReceiver = new MessageBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.wx.login");
        // The receiver is not exported, so only broadcasts sent from inside this app with this
        // action reach it.
        ContextCompat.registerReceiver(mContext, messageBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterReceiver() {
        // Guards against unregistering when registration never created a receiver.
        if (messageBroadcastReceiver != null) {
            mContext.unregisterReceiver(messageBroadcastReceiver);
        }
    }

    /**
     * 微信授权后回调
     */
    private void wxLogin(String openId) {
        // An empty or null openId returns before the loading dialog is shown, so nothing needs
        // closing.
        if (TextUtils.isEmpty(openId))
            return;
        showLoadingDialog();
        // The WeChat path sends a fixed phone argument, puts the openId where the code goes, and
        // uses login type 2. The result comes back through the same appStudentLogin callbacks as
        // form login.
        getPresenter().appStudentLogin(mContext, dataApiName, "12345678910", openId, 2, 0, sOrg, api);
    }
    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        AutoSeparateTextWatcher etPhoneWatcher = new AutoSeparateTextWatcher(mViewBinding.etStudentPhone);
        // The phone field is shown in groups of 3, 4 and 4, so 11 digits display as 13 characters
        // with two spaces. Every reader strips the spaces before checking length.
        etPhoneWatcher.setRULES(new int[]{3, 4, 4});
        etPhoneWatcher.setTextWatcherListener(new AutoSeparateTextWatcher.TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                String mobile = mViewBinding.etStudentPhone.getText().toString().replaceAll(" ", "");
                mViewBinding.ivDelete.setVisibility(mobile.length() > 0 ? View.VISIBLE : View.INVISIBLE);

                // The get-code view is shown only in SMS mode and only at exactly 11 digits. In
                // password mode LoginsWitch has set it to GONE, and this branch leaves it that
                // way.
                if(login_switch) {
                    mViewBinding.tvGetVerificationCode.setVisibility(mobile.length() == 11 ? View.VISIBLE : View.INVISIBLE);
                }
                checkCanLogin();
            }
        });
        mViewBinding.etStudentPhone.addTextChangedListener(etPhoneWatcher);

        // Any change to the code or password field recalculates the login button state.
        mViewBinding.etSmsVerificationCode.addTextChangedListener(new TextWatcher() {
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
        mViewBinding.ivDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mViewBinding.etStudentPhone.setText("");
                mViewBinding.etStudentPhone.requestFocus();
                // After clearing, the selection is set to the new length (0), which puts the
                // cursor at the start of the empty field.
                mViewBinding.etStudentPhone.setSelection(mViewBinding.etStudentPhone.getText().length());
            }
        });


            mViewBinding.tvGetVerificationCode.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Disabling the view stops repeat requests while the countdown runs. It is
                    // enabled again only in doOnComplete.
                    mViewBinding.tvGetVerificationCode.setEnabled(false);
                    // intervalRange(1, 60, 0, 1s) emits 1 through 60, the first at once and then
                    // one per second. The label reads 59s, 58s and so on down to 0s, and about 59
                    // seconds later completion restores the colour and text. The countdown starts
                    // before the request is sent and does not depend on whether the request
                    // succeeds.
                    addDisposable(Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    mViewBinding.tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color999999));
                                    mViewBinding.tvGetVerificationCode.setText((60L - aLong) + "s后重试");
                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    mViewBinding.tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color12A7F8));
                                    mViewBinding.tvGetVerificationCode.setEnabled(true);
                                    mViewBinding.tvGetVerificationCode.setText(getString(R.string.get_verification_code));
                                }
                            })
                            .subscribe());
                    // The number is sent without the display spaces; getVerificationCode drops an
                    // empty value.
                    String mobile = mViewBinding.etStudentPhone.getText().toString().replaceAll(" ", "");
                    getVerificationCode(mobile);
                }
            });
        mViewBinding.tvStudentLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The login button can be enabled while the agreement is unchecked (see
                // checkCanLogin). In that case this toast is the only feedback and no request is
                // sent.
                if (!isChecked) {
                    ToastUtils.show(R.string.please_check_user_agreement);
                    return;
                }
                appStudentLogin();
            }
        });

        //微信快捷登录
        mViewBinding.llWechatQuickLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Returns silently when NetWorkUtil reports no connection.
                if (!NetWorkUtil.isNetConnected(mContext)) return;
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show(R.string.wechat_not_installed);
                } else {
                    // The authorization request asks for user-info scope. Its result does not come
                    // back here; it arrives later as the broadcast handled by
                    // MessageBroadcastReceiver.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                }
            }
        });

        //注册
        mViewBinding.layoutTitle.rlRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent=new Intent(StudentLoginActivity.this,RegisterActivity.class);
                // The register screen is opened with typeman set to 1.
                intent.putExtra("typeman",1);
                startActivity(intent);
            }
        });

        //点击忘记密码
        mViewBinding.forgetPassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent=new Intent(StudentLoginActivity.this,ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });

        //切换登录方式
        mViewBinding.registerJudge.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                LoginsWitch();
            }
        });

        //用户协议
        mViewBinding.tvLoginUserAgreement.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Opened for a result, so the agreement screen can report acceptance back through
                // onActivityResult.
                CommonWebActivity.launcherForResult(mActivity, "https://portal.example/userProtocol", getString(R.string.login_user_agreement), argeementRequestCode);
            }
        });
        //隐私政策
        mViewBinding.tvLoginPrivacyPolicy.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CommonWebActivity.launcherForResult(mActivity, "https://portal.example/privacyProtocol", getString(R.string.privacy_policy), argeementRequestCode);
            }
        });
        //选择服务协议
        mViewBinding.rlCheckUserAgreement.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Toggling updates the flag, the checkbox image and the button background
                // together, so they stay in step.
                isChecked = !isChecked;
                mViewBinding.ivCheckUserAgreement.setImageResource(isChecked ? R.mipmap.icon_checked_blue : R.mipmap.icon_unchecked);
                checkCanLogin();
            }
        });

    }

    /**
     * 切换密码登录与短信登录
     */
    public void LoginsWitch() {
        // Each call swaps the mode: labels, hints, nType and login_switch. Text already typed
        // stays in the fields. Going back to SMS mode does not make the get-code view visible; it
        // appears on the next phone edit that leaves exactly 11 digits.
        if (login_switch) {
            login_switch = false;
            nType = 1;
            mViewBinding.registerName.setText("短信登录");
            mViewBinding.phoneHeadline.setText("账号");
            mViewBinding.accountHeadline.setText("密码");
            mViewBinding.etStudentPhone.setHint(R.string.account_number);
            mViewBinding.etSmsVerificationCode.setHint(R.string.enter_your);
            mViewBinding.tvGetVerificationCode.setVisibility(View.GONE);
        } else {
            login_switch = true;
            nType = 0;
            mViewBinding.registerName.setText("密码登录");
            mViewBinding.phoneHeadline.setText("手机号");
            mViewBinding.accountHeadline.setText("验证码");
            mViewBinding.etStudentPhone.setHint(R.string.please_input_phone);
            mViewBinding.etSmsVerificationCode.setHint(R.string.please_input_sms_verification_code);
        }
    }

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when the request code matches and the result is RESULT_OK.
        if (requestCode == argeementRequestCode && resultCode == RESULT_OK) {
            isChecked = data.getBooleanExtra("isSelect", false);
            mViewBinding.ivCheckUserAgreement.setImageResource(isChecked ? R.mipmap.icon_checked_blue : R.mipmap.icon_unchecked);
            checkCanLogin();
        }
    }

    private void checkCanLogin() {
        // Spaces are removed from both fields before their lengths are measured.
        String phone = mViewBinding.etStudentPhone.getText().toString().replaceAll(" ", "");
        String verificationCode = mViewBinding.etSmsVerificationCode.getText().toString().replaceAll(" ", "");
        // Example: 11 digits, a code of 1234 and the agreement unchecked. phoneLegal is true, so
        // the button is enabled, but canLogin is false, so it keeps the pale background. The same
        // 11-character rule applies to the account field in password mode.
        boolean phoneLegal = phone.length() == 11 && verificationCode.length() > 0;
        boolean canLogin = phone.length() == 11 && verificationCode.length() > 0 && isChecked;
        mViewBinding.tvStudentLogin.setEnabled(phoneLegal);
        mViewBinding.tvStudentLogin.setBackgroundResource(canLogin ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }

    @Override
    @NonNull
    public StudentLoginContract.Presenter createPresenter() {
        // Called by MvpActivity to create the presenter that getPresenter returns.
        return new StudentLoginPresenter();
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String mobile) {
        // An empty number returns before the loading dialog is shown.
        if (TextUtils.isEmpty(mobile)) return;
        showLoadingDialog();
        getPresenter().allGetVerificationCode(mContext, "all_getverificationcode", mobile);
    }

    /**
     * Intentionally does nothing; the loading dialog is closed by the Fail or End callback.
     */
    @Override
    public void allGetVerificationCodeSuccess(AllGetVerificationCodeBean allGetVerificationCodeBean) {

    }

    @Override
    public void allGetVerificationCodeFail() {
        closeLoadingDialog();
    }

    @Override
    public void allGetVerificationCodeEnd() {
        closeLoadingDialog();
    }

    /**
     * 登录
     */
    private void appStudentLogin() {
        // The code or password is sent as typed, unlike checkCanLogin, which measures it with
        // spaces removed.
        String phone = mViewBinding.etStudentPhone.getText().toString().replaceAll(" ", "");
        String smsVerificationCode = mViewBinding.etSmsVerificationCode.getText().toString();
        if (TextUtils.isEmpty(phone)) return;
        if (TextUtils.isEmpty(smsVerificationCode)) return;
        showLoadingDialog();
        // nType tells the presenter whether the second field is an SMS code (0) or a password (1).
        getPresenter().appStudentLogin(mContext,dataApiName, phone, smsVerificationCode,nType, 0, sOrg, api);
    }

    @Override
    public void appStudentLoginSuccess(AppLoginBean appLoginBean) {
        if (appLoginBean == null) return;
        if (!TextUtils.isEmpty(appLoginBean.getOpenId()))
            SpUtil.setWechatId(appLoginBean.getOpenId());
        // The first entry's uid becomes the current student uid. Every entry is copied into an
        // AppOrgCampusNameBean with its campus list, and the whole list is saved as one JSON
        // string.
        List<AppLoginBean.TInfoBean> infoList = appLoginBean.getTInfo();
        if (infoList != null && infoList.size() > 0) {
            SpUtil.setStudentUid(infoList.get(0).getNUid());
            if (!TextUtils.isEmpty(appLoginBean.getMobile()))
                SpUtil.setStudentPhone(appLoginBean.getMobile());
            List<AppOrgCampusNameBean> orgCampusNameList = new ArrayList<>();
            for (AppLoginBean.TInfoBean info : infoList) {
                AppOrgCampusNameBean orgCampusNameBean = new AppOrgCampusNameBean();
                orgCampusNameBean.setnUid(info.getNUid());
                orgCampusNameBean.setnSex(info.getNSex());
                orgCampusNameBean.setsName(info.getSName());
                orgCampusNameBean.setsOrg(info.getSOrg());
                orgCampusNameBean.setPhoto(info.getPhoto());
                List<AppLoginBean.TInfoBean.TDataBean> tDataList = info.getTData();
                // When an entry has no campus data, its campus list is left unset, not set to an
                // empty list.
                if (tDataList != null && tDataList.size() > 0) {
                    List<AppOrgCampusNameBean.CampusNameBean> campusNameList = new ArrayList<>();
                    for (AppLoginBean.TInfoBean.TDataBean tData : tDataList) {
                        AppOrgCampusNameBean.CampusNameBean campusNameBean = new AppOrgCampusNameBean.CampusNameBean();
                        campusNameBean.setnIndex(tData.getNIndex());
                        campusNameBean.setsCampus(tData.getSCampus());
                        campusNameBean.setsName(tData.getSName());
                        campusNameBean.setsOrg(tData.getSOrg());
                        campusNameList.add(campusNameBean);
                    }
                    orgCampusNameBean.setCampusNameList(campusNameList);
                }
                orgCampusNameList.add(orgCampusNameBean);
            }
            SpUtil.setStudentOrgCampusName(GsonUtil.buildGson().toJson(orgCampusNameList));
        }

        BaseApplication.getAppContext().getStore();
        // The mobile number comes from the response rather than the input field, so WeChat logins
        // also pass a number to the customer-id lookup.
        information(appLoginBean.getMobile());
    }

    @Override
    public void appStudentLoginFail(String msg) {
        closeLoadingDialog();
        // Only a message containing the account-not-registered text starts registration. Any other
        // failure just closes the dialog.
        if (!TextUtils.isEmpty(msg) && msg.contains("帐号未注册")) {
            accountRegister();
        }
    }

    @Override
    public void appStudentLoginEnd() {
        closeLoadingDialog();
    }

    /**
     * 账号注册
     */
    private void accountRegister() {
        // Registration uses the phone field as it is at failure time. An empty field stops the
        // flow before the dialog appears.
        String phone = mViewBinding.etStudentPhone.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) return;
        showLoadingDialog();
        getPresenter().accountRegister(mContext,phone);
    }

    @Override
    public void accountRegisterSuccess() {
        // The phone and code go to the profile-completion screen. Finishing removes this screen
        // from the back stack.
        String phone = mViewBinding.etStudentPhone.getText().toString().replaceAll(" ", "");
        String verificationCode = mViewBinding.etSmsVerificationCode.getText().toString();
        StudentPerfectInformationActivity.launcher(mContext, phone, verificationCode);
        finish();
    }

    @Override
    public void accountRegisterFail() {
        closeLoadingDialog();
    }

    @Override
    public void accountRegisterEnd() {
        closeLoadingDialog();
    }

    /**
     * 微信登录回调接受数据
     */
    private class MessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the login action is handled. The openId extra may be missing, and wxLogin
            // ignores that case.
            if (intent.getAction().equals("com.android.wx.login")) {
                String openId = intent.getStringExtra("openId");
                wxLogin(openId);
            }
        }
    }

    /**
     * 获取用户唯一ID
     */
    private void information(String tel) {
        // The dialog is closed before the lookup, so the customer-id request runs with no loading
        // dialog.
        closeLoadingDialog();
        getPresenter().obtainingUserInformation(mContext, "userDataApi", "app_getCustomerId", sOrg,tel,1);
    }

    @Override
    public void obtainingUserInformationSuccess(ObtainingInformationBean bean) {
        // The whole "login" file is cleared, so afterwards customerId is
        // its only entry. commit writes synchronously before the next screen starts.
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
        // The id is written only after the clear has been committed, so the clear cannot remove
        // it.
        editor.putInt("customerId", bean.getId());
        editor.commit();
        closeLoadingDialog();
        // Finishing after the launch means Back from the main screen does not return to login.
        StudentMainActivity.launcher(mContext);
        finish();
    }

    @Override
    public void obtainingUserInformationFail(String msg) {
        // On failure the user stays on this screen with nothing stored in the "login" file.
        closeLoadingDialog();
    }

    @Override
    public void obtainingUserInformationEnd() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistration comes after super.onDestroy and uses the same Context the receiver was
        // registered with.
        unregisterReceiver();
    }


}
