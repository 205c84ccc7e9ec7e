package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.ui.activity.RegisterActivity;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.calls;
import static com.pridarel.swlx.android.AccountSteps.returnTo;
import static com.pridarel.swlx.android.AccountSteps.started;
import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static com.pridarel.swlx.android.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentLoginActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
        StandIns.appServer().reset();
        // The launcher screen has set the app up (GuideActivity, after consent).
        BaseApplication.getAppContext().initAppForMainProcess();
    }

    /** A-J9: the older student login, by account and password, then the customer id, then the student home. */
    @Test
    public void passwordLoginOpensStudentHome() {
        StudentLoginActivity login = AppHarness.launch(StudentLoginActivity.class);
        type(login, R.id.et_student_phone, "13800000001");
        type(login, R.id.et_sms_verification_code, "stu123456");
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        login.findViewById(R.id.tv_student_login).performClick();
        assertEquals(StudentMainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("1", call("app_login").params.get("nType"));
        assertEquals(1001, RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getInt("customerId", 0));
        assertEquals("13800000001", SpUtil.getStudentPhone());
    }

    /**
     * SMS mode with an unknown phone: the code is sent, login answers "not registered", the account is
     * registered and the profile (name: letters and Chinese only; sex) completes it and logs in again.
     */
    @Test
    public void unknownPhoneIsRegisteredAndCompletesProfile() throws Exception {
        StudentLoginActivity login = AppHarness.launch(StudentLoginActivity.class);
        login.findViewById(R.id.register_judge).performClick();
        type(login, R.id.et_student_phone, "13800000077");
        AppHarness.tap(login, "获取验证码");
        assertEquals("13800000077", call("all_getverificationcode").params.get("mobile"));
        type(login, R.id.et_sms_verification_code, "123456");
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        login.findViewById(R.id.tv_student_login).performClick();
        Intent next = started(login);
        assertEquals(StudentPerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000077", call("Account/AccountRegister").params.get("AccountPhone"));

        Activity profile = AppHarness.follow(login);
        profile.findViewById(R.id.rl_full_name).performClick();
        Activity name = AppHarness.follow(profile);
        type(name, R.id.et_full_name, "王小|新");
        assertEquals("", ((android.widget.TextView) name.findViewById(R.id.et_full_name)).getText().toString());
        type(name, R.id.et_full_name, "王小新");
        AppHarness.tap(name, "保存");
        returnTo(profile, name);
        profile.findViewById(R.id.rl_sex).performClick();
        AppHarness.idle();
        AppHarness.tap(profile, "女");
        AppHarness.tap(profile, "提交");
        assertEquals(StudentMechanismClassActivity.class.getName(), started(profile).getComponent().getClassName());
        Map<String, String> sent = call("Account/PersonalInformationImprove").params;
        assertEquals("王小新", sent.get("Name"));
        assertEquals("0", sent.get("Sex"));
        assertEquals("0", calls("app_login").get(1).params.get("nType"));
    }

    /** A-J10: the title's 注册 opens registration; a wrong phone is refused, a right one registers the student. */
    @Test
    public void registrationFormRegistersStudent() throws Exception {
        SpUtil.setSelectStudentOrg("1");
        StudentLoginActivity login = AppHarness.launch(StudentLoginActivity.class);
        login.findViewById(R.id.rl_right).performClick();
        AppHarness.idle();
        Activity form = AppHarness.follow(login);
        assertTrue(form instanceof RegisterActivity);
        type(form, R.id.et_student_phone, "1380000008");
        type(form, R.id.et_student_name, "孙小北");
        assertFalse(form.findViewById(R.id.tv_student_reg).isEnabled());
        form.findViewById(R.id.schoolgirl_linear).performClick();
        AppHarness.tap(form, "注册");
        assertEquals("请输入正确手机号码", toast());
        assertTrue(calls("app_registerCustomerForStudent").isEmpty());

        type(form, R.id.et_student_phone, "13800000088");
        AppHarness.await(1000);
        AppHarness.tap(form, "注册");
        toastShown("注册学生成功");
        Map<String, String> sent = call("app_registerCustomerForStudent").params;
        assertEquals("1", sent.get("sOrg"));
        assertEquals("孙小北", sent.get("realName"));
        assertEquals("0", sent.get("sex"));
        assertEquals("1", sent.get("type"));
        assertTrue(form.isFinishing());
    }
}
