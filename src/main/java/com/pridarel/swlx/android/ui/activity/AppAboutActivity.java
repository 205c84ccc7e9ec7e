/*
 * Shows a web page inside an embedded browser view under a title chosen by the caller. launcher
 * puts the URL and the title into the intent extras, and initView reads them back to set the title
 * bar and load the page. The back button in the title bar closes the screen.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityAppAboutBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;

/**
 * 关于我们
 */
public class AppAboutActivity extends BaseActivity<ActivityAppAboutBinding> {

    /**
     * The extra keys "loadUrl" and "titleName" must match the keys that initView reads. If an
     * extra is missing, getStringExtra returns null for it.
     */
    public static void launcher(Context context, String loadUrl, String titleName) {
        Intent intent = new Intent(context, AppAboutActivity.class);
        intent.putExtra("loadUrl",loadUrl);
        intent.putExtra("titleName",titleName);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_about;
    }

    /**
     * Wraps the back action in OnSingleClickListener, like the other screens here, so that
     * repeated taps are handled by that class.
     */
    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        String loadUrl = getIntent().getStringExtra("loadUrl");
        String titleName = getIntent().getStringExtra("titleName");
        mViewBinding.layoutTitle.tvTitle.setText(titleName);
        // Every setting is applied before loadUrl, so the first load already uses the
        // single-column layout, the zoomed-out overview and disabled zoom.
        WebSettings settings = mViewBinding.xwvLoad.getSettings();
        // Uses the platform android.webkit constant for the compatibility mixed-content mode, so a
        // secure page may still load some plain-HTTP resources.
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        mViewBinding.xwvLoad.loadUrl(loadUrl);
    }
}
