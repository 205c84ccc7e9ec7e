/*
 * Sets up process-wide services for the app. A static block installs the default pull-to-refresh
 * header, and onCreate stores the singleton and initializes preferences and toasts.
 * initAppForMainProcess starts logging, activity tracking, the X5 web core, the Jalrorix SDK, the
 * downloader and Bugly crash reporting. Lifecycle callbacks keep a stack of live activities and
 * four counters, which getStore, isApplicationVisible and isFormBack read. Until
 * initAppForMainProcess runs, getStore returns null and the counters stay at zero.
 */
package com.pridarel.swlx.android.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.LogUtils;
import com.pridarel.swlx.android.util.SpUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Stack;

import sdk.JalrorixSDK;

public class BaseApplication extends Application {
    /**
     * Set in onCreate, so getAppContext returns null if called before the framework has created
     * the application.
     */
    private static BaseApplication mApp;
    /**
     * Activities created and not yet destroyed, in creation order; built in initAppForMainProcess
     * and kept current by SwitchBackgroundCallbacks.
     */
    private Stack<Activity> store;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs whenever a refresh layout needs a header, passing white and black color
                // resources as its primary colors; the static block installs this before any
                // layout can ask.
                layout.setPrimaryColorsId(R.color.colorFFFFFF,  android.R.color.black);
                return new ClassicsHeader(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        //初始化 SP
        SpUtil.init(mApp);
        //初始化Toast
        ToastUtils.init(mApp);
    }

    public static BaseApplication getAppContext() {
        return mApp;
    }

    /**
     * 主进程初始化
     */
    public void initAppForMainProcess() {
        LogUtils.setDebug(UrlConfig.IsDebug);
        // The stack must exist before the callbacks are registered, because onActivityCreated adds
        // to it.
        store = new Stack<>();
        registerActivityLifecycleCallbacks(new SwitchBackgroundCallbacks());
        initX5Environment();
        JalrorixSDK.init(this, UrlConfig.IsDebug);
        //============下载服务setup=================
        FileDownloader.setup(mApp);

        //腾讯bugly
        initBugLy();
    }

    /**
     * 初始化bugly
     */
    private void initBugLy(){
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the process whose name equals the package name, or whose name could not be read,
        // uploads crash reports; other processes of the app do not.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), UrlConfig.buglyAppId, UrlConfig.IsDebug, strategy);
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds NUL-terminated arguments, and String.trim strips the trailing
            // NUL bytes because it removes every character up to U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading failed; initBugLy then treats this process as one that
        // uploads.
        return null;
    }

    /**
     * 用来计算该进程的Activity存活数量
     */
    private int started = 0, stopped = 0;

    /**
     * Lifecycle event totals across all activities since registration; they only grow, so the
     * checks compare them with each other.
     */
    private int paused = 0, resumed = 0;

    public boolean isApplicationVisible() {
        return started > stopped;
    }

    public boolean isFormBack() {
        // With one activity started and resumed, the counts are started 1, stopped 0, paused 0 and
        // resumed 1, so this is true. After it pauses, paused is 1 against stopped 0, so it turns
        // false.
        return started > stopped && started == resumed && stopped == paused;

    }

    public Stack<Activity> getStore() {
        return store;
    }

    /**
     * 监听当前app是否在后台
     */
    private class SwitchBackgroundCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            store.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumed++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            paused++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            stopped++;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            store.remove(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
    }

    private void initX5Environment() {
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtils.i("zxhhh90--> "+arg0);
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}
