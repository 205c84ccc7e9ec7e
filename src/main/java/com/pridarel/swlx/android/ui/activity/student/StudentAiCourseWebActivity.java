/*
 * Plays an AI lesson page in a com.tencent.smtt WebView and reports the student's progress through
 * the presenter. initView reads the URL, the schedule id and the fromFalg live/replay flag from
 * the Intent and loads the page; when loading completes, MyWebViewClint sends a start report, and
 * for a live lesson a Timer also sends a report every two minutes through handler. Leaving goes
 * through a confirmation dialog opened by the back key or by the page's JavaScript. For a replay
 * the dialog sends a final log, and the activity closes in whichever presenter callback arrives,
 * with backFlag telling that exit apart from ordinary reports.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentAiCourseWebBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.mvp.contract.StudentAICourseWebContract;
import com.pridarel.swlx.android.mvp.presenter.StudentAICourseWebPresenter;
import com.pridarel.swlx.android.ui.alert.AlertCommon;

import java.util.Timer;
import java.util.TimerTask;

public class StudentAiCourseWebActivity extends MvpActivity<ActivityStudentAiCourseWebBinding, StudentAICourseWebContract.Presenter> implements StudentAICourseWebContract.View {

    private int customerId;
    private String loadurl;
    private int aiScheduleDetailsId;
    /**
     * fromFalg true means a live lesson and false a replay; backFlag is set only when the student
     * confirms leaving a replay, so the save callbacks finish the activity only after that final
     * report.
     */
    private boolean fromFalg = false;
    private boolean backFlag = false;
    private Timer mTimer;
    private TimerTask mTimerTask;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentAiCourseWebActivity.class));
    }

    /**
     * The back key never closes the page directly; it only opens the confirmation dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {   //按下的如果是BACK
            showAlertCommon();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void showAlertCommon() {
        new AlertCommon()
                .setContentStr("是否退出当前页面？")
                .setPositiveStr(getString(R.string.confirm))
                .setNegativeStr(getString(R.string.cancel))
                .setOnClick(new IOnClick() {
                    @Override
                    public void onPositive(String tag) {
                        //关闭前发送一次
                        if(!fromFalg){
                            backFlag = true;
                            getPresenter().appAiSaveStartEndTime(mContext,"resDataApi","app_aiSavePlaybackLog",customerId,aiScheduleDetailsId,0);
                        }else{
                            finish();
                        }
                    }

                    @Override
                    public void onNegative(String tag) {

                    }
                })
                .show(getSupportFragmentManager(), "notificationPermission");
    }

    /**
     * Created on the main thread, so each what 1 message from the two-minute TimerTask makes the
     * presenter call there, sending a live progress report with flag 0.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getPresenter().appAiSaveStartEndTime(mContext, "resDataApi", "app_aiSaveStartEndTime", customerId, aiScheduleDetailsId, 0);
            }
        }
    };

    @Override
    protected void initView() {
        customerId = mContext.getSharedPreferences("login", mContext.MODE_PRIVATE).getInt("customerId", 0);
        fromFalg = getIntent().getBooleanExtra("fromFalg", false);
        loadurl = getIntent().getStringExtra("aicoureurl");
        aiScheduleDetailsId = getIntent().getIntExtra("aiScheduleDetailsId", -1);

        WebSettings settings = mViewBinding.xwvLoad.getSettings();

        // Lets media start without a tap and allows mixed http and https content in compatibility
        // mode, using the mode constant from android.webkit.WebSettings.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);

        // JavaScript must be on for the testInterface bridge below, while pages loaded from file
        // URLs may not read other files or other origins.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        mViewBinding.xwvLoad.setWebViewClient(new MyWebViewClint());
        // The page can call testInterface.showAlert to open the same exit dialog as the back key.
        mViewBinding.xwvLoad.addJavascriptInterface(new JsCallBack(), "testInterface");
        mViewBinding.xwvLoad.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e("webview==", consoleMessage.message() + " level=" + consoleMessage.messageLevel());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                runOnUiThread(new Runnable() {
                    @TargetApi(23)
                    @Override
                    public void run() {
                        // 只允许本地页面的权限请求
                        if (request.getOrigin().toString().equals("file:///")) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });

            }
        });

        // loadurl is the AI URL that StudentAiCourseLoadActivity got from the presenter and passed
        // as aicoureurl.
        mViewBinding.xwvLoad.loadUrl(loadurl);
    }

    private class MyWebViewClint extends WebViewClient {

        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            Log.e("MyApplication", message + " -- From line " + lineNumber + " of " + sourceID);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A live lesson reports its start with flag 1 through app_aiSaveStartEndTime, then
            // reports with flag 0 every 120 seconds after a first 120-second delay.
            if (fromFalg) {
                if ((view != null) && (view.getProgress() == 100)) {
                    getPresenter().appAiSaveStartEndTime(mContext, "resDataApi", "app_aiSaveStartEndTime", customerId, aiScheduleDetailsId, 1);
                    // onPageFinished can run more than once for the same view, so the null checks
                    // create and schedule the task and timer only once; scheduling the same
                    // TimerTask a second time would throw IllegalStateException.
                    if (mTimerTask == null) {
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        };
                    }

                    if (mTimer == null) {

                        mTimer = new Timer();
                        mTimer.schedule(mTimerTask, 120 * 1000, 120 * 1000);
                    }

                }
            } else {
                // A replay reports its start with flag 1 through app_aiSavePlaybackLog and has no
                // periodic report; flag 0 is sent only from the exit dialog.
                if ((view != null) && (view.getProgress() == 100)) {
                    getPresenter().appAiSaveStartEndTime(mContext, "resDataApi", "app_aiSavePlaybackLog", customerId, aiScheduleDetailsId, 1);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class JsCallBack {

        @JavascriptInterface
        public void showAlert(String tip) {
            Log.e("html", "show toast success");
            showAlertCommon();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
        // Timer and task are cancelled and set to null so no more reports are posted to handler;
        // the WebView is destroyed and all WebStorage data cleared, so the next lesson starts with
        // no stored page data.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mViewBinding.xwvLoad != null) {
            mViewBinding.xwvLoad.destroy();
            WebStorage.getInstance().deleteAllData();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_ai_course_web;
    }

    @Override
    protected void initListener() {

    }

    @NonNull
    @Override
    public StudentAICourseWebContract.Presenter createPresenter() {
        return new StudentAICourseWebPresenter();
    }

    @Override
    public void appAiSaveStartEndTimeSuccess(String houseForDateBean) {
        // Success, failure and end each finish the activity when backFlag is set, so the exit
        // after the final replay log happens whatever the outcome of the request.
        if (backFlag) {
            finish();
        }
    }

    @Override
    public void appAiSaveStartEndTimeFail() {
        if (backFlag) {
            finish();
        }
    }

    @Override
    public void appAiSaveStartEndTimeEnd() {
        if (backFlag) {
            finish();
        }
    }

}
