/*
 * Shows the teacher's profile page: every resume refills the avatar, name, organisation and class
 * labels from values stored through SpUtil, and the rows open other screens or log out. Tapping
 * the class row sends a class refresh request to the presenter. appRefreshClassSuccess rewrites
 * the stored organisation and campus list, updates the stored profile for the selected
 * organisation and then opens the class-switching screen. The loading dialog shown before the
 * request is closed by the fail and end callbacks, not by the success one.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherMineBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherMineContract;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherMinePresenter;
import com.pridarel.swlx.android.ui.activity.AppAboutActivity;
import com.pridarel.swlx.android.ui.activity.FeedbcakActivity;
import com.pridarel.swlx.android.ui.activity.LoginMainActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentMyMessageActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherPersonalInformationActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherSwitchClassActivity;
import com.pridarel.swlx.android.ui.alert.AlertCommon;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter comes from createPresenter and is reached through getPresenter; its answers arrive
 * through the TeacherMineContract.View callbacks at the end of the class.
 */
public class TeacherMineFragment extends MvpFragment<FragmentTeacherMineBinding, TeacherMineContract.Presenter> implements TeacherMineContract.View {



    public static TeacherMineFragment newInstance() {
        return new TeacherMineFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacher_mine;
    }

    @Override
    protected void initView() {
        // The version label is set once, when the view is built, unlike the profile labels, which
        // onResume refreshes each time.
        mViewBinding.tvVersionName.setText(VersionUtil.getVersionName(mContext));
    }

    @Override
    protected void initListener() {
        mViewBinding.rlPersonalInformation.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                TeacherPersonalInformationActivity.launcher(mContext);
            }
        });
        mViewBinding.rlAbout.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Opens the about page in AppAboutActivity with a fixed web address and the
                // localized about title.
                AppAboutActivity.launcher(mContext, "http://www.app-site.example/distdemo/AppPrivacyPolicy/about.html", getString(R.string.about));
            }
        });
        mViewBinding.rlClassName.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Does nothing when no teacher phone is stored; see appRefreshClass.
                appRefreshClass();
            }
        });
        mViewBinding.rlVersion.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {

            }
        });
        mViewBinding.tvExitLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Logging out needs a confirmation in an AlertCommon dialog; the negative button
                // leaves the session untouched.
                new AlertCommon().setContentStr(mContext.getString(R.string.confirm_exit_login))
                        .setOnClick(new IOnClick() {
                            @Override
                            public void onPositive(String data) {
                                // Stored data is cleared before the login screen opens, and the
                                // hosting activity is finished so this logged-in page leaves the
                                // back stack.
                                SpUtil.cleanData();
                                LoginMainActivity.launcher(mContext);
                                mActivity.finish();
                            }

                            @Override
                            public void onNegative(String data) {

                            }
                        }).show(getFragmentManager(), "exitLogin");
            }
        });
        mViewBinding.rlFeedback.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                FeedbcakActivity.launcher(mContext);
            }
        });
        mViewBinding.relayoutMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentMyMessageActivity.launcher(mContext);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Values are read again on each resume, so edits made on screens opened from here show
        // when the user returns. An empty stored value shows the not_set text instead of a blank
        // label.
        BindingUtils.loadImage(mContext, mViewBinding.civHeadpic, SpUtil.getAvatar(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        mViewBinding.tvTeacherName.setText(TextUtils.isEmpty(SpUtil.getTeacherName()) ? mContext.getString(R.string.not_set) : SpUtil.getTeacherName());
        mViewBinding.tvOrg.setText(TextUtils.isEmpty(SpUtil.getSelectTeacherOrg()) ? mContext.getString(R.string.not_set) : SpUtil.getSelectTeacherOrg());
        mViewBinding.tvClass.setText(TextUtils.isEmpty(SpUtil.getSelectTeacherClass()) ? mContext.getString(R.string.not_set) : SpUtil.getSelectTeacherClass());
        // tvClass and tvClassName both show the selected class name.
        mViewBinding.tvClassName.setText(TextUtils.isEmpty(SpUtil.getSelectTeacherClass()) ? mContext.getString(R.string.not_set) : SpUtil.getSelectTeacherClass());
    }

    @NonNull
    @Override
    public TeacherMineContract.Presenter createPresenter() {
        return new TeacherMinePresenter();
    }

    private void appRefreshClass(){
        // With no stored phone number no request is sent and no loading dialog appears, so there
        // is nothing to close afterwards.
        if(TextUtils.isEmpty(SpUtil.getTeacherPhone())){
            return;
        }
        showLoadingDialog();
        // Results come back through appRefreshClassSuccess, appRefreshClassFail and
        // appRefreshClassEnd below.
        getPresenter().appRefreshClass(mContext, "app_refreshclass", SpUtil.getTeacherPhone(), 1);
    }

    @Override
    public void appRefreshClassSuccess(AppRefreshClassBean appRefreshClassBean) {
        // A null response returns before the class-switching screen is launched, so nothing opens.
        if(appRefreshClassBean == null){
            return;
        }
        List<AppRefreshClassBean.TInfoBean> tInfo = appRefreshClassBean.getTInfo();
        if(tInfo != null && tInfo.size() > 0){
            // Each TInfoBean becomes one AppOrgCampusNameBean holding its id, sex, name,
            // organisation and photo, and its TData entries become that bean's campus list; an
            // entry with no TData gets no campus list. For example, two organisations where the
            // first has three classes give a two-element list whose first element holds three
            // CampusNameBean objects.
            List<AppOrgCampusNameBean> orgCampusNameBeanList = new ArrayList<>();
            for(AppRefreshClassBean.TInfoBean tInfoBean : tInfo){
                AppOrgCampusNameBean orgCampusNameBean = new AppOrgCampusNameBean();
                orgCampusNameBean.setnUid(tInfoBean.getNUid());
                orgCampusNameBean.setnSex(tInfoBean.getNSex());
                orgCampusNameBean.setsName(tInfoBean.getSName());
                orgCampusNameBean.setsOrg(tInfoBean.getSOrg());
                orgCampusNameBean.setPhoto(tInfoBean.getPhoto());
                List<AppRefreshClassBean.TInfoBean.TDataBean> tDataBeanList = tInfoBean.getTData();
                if(tDataBeanList != null && tDataBeanList.size() > 0){
                    List<AppOrgCampusNameBean.CampusNameBean> classNameBeanList = new ArrayList<>();
                    for(AppRefreshClassBean.TInfoBean.TDataBean tDataBean : tDataBeanList){
                        AppOrgCampusNameBean.CampusNameBean campusNameBean = new AppOrgCampusNameBean.CampusNameBean();
                        campusNameBean.setnIndex(tDataBean.getNIndex());
                        campusNameBean.setsCampus(tDataBean.getSCampus());
                        campusNameBean.setsName(tDataBean.getSName());
                        campusNameBean.setsOrg(tDataBean.getSOrg());
                        classNameBeanList.add(campusNameBean);
                    }
                    orgCampusNameBean.setCampusNameList(classNameBeanList);
                }
                orgCampusNameBeanList.add(orgCampusNameBean);
            }
            // The whole converted list is stored as one JSON string. A null or empty tInfo skips
            // this, so the value stored before is kept.
            SpUtil.setTeacherOrgCampusName(GsonUtil.buildGson().toJson(orgCampusNameBeanList));

            // The stored profile is updated only when an organisation is already selected, and
            // then from the first entry whose sOrg equals it.
            if(!TextUtils.isEmpty(SpUtil.getSelectTeacherOrg())){
                for(AppOrgCampusNameBean orgCampusNameBean : orgCampusNameBeanList){
                    if(orgCampusNameBean.getsOrg().equals(SpUtil.getSelectTeacherOrg())){
                        List<AppOrgCampusNameBean.CampusNameBean> campusNameBeans = orgCampusNameBean.getCampusNameList();
                        // A matching organisation with no classes still ends the search, but
                        // leaves the stored avatar, name, sex and class list unchanged.
                        if(campusNameBeans != null && campusNameBeans.size() > 0){
                            SpUtil.setAvatar(orgCampusNameBean.getPhoto());
                            SpUtil.setTeacherName(orgCampusNameBean.getsName());
                            SpUtil.setTeacherSex(orgCampusNameBean.getnSex());
                            SpUtil.setSelectTeacherClassJson(GsonUtil.buildGson().toJson(campusNameBeans));
                        }
                        break;
                    }
                }
            }
        }

        // Opened for every non-null response, including one with no tInfo.
        TeacherSwitchClassActivity.launcher(mContext);
    }

    @Override
    public void appRefreshClassFail() {
        // Closes the dialog shown in appRefreshClass; appRefreshClassSuccess does not close it
        // itself.
        closeLoadingDialog();
    }

    @Override
    public void appRefreshClassEnd() {
        closeLoadingDialog();
    }
}
