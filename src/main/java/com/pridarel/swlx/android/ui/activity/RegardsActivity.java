/*
 * About screen that asks the presenter for the latest app version as soon as it is built and
 * compares the answer with the installed version code. The success callback chooses which version
 * layout to show and stores the download link. The version row's click handler reads onclickFlag
 * and mUrl, so it does nothing until a newer version has been reported. Every presenter callback
 * closes the loading panel opened in initView, and the privacy and user agreement rows open fixed
 * pages in AppAboutActivity.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityRegardsBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.RegardsContract;
import com.pridarel.swlx.android.mvp.model.RegardsVersionBean;
import com.pridarel.swlx.android.mvp.presenter.RegardsPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.ToastUtil;

/**
 * Description: 关于页面
 */
public class RegardsActivity extends MvpActivity<ActivityRegardsBinding, RegardsContract.Presenter> implements RegardsContract.View {
    /**
     * Download link from the last successful version check; empty until then, and opened only
     * while onclickFlag is true.
     */
    private String mUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regards;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("关于");
        // Opened here and closed by whichever of the success, fail or end callbacks the presenter
        // invokes.
        showLoadingDialogPlane();
        String creatorId = "0";
        int userType = 0;
        // Public builds query with creator "0" and user type 1; other builds use the organisation
        // in UrlConfig.sOrg with user type 0. One branch always overwrites the initial values
        // above.
        if (UrlConfig.versionPublic) {
            creatorId = "0";
            userType = 1;
        } else {
            creatorId = UrlConfig.sOrg;
            userType = 0;
        }
        getPresenter().appMyCheckVersion(mContext, "myDataApi", "app_MyCheckVersion", creatorId, userType, "Android");
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.rlVersion.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Ignores taps until a newer version has been found, which also means mUrl has
                // been filled in.
                if (!onclickFlag) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(mUrl));
                // Checking for a handling activity first avoids the ActivityNotFoundException that
                // startActivity throws when nothing can open the link; in that case a toast is
                // shown instead.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    intent.resolveActivity(mContext.getPackageManager());
                    mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } else {
                    ToastUtil.show("链接错误或无浏览器");
                }
            }
        });
        mViewBinding.rlPrivacyProtocol.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppAboutActivity.launcher(mContext, "https://portal.example/privacyProtocol", "隐私政策");
            }
        });
        mViewBinding.rlUserProtocol.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppAboutActivity.launcher(mContext, "https://portal.example/userProtocol", "用户协议");
            }
        });
    }

    /**
     * Set only by appMyCheckVersionSuccess: true when the server's version code is greater than
     * the installed one, false otherwise.
     */
    private boolean onclickFlag = false;

    @Override
    public void appMyCheckVersionSuccess(RegardsVersionBean data) {
        closeLoadingDialogPlane();
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            String appVersionName = packageInfo.versionName;
            // Example: installed code 12 and server code 13 show the new-version layout and enable
            // the row; a server code of 12 or lower shows the up-to-date text instead.
            if (versionCode < data.getVersionCode()) {
                onclickFlag = true;
                //有新版本
                mViewBinding.llNewVersion.setVisibility(View.VISIBLE);
                mViewBinding.tvNewVersion.setVisibility(View.GONE);
            } else {
                //无新版本
                onclickFlag = false;
                mViewBinding.llNewVersion.setVisibility(View.GONE);
                mViewBinding.tvNewVersion.setVisibility(View.VISIBLE);
            }
            // The link is stored in both branches, but the click handler uses it only when
            // onclickFlag is true.
            mUrl = data.getVersionUrl();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void appMyCheckVersionFail() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appMyCheckVersionEnd() {
        closeLoadingDialogPlane();
    }

    @NonNull
    @Override
    public RegardsContract.Presenter createPresenter() {
        return new RegardsPresenter();
    }
}
