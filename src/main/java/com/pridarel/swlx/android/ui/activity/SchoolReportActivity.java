/*
 * Shows a student's report as a web page in an X5 WebView. initView reads the report fields from
 * the launching intent and adds the saved avatar. It builds the page URL with escape applied to
 * the text fields, then loads it. Pull-to-refresh clears the WebView history and all web storage
 * before reloading. The page-start and page-finish callbacks show and hide the loading dialog and
 * stop the refresh spinner, and the activity's pause, resume and destroy calls are passed on to
 * the WebView.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivitySchoolReportBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.SpUtil;

/**
 * Description: 学校报告
 */
public class SchoolReportActivity extends BaseActivity<ActivitySchoolReportBinding> {
    /**
     * Built once in initView and reused by every reload, so a refresh requests the same report.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_report;
    }

    @Override
    protected void initView() {
        // Missing int extras default to -1 and are placed in the URL as -1.
        int nIndex = getIntent().getIntExtra("nIndex", -1);
        String userName = getIntent().getStringExtra("userName");
        String title = getIntent().getStringExtra("title");
        int totalNum = getIntent().getIntExtra("totalNum", -1);
        int rightNum = getIntent().getIntExtra("rightNum", -1);
        int score = getIntent().getIntExtra("score", -1);
        String type = getIntent().getStringExtra("type");
        WebSettings settings = mViewBinding.xwvLoad.getSettings();
        settings.setMixedContentMode(0);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        mViewBinding.xwvLoad.setWebViewClient(new MyWebViewClint());
        mViewBinding.xwvLoad.setWebChromeClient(new MyWebChromeClient());
        // Numbers are appended as they are; only the text fields and the avatar go through escape.
        // An empty or missing avatar gives an empty img value.
        url = "http://report.example/reportapp/index.html?nIndex=" + nIndex + "&userName=" + escape(userName) +
                "&title=" + escape(title) + "&totalNum=" + totalNum + "&rightNum=" + rightNum + "&score=" + score + "&type=" + escape(type) +
                "&img=" + (TextUtils.isEmpty(SpUtil.getAvatar()) ? "" : escape(SpUtil.getAvatar()));
        loadWeb();
    }

    private void loadWeb() {
        mViewBinding.xwvLoad.loadUrl(url);
    }

    // 参数值里的 %、&、# 和空格会拆开或截断查询串，只转义这几个字符
    private static String escape(String value) {
        // Replacing % first matters, because otherwise the % signs added by the later replacements
        // would be escaped again. Example: "A&B 1" becomes "A%26B%201".
        return value == null ? null : value.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace(" ", "%20");
    }

    @Override
    protected void initListener() {
        mViewBinding.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        //下拉刷新
        mViewBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //清理webView历史记录与存储数据
                if (mViewBinding.xwvLoad != null) {
                    mViewBinding.xwvLoad.clearHistory();
                    WebStorage.getInstance().deleteAllData();
                }
                loadWeb();
            }
        });
        //兼容刷新滑动到顶部的滑动
        mViewBinding.swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // Lets the pull gesture start only when the page is scrolled to its top; otherwise
                // the swipe scrolls the page.
                return mViewBinding.xwvLoad.getWebScrollY() > 0;
            }
        });
    }

    //x5
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsAlert(webView, url, message, jsResult);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        }

        @Override
        public void onHideCustomView() {
        }
    }

    //x5
    private class MyWebViewClint extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Keeps the library's default decision for each link the page navigates to.
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at every page start, including links followed inside the page; onPageFinished
            // closes it.
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            closeLoadingDialog();
            // Also ends the spinner started by a pull-to-refresh, which otherwise keeps spinning.
            mViewBinding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The avatar is not passed here; initView reads it from SpUtil when it builds the URL.
     */
    public static void launcher(Context context, int nIndex, String userName, String title, int totalNum, int rightNum, int score, String type) {
        context.startActivity(new Intent(context, SchoolReportActivity.class)
                .putExtra("nIndex", nIndex)
                .putExtra("userName", userName)
                .putExtra("title", title)
                .putExtra("totalNum", totalNum)
                .putExtra("rightNum", rightNum)
                .putExtra("score", score)
                .putExtra("type", type));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the WebView pause and resume its own work together with
        // the activity.
        if (mViewBinding.xwvLoad != null) {
            mViewBinding.xwvLoad.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewBinding.xwvLoad != null) {
            mViewBinding.xwvLoad.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewBinding.xwvLoad != null) {
            // Destroys the WebView and wipes web storage again, so nothing the report page stored
            // outlives the screen.
            mViewBinding.xwvLoad.destroy();
            WebStorage.getInstance().deleteAllData();
        }
    }
}
