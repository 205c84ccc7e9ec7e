/*
 * Startup gate: it records the screen width, then shows the privacy-agreement dialog until the
 * user has accepted it once. Acceptance is saved in the "agreelogin" preferences and leads to
 * goSplashActivity, which sets up the application and after one second opens the main screen for
 * whichever role has a stored phone number, or the login screen when none has. Declining leads to
 * an exit dialog that either reopens the agreement or sends the user home and ends the process. A
 * storage-permission path asks for the permission and, when it is refused, offers the system
 * settings page. The back key and the home key are swallowed, and onBackPressed exits the app.
 */
package com.pridarel.swlx.android.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.databinding.ActivityGuideBinding;
import com.pridarel.swlx.android.interfaces.IOnAgreeClick;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.principal.PrincipalMainActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentLoginNewActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentMainActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherMainActivity;
import com.pridarel.swlx.android.ui.alert.AlertCommon;
import com.pridarel.swlx.android.ui.alert.AlertCommonAgree;
import com.pridarel.swlx.android.util.SpUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GuideActivity extends BaseActivity<ActivityGuideBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        WindowManager mWindowManager = getWindowManager();
        //Note:分辨率
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        // The pixel width is kept in the static UrlConfig.width field.
        UrlConfig.width = dm.widthPixels;
        SharedPreferences IsAgreeLogin = getSharedPreferences("agreelogin", MODE_PRIVATE);
        // 1 means the agreement was accepted earlier; 0 is the default when the flag was never
        // written, which brings up the dialog.
        int IsAgreeLoginInt = IsAgreeLogin.getInt("agreeflag", 0);
        if (IsAgreeLoginInt == 1) {
            goSplashActivity();
        } else {
            showAgreeDialog();
        }

    }

    @Override
    protected void initListener() {
    }

    private void goSplashActivityNew() {
        // Runtime permissions exist only from API 23, so older devices skip the check and go
        // straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            goSplashActivity();
        }
    }


    private void showAgreeDialog() {//用户双重确认
        AlertCommonAgree alertCommonAgree = new AlertCommonAgree();
        alertCommonAgree.setOnClick(new IOnAgreeClick() {
            @Override
            public void onAgree() {//同意则进入应用
                SharedPreferences IsAgreeLogin = getSharedPreferences("agreelogin", MODE_PRIVATE);
                SharedPreferences.Editor editor = IsAgreeLogin.edit();
                // Clearing and committing first leaves the file holding only the flag; commit
                // writes synchronously, so the flag is stored before navigation starts.
                editor.clear();
                editor.commit();
                editor.putInt("agreeflag", 1);
                editor.commit();
                goSplashActivity();
            }

            @Override
            public void onAgreeNo() {
                // The exit dialog's positive button reopens this dialog, so the user cycles
                // between the two until accepting or leaving the app.
                showExitDialog();
            }

            @Override
            public void onHtmlAgree() {
                // Both protocol links open in AppAboutActivity, with the dialog left in place
                // underneath.
                AppAboutActivity.launcher(mContext, "https://app.example/privacyProtocol", "隐私政策");
            }

            @Override
            public void onHtml2Agree() {
                AppAboutActivity.launcher(mContext, "https://app.example/userProtocol", "用户协议");
            }
        });
        alertCommonAgree.show(getSupportFragmentManager(), "notificationPermission");
    }


    private void showExitDialog() {//用户双重确认
        AlertCommon alertCommon = new AlertCommon();
        alertCommon
                .setContentStr(" 您需要同意本隐私权政策,用户协议才能继续使用\n" +
                        "若您不同意，很遗憾我们将无法为您提供服务。")
                .setPositiveStr("查看协议")
                .setNegativeStr("退出应用")
                .setOnClick(new IOnClick() {
                    @Override
                    public void onNegative(String negativeStr) {//退出应用
                        // Brings the home screen forward and then ends the whole process with
                        // System.exit rather than just finishing this screen.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                        System.exit(0);
                    }

                    @Override
                    public void onPositive(String positiveStr) {//查看协议
                        showAgreeDialog();
                    }


                });
        alertCommon.show(getSupportFragmentManager(), "notificationPermission");
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {

        List<String> lackedPermission = new ArrayList<>();
        // Only write access to external storage is checked; the list form lets the request array
        // be built from however many are missing.
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (lackedPermission.size() == 0) {
            // 权限都已经有了，直接进入
            goSplashActivity();

        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中处理结果
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The request code 1024 is what onRequestPermissionsResult matches before treating a
            // grant as success.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * 初始化腾讯Bugly
     */
    private void initBugLy() {
        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports are uploaded only from the process whose name equals the package name, or
        // when the name could not be read at all.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly

        CrashReport.initCrashReport(getApplicationContext(), UrlConfig.buglyAppId, UrlConfig.IsDebug, strategy);
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The first line of /proc/<pid>/cmdline holds the process name; trim removes the
            // trailing NUL padding because String.trim strips every character at or below a space.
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
        // Reached when opening or reading the file throws; a file with no line also yields null,
        // through readLine.
        return null;
    }

    private void goSplashActivity() {
        // App-wide setup runs here, before the delayed jump, in every path that leaves this screen
        // for a main or login screen.
        BaseApplication.getAppContext().initAppForMainProcess();
        // The one-second delay runs through Flowable.delay, so the callback fires off the main
        // thread, and the subscription is handed to addDisposable.
        addDisposable(Flowable.just("goSplash").delay(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Roles are tried in a fixed order: student, then teacher, then principal;
                        // if several phone numbers are stored, the student screen wins.
                        if(!TextUtils.isEmpty(SpUtil.getStudentPhone())){
                            StudentMainActivity.launcher(mContext);
                        } else if(!TextUtils.isEmpty(SpUtil.getTeacherPhone())){
                            TeacherMainActivity.launcher(mContext);
                        } else if(!TextUtils.isEmpty(SpUtil.getPrincipalPhone())){
                         PrincipalMainActivity.launcher(mContext);
                        }else{
                          StudentLoginNewActivity.launcher(mContext);
                        }
                        // Finishing keeps this gate out of the back stack once a destination has
                        // been opened.
                        finish();
                    }
                }));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or a different request code, leads to the settings prompt; an empty result
        // array counts as all granted because the loop never runs.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            goSplashActivity();
        } else {
            getNeedOpenPermission();
        }
    }

    /**
     * 判断提示缺少权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getNeedOpenPermission() {
        String action = "";
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            // Builds a comma-separated list of missing permission labels; since only storage is
            // checked, the result is either empty or that single label.
            String tttt = TextUtils.isEmpty(action) ? "存储" : ",存储";
            action = action + tttt;
        }
        // When nothing is missing, no dialog is shown and this call leads nowhere further.
        if (!TextUtils.isEmpty(action)) {
            AlertCommon alertCommon = new AlertCommon();
            alertCommon.setContentStr("应用缺少" + action + "权限！\n请点击\"权限\"，开启所需要的权限。")
                    .setPositiveStr(getString(R.string.go_open))
                    .setNegativeStr(getString(R.string.cancel))
                    .setOnClick(new IOnClick() {
                        @Override
                        public void onNegative(String negativeStr) {
                            // Cancelling carries on into the app without the permission.
                            goSplashActivity();
                        }

                        @Override
                        public void onPositive(String positiveStr) {
                            // Opens this app's page in the system settings, addressed by a
                            // "package:" URI, and finishes this screen.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                            finish();
                        }


                    });
            alertCommon.show(getSupportFragmentManager(), "notificationPermission");
        }

    }

    /**
     * 判断是否用户已经打开了权限
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Any single denial makes the whole result false.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen and ends the process, the same as the exit
        // dialog's negative button.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        System.exit(0);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key event, so the default back handling never runs from a
        // key press.
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
