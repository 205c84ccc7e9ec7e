/*
 * Drives the logged-in student's settings screen under Robolectric by tapping through real
 * screens. The settings() helper walks from the home's Mine tab to settings, and each test starts
 * from there. Tests wait for server replies with until and read the requests the server recorded
 * through call. The password test checks the old password, follows the reset link, sets a new
 * password and logs out. The about test lowers the installed version code to reach the update path
 * and registers a browser so the view intent can resolve.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.ui.activity.AppAboutActivity;
import com.pridarel.swlx.android.ui.activity.RegardsActivity;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.returnTo;
import static com.pridarel.swlx.android.AccountSteps.started;
import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static com.pridarel.swlx.android.AccountSteps.type;
import static com.pridarel.swlx.android.AccountSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentSettingsActivityTest {

    /** The logged-in student's Mine tab → 设置. */
    private static StudentSettingsActivity settings() throws Exception {
        // The Mine tab is selected first so that the settings row it holds is the one clicked.
        StudentMainActivity home = StudentJobSteps.loggedIn();
        StudentJobSteps.tapRow(home, "我的");
        home.findViewById(R.id.rl_mine_setting).performClick();
        // idle lets the queued start of the settings screen run before follow reads it. The cast
        // expects StudentSettingsActivity, so any other screen fails with a ClassCastException.
        AppHarness.idle();
        return (StudentSettingsActivity) AppHarness.follow(home);
    }

    /**
     * Settings: a wrong old password offers the reset, the right one leads to the new password,
     * which closes both steps; logout clears the session and opens the login screen.
     */
    @Test
    public void changePasswordThenLogOut() throws Exception {
        StudentSettingsActivity settings = settings();
        settings.findViewById(R.id.rl_setting_password).performClick();
        Activity check = AppHarness.follow(settings);
        // A wrong old password must not advance, and the check answers asynchronously, so the test
        // waits until the error text is on screen.
        type(check, R.id.et_password_2, "wrong123");
        AppHarness.tap(check, "下一步");
        until(() -> AppHarness.texts(check).contains("密码错误，请重新输入或找回密码"));
        // Only the start of the reset flow is asserted, and the check screen stays in front for
        // the next attempt with the right password.
        AppHarness.tap(check, "忘记密码");
        assertEquals(StudentForgetPassword1Activity.class.getName(),
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());

        type(check, R.id.et_password_2, "stu123456");
        AppHarness.await(1000);
        AppHarness.tap(check, "下一步");
        // started returns the intent that check launched, showing that the right password moved on
        // before follow opens the change screen.
        started(check);
        Activity change = AppHarness.follow(check);
        type(change, R.id.et_password_2, "newpass1");
        AppHarness.tap(change, "完成");
        toastShown("修改成功");
        // The new password must reach the server as a parameter, and neither request may carry a
        // password in its query string. The probe assword= also catches newPassword=, which
        // password= would miss because of the capital P.
        assertEquals("newpass1", call("app_universal_MyChangePassword").params.get("newPassword"));
        assertFalse(call("app_MyCheckPassword").query.contains("password="));
        assertFalse(call("app_universal_MyChangePassword").query.contains("assword="));
        // returnTo hands the change screen's result back to check, and check finishing afterwards
        // shows that both steps close on success.
        returnTo(check, change);
        assertTrue(check.isFinishing());

        AppHarness.tap(settings, "退出登录");
        assertEquals("", SpUtil.getStudentPhone());
        // started(settings) reads the intent that settings itself launched, so the login screen
        // must be started from settings.
        assertEquals(StudentLoginNewActivity.class.getName(), started(settings).getComponent().getClassName());
    }

    /**
     * About: the server's version, the app's own, is no update; for an older install it opens a
     * browser (or says none is there); agreements open in the web screen.
     */
    @Test
    public void aboutShowsNewVersionAndAgreements() throws Exception {
        StudentSettingsActivity settings = settings();
        settings.findViewById(R.id.rl_setting_about).performClick();
        Activity current = AppHarness.follow(settings);
        // The about row must open RegardsActivity, whose version check runs as it loads.
        assertTrue(current instanceof RegardsActivity);
        until(() -> AppHarness.texts(current).contains("已是最新版本"));
        assertEquals("1", call("app_MyCheckVersion").params.get("versionType"));
        current.findViewById(R.id.rl_version).performClick();
        // The started activity is read from the application's shadow, so any screen started by the
        // up-to-date tap would show here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A versionCode of 0 makes the installed app older than the version the server reports, so
        // the update path is taken.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        // The screen is launched anew so that its version check runs against the lowered code.
        Activity about = AppHarness.launch(RegardsActivity.class);
        until(() -> AppHarness.texts(about).contains("发现新版本"));
        about.findViewById(R.id.rl_version).performClick();
        // No activity resolves the view intent yet, so the tap can only show this toast.
        assertEquals("链接错误或无浏览器", toast());
        // The ResolveInfo is registered for exactly this action and URL. It resolves only if the
        // app builds the same intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(StandIns.appServer().baseUrl() + "/media/app-release.html")), browser);
        AppHarness.await(1000);
        about.findViewById(R.id.rl_version).performClick();
        // The app wraps its view intent in a chooser, and the inner EXTRA_INTENT carries the
        // release page URL.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(StandIns.appServer().baseUrl() + "/media/app-release.html",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // The privacy agreement must be started from about itself, with the page address passed in
        // the loadUrl extra.
        about.findViewById(R.id.rl_privacy_protocol).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(new ComponentName(about, AppAboutActivity.class), page.getComponent());
        assertEquals("https://portal.example/privacyProtocol", page.getStringExtra("loadUrl"));
    }
}
