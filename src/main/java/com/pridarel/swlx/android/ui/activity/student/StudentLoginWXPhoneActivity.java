/*
 * Binds a phone number to a WeChat login that found no account. The bind button is enabled only
 * while the phone and SMS code fields both look complete, and the code button requests an SMS and
 * then locks itself for a minute. Binding sends the WeChat token, phone and code. The reply logs
 * the existing account in when it has one organisation, lets the student pick when there are
 * several, or sends a new student to complete the profile. A successful login stores the session
 * and campus list in preferences and opens the main screen.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentWxPhoneBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentLoginWxPhoneContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewWxBean2;
import com.pridarel.swlx.android.mvp.presenter.StudentLoginWxPhonePresenter;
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
 * 微信登录的新用户绑定手机号：验证手机号后，已有账号直接登录，新账号去完善信息
 */
public class StudentLoginWXPhoneActivity extends MvpActivity<ActivityStudentWxPhoneBinding, StudentLoginWxPhoneContract.Presenter> implements StudentLoginWxPhoneContract.View {

    /**
     * Token of the WeChat login that found no account; the server ties the phone to it.
     */
    private String infoToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_wx_phone;
    }

    @Override
    protected void initView() {
        // Read from the launch intent and sent unchanged with the bind request.
        infoToken = getIntent().getStringExtra("infoToken");
        mViewBinding.layoutTitle.tvTitle.setText("绑定手机号");
        // Run once here so the bind button starts disabled while both fields are empty.
        checkCanBind();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanBind();
            }
        };
        // One watcher serves both fields, so a change in either rechecks the bind button.
        mViewBinding.etUserPhone.addTextChangedListener(watcher);
        mViewBinding.etSmsVerificationCode.addTextChangedListener(watcher);
        mViewBinding.tvGetVerificationCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String phone = getPhone();
                // Only the length of the phone with spaces removed is checked: "138 0000 0000"
                // passes as 11 characters.
                if (phone.length() != 11) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                // Without a network there is no request; the toast explains it and no dialog is
                // opened.
                if (!NetWorkUtil.isNetConnected(mContext)) {
                    ToastUtil.show(R.string.network_error);
                    return;
                }
                showLoadingDialog();
                getPresenter().appGetValidCode(mContext, "userDataApi", "app_getValidCode", phone);
            }
        });
        mViewBinding.tvBind.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (!NetWorkUtil.isNetConnected(mContext)) {
                    ToastUtil.show(R.string.network_error);
                    return;
                }
                showLoadingDialog();
                // The code is trimmed the same way as in checkCanBind, so the 6 characters checked
                // there are the ones sent.
                getPresenter().appBeforeBindWeChatOperation(mContext, "weChatDataApi", "app_beforeBindWeChatOperation", infoToken,
                        getPhone(), mViewBinding.etSmsVerificationCode.getText().toString().trim(), 1);
            }
        });
    }

    private String getPhone() {
        // Removes every space, e.g. from a number typed in groups, so the length checks and the
        // requests use the phone without spaces.
        return mViewBinding.etUserPhone.getText().toString().replaceAll(" ", "");
    }

    /**
     * Bind needs an 11-digit phone and a 6-character code.
     */
    private void checkCanBind() {
        String code = mViewBinding.etSmsVerificationCode.getText().toString().trim();
        mViewBinding.tvBind.setEnabled(getPhone().length() == 11 && code.length() == 6);
    }

    @NonNull
    @Override
    public StudentLoginWxPhoneContract.Presenter createPresenter() {
        return new StudentLoginWxPhonePresenter();
    }

    @Override
    public void appGetValidCodeSuccess(String obj) {
        closeLoadingDialog();
        ToastUtil.show("验证码获取成功");
        // One tap per minute; the label counts down meanwhile.
        mViewBinding.tvGetVerificationCode.setEnabled(false);
        // intervalRange emits 1 to 60, the first at once and then one per second, so the label
        // reads 59s down to 0s. Completion then restores the button's text and enables it.
        addDisposable(Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mViewBinding.tvGetVerificationCode.setText((60 - aLong) + "s");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mViewBinding.tvGetVerificationCode.setEnabled(true);
                        mViewBinding.tvGetVerificationCode.setText(getString(R.string.get_verification_code));
                    }
                })
                .subscribe());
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
     * An existing account logs in (or picks among its organisations); a new one completes its
     * profile, and the WeChat binding follows there.
     */
    @Override
    public void appBeforeBindWeChatOperationSuccess(StudentLoginNewWxBean2 obj) {
        // Every branch that does not go on to the login request closes the loading dialog itself.
        if (obj == null) {
            closeLoadingDialog();
            return;
        }
        if (obj.getIsNew() == 0) {
            // With exactly one organisation the dialog stays open, because the login request
            // follows and its success or failure closes it. Several organisations go to the
            // picker, and none leaves the user on this screen.
            if (obj.getMechanismList() != null && obj.getMechanismList().size() == 1) {
                getPresenter().appLoginNewEdition(mContext, "userDataApi", "app_login_newEdition", obj.getMechanismList().get(0).getCustomerId());
            } else if (obj.getMechanismList() != null && obj.getMechanismList().size() > 1) {
                closeLoadingDialog();
                StudentLoginNewOrgActivity.launcher(mContext, obj.getMechanismList());
            } else {
                closeLoadingDialog();
            }
        } else {
            closeLoadingDialog();
            // A new account goes on to complete its profile with the secret token from this reply.
            StudentLoginInformationActivity.launcher(mContext, obj.getSecretToken(), true);
        }
    }

    @Override
    public void appBeforeBindWeChatOperationFail() {
        closeLoadingDialog();
    }

    /**
     * Closes nothing; the dialog is closed by the success and failure callbacks, one of which may
     * leave it open for the login request.
     */
    @Override
    public void appBeforeBindWeChatOperationEnd() {
    }

    /**
     * Stores the session the same way the phone login does, then opens the main screen.
     */
    @Override
    public void appLoginNewEditionSuccess(AppLoginBean bean) {
        closeLoadingDialog();
        // A reply without account info closes the dialog but stores nothing and stays on this
        // screen.
        if (bean == null || bean.getTInfo() == null || bean.getTInfo().size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getOpenId())) {
            // OpenId and mobile are written only when present, so an empty value leaves the stored
            // one unchanged.
            SpUtil.setWechatId(bean.getOpenId());
        }
        if (!TextUtils.isEmpty(bean.getMobile())) {
            SpUtil.setStudentPhone(bean.getMobile());
        }
        List<AppLoginBean.TInfoBean> tInfo = bean.getTInfo();
        // The first account entry becomes the current student.
        SpUtil.setStudentUid(tInfo.get(0).getNUid());
        List<AppOrgCampusNameBean> orgCampusNameBeans = new ArrayList<>();
        for (AppLoginBean.TInfoBean infoBean : tInfo) {
            // Compared by identity, so only the first entry's object runs this block. It replaces
            // all of the "login" preferences with its customerId, written synchronously by commit,
            // and stores its organisation, name and photo.
            if (infoBean == tInfo.get(0)) {
                SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                editor.clear();
                editor.putInt("customerId", infoBean.getNUid());
                editor.commit();
                SpUtil.setSelectStudentOrg(infoBean.getSOrg());
                SpUtil.setStudentName(infoBean.getSName());
                SpUtil.setAvatar(infoBean.getPhoto());
            }
            // Every entry, the first included, becomes an organisation entry with its campuses,
            // and all of them are stored together as one JSON list.
            AppOrgCampusNameBean orgCampusNameBean = new AppOrgCampusNameBean();
            orgCampusNameBean.setnUid(infoBean.getNUid());
            orgCampusNameBean.setnSex(infoBean.getNSex());
            orgCampusNameBean.setsName(infoBean.getSName());
            orgCampusNameBean.setsOrg(infoBean.getSOrg());
            orgCampusNameBean.setPhoto(infoBean.getPhoto());
            // An entry without campus data gets no campus list.
            List<AppLoginBean.TInfoBean.TDataBean> tData = infoBean.getTData();
            if (tData != null && tData.size() > 0) {
                List<AppOrgCampusNameBean.CampusNameBean> campusNameBeans = new ArrayList<>();
                for (AppLoginBean.TInfoBean.TDataBean tDataBean : tData) {
                    AppOrgCampusNameBean.CampusNameBean campusNameBean = new AppOrgCampusNameBean.CampusNameBean();
                    campusNameBean.setnIndex(tDataBean.getNIndex());
                    campusNameBean.setsCampus(tDataBean.getSCampus());
                    campusNameBean.setsName(tDataBean.getSName());
                    campusNameBean.setsOrg(tDataBean.getSOrg());
                    campusNameBeans.add(campusNameBean);
                }
                orgCampusNameBean.setCampusNameList(campusNameBeans);
            }
            orgCampusNameBeans.add(orgCampusNameBean);
        }
        SpUtil.setStudentOrgCampusName(GsonUtil.buildGson().toJson(orgCampusNameBeans));
        StudentMainActivity.launcher(mContext);
        // Finished so that Back from the main screen does not return to the binding screen.
        finish();
    }

    @Override
    public void appLoginNewEditionFail(String msg) {
        closeLoadingDialog();
        // An empty message shows no toast; only the dialog closes.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void appLoginNewEditionEnd() {
    }
}
