/*
 * Robolectric tests of the student login screen. They cover code login, password login, the
 * organisation picker for a student in two organisations, the agreement page, WeChat sign-in and
 * the forgotten-password flow. Each test begins with AccountSteps.launched() after the harness
 * start and server reset in setUp. It types into fields and taps labelled buttons, then checks the
 * started intent, shared preferences and the requests the server recorded. storedCustomerId reads
 * the id a login writes. weChatReturns sends the broadcast the screen listens for after a WeChat
 * sign-in.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pridarel.swlx.android.AccountSteps;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.activity.CommonWebActivity;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.calls;
import static com.pridarel.swlx.android.AccountSteps.started;
import static com.pridarel.swlx.android.AccountSteps.tapRow;
import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static com.pridarel.swlx.android.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentLoginNewActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
        StandIns.appServer().reset();
    }

    /** The login screen the app opens on a first start, after consent. */
    private static StudentLoginNewActivity loginScreen() {
        // The cast holds only while the first activity after launch and consent is this login
        // screen.
        return (StudentLoginNewActivity) AccountSteps.launched();
    }

    private static int storedCustomerId() {
        // Reads customerId from the private "login" preferences. The default 0 means no login has
        // stored one.
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
    }

    /** Phone, SMS code, agreement, login: the session is stored and the student home opens. */
    @Test
    public void codeLoginOpensStudentHome() {
        StudentLoginNewActivity login = loginScreen();
        type(login, R.id.et_phone, "13800000001");
        AppHarness.tap(login, "获取验证码");
        // The code request must succeed, with its toast, before the code is typed.
        toastShown("验证码获取成功");
        // The code request is sent with the typed phone as mobile.
        assertEquals("13800000001", call("app_getValidCode").params.get("mobile"));

        type(login, R.id.et_password_1, "123456");
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.tap(login, "登录");
        assertEquals(StudentMainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("13800000001", SpUtil.getStudentPhone());
        // The stored customer id must be that of the account the server holds for this phone.
        assertEquals(1001, storedCustomerId());
        // A successful login finishes the login screen, so back does not return to it.
        assertTrue(login.isFinishing());
    }

    /** Phone length for the code, 6-character code for the button, agreement tick, wrong code. */
    @Test
    public void codeLoginRules() {
        StudentLoginNewActivity login = loginScreen();
        // A seven-digit phone is refused with a toast, and no code request is sent.
        type(login, R.id.et_phone, "1380000");
        AppHarness.tap(login, "获取验证码");
        assertEquals("请输入手机号", toast());
        assertTrue(calls("app_getValidCode").isEmpty());

        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password_1, "12345");
        // A five-character code keeps login disabled. Six characters enable it.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_password_1, "654321");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        AppHarness.tap(login, "登录");
        // With the agreement unticked, login only shows this toast.
        assertEquals("请先阅读并勾选用户协议", toast());
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.await(1000);
        AppHarness.tap(login, "登录");
        // The wrong code still reaches the server; the server refuses it.
        assertEquals("654321", call("app_universalLogin_mobileCodeVerify").params.get("securityCode"));
        AppHarness.await(500);
        // After the refusal nothing starts and the screen stays open.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** Account and password; a wrong password shows the server's message and keeps the screen, the right one logs in. */
    @Test
    public void passwordLoginOpensStudentHome() {
        StudentLoginNewActivity login = loginScreen();
        // Switches the screen to account-and-password mode, which uses et_password_2 instead of
        // the code field.
        AppHarness.tap(login, "账号密码登录");
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password_2, "wrong12");
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.tap(login, "登录");
        // The server's refusal text is shown as a toast.
        toastShown("密码错误");
        AppHarness.await(500);
        // A refused password starts no activity.
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.et_password_2, "stu123456");
        AppHarness.await(1000);
        AppHarness.tap(login, "登录");
        assertEquals(StudentMainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(1001, storedCustomerId());
        // The password must not appear in the organisation request's query string.
        assertFalse(call("app_universalLogin_acquireMechanism").query.contains("password="));
    }

    /** The student of two organisations (13800000004) logs in by password: the organisation picker. */
    static Activity organisationPicker() throws Exception {
        StudentLoginNewActivity login = loginScreen();
        AppHarness.tap(login, "账号密码登录");
        type(login, R.id.et_phone, "13800000004");
        type(login, R.id.et_password_2, "stu123456");
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.tap(login, "登录");
        // Called for its effect before follow. The returned intent is not used.
        started(login);
        return AppHarness.follow(login);
    }

    /** A student in two organisations picks one; the session is that organisation's account. */
    @Test
    public void severalOrganisationsOpenThePicker() throws Exception {
        Activity picker = organisationPicker();
        assertTrue(picker instanceof StudentLoginNewOrgActivity);
        assertTrue(AppHarness.texts(picker).containsAll(java.util.Arrays.asList("星光英语学校", "晨曦教育")));

        tapRow(picker, "晨曦教育");
        assertEquals(StudentMainActivity.class.getName(), started(picker).getComponent().getClassName());
        // The session is the chosen organisation's account, not the one a single-organisation
        // login would store.
        assertEquals(1003, storedCustomerId());
        // The chosen organisation's name is also stored for later screens.
        assertEquals("晨曦教育", SpUtil.getSelectStudentOrg());
    }

    /** Agreeing on the agreement page ticks the box, so login needs no further tap. */
    @Test
    public void agreeingOnAgreementPageTicksTheBox() throws Exception {
        StudentLoginNewActivity login = loginScreen();
        AppHarness.tap(login, "《用户协议》");
        Activity page = AppHarness.follow(login);
        assertTrue(page instanceof CommonWebActivity);
        AppHarness.tap(page, "同意");
        // Tapping 同意 finishes the page with a result.
        assertTrue(page.isFinishing());
        // Robolectric does not pass results between activities by itself. The page's result code
        // and intent are fed back to login against the intent login started for a result.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password_1, "123456");
        // No agreement click here. The returned result alone must have ticked the box for login to
        // start the home.
        AppHarness.tap(login, "登录");
        assertEquals(StudentMainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    /**
     * WeChat is not installed here, so the sign-in comes back as the app's own broadcast; a new
     * WeChat account binds an existing phone and logs in.
     */
    @Test
    public void weChatSignInBindsPhoneAndLogsIn() throws Exception {
        StudentLoginNewActivity login = loginScreen();
        // The agreement is ticked first, so the WeChat button gets past that check to the
        // missing-app toast.
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        login.findViewById(R.id.iv_wx).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wechat_not_installed), toast());

        weChatReturns("wx-code-new");
        // The code from the broadcast is sent to the WeChat login request.
        assertEquals("wx-code-new", call("app_weChatLogin").params.get("code"));
        Activity bind = AppHarness.follow(login);
        // An unknown WeChat account leads to the phone-binding screen rather than the home.
        assertTrue(bind instanceof StudentLoginWXPhoneActivity);
        type(bind, R.id.et_user_phone, "13800000001");
        type(bind, R.id.et_sms_verification_code, "123456");
        AppHarness.tap(bind, "绑定并登录");
        assertEquals(StudentMainActivity.class.getName(), started(bind).getComponent().getClassName());
        // Binding to an existing phone logs in as that phone's account.
        assertEquals(1001, storedCustomerId());
    }

    private static void weChatReturns(String code) {
        // The action is limited to this app's package. wxcancel false marks a completed sign-in,
        // and wxcode carries the code that goes to the server.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.wx.login")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("wxcancel", false).putExtra("wxcode", code));
        // Runs the main looper, so the screen's receiver handles the broadcast before the test
        // goes on.
        AppHarness.idle();
    }

    /** Forgotten password: phone and code, then a new password of at least 6, which then logs in. */
    @Test
    public void forgottenPasswordIsReset() throws Exception {
        StudentLoginNewActivity login = loginScreen();
        AppHarness.tap(login, "账号密码登录");
        type(login, R.id.et_phone, "13800000001");
        // 忘记密码 opens the reset screen, carrying over the phone already typed.
        AppHarness.tap(login, "忘记密码");
        Activity step1 = AppHarness.follow(login);
        assertTrue(AppHarness.texts(step1).contains("忘记密码"));
        AppHarness.tap(step1, "获取验证码");
        toastShown("验证码获取成功");
        type(step1, R.id.et_password_1, "654321");
        AppHarness.tap(step1, "下一步");
        // Confirms the wrong-code verification reached the server before checking that no step
        // started.
        call("app_universalLogin_forgetPassword");
        AppHarness.await(500);
        // A refused code keeps the user on the first step.
        assertNull(shadowOf(step1).peekNextStartedActivity());
        type(step1, R.id.et_password_1, "123456");
        AppHarness.await(1000);
        AppHarness.tap(step1, "下一步");
        // The right code starts the second step.
        started(step1);
        Activity step2 = AppHarness.follow(step1);

        type(step2, R.id.et_password_2, "new12");
        // A five-character new password keeps 完成 disabled. The minimum is six.
        assertFalse(step2.findViewById(R.id.tv_next).isEnabled());
        type(step2, R.id.et_password_2, "new123");
        AppHarness.tap(step2, "完成");
        toastShown("修改成功");

        // Back on the login screen, which is still in password mode, the new password logs in.
        type(login, R.id.et_password_2, "new123");
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.tap(login, "登录");
        assertEquals(StudentMainActivity.class.getName(), started(login).getComponent().getClassName());
    }
}
