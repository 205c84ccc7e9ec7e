/*
 * Tests the teacher login screen, reached from the role chooser through StaffSteps. It covers
 * password login, WeChat login with WeChat's answers played into the app, and the free-trial
 * application form. Tests check requests the server recorded via StaffSteps.calls as strings,
 * along with the session values SpUtil stores. The trial test fills fields through the input
 * editor, picks the region and enters a wrong SMS code, then the right one. It then asks the
 * server with a direct post whether the applicant is registered.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.widget.EditText;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.util.SpUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's login screen, opened from the role chooser. */
@RunWith(RobolectricTestRunner.class)
public class TeacherLoginActivityTest {

    /** A wrong password shows the server's message and stays; the right one opens the home and keeps the teacher, the organisation and the customer id. */
    @Test
    public void passwordLogin() {
        // loginScreen opens the teacher login by tapping the chooser's teacher icon.
        Activity login = StaffSteps.loginScreen(R.id.iv_teacher_login);
        StaffSteps.logIn(login, "13900000002", "wrong-pass");
        toastShown("密码错误");
        // peek leaves any started intent in place, so the wrong password is shown to start nothing
        // without consuming a later intent.
        assertNull(shadowOf(login).peekNextStartedActivity());

        AppHarness.await(1000);
        ((EditText) login.findViewById(R.id.et_teacher_password)).setText("tea123456");
        StaffSteps.click(login, R.id.tv_teacher_login);
        // The right password must open TeacherMainActivity and finish the login screen.
        assertTrue(StaffSteps.follow(login) instanceof TeacherMainActivity);
        assertTrue(login.isFinishing());
        // get(1) is the second login request, the successful one. Its params in string form must
        // hold nType=1, nRole=1 in that order.
        assertTrue(StaffSteps.calls("app_login").get(1).contains("nType=1, nRole=1"));
        assertEquals("13900000002", SpUtil.getTeacherPhone());
        assertEquals(2001, SpUtil.getTeacherUid());
        assertEquals("星光英语学校", SpUtil.getSelectTeacherOrg());
        // The customer id is also written to the loginteacher preferences, with the same value
        // 2001 as the teacher uid.
        assertEquals(2001, login.getSharedPreferences("loginteacher", 0).getInt("customerId", 0));
    }

    /** The SDK reports WeChat missing; WeChat's answer (played here) reaches the login through WXEntryActivity: a refusal does nothing, a consent logs in. */
    @Test
    public void weChatLogin() {
        Activity login = StaffSteps.loginScreen(R.id.iv_teacher_login);
        StaffSteps.click(login, R.id.ll_wechat_quick_login);
        // WeChat is not installed here, so the tap shows this toast, yet the answers played below
        // still reach the login.
        assertEquals("您还没有安装微信", toast());

        // A cancelled answer with no code must not log in, so after half a second no login request
        // exists.
        StaffSteps.weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        AppHarness.await(500);
        assertTrue(StaffSteps.calls("app_login").isEmpty());

        // An OK answer exchanges the code wx-code-2001 for a token, then logs in with nType=2 and
        // the WeChat openid wx-openid-2001 sent as the password.
        StaffSteps.weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-2001");
        assertTrue(StaffSteps.follow(login) instanceof TeacherMainActivity);
        assertTrue(StaffSteps.calls("sns/oauth2/access_token").get(0).contains("code=wx-code-2001"));
        assertTrue(StaffSteps.calls("app_login").get(0).contains("nType=2"));
        assertTrue(StaffSteps.calls("app_login").get(0).contains("password=wx-openid-2001"));
        assertEquals(2001, SpUtil.getTeacherUid());
    }

    /** Fills one field through the field editor TeacherInputActivity. */
    private static void input(Activity form, String row, String text) {
        // Types into the editor and saves; result then passes the editor's result back to form.
        StaffSteps.tapRow(form, row);
        Activity editor = StaffSteps.follow(form);
        StaffSteps.type(editor.findViewById(R.id.et_input), text);
        StaffSteps.click(editor, R.id.tv_save);
        StaffSteps.result(editor, form);
    }

    /** 免费试用申请: the fields, the region, an SMS code (a wrong one refused) and submit register the applicant as a teacher. */
    @Test
    public void applyForFreeTrial() throws Exception {
        Activity login = StaffSteps.loginScreen(R.id.iv_teacher_login);
        StaffSteps.click(login, R.id.tv_apply_probation);
        Activity form = StaffSteps.follow(login);
        input(form, "姓名", "王芳2");
        // Typing 王芳2 shows 王芳, so digits are dropped from the name.
        assertTrue(AppHarness.texts(form).contains("王芳"));
        input(form, "手机号", "13900000088");
        input(form, "学校名称", "星光小学");
        input(form, "职务", "英语老师");
        StaffSteps.tapRow(form, "地区");
        Activity city = StaffSteps.follow(form);
        StaffSteps.awaitText(city, "北京");
        StaffSteps.tapRow(city, "北京");
        StaffSteps.tapRow(city, "北京市");
        StaffSteps.result(city, form);
        // The region is chosen province first, then city, and the form shows both joined as 北京北京市.
        assertTrue(AppHarness.texts(form).contains("北京北京市"));

        StaffSteps.click(form, R.id.tv_get_verification_code);
        toastShown("验证码已发送");
        ((EditText) form.findViewById(R.id.et_sms_verification_code)).setText("654321");
        StaffSteps.click(form, R.id.tv_teacher_submit);
        // The code is sent, but 654321 is refused as wrong, and the form stays open.
        assertEquals("验证码错误", toast());

        ((EditText) form.findViewById(R.id.et_sms_verification_code)).setText("123456");
        AppHarness.await(1000);
        StaffSteps.click(form, R.id.tv_teacher_submit);
        toastShown("申请已提交");
        assertTrue(form.isFinishing());
        // Submit finishes the form. A direct app_refreshclass post for the new mobile with nRole=1
        // must answer code 200, showing that the applicant is registered as a teacher.
        assertTrue(StaffSteps.post("cmd=app_refreshclass&mobile=13900000088&nRole=1").contains("\"code\":\"200\""));
    }
}
