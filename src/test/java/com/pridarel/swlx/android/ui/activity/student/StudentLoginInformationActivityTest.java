/*
 * Robolectric tests of the profile form that a code login opens for a phone whose account is in no
 * organisation. openForm drives the login screen (phone, code, agreement tick, login) and follows
 * the started activity to the form. pick opens a picker from a form row, taps the given rows in
 * order as each appears, and returns to the form. complete fills every row and submits. The tests
 * then check the parameters of the perfection-info request, the stored preferences, and the rules
 * that keep submit disabled. openForm(Activity, String) and complete are package-visible, so other
 * tests in this package can call them.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;

import com.pridarel.swlx.android.AccountSteps;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.returnTo;
import static com.pridarel.swlx.android.AccountSteps.started;
import static com.pridarel.swlx.android.AccountSteps.tapRow;
import static com.pridarel.swlx.android.AccountSteps.type;
import static com.pridarel.swlx.android.AccountSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentLoginInformationActivityTest {
    /**
     * A phone the tests expect to have no account yet. For such a phone the code login leads to
     * this form, so the cast in openForm holds.
     */
    private static final String PHONE = "13800000099";

    @Before
    public void setUp() {
        AppHarness.start();
        // Reset after the harness starts, so each test starts from the server's reset state rather
        // than from what an earlier test left behind.
        StandIns.appServer().reset();
    }

    /** The form the code login opens, from the app's start, for a phone that has no account yet. */
    private static StudentLoginInformationActivity openForm() throws Exception {
        return openForm(AccountSteps.launched(), PHONE);
    }

    /** The form the code login opens for a phone whose account is in no organisation. */
    static StudentLoginInformationActivity openForm(Activity login, String phone) throws Exception {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password_1, "123456");
        // Login proceeds only with the agreement ticked. Without this click no form starts and the
        // cast below fails.
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.tap(login, "登录");
        // Called for its effect before follow. The intent it returns is not needed here.
        started(login);
        return (StudentLoginInformationActivity) AppHarness.follow(login);
    }

    private static void pick(Activity form, int row, String... rows) throws Exception {
        form.findViewById(row).performClick();
        AppHarness.idle();
        Activity picker = AppHarness.follow(form);
        for (String text : rows) {
            // until keeps checking the picker's texts, so each row is tapped only once it is on
            // screen. "北京" then "北京市" walks from the province list into its city list.
            until(() -> AppHarness.texts(picker).contains(text));
            tapRow(picker, text);
        }
        // Closes the picker and returns control to the form, so the form can show the picked value
        // before the next row.
        returnTo(form, picker);
    }

    /** Picks 北京市, 星光英语学校, the name, 二年级 and boy, and submits: the student home opens. */
    static void complete(Activity form, String name) throws Exception {
        pick(form, R.id.rl_one, "北京", "北京市");
        pick(form, R.id.rl_two, "星光英语学校");
        type(form, R.id.et_three2, name);
        pick(form, R.id.rl_four, "二年级");
        form.findViewById(R.id.btn_man).performClick();
        // The form must echo each picked value in its rows before submit is tried.
        assertTrue(AppHarness.texts(form).containsAll(java.util.Arrays.asList("北京市", "星光英语学校", "二年级")));

        AppHarness.tap(form, "提交");
        assertEquals(StudentMainActivity.class.getName(), started(form).getComponent().getClassName());
    }

    /** City, organisation, name, grade and sex; the account is completed and the student home opens. */
    @Test
    public void completedProfileOpensStudentHome() throws Exception {
        complete(openForm(), "赵小新");
        // The single recorded perfection-info request carries every field the form collected, plus
        // the token from the code login.
        Map<String, String> sent = call("app_universalLogin_mobileCode_perfectionInfo").params;
        assertTrue(sent.get("secretToken").startsWith("secret-"));
        // These are the ids sent for the picked city, organisation, grade and sex. The test pins
        // them exactly as the server expects them.
        assertEquals("110100", sent.get("areaId"));
        assertEquals("1", sent.get("mechanismId"));
        assertEquals("赵小新", sent.get("realName"));
        assertEquals("2", sent.get("gradeId"));
        assertEquals("1", sent.get("sex"));
        // A completed profile also stores the phone and the typed name in SpUtil for later
        // screens.
        assertEquals(PHONE, SpUtil.getStudentPhone());
        assertEquals("赵小新", SpUtil.getStudentName());
    }

    /** Submit waits for every row; the organisation needs a city first; a new city clears the organisation. */
    @Test
    public void submitNeedsEveryRow() throws Exception {
        StudentLoginInformationActivity form = openForm();
        type(form, R.id.et_three2, "赵小新");
        form.findViewById(R.id.btn_woman).performClick();
        // Name and sex alone leave submit disabled.
        assertFalse(form.findViewById(R.id.btn_commit).isEnabled());

        form.findViewById(R.id.rl_two).performClick();
        // Tapping the organisation row with no city picked gives this toast and opens no picker.
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.rl_four, "一年级");
        pick(form, R.id.rl_one, "北京", "北京市");
        assertFalse(form.findViewById(R.id.btn_commit).isEnabled());
        AppHarness.await(1000);
        pick(form, R.id.rl_two, "星光英语学校");
        // Submit enables only once city, organisation, name, grade and sex are all set.
        assertTrue(form.findViewById(R.id.btn_commit).isEnabled());

        AppHarness.await(1000);
        pick(form, R.id.rl_one, "上海", "上海市");
        // Picking another city resets the organisation row to its placeholder, which disables
        // submit again.
        assertTrue(AppHarness.texts(form).contains("请选择机构"));
        assertFalse(form.findViewById(R.id.btn_commit).isEnabled());
    }
}
