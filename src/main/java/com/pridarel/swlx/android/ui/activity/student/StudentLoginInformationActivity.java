/*
 * Collects a student's profile after login (city, organization, name, class and gender) and
 * submits it, in one of two modes chosen by UrlConfig.versionPublic. The public mode sends the
 * login token with city and organization; the other mode hides those two rows and sends a customer
 * id instead. City, organization and class are picked in child screens opened with request codes
 * 1, 2 and 4, whose results update the labels and ids, and checkCanCommit then re-checks whether
 * submit is allowed. A successful submit may first bind WeChat, then calls appLoginNewEdition,
 * whose success stores the login data in preferences and opens the student main screen.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginInformationBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentLoginInformationContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewInformationWxBean;
import com.pridarel.swlx.android.mvp.presenter.StudentLoginInformationPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生端登录---完善信息页面
 */
public class StudentLoginInformationActivity extends MvpActivity<ActivityStudentLoginInformationBinding, StudentLoginInformationContract.Presenter> implements StudentLoginInformationContract.View {

    /**
     * 0 means no city has been picked yet; the organization row refuses to open while it is 0.
     */
    private int mCityId = 0; //城市id
    private int mOrgId;//机构id
    private int mGlassId;//班级id
    /**
     * -1 means no gender picked, which keeps the submit button disabled in checkCanCommit.
     */
    private int manOrwomanFlag = -1;//男生还是女生，1--男生，2--女生
    private String provinceStr = "";//省
    private int mCustomerId;//客户id --过渡版
    private String secretToken;//登录令牌 --完整版
    /**
     * Only read from the intent in public mode, so in the other mode it stays false and the WeChat
     * bind step is never taken.
     */
    private boolean mWxFlag = false;//微信模块完善信息标识

    /**
     * Entry point for public mode. NEW_TASK with CLEAR_TASK empties the existing task, so back
     * cannot return to earlier screens.
     */
    public static void launcher(Context context, String secretToken, boolean wxFlag) {
        context.startActivity(new Intent(context, StudentLoginInformationActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("secretToken", secretToken).putExtra("wxFlag", wxFlag));
    }

    /**
     * Entry point for the non-public mode, which carries only the customer id.
     */
    public static void launcher(Context context, int nId) {
        context.startActivity(new Intent(context, StudentLoginInformationActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("customerId", nId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_login_information;
    }

    @Override
    protected void initView() {
        //版本验证
        if (UrlConfig.versionPublic) {//公版
            // These extras come from the first launcher; the second launcher never sets them.
            secretToken = getIntent().getStringExtra("secretToken");
            mWxFlag = getIntent().getBooleanExtra("wxFlag", false);
        } else {//否则定制，不显示第一第二项
            // Hiding the city and organization rows matches checkCanCommit, which only checks
            // those labels in public mode.
            mViewBinding.rlOne.setVisibility(View.GONE);
            mViewBinding.rlTwo.setVisibility(View.GONE);
            // Defaults to -1 if the activity was started without the customerId extra.
            mCustomerId = getIntent().getIntExtra("customerId", -1);
        }

        //头部
        mViewBinding.layoutTitle.rlBack.setVisibility(View.GONE);
        mViewBinding.layoutTitle.tvTitle.setText("完善信息");
    }

    @Override
    protected void initListener() {
        //1、城市
        mViewBinding.rlOne.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The current province and city are passed on so the city screen can preselect
                // them; on first open the label still holds its placeholder text.
                String city = mViewBinding.tvOne2.getText().toString();
                Intent intent = new Intent(mContext, StudentLoginInformationCityActivity.class);
                intent.putExtra("PName", provinceStr);
                intent.putExtra("CName", city);
                startActivityForResult(intent, 1);
            }
        });
        //2、机构
        mViewBinding.rlTwo.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Organizations are listed per city, so a city id is required first.
                if (mCityId == 0) {
                    ToastUtil.showHB("请先选择城市");
                    return;
                }
                Intent intent = new Intent(mContext, StudentLoginInformationOrgActivity.class);
                intent.putExtra("cityId", mCityId);
                startActivityForResult(intent, 2);
            }
        });
        //监听编辑框中的内容是否变化
        mViewBinding.etThree2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks after every edit, so clearing the name disables submit again.
                checkCanCommit();
            }
        });
        //4、班级
        mViewBinding.rlFour.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String glassName = mViewBinding.tvFour2.getText().toString();
                Intent intent = new Intent(mContext, StudentLoginInformationGlassActivity.class);
                intent.putExtra("glassName", glassName);
                startActivityForResult(intent, 4);
            }
        });
        mViewBinding.btnMan.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                manOrwomanFlag = 1;
                mViewBinding.btnMan.setImageResource(R.mipmap.ic_login_information_man_true);
                mViewBinding.btnWoman.setImageResource(R.mipmap.ic_login_information_woman_false);
                checkCanCommit();
            }
        });
        mViewBinding.btnWoman.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                manOrwomanFlag = 2;
                mViewBinding.btnMan.setImageResource(R.mipmap.ic_login_information_man_false);
                mViewBinding.btnWoman.setImageResource(R.mipmap.ic_login_information_woman_true);
                checkCanCommit();
            }
        });
        //提交信息
        mViewBinding.btnCommit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The loading dialog stays up until a fail callback or the final login callback
                // closes it.
                showLoadingDialogPlane();
                //公版与定制版分别提交
                if (UrlConfig.versionPublic) {
                    getPresenter().appUniversalLoginMobileCodePerfectionInfo(mContext,
                            "userDataApi", "app_universalLogin_mobileCode_perfectionInfo",
                            secretToken, mCityId,
                            mOrgId, mViewBinding.etThree2.getText().toString(),
                            mGlassId, manOrwomanFlag, 1);
                } else {
                    getPresenter().appCustomizationLoginMobileCodePerfectionInfo(mContext,
                            "userDataApi", "app_customizationLogin_mobileCode_perfectionInfo",
                            mCustomerId, mViewBinding.etThree2.getText().toString(),
                            mGlassId, manOrwomanFlag);
                }
            }
        });
    }

    //判断按钮是否可点击
    private void checkCanCommit() {
        // Completeness is judged by comparing the displayed label text with the placeholder
        // strings, so any label change elsewhere must keep those placeholders exact. For example,
        // in public mode with a city chosen but the organization label reset to its placeholder,
        // the button is disabled.
        String one = mViewBinding.tvOne2.getText().toString();
        String two = mViewBinding.tvTwo2.getText().toString();
        String three = mViewBinding.etThree2.getText().toString();
        String four = mViewBinding.tvFour2.getText().toString();
        if (UrlConfig.versionPublic) {
            if (one.equals("请选择孩子所在城市")) {//公版，未选择城市
                mViewBinding.btnCommit.setEnabled(false);
                return;
            } else if (two.equals("请选择机构")) {//公版，未选择机构
                mViewBinding.btnCommit.setEnabled(false);
                return;
            }
        }
        if (four.equals("请选择孩子所在班级")) {//未选择班级
            mViewBinding.btnCommit.setEnabled(false);
            return;
        } else if (three.length() == 0) {//未输入姓名（或长度为0）
            mViewBinding.btnCommit.setEnabled(false);
            return;
        } else if (manOrwomanFlag == -1) {//性别未选择
            mViewBinding.btnCommit.setEnabled(false);
            return;
        }
        mViewBinding.btnCommit.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @NonNull
    @Override
    public StudentLoginInformationContract.Presenter createPresenter() {
        return new StudentLoginInformationPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child screen reports success with a result code equal to its request code, for
        // example the city screen calls setResult(1, ...). A cancelled pick leaves data unchanged.
        if (requestCode == 1 && resultCode == 1) {//城市信息
            String cityStr = data.getStringExtra("resultc");
            provinceStr = data.getStringExtra("resultp");
            mCityId = data.getIntExtra("resultid", -1);
            // Changing city invalidates the chosen organization, so its id and label are reset;
            // checkCanCommit then disables submit until a new organization is picked.
            mOrgId = -1;
            mViewBinding.tvTwo2.setTextColor(getResources().getColor(R.color.colorC4C4C6));
            mViewBinding.tvTwo2.setText("请选择机构");
            mViewBinding.tvOne2.setText(cityStr);
        }
        if (requestCode == 2 && resultCode == 2) {//机构信息
            String orgStr = data.getStringExtra("resultname");
            mOrgId = data.getIntExtra("resultId", -1);
            mViewBinding.tvTwo2.setTextColor(getResources().getColor(R.color.color111111));
            mViewBinding.tvTwo2.setText(orgStr);
        }
        if (requestCode == 4 && resultCode == 4) {//班级信息
            String glassStr = data.getStringExtra("result");
            mGlassId = data.getIntExtra("resultId", -1);
            mViewBinding.tvFour2.setText(glassStr);
        }
        // Runs after every returned result, including cancelled ones, so the button state always
        // follows the current labels.
        checkCanCommit();
    }

    @Override
    public void appUniversalLoginMobileCodePerfectionInfoSuccess(String nId) {//登录-完善信息--完整版
        //wx绑定--模块
        if (mWxFlag) {
            // Bind first; appBindWeChatSuccess then logs in with the customer id returned by the
            // bind.
            getPresenter().appBindWeChat(mContext,
                    "weChatDataApi", "app_bindWeChat",
                    secretToken, Integer.parseInt(nId));
        } else {
            getPresenter().appLoginNewEdition(mContext,
                    "userDataApi", "app_login_newEdition",
                    Integer.parseInt(nId));
        }

    }

    @Override
    public void appUniversalLoginMobileCodePerfectionInfoFail() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appUniversalLoginMobileCodePerfectionInfoEnd() {

    }

    @Override
    public void appLoginNewEditionSuccess(AppLoginBean msg) {//登录
        // With no body the user stays on this screen with the form intact.
        if (null == msg) {
            closeLoadingDialog();
            return;
        }
        if (!TextUtils.isEmpty(msg.getOpenId())) {
            SpUtil.setWechatId(msg.getOpenId());
        }
        List<AppLoginBean.TInfoBean> tInfoList = msg.getTInfo();
        if (tInfoList != null && tInfoList.size() > 0) {
            // The student uid, and the org, name and avatar set in the loop, all come from the first
            // entry.
            SpUtil.setStudentUid(tInfoList.get(0).getNUid());
            if (!TextUtils.isEmpty(msg.getMobile())) {
                SpUtil.setStudentPhone(msg.getMobile());
            }
            //数据存储
            List<AppOrgCampusNameBean> student_org_campus_namelist = new ArrayList<>();
            for (AppLoginBean.TInfoBean tInfoBean : tInfoList) {
                // This identity check picks out the first list element, the only one whose data is
                // written to the login preferences.
                if (tInfoBean == tInfoList.get(0)) {
                    SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    //清除所有数据
                    edit.clear();
                    edit.commit();
                    //存储需要使用的数据
                    edit.putInt("customerId", tInfoBean.getNUid());
                    edit.commit();
                    SpUtil.setSelectStudentOrg(tInfoBean.getSOrg());
                    SpUtil.setStudentName(tInfoBean.getSName());
                    SpUtil.setAvatar(tInfoBean.getPhoto());
                }
                //存储机构
                AppOrgCampusNameBean student_org_campus_bean = new AppOrgCampusNameBean();
                student_org_campus_bean.setnUid(tInfoBean.getNUid());
                student_org_campus_bean.setnSex(tInfoBean.getNSex());
                student_org_campus_bean.setsName(tInfoBean.getSName());
                student_org_campus_bean.setsOrg(tInfoBean.getSOrg());
                student_org_campus_bean.setPhoto(tInfoBean.getPhoto());
                List<AppLoginBean.TInfoBean.TDataBean> tDataList = tInfoBean.getTData();
                if (tDataList != null && tDataList.size() > 0) {
                    //校区
                    List<AppOrgCampusNameBean.CampusNameBean> student_org_campus_namelist2 = new ArrayList<>();
                    for (AppLoginBean.TInfoBean.TDataBean tDataBean : tDataList) {
                        AppOrgCampusNameBean.CampusNameBean student_org_campus_bean2 = new AppOrgCampusNameBean.CampusNameBean();
                        student_org_campus_bean2.setnIndex(tDataBean.getNIndex());
                        student_org_campus_bean2.setsCampus(tDataBean.getSCampus());
                        student_org_campus_bean2.setsName(tDataBean.getSName());
                        student_org_campus_bean2.setsOrg(tDataBean.getSOrg());
                        student_org_campus_namelist2.add(student_org_campus_bean2);
                    }
                    student_org_campus_bean.setCampusNameList(student_org_campus_namelist2);
                }
                student_org_campus_namelist.add(student_org_campus_bean);
            }
            // The whole list is stored as one JSON string, one element per entry in tInfoList.
            String studentOrgCampusName = GsonUtil.buildGson().toJson(student_org_campus_namelist);
            SpUtil.setStudentOrgCampusName(studentOrgCampusName);
        }
        // Runs even when tInfoList is null or empty, so the main screen opens without stored
        // student data in that case.
        closeLoadingDialog();
        StudentMainActivity.launcher(mContext);
        finish();
    }

    @Override
    public void appLoginNewEditionFail(String msg) {
        closeLoadingDialog();
    }

    @Override
    public void appLoginNewEditionEnd() {

    }

    @Override
    public void appCustomizationLoginMobileCodePerfectionInfoSuccess(String nId) {//登录-完善信息--过渡版
        //wx绑定--模块
        if (mWxFlag) {
            getPresenter().appBindWeChat(mContext,
                    "weChatDataApi", "app_bindWeChat",
                    secretToken, Integer.parseInt(nId));
        } else {
            getPresenter().appLoginNewEdition(mContext,
                    "userDataApi", "app_login_newEdition",
                    Integer.parseInt(nId));
        }
    }

    @Override
    public void appCustomizationLoginMobileCodePerfectionInfoFail() {
        closeLoadingDialog();
    }

    @Override
    public void appCustomizationLoginMobileCodePerfectionInfoEnd() {

    }

    @Override
    public void appBindWeChatSuccess(StudentLoginNewInformationWxBean msg) {
        // The customer id comes from the bind response, not from the submit result.
        getPresenter().appLoginNewEdition(mContext,
                "userDataApi", "app_login_newEdition",
                msg.getCustomerId());
    }

    @Override
    public void appBindWeChatFail() {
        closeLoadingDialog();
    }

    @Override
    public void appBindWeChatEnd() {

    }
}
