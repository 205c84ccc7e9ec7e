package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeacherLoginActivityTest {

    @Before
    public void setUp() {
        StaffSteps.appStarted();
    }

    private static void type(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_teacher_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_teacher_password)).setText(password);
    }

    private static String call(String name) {
        List<String> calls = StaffSteps.calls(name);
        return calls.isEmpty() ? null : calls.get(0);
    }

    /** C-T1: phone + password, agreement ticked, logs in, stores the teacher and opens the main screen. */
    @Test
    public void passwordLoginOpensTeacherMain() throws Exception {
        Activity login = AppHarness.launch(TeacherLoginActivity.class);
        type(login, "13900000002", "tea123456");
        assertEquals("139 0000 0002", ((EditText) login.findViewById(R.id.et_teacher_phone)).getText().toString());
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        login.findViewById(R.id.tv_teacher_login).performClick();
        AppHarness.await(2000);
        assertTrue(AppHarness.follow(login) instanceof TeacherMainActivity);
        assertTrue(login.isFinishing());
        assertEquals("13900000002", SpUtil.getTeacherPhone());
        assertTrue(SpUtil.getTeacherOrgCampusName().contains("三年级英语A班"));
        assertEquals(2001, login.getSharedPreferences("loginteacher", Context.MODE_PRIVATE).getInt("customerId", 0));
        assertTrue(call("app_login"), call("app_login").contains("nRole=1") && call("app_login").contains("nType=1"));
        assertTrue(call("app_getCustomerId").contains("type=2"));
    }

    /** The rules before the request: 11 digits and a password enable the button; no tick, no request; a wrong password stays. */
    @Test
    public void loginRefusesUntickedShortAndWrongPassword() throws Exception {
        Activity login = AppHarness.launch(TeacherLoginActivity.class);
        type(login, "1390000000", "tea123456");
        assertFalse(login.findViewById(R.id.tv_teacher_login).isEnabled());

        type(login, "13900000002", "tea123456");
        assertTrue(login.findViewById(R.id.tv_teacher_login).isEnabled());
        login.findViewById(R.id.tv_teacher_login).performClick();
        assertEquals("请先阅读并勾选用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(call("app_login"));

        type(login, "13900000002", "wrong-pass");
        AppHarness.await(1000);
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        login.findViewById(R.id.tv_teacher_login).performClick();
        AppHarness.await(1500);
        assertTrue(call("app_login").contains("password=wrong-pass"));
        assertNull(call("app_getCustomerId"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(TextUtils.isEmpty(SpUtil.getTeacherPhone()));
    }

    /** C-T2: without WeChat a toast tells so; the sign-in broadcast WeChat's callback sends logs in with the openId. */
    @Test
    public void weChatLoginUsesOpenIdFromBroadcast() throws Exception {
        Activity login = AppHarness.launch(TeacherLoginActivity.class);
        login.findViewById(R.id.ll_wechat_quick_login).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        Intent signedIn = new Intent("com.android.wx.login").setPackage(login.getPackageName()).putExtra("openId", "wx-openid-2001");
        RuntimeEnvironment.getApplication().sendBroadcast(signedIn);
        AppHarness.await(2000);
        assertTrue(call("app_login").contains("nType=2"));
        assertTrue(AppHarness.follow(login) instanceof TeacherMainActivity);
        assertEquals(2001, login.getSharedPreferences("loginteacher", Context.MODE_PRIVATE).getInt("customerId", 0));
    }
}
