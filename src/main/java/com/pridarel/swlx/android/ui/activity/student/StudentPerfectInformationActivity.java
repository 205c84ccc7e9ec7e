/*
 * Lets a newly registered student enter a name and sex, saves them on the server, and then logs in
 * with the mobile number and password given to launcher. The name comes back from
 * CommonModifyNameActivity through onActivityResult, and the sex comes from a bottom sheet. Each
 * change reruns checkCanSubmit to update the submit button. Submit fills paramMap and calls
 * personalInformationImprove. On success the name and sex are stored in SpUtil and appStudentLogin
 * runs. The login reply's organisation and campus data is saved as JSON, and the next screen is
 * chosen by whether any was saved.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentPerfectInformationBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentPerfectInformationContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.mvp.presenter.StudentPerfectInformationPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.CommonModifyNameActivity;
import com.pridarel.swlx.android.ui.alert.AlertBottomCommon;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StudentPerfectInformationActivity extends MvpActivity<ActivityStudentPerfectInformationBinding, StudentPerfectInformationContract.Presenter>
        implements StudentPerfectInformationContract.View {

    public static void launcher(Context context, String mobile, String password) {
        Intent intent = new Intent(context, StudentPerfectInformationActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    /**
     * Request code for the name picker. It is matched in onActivityResult.
     */
    private final int NAME_REUEST = 2147;
    /**
     * Holds the submitted fields. personalInformationImproveSuccess reads them back to store
     * locally, so they must stay intact between submit and that callback.
     */
    private Map<String, String> paramMap = new HashMap<>();
    /**
     * 1 means male and 0 means female. The value stays 0 until a choice is made.
     */
    private int sex = 0;

    private String mobile;
    private String password;
    /**
     * serviceName and api are sent with the login request in appStudentLogin.
     */
    private String serviceName = "userDataApi";
    private String api = "app_login";

    private String sOrg;


    @Override
    protected void initView() {
        // When versionPublic is set, the organisation comes from the user's earlier selection;
        // otherwise it is the fixed UrlConfig.sOrg. It is sent with the login.
        if (UrlConfig.versionPublic) {
            sOrg = SpUtil.getSelectStudentOrg();
        } else {
            sOrg = UrlConfig.sOrg;
        }
        Intent intent = getIntent();
        // If the screen was started without launcher, these are null and appStudentLogin later
        // returns without logging in.
        mobile = intent.getStringExtra("mobile");
        password = intent.getStringExtra("password");

        mViewBinding.layoutTitle.tvTitle.setText(R.string.perfect_information);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.rlFullName.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CommonModifyNameActivity.launcherForResult(mActivity, NAME_REUEST);
            }
        });
        mViewBinding.rlSex.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                new AlertBottomCommon().setTopContent(getString(R.string.male)).setCenterContent(getString(R.string.female)).setOnClick(new IOnClick() {
                    @Override
                    public void onNegative(String content) {
                        mViewBinding.tvSex.setText(content);
                        // Any text other than the female string maps to 1; for example, choosing
                        // the male entry gives 1. Both callbacks do the same thing, so either row
                        // sets the sex.
                        sex = !content.equals(getString(R.string.female)) ? 1 : 0;
                        checkCanSubmit();
                    }

                    @Override
                    public void onPositive(String content) {
                        mViewBinding.tvSex.setText(content);
                        sex = !content.equals(getString(R.string.female)) ? 1 : 0;
                        checkCanSubmit();
                    }
                }).show(getSupportFragmentManager(), "selectSex");
            }
        });
        mViewBinding.tvSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String trim = mViewBinding.tvStudentName.getText().toString();
                // With an empty name nothing is sent, whatever state the button is in.
                if (TextUtils.isEmpty(trim)) return;
                // Clearing first means no key from an earlier submit is carried over.
                if (!paramMap.isEmpty()) paramMap.clear();
                // Sex is sent as the string "1" or "0", and success parses it back.
                paramMap.put("AccountPhone", mobile);
                paramMap.put("Sex", String.valueOf(sex));
                paramMap.put("Name", trim);
                personalInformationImprove();
            }
        });
    }

    private void personalInformationImprove() {
        // Guards against calling the presenter with no fields filled in.
        if (paramMap.isEmpty()) return;
        showLoadingDialog();
        getPresenter().personalInformationImprove(mContext, paramMap);
    }

    private void checkCanSubmit() {
        String name = mViewBinding.tvStudentName.getText().toString();
        String sex = mViewBinding.tvSex.getText().toString();
        // The button is enabled only when both the name text and the sex text are non-empty. The
        // background switches between the enabled and disabled drawables to match.
        boolean canSubmit = !TextUtils.isEmpty(name) &&
                !TextUtils.isEmpty(sex);
        mViewBinding.tvSubmit.setEnabled(canSubmit);
        mViewBinding.tvSubmit.setBackgroundResource(canSubmit ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. A RESULT_OK from the name request is expected to carry
        // data with a "name" extra.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case NAME_REUEST:
                    String nickName = data.getStringExtra("name");
                    mViewBinding.tvStudentName.setText(nickName);
                    checkCanSubmit();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_perfect_information;
    }

    @NonNull
    @Override
    public StudentPerfectInformationContract.Presenter createPresenter() {
        return new StudentPerfectInformationPresenter();
    }


    @Override
    public void personalInformationImproveSuccess() {
        String studentName = paramMap.get("Name");
        String sex = paramMap.get("Sex");
        if (!TextUtils.isEmpty(studentName)) SpUtil.setStudentName(studentName);
        // Turns the stored "1" or "0" back into an int for SpUtil.
        if (!TextUtils.isEmpty(sex)) SpUtil.setStudentSex(Integer.parseInt(sex));
        // The login runs only after the profile is saved, so the session it builds matches the new
        // name and sex.
        appStudentLogin();
    }

    @Override
    public void personalInformationImproveFail() {
        closeLoadingDialog();
    }

    @Override
    public void personalInformationImproveEnd() {
        closeLoadingDialog();
    }

    private void appStudentLogin() {
        // If the mobile number or password is missing, the login is skipped and the screen stays
        // open.
        if (TextUtils.isEmpty(mobile)) return;
        if (TextUtils.isEmpty(password)) return;
        showLoadingDialog();
        getPresenter().appStudentLogin(mContext, serviceName, mobile, password, 0, 0, sOrg, api);
    }

    @Override
    public void appStudentLoginSuccess(AppLoginBean loginBean) {
        // A null reply leaves the screen as it is. appStudentLoginEnd closes the dialog.
        if (loginBean == null) return;
        if (!TextUtils.isEmpty(loginBean.getOpenId())) SpUtil.setWechatId(loginBean.getOpenId());
        if (!TextUtils.isEmpty(loginBean.getMobile())) SpUtil.setStudentPhone(loginBean.getMobile());
        boolean saveSuccess = false;
        List<AppLoginBean.TInfoBean> tInfo = loginBean.getTInfo();
        // saveSuccess becomes true only when the reply holds at least one TInfo entry.
        if (tInfo != null && tInfo.size() > 0) {
            List<AppOrgCampusNameBean> orgCampusNameBeans = new ArrayList<>();
            for (AppLoginBean.TInfoBean infoBean : tInfo) {
                AppOrgCampusNameBean orgCampusNameBean = new AppOrgCampusNameBean();
                orgCampusNameBean.setnUid(infoBean.getNUid());
                orgCampusNameBean.setnSex(infoBean.getNSex());
                orgCampusNameBean.setsName(infoBean.getSName());
                orgCampusNameBean.setsOrg(infoBean.getSOrg());
                orgCampusNameBean.setPhoto(infoBean.getPhoto());
                List<AppLoginBean.TInfoBean.TDataBean> tData = infoBean.getTData();
                // The campus list is set only when tData has entries. Otherwise it stays unset on
                // that bean.
                if (tData != null && tData.size() > 0) {
                    List<AppOrgCampusNameBean.CampusNameBean> campusNameBeans = new ArrayList<>();
                    for (AppLoginBean.TInfoBean.TDataBean tDatum : tData) {
                        AppOrgCampusNameBean.CampusNameBean campusNameBean = new AppOrgCampusNameBean.CampusNameBean();
                        campusNameBean.setnIndex(tDatum.getNIndex());
                        campusNameBean.setsCampus(tDatum.getSCampus());
                        campusNameBean.setsName(tDatum.getSName());
                        campusNameBean.setsOrg(tDatum.getSOrg());
                        campusNameBeans.add(campusNameBean);
                    }
                    orgCampusNameBean.setCampusNameList(campusNameBeans);
                }
                orgCampusNameBeans.add(orgCampusNameBean);
            }
            // All entries are stored as one JSON string built with GsonUtil's Gson.
            SpUtil.setStudentOrgCampusName(GsonUtil.buildGson().toJson(orgCampusNameBeans));
            saveSuccess = true;
        }
        // Finishes only the first activity the application store yields, if there is one. Which
        // activity that is depends on the store's iteration order.
        Iterator<Activity> iterator = BaseApplication.getAppContext().getStore().iterator();
        if (iterator.hasNext()) iterator.next().finish();
        // For example, a reply with one organisation opens StudentMechanismClassActivity, and a
        // reply with none opens StudentMainActivity.
        if (saveSuccess) {
            StudentMechanismClassActivity.launcher(mContext);
        } else {
            StudentMainActivity.launcher(mContext);
        }
        // This screen closes after the next one is started, so back does not return to it.
        finish();
    }

    @Override
    public void appStudentLoginFail(String message) {
        closeLoadingDialog();
        // The server's message is shown as a toast only when it is non-empty.
        if (!TextUtils.isEmpty(message)) ToastUtil.show(message);
    }

    @Override
    public void appStudentLoginEnd() {
        closeLoadingDialog();
    }
}
