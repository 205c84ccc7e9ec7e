/*
 * Serves as the host app's entry point to the SDK: the static init stores the debug flag, saves
 * host and log settings, adds a disk logger and a logcat logger, and sets up the HTTP client. The
 * instance methods login, enterClass and uploadLog each start async work for a host activity. Each
 * one registers this object as that activity's lifecycle observer, so an ON_DESTROY can dispose
 * whatever is still pending, and removes the observer when its result arrives. The loading dialog
 * is held in one static field shared by every instance, and showProgress and hideProgress are the
 * only methods that change it. enterClass expects a stored user id other than "0" and fails
 * through its callback otherwise.
 */
package sdk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import sdk.callback.NBLoginCallback;
import sdk.callback.NBResultCallback;
import sdk.model.JalrorixLoginModel;

import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.dialog.DialogUtil;
import support.namibox.tools.AppInitializer;
import support.namibox.tools.DeviceHelper;
import support.namibox.tools.LogConfig;
import support.namibox.tools.PrettyLogConfig;
import support.namibox.util.AnswerCache;
import support.jalrorix.util.AppContextHolder;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.FileUtils;
import support.namibox.util.HttpUtil;
import support.namibox.util.LogUploader;
import support.namibox.util.Md5Util;

/**
 * 对外接口类，用于处理SDK初始化，以及与SDK交互的api
 **/
public class JalrorixSDK implements LifecycleObserver {
    private static String TAG = JalrorixSDK.class.getSimpleName();

    /**
     * Set by init before applicationInit runs. The logcat adapter also reads it on every log call,
     * so a later init with a different flag changes what reaches logcat.
     */
    public static boolean isDebug;
    /**
     * Held from init until destroy sets it back to null.
     */
    private static Application application;
    /**
     * Latest subscription for each operation. onDestroy disposes any that are still active.
     */
    private Disposable loginDis;
    private Disposable uploadDis;
    private Disposable goLessonDis;
    /**
     * A single dialog slot shared across all instances. showProgress replaces its contents and
     * hideProgress empties it.
     */
    private static DialogUtil.LoadingDialog loadingDialog;
    /**
     * The weak references do not keep a host activity alive. They are only used to detach this
     * observer later.
     */
    private WeakReference<AppCompatActivity> loginActivity;
    private WeakReference<AppCompatActivity> uploadActivity;
    private WeakReference<AppCompatActivity> goLessonActivity;

    /**
     * Called only from init, after isDebug has been assigned, because the host choice and logcat
     * filtering below depend on that flag.
     */
    private static void applicationInit(Application application) {
        AppContextHolder.init(application);
        AppInitializer.getInstance().init(application);

        FileUtils.init(application);
        // In debug mode the default host is written only when none is stored, so a host saved
        // earlier survives a restart. In release mode the host is overwritten on every init.
        if (isDebug) {
            if (TextUtils.isEmpty(AnswerCache.getHost(application, ""))) {
                AnswerCache.setHost(application, "wweb.vendor.example");
            }
        } else {
            AnswerCache.setHost(application, "vendor.example");
        }
        AnswerCache.putBoolean(application, "isInternational", AppContextHolder.isTestEnv());
        AnswerCache.putBoolean(application, "exercise_commit_by_http_and_websocket", true);
        AnswerCache.setLogDir(application, "vschool_log");
        LogConfig logConfig = LogConfig.newBuilder()
                .tag("[NB]")
                .logPath(FileUtils.getLogPath(application))
                .build();
        // The disk adapter has no isLoggable override here, so disk logging does not depend on
        // isDebug. The logcat adapter below is filtered by that flag.
        Logger.addLogAdapter(new DiskLogAdapter(logConfig));
        PrettyLogConfig prettyLogConfig = PrettyLogConfig.newBuilder()
                .tag("[NB]")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(prettyLogConfig) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // Reads the static field at call time rather than capturing its value when the
                // adapter is created.
                return isDebug;
            }
        });

        HttpUtil.HttpClientProvider.getInstance().init(application, null, AppContextHolder.getUserAgent(application),
                "vendor.example",
                AppContextHolder.getBaseUrl());
        AppLogger.debugWithTag(TAG, "Application init");
    }

    /**
     * SDK初始化
     *
     * @param app 全局Application
     */
    public static void init(Application app) {
        // Same as init(app, false), so debug mode is off.
        init(app, false);
    }

    /**
     * Only drops the stored Application. Loggers, cached settings and any open dialog are left as
     * they are.
     */
    public static void destroy() {
        application = null;
    }

    /**
     * 显示ProgressBar
     *
     * @param activity 加载进度条所在的宿主Activity
     * @param msg      文案提示
     */
    public static void showProgress(AppCompatActivity activity, String msg) {
        // A missing or finishing activity cannot host a dialog, so the request is ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Clears any current dialog first, so at most one dialog is ever referenced by the shared
        // field.
        hideProgress();
        loadingDialog = DialogUtil.showLoadingDialog(activity, msg, false, null);
    }

    /**
     * 隐藏ProgressBar
     */
    public static void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            // Nulling the field makes a repeated hideProgress a no-op.
            loadingDialog = null;
        }
    }

    /**
     * SDK初始化
     *
     * @param app     全局Application
     * @param isDebug 是否是调试模式
     */
    public static void init(Application app, boolean isDebug) {
        // A null Application is logged and then rejected with IllegalArgumentException, leaving
        // earlier state untouched.
        if (app == null) {
            AppLogger.debugWithTag(TAG, "application is null");
            throw new IllegalArgumentException("Application can not be null!");
        }
        // The flag is copied to both this class and LessonHelper before applicationInit, which
        // branches on it.
        JalrorixSDK.isDebug = isDebug;
        LessonHelper.isDebug = isDebug;
        application = app;
        applicationInit(app);
        Log.d(TAG, "isDebug:" + isDebug);
        // Debug mode is enabled in the cache only when the flag is true. Nothing here turns it off
        // when init later runs with false.
        if (JalrorixSDK.isDebug) AnswerCache.enableDebugMode(app);
    }

    /**
     * SDK登录接口
     *
     * @param loginModel 登录信息
     * @param callback   结果回调
     */
    public void login(AppCompatActivity activity, JalrorixLoginModel loginModel, NBLoginCallback callback) {
        // Non-silent by default, so the loading dialog is shown.
        login(activity, loginModel, false, callback);
    }

    /**
     * SDK登录接口
     *
     * @param loginModel 登录信息
     * @param isSilent   为true时不显示加载信息
     * @param callback   结果回调
     */
    public void login(AppCompatActivity activity, JalrorixLoginModel loginModel, boolean isSilent, NBLoginCallback callback) {
        // Both guards return without calling the callback, so the caller gets no result at all.
        if (activity == null || activity.isFinishing()) {
            AppLogger.debugWithTag(TAG, "activity is null or isFinishing");
            return;
        }

        if (loginModel == null) {
            AppLogger.debugWithTag(TAG, "登录信息为空");
            return;
        }

        // Registering here lets an activity destroy during the request reach onDestroy, which
        // disposes loginDis.
        loginActivity = new WeakReference<>(activity);
        if (loginActivity.get() != null) {
            loginActivity.get().getLifecycle().addObserver(this);
        }

        String url = AppContextHolder.getBaseUrl() + "btob/vschool_class/login";
        // Unix time in seconds, for example 1700000123456 ms becomes 1700000123.
        long time = System.currentTimeMillis() / 1000;
        String deviceId = DeviceHelper.getDeviceId(activity);
        // The parentheses force numeric addition before concatenation: with deviceId "abc" and
        // time 1000 the signed text is "abc1001", not "abc10001".
        String sign = Md5Util.md5(deviceId + (time + 1));
        HashMap<String, Object> loginParam = new HashMap<>();
        loginParam.put("login_type", "app_code_login");
        loginParam.put("type", "学生");
        loginParam.put("phone_enc", loginModel.getPhone_enc());
        loginParam.put("app_code", loginModel.getApp_code());
        loginParam.put("token", "Bearer " + loginModel.getToken());
        loginParam.put("dev_id", deviceId);
        // The same time value feeds the sign above, so both fields describe one moment.
        loginParam.put("time", String.valueOf(time));
        loginParam.put("sign", sign);
        // The request runs on the IO scheduler, and every callback below, including the dialog
        // calls, runs on the Android main thread.
        ApiHandler.getBaseApi()
                .commonFieldPost(url, loginParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // A second login disposes the first one's subscription, so only the newest
                        // request delivers a result.
                        if (loginDis != null && !loginDis.isDisposed()) {
                            loginDis.dispose();
                        }
                        loginDis = d;
                        // the bearer token is masked before logging
                        HashMap<String, Object> logParam = new HashMap<>(loginParam);
                        logParam.put("token", "***");
                        AppLogger.debugWithTag(TAG, "登录接口url:" + url + ">>>>>参数：" + logParam);
                        // onBefore fires before the dialog appears and before any response
                        // arrives.
                        if (callback != null) {
                            callback.onBefore();
                        }
                        if (!isSilent) {
                            showProgress(activity, "登录中...");
                        }
                    }

                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        // Once a response arrives the activity no longer needs to cancel this
                        // login, so the observer is detached.
                        if (loginActivity.get() != null) {
                            loginActivity.get().getLifecycle().removeObserver(JalrorixSDK.this);
                        }
                        if (!isSilent) {
                            hideProgress();
                        }
                        // Success is signalled only by retcode "SUCC". Anything else goes to the
                        // failure branch.
                        if (TextUtils.equals("SUCC", jsonObject.get("retcode").getAsString())) {
                            if (callback != null) {
                                AppLogger.debugWithTag(TAG, "登录成功：" + jsonObject);
                                // Success requires a data object. user_id and phonenum are saved
                                // only if present, and onSuccess still fires when both are absent.
                                if (jsonObject.has("data")) {
                                    JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
                                    if (dataJson.has("user_id")) {
                                        long id = dataJson.get("user_id").getAsLong();
                                        AnswerCache.saveUserId(activity, id);
                                    }
                                    if (dataJson.has("phonenum")) {
                                        AnswerCache.savePhoneNum(activity, dataJson.get("phonenum").getAsString());
                                    }
                                    callback.onSuccess();
                                } else {
                                    callback.onFail(new Throwable("用户信息异常：" + jsonObject));
                                }

                            } else {
                                AppLogger.errorWithTag(TAG, "登录回调为空");
                            }
                        } else {
                            AppLogger.errorWithTag(TAG, "ExampleBox登录失败：" + jsonObject);
                            if (callback != null) {
                                // The server's description is appended when present. Otherwise a
                                // fixed message is passed.
                                if (jsonObject.has("description")) {
                                    callback.onFail(new Throwable("ExampleBox登录失败：" + jsonObject.get("description").getAsString()));
                                } else {
                                    callback.onFail(new Throwable("ExampleBox登录失败"));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parsing errors get the same cleanup as a response before the
                        // throwable is handed to the callback.
                        if (loginActivity.get() != null) {
                            loginActivity.get().getLifecycle().removeObserver(JalrorixSDK.this);
                        }
                        if (!isSilent) {
                            hideProgress();
                        }
                        if (callback != null) {
                            AppLogger.logExceptionWithTag(TAG, e, "登录出错");
                            callback.onFail(e);
                        } else {
                            AppLogger.errorWithTag(TAG, "登录回调为空");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 进入课件
     *
     * @param activity   宿主Activity
     * @param course_id  课程id
     * @param entry_flag 课程入口标志
     * @param lesson_id  课程id
     * @param callback   结果回调
     */
    public void enterClass(@NonNull AppCompatActivity activity, long course_id, @NonNull String entry_flag, int lesson_id, @Nullable NBResultCallback callback) {
        // Non-silent by default.
        enterClass(activity, course_id, entry_flag, lesson_id, false, callback);
    }

    /**
     * 进入课件
     *
     * @param activity   宿主Activity
     * @param course_id  课程id
     * @param entry_flag 课程入口标志
     * @param lesson_id  课程id
     * @param isSilent   为true时不显示加载信息
     * @param callback   结果回调
     */
    public void enterClass(@NonNull AppCompatActivity activity, long course_id, @NonNull String entry_flag, int lesson_id, boolean isSilent, @Nullable NBResultCallback callback) {
        if (activity == null || activity.isFinishing()) {
            AppLogger.debugWithTag(TAG, "activity is null or isFinishing");
            return;
        }
        // A user id of "0" is treated as not logged in. The callback fails immediately and nothing
        // is loaded.
        String user_id = DisplayUtils.getUserId(activity);
        if (TextUtils.equals("0", user_id)) {
            AppLogger.debugWithTag(TAG, "获取用户id为空");
            if (callback != null) {
                callback.onFail(new Throwable("获取用户登录信息失败，请先登录"));
            }
            return;
        }

        // The observer is registered so onDestroy can dispose goLessonDis if the activity goes
        // away while lesson data loads.
        goLessonActivity = new WeakReference<>(activity);
        if (goLessonActivity.get() != null) {
            goLessonActivity.get().getLifecycle().addObserver(this);
        }
        activity.getLifecycle().addObserver(this);

        // A new helper is created for each call, and only its returned Disposable is kept, in
        // goLessonDis.
        LessonHelper lessonHelper = new LessonHelper();
        goLessonDis = lessonHelper.loadLessonData(activity, user_id, course_id, entry_flag, lesson_id, new NBResultCallback() {
            @Override
            public void onBefore() {
                super.onBefore();
                if (!isSilent) {
                    // The dialog is shown only if the weakly held activity still exists when
                    // loading begins.
                    if (goLessonActivity != null && goLessonActivity.get() != null) {
                        showProgress(goLessonActivity.get(), "请稍后...");
                    }
                }
                if (callback != null) {
                    callback.onBefore();
                }
            }

            @Override
            public void onSuccess() {
                // Hides whatever dialog is current, whether or not this call showed one, and then
                // forwards the result.
                hideProgress();
                if (callback != null) {
                    callback.onSuccess();
                }
                if (goLessonActivity.get() != null) {
                    goLessonActivity.get().getLifecycle().removeObserver(JalrorixSDK.this);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                hideProgress();
                if (callback != null) {
                    callback.onFail(throwable);
                }
                if (goLessonActivity.get() != null) {
                    goLessonActivity.get().getLifecycle().removeObserver(JalrorixSDK.this);
                }
            }
        });
    }

    /**
     * 上传日志
     *
     * @param activity 宿主Activity
     */
    public void uploadLog(AppCompatActivity activity) {
        // The caller gets no result. The inner callback only detaches the observer when the upload
        // finishes.
        if (activity == null || activity.isFinishing()) {
            AppLogger.debugWithTag(TAG, "activity is null or isFinishing");
            return;
        }
        uploadActivity = new WeakReference<>(activity);
        if (uploadActivity.get() != null) {
            uploadActivity.get().getLifecycle().addObserver(this);
        }
        activity.getLifecycle().addObserver(this);
        // The returned Disposable is kept so an activity destroy can cancel the upload.
        uploadDis = LogUploader.uploadLog(activity, new NBResultCallback() {
            @Override
            public void onSuccess() {
                if (uploadActivity.get() != null) {
                    uploadActivity.get().getLifecycle().removeObserver(JalrorixSDK.this);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (uploadActivity.get() != null) {
                    uploadActivity.get().getLifecycle().removeObserver(JalrorixSDK.this);
                }
            }
        });
    }

    /**
     * Fires when any observed activity is destroyed, and disposes all three operations at once,
     * not only the one started from that activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        AppLogger.debugWithTag(TAG, "onDestroy");
        if (loginDis != null && !loginDis.isDisposed()) {
            loginDis.dispose();
        }
        if (uploadDis != null && !uploadDis.isDisposed()) {
            uploadDis.dispose();
        }
        if (goLessonDis != null && !goLessonDis.isDisposed()) {
            goLessonDis.dispose();
        }
        // Detaches from every activity still referenced, so no later destroy calls back into this
        // instance.
        if (loginActivity != null && loginActivity.get() != null) {
            loginActivity.get().getLifecycle().removeObserver(this);
        }
        if (uploadActivity != null && uploadActivity.get() != null) {
            uploadActivity.get().getLifecycle().removeObserver(this);
        }
        if (goLessonActivity != null && goLessonActivity.get() != null) {
            goLessonActivity.get().getLifecycle().removeObserver(this);
        }

    }
}
