/*
 * Shows a web page in the embedded WebView, taking the URL, title and an optional request code
 * from the launching intent's extras. When a request code is given, an agree/disagree bar is
 * shown, and its buttons hand the choice back in the "isSelect" extra. The chrome client moves
 * page-requested fullscreen content, such as video, into a black holder laid over the window's
 * decor view, and then moves it back out. Back navigation walks the page history before closing.
 * Lifecycle calls are forwarded to the WebView, and all web storage is wiped when the screen is
 * destroyed.
 */
package com.pridarel.swlx.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityCommonWebBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;

public class CommonWebActivity extends BaseActivity<ActivityCommonWebBinding> {
    private String mUrl, mTitle;
    /**
     * Non-null only while page content is shown fullscreen; onShowCustomView and onHideCustomView
     * both test it to decide whether to act.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One shared instance sizes both the content inside the holder and the holder inside the decor
     * view, so each fills the whole screen.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Stays -1 when started through launcher, which sends no "requestCode" extra; any other value
     * shows the agreement bar and makes its buttons return a result.
     */
    private int requestCode = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras default to an empty string, so an absent URL simply skips the load
            // further down.
            mUrl = bundle.getString("url", "");
            mTitle = bundle.getString("title", "");
            requestCode = bundle.getInt("requestCode", -1);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            // Titles over 12 characters are cut: a 15-character title becomes its first 12
            // characters plus "...", 15 in all, while a 12-character one is shown unchanged.
            mTitle = mTitle.length() > 12 ? mTitle.substring(0, 12) + "..." : mTitle;
            mViewBinding.layoutTitle.tvTitle.setText(mTitle);
        }
        WebSettings settings = mViewBinding.xwvLoad.getSettings();
        //混合内容按兼容模式加载
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);

        // Both clients are set before loadUrl so the first page's callbacks already reach them.
        MyWebViewClint myWebViewClint = new MyWebViewClint();
        mViewBinding.xwvLoad.setWebViewClient(myWebViewClint);
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        mViewBinding.xwvLoad.setWebChromeClient(myWebChromeClient);
        if(requestCode == -1) {
            mViewBinding.rlAgreement.setVisibility(View.GONE);
        }else{
            mViewBinding.rlAgreement.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mUrl)) {
            mViewBinding.xwvLoad.loadUrl(mUrl);
        }
    }

    @Override
    protected void initListener() {
        // Goes through finishThis, so the title-bar back button steps back through page history
        // before closing.
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
             finishThis();
            }
        });
        mViewBinding.tvArgee.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(requestCode != -1){
                    // The choice travels in "isSelect", and a result is set only when a request
                    // code was given.
                    setResult(Activity.RESULT_OK,new Intent().putExtra("isSelect",true));
                }
                finish();
            }
        });

        mViewBinding.tvDisagree.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(requestCode != -1){
                    // Disagreeing also reports RESULT_OK, so the caller must read "isSelect" to
                    // tell the two answers apart.
                    setResult(Activity.RESULT_OK,new Intent().putExtra("isSelect",false));
                }
                finish();
            }
        });

    }

    /**
     * Each override only calls super, so page loading and link handling keep the SDK's default
     * behaviour.
     */
    private class MyWebViewClint extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }
    }


    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // A second request while content is already fullscreen is refused by telling its
            // callback at once that it is hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            getWindow().getDecorView();
            // The decor view is the window's root, so the holder added to it covers the title bar
            // as well as the WebView.
            FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
            fullscreenContainer = new FullscreenHolder(CommonWebActivity.this);
            fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
            rootView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
            customView = view;
            setStatusBarVisibility(false);
            // Kept so onHideCustomView can tell the page its fullscreen content has been
            // dismissed.
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // Ignores a hide request when nothing is being shown, which also keeps the null
            // customViewCallback from being called.
            if (customView == null) {
                return;
            }
            setStatusBarVisibility(true);
            // The holder is removed and both fields are cleared before the page is notified, so a
            // new show request made from that callback is accepted.
            FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
            rootView.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            mViewBinding.xwvLoad.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The black background hides the page underneath, and onTouchEvent returns true so touches the
     * fullscreen content leaves unhandled stop here instead of reaching views below.
     */
    private static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    public static void launcher(Context context, String url, String title) {
        context.startActivity(new Intent(context, CommonWebActivity.class).putExtra("url", url).putExtra("title", title));
    }

    /**
     * The request code goes both into the extras, where initView reads it, and to
     * startActivityForResult; passing -1 behaves like launcher.
     */
    public static void launcherForResult(Activity activity, String url, String title,int requestCode) {
        activity.startActivityForResult(new Intent(activity, CommonWebActivity.class).putExtra("url", url).putExtra("title", title).putExtra("requestCode",requestCode), requestCode);
    }

    private void setStatusBarVisibility(boolean visible) {
        // The mask limits setFlags to FLAG_FULLSCREEN: visible gives 0, which clears the bit and
        // shows the status bar, while hidden sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed through finishThis, so it matches the title-bar button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishThis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishThis() {
        if( mViewBinding.xwvLoad.canGoBack()){
            mViewBinding.xwvLoad.goBack();
        }else{
         finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the WebView together with the activity keeps page activity in step
        // with the screen's visibility.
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

    // 重写Activity的destroy方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewBinding.xwvLoad != null) {
            mViewBinding.xwvLoad.destroy();
            // Clears stored web data for every origin each time this screen closes, so no page
            // storage survives from one visit to the next.
            WebStorage.getInstance().deleteAllData();
        }
    }
}
