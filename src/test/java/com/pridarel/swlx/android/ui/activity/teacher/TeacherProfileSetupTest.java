package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The teacher's trial application (from the login screen) and the two setup screens nothing in the app opens. */
@RunWith(RobolectricTestRunner.class)
public class TeacherProfileSetupTest {

    @Before
    public void setUp() {
        StaffSteps.appStarted();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return AppHarness.launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Fills one field through the field editor TeacherInputActivity. */
    private static void input(Activity form, String row, String text) throws Exception {
        StaffSteps.tapRow(form, row);
        Activity editor = AppHarness.follow(form);
        StaffSteps.type(editor.findViewById(R.id.et_input), text);
        StaffSteps.click(editor, R.id.tv_save);
        StaffSteps.result(editor, form);
    }

    /** C-T3: 免费试用申请 from the login screen: the fields, an SMS code and submit register the application. */
    @Test
    public void applyForFreeTrial() throws Exception {
        Activity login = open(TeacherLoginActivity.class);
        StaffSteps.click(login, R.id.tv_apply_probation);
        Activity form = AppHarness.follow(login);
        StaffSteps.click(form, R.id.tv_get_verification_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        input(form, "姓名", "王芳2");
        assertTrue(AppHarness.texts(form).contains("王芳"));
        input(form, "手机号", "13900000088");
        input(form, "学校名称", "星光小学");
        input(form, "职务", "英语老师");
        StaffSteps.tapRow(form, "地区");
        Activity city = AppHarness.follow(form);
        StaffSteps.awaitText(city, "北京");
        StaffSteps.tapRow(city, "北京");
        StaffSteps.tapRow(city, "北京市");
        StaffSteps.result(city, form);
        assertTrue(AppHarness.texts(form).contains("北京北京市"));

        AppHarness.await(1000);
        StaffSteps.click(form, R.id.tv_get_verification_code);
        AppHarness.await(1500);
        ((EditText) form.findViewById(R.id.et_sms_verification_code)).setText("654321");
        StaffSteps.click(form, R.id.tv_teacher_submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_sms_verification_code)).setText("123456");
        AppHarness.await(1000);
        StaffSteps.click(form, R.id.tv_teacher_submit);
        AppHarness.await(1500);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertTrue(StaffSteps.calls("Account/AccountRegister").get(0).contains("AccountPhone=13900000088"));
    }

    /** C-T23: picking the organisation and a class and submitting stores them and opens the main screen. */
    @Test
    public void pickOrganisationAndClass() throws Exception {
        StaffSteps.teacherLoggedIn();
        Activity pick = open(TeacherMechanismClassActivity.class);
        assertFalse(pick.findViewById(R.id.tv_submit).isEnabled());
        StaffSteps.tapRow(pick, "机构");
        Activity org = AppHarness.follow(pick);
        StaffSteps.tapRow(org, "星光英语学校");
        StaffSteps.result(org, pick);
        StaffSteps.tapRow(pick, "班级");
        Activity classes = AppHarness.follow(pick);
        StaffSteps.tapRow(classes, "三年级英语A班");
        StaffSteps.result(classes, pick);
        StaffSteps.click(pick, R.id.tv_submit);
        assertTrue(AppHarness.follow(pick) instanceof TeacherMainActivity);
        assertEquals("星光英语学校", SpUtil.getSelectTeacherOrg());
        assertEquals(301, SpUtil.getSelectTeacherClassIndex());
        assertEquals("李老师", SpUtil.getTeacherName());
    }

    /** C-T24: name (letters and CJK only) and sex are stored locally and the main screen opens. */
    @Test
    public void fillNameAndSex() throws Exception {
        Activity info = open(TeacherPerfectInfoActivity.class);
        EditText name = info.findViewById(R.id.et_teacher_name);
        StaffSteps.type(name, "李1老师");
        assertEquals("李老师", name.getText().toString());
        assertFalse(info.findViewById(R.id.tv_submit).isEnabled());
        StaffSteps.tapRow(info, "性别");
        AppHarness.tap(info, "女");
        StaffSteps.click(info, R.id.tv_submit);
        assertEquals("李老师", SpUtil.getTeacherName());
        assertEquals(1, SpUtil.getTeacherSex());
        assertTrue(AppHarness.follow(info) instanceof TeacherMainActivity);
    }
}
