/*
 * Builds the principal's own tab: it shows the app version when the view is set up, reloads the
 * avatar and principal name from SpUtil on every resume, and wires each row to open its screen
 * through OnSingleClickListener. Logging out goes through an AlertCommon confirmation, and only
 * its positive button clears the data held by SpUtil, opens the login screen and finishes the host
 * activity.
 */
package com.pridarel.swlx.android.ui.fragment.principal;

import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentPrincipalMineBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.ui.activity.AppAboutActivity;
import com.pridarel.swlx.android.ui.activity.FeedbcakActivity;
import com.pridarel.swlx.android.ui.activity.LoginMainActivity;
import com.pridarel.swlx.android.ui.activity.principal.PrincipalPersonalInformationActivity;
import com.pridarel.swlx.android.ui.activity.principal.TeacherManagementActivity;
import com.pridarel.swlx.android.ui.alert.AlertCommon;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.VersionUtil;

/**
 * Describe:校长端—我的
 */
public class PrincipalMineFragment extends BaseFragment<FragmentPrincipalMineBinding>{

    /**
     * Takes no arguments, so everything the tab shows comes from SpUtil and VersionUtil rather
     * than from an arguments bundle.
     */
    public static PrincipalMineFragment newInstance() {
        return new PrincipalMineFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_principal_mine;
    }

    @Override
    protected void initView() {
        // Set once here rather than in onResume, because the installed version name cannot change
        // while this fragment is alive.
        mViewBinding.tvVersionName.setText(VersionUtil.getVersionName(mContext));
    }

    @Override
    protected void initListener() {
        //个人信息
        mViewBinding.rlPersonalInformation.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PrincipalPersonalInformationActivity.launcher(mContext);
            }
        });
        //教师管理
        mViewBinding.rlTeacherManagement.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                TeacherManagementActivity.launcher(mContext);
            }
        });
        //关于
        mViewBinding.rlAbout.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The about screen gets a fixed page address and the localized about title as its
                // two arguments.
                AppAboutActivity.launcher(mContext,"http://www.edu-app.example/distdemo/AppPrivacyPolicy/about.html",getString(R.string.about));
            }
        });
        //版本
        mViewBinding.rlVersion.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }
        });
        //退出登录
        mViewBinding.tvExitLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Nothing is cleared until the user confirms; the dialog is shown with the tag
                // exitLogin through this fragment's FragmentManager.
                new AlertCommon()
                        .setContentStr(mContext.getString(R.string.confirm_exit_login))
                        .setOnClick(new IOnClick() {
                            @Override
                            public void onPositive(String result) {
                                // Order matters: stored data is cleared before the login screen
                                // starts, and the host activity is finished last so pressing back
                                // cannot return to this tab.
                                SpUtil.cleanData();
                                LoginMainActivity.launcher(mContext);
                                mActivity.finish();
                            }

                            @Override
                            public void onNegative(String result) {

                            }
                        })
                        .show(getFragmentManager(), "exitLogin");
            }
        });
        //反馈
        mViewBinding.rlFeedback.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                FeedbcakActivity.launcher(mContext);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once in initView, so an avatar or name
        // stored in SpUtil while another screen was on top shows on return. The default avatar is
        // passed for both image slots.
        BindingUtils.loadImage(mContext, mViewBinding.civHeadpic, SpUtil.getAvatar(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        mViewBinding.tvPrincipalName.setText(SpUtil.getPrincipalName());
    }
}
