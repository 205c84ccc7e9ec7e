package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.pridarel.swlx.android.AccountSteps;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.ui.activity.GuideActivity;
import com.pridarel.swlx.android.ui.activity.LoginMainActivity;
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
public class StudentLoginActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
        StandIns.appServer().reset();
    }

    /**
     * The older login: the app started and agreed to, then the role chooser it shows after a
     * logout, and its student image.
     */
    static StudentLoginActivity oldLogin() throws Exception {
        Activity started = AccountSteps.launched();
        LoginMainActivity.launcher(started);
        Activity chooser = AppHarness.follow(started);
        chooser.findViewById(R.id.iv_student_login).performClick();
        return (StudentLoginActivity) AppHarness.follow(chooser);
    }

    /** Logs the seed's student in on the older login, by password. */
    static Activity loggedInOnOldLogin() throws Exception {
        StudentLoginActivity login = oldLogin();
        type(login, R.id.et_student_phone, "13800000001");
        type(login, R.id.et_sms_verification_code, "stu123456");
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        login.findViewById(R.id.tv_student_login).performClick();
        started(login);
        return AppHarness.follow(login);
    }

    /** The older student login, by account and password, then the customer id, then the student home. */
    @Test
    public void passwordLoginOpensStudentHome() throws Exception {
        Activity home = loggedInOnOldLogin();
        assertTrue(home instanceof StudentMainActivity);
        assertEquals("1", call("app_login").params.get("nType"));
        assertFalse(call("app_login").query.contains("password="));
        assertEquals(1001, RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getInt("customerId", 0));
        assertEquals("13800000001", SpUtil.getStudentPhone());
    }

    /**
     * SMS mode with an unknown phone: the code is sent, login answers "not registered", the account is
     * registered and the profile (name: letters and Chinese only; sex) completes it and logs in again;
     * the new account has no organisation yet, so the student home opens.
     */
    @Test
    public void unknownPhoneIsRegisteredAndCompletesProfile() throws Exception {
        StudentLoginActivity login = oldLogin();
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
        type(name, R.id.et_full_name, "王小1新");
        assertEquals("", ((android.widget.TextView) name.findViewById(R.id.et_full_name)).getText().toString());
        type(name, R.id.et_full_name, "王小新");
        AppHarness.tap(name, "保存");
        returnTo(profile, name);
        profile.findViewById(R.id.rl_sex).performClick();
        AppHarness.idle();
        AppHarness.tap(profile, "女");
        AppHarness.tap(profile, "提交");
        assertEquals(StudentMainActivity.class.getName(), started(profile).getComponent().getClassName());
        Map<String, String> sent = call("Account/PersonalInformationImprove").params;
        assertEquals("王小新", sent.get("Name"));
        assertEquals("0", sent.get("Sex"));
        assertEquals("0", calls("app_login").get(1).params.get("nType"));
    }

    /** The registration form that the older login's title 注册 opens. */
    private static Activity registrationForm(StudentLoginActivity login) throws Exception {
        login.findViewById(R.id.rl_right).performClick();
        AppHarness.idle();
        return AppHarness.follow(login);
    }

    /** Registers 孙小北, a girl, with this phone on the form: the form closes. */
    private static void register(Activity form, String phone) {
        type(form, R.id.et_student_phone, phone);
        type(form, R.id.et_student_name, "孙小北");
        form.findViewById(R.id.schoolgirl_linear).performClick();
        AppHarness.await(1000);
        AppHarness.tap(form, "注册");
        toastShown("注册学生成功");
        assertTrue(form.isFinishing());
    }

    /**
     * The title's 注册 opens registration; a wrong phone is refused, a right one registers the
     * student, with no organisation before any login. Back on the same screen the student logs in by
     * SMS code and the student home opens as the registered account.
     */
    @Test
    public void registrationFormRegistersStudent() throws Exception {
        StudentLoginActivity login = oldLogin();
        Activity form = registrationForm(login);
        assertTrue(form instanceof RegisterActivity);
        type(form, R.id.et_student_phone, "1380000008");
        type(form, R.id.et_student_name, "孙小北");
        assertFalse(form.findViewById(R.id.tv_student_reg).isEnabled());
        form.findViewById(R.id.schoolgirl_linear).performClick();
        AppHarness.tap(form, "注册");
        assertEquals("请输入正确手机号码", toast());
        assertTrue(calls("app_registerCustomerForStudent").isEmpty());

        register(form, "13800000081");
        Map<String, String> sent = call("app_registerCustomerForStudent").params;
        assertEquals("", sent.get("sOrg"));
        assertEquals("孙小北", sent.get("realName"));
        assertEquals("0", sent.get("sex"));
        assertEquals("1", sent.get("type"));

        login.findViewById(R.id.register_judge).performClick();
        type(login, R.id.et_student_phone, "13800000081");
        type(login, R.id.et_sms_verification_code, "123456");
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        login.findViewById(R.id.tv_student_login).performClick();
        assertEquals(StudentMainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("0", call("app_login").params.get("nType"));
        String record = StaffSteps.post("bn=userDataApi&api=app_getCustomerId&sOrg=&mobile=13800000081&type=1");
        assertEquals(new JsonParser().parse(record).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt(),
                RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                        .getInt("customerId", 0));
    }

    /**
     * A student registered on the form, in no organisation, opens the app again and logs in by SMS
     * code: the new login's profile form picks city and organisation and home opens in that
     * organisation.
     */
    @Test
    public void registeredStudentCompletesProfileOnNewLogin() throws Exception {
        register(registrationForm(oldLogin()), "13800000088");
        Activity guide = AppHarness.launch(GuideActivity.class);
        AppHarness.await(1500);
        StudentLoginInformationActivityTest.complete(
                StudentLoginInformationActivityTest.openForm(AppHarness.follow(guide), "13800000088"), "孙小北");
        assertEquals("1", call("app_universalLogin_mobileCode_perfectionInfo").params.get("mechanismId"));
        assertEquals("星光英语学校", SpUtil.getSelectStudentOrg());
    }

    /**
     * The profile step opens this screen for an account with organisations; here it starts from its launcher
     * after a login: organisation by name, then class, from what the login stored (no request);
     * the class needs an organisation first; submit stores both and opens the student home.
     */
    @Test
    public void pickOrganisationThenClass() throws Exception {
        Activity home = loggedInOnOldLogin();
        StudentMechanismClassActivity.launcher(home);
        Activity screen = AppHarness.follow(home);
        int before = StandIns.appServer().calls().size();
        screen.findViewById(R.id.rl_class_name).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.findViewById(R.id.tv_submit).isEnabled());

        AppHarness.await(1000);
        screen.findViewById(R.id.rl_mechanism).performClick();
        Activity orgs = AppHarness.follow(screen);
        tapRow(orgs, "星光英语学校");
        returnTo(screen, orgs);
        screen.findViewById(R.id.rl_class_name).performClick();
        Activity classes = AppHarness.follow(screen);
        assertTrue(AppHarness.texts(classes).contains("三年级英语A班"));
        tapRow(classes, "二年级英语寒假班");
        returnTo(screen, classes);
        assertTrue(AppHarness.texts(screen).contains("二年级英语寒假班"));

        AppHarness.tap(screen, "提交");
        assertEquals(StudentMainActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals(302, SpUtil.getSelectStudentClassIndex());
        assertEquals("星光英语学校", SpUtil.getSelectStudentOrg());
        assertEquals(before, StandIns.appServer().calls().size());
    }

    /**
     * Nothing opens this screen, so it is started from its launcher after a login on the older login: the
     * agreement is required; binding stores the phone, opens the student home and closes the role
     * chooser. The screen asks the server nothing.
     */
    @Test
    public void securityBindingStoresPhoneAndOpensHome() throws Exception {
        Activity home = loggedInOnOldLogin();
        Activity chooser = null;
        for (Activity open : BaseApplication.getAppContext().getStore()) {
            chooser = open instanceof LoginMainActivity ? open : chooser;
        }
        StudentSecurityBindingActivity.launcher(home);
        Activity bind = AppHarness.follow(home);
        int before = StandIns.appServer().calls().size();
        type(bind, R.id.et_user_phone, "13800000004");
        AppHarness.tap(bind, "获取验证码");
        type(bind, R.id.et_sms_verification_code, "123456");
        AppHarness.tap(bind, "绑定");
        assertEquals("请先阅读并勾选用户协议", toast());

        bind.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.await(1000);
        AppHarness.tap(bind, "绑定");
        assertEquals(StudentMainActivity.class.getName(), started(bind).getComponent().getClassName());
        assertEquals("13800000004", SpUtil.getStudentPhone());
        assertTrue(chooser.isFinishing());
        assertEquals(before, StandIns.appServer().calls().size());
    }
}
