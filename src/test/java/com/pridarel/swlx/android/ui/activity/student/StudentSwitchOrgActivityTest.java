/*
 * Covers the student's organisation list, reached from the Mine tab. orgsOf keeps the list's
 * ActivityController so that a test can pause and resume it, as if returning from another screen.
 * One test adds an organisation by picking a city and then one of its organisations, then switches
 * the session to it. The other logs in through the organisation picker, removes the current
 * organisation and checks that the session moves. Both read the session back from the login
 * preferences and from SpUtil.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Context;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.returnTo;
import static com.pridarel.swlx.android.AccountSteps.started;
import static com.pridarel.swlx.android.AccountSteps.tapInRow;
import static com.pridarel.swlx.android.AccountSteps.tapRow;
import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static com.pridarel.swlx.android.AccountSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentSwitchOrgActivityTest {

    /** Mine tab → 切换机构 of the logged-in student; the screen is kept to play a return to it. */
    private static ActivityController<StudentSwitchOrgActivity> orgsOf(StudentMainActivity home) {
        // tapRow needs the Mine row present, so the test first waits for the home to draw it.
        StudentJobSteps.awaitText(home, "我的");
        StudentJobSteps.tapRow(home, "我的");
        home.findViewById(R.id.ibtn_org).performClick();
        AppHarness.idle();
        // The screen is built by Robolectric from the intent the home started, rather than
        // followed, so the controller stays available to drive pause and resume later.
        ActivityController<StudentSwitchOrgActivity> screen = Robolectric.buildActivity(StudentSwitchOrgActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        AppHarness.idle();
        return screen;
    }

    /**
     * Reads the customer id saved in the login preferences, or 0 when none is stored.
     */
    private static int storedCustomerId() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
    }

    /**
     * Opens a picker from a form row and taps each given text in order. It waits for each text
     * because one pick may load the next level. For example, pick(add, rl_one, "上海", "上海市") taps
     * the province, then the city. returnTo then passes the picker's result back to the form.
     */
    private static void pick(Activity form, int row, String... rows) throws Exception {
        form.findViewById(row).performClick();
        AppHarness.idle();
        Activity picker = AppHarness.follow(form);
        for (String text : rows) {
            until(() -> AppHarness.texts(picker).contains(text));
            tapRow(picker, text);
        }
        returnTo(form, picker);
    }

    /** The student adds an organisation (city first), then switches the session to it. */
    @Test
    public void addOrganisationAndSwitchToIt() throws Exception {
        ActivityController<StudentSwitchOrgActivity> screen = orgsOf(StudentJobSteps.loggedIn());
        StudentSwitchOrgActivity orgs = screen.get();
        until(() -> AppHarness.texts(orgs).contains("星光英语学校"));
        AppHarness.tap(orgs, "添加机构");
        Activity add = AppHarness.follow(orgs);
        // Choosing an organisation before a city is refused with a toast, and commit stays
        // disabled while nothing is picked.
        add.findViewById(R.id.rl_two).performClick();
        assertEquals("请先选择城市", toast());
        assertFalse(add.findViewById(R.id.btn_commit).isEnabled());
        AppHarness.await(1000);
        pick(add, R.id.rl_one, "上海", "上海市");
        pick(add, R.id.rl_two, "晨曦教育");
        AppHarness.tap(add, "添加");
        toastShown("添加机构成功");
        // The saved mechanismId 2 is the same id that getSelectStudentOrg returns after switching
        // to 晨曦教育.
        String added = call("app_MySaveMechanism").params.get("mechanismId");
        assertEquals("2", added);

        // Finishing the add screen and cycling the controller through pause and resume plays a
        // return to the list. The list must then reload to show the new organisation.
        add.finish();
        screen.pause().resume();
        until(() -> AppHarness.texts(orgs).contains("晨曦教育"));
        tapInRow(orgs, "晨曦教育", R.id.iv_org_blue);
        assertEquals("已切换到晨曦教育", toast());
        assertEquals("2", SpUtil.getSelectStudentOrg());
        // The switch must replace 1001, the starting customer id. Only the change is checked, not
        // the new value.
        assertTrue(storedCustomerId() != 1001);
        assertEquals(StudentMainActivity.class.getName(), started(orgs).getComponent().getClassName());
    }

    /**
     * Removing the current organisation asks first and moves the session to the one left; the last
     * one can't be removed; leaving the screen restarts the student home.
     */
    @Test
    public void removingCurrentOrganisationMovesSession() throws Exception {
        // The app is started and the server's data reset so that the login can go through the
        // organisation picker instead of loggedIn.
        AppHarness.start();
        StandIns.appServer().reset();
        Activity picker = StudentLoginNewActivityTest.organisationPicker();
        // Logging in to 星光英语学校 makes it the current organisation, with customer id 1002 as the
        // delete request later shows.
        tapRow(picker, "星光英语学校");
        started(picker);
        StudentSwitchOrgActivity orgs = orgsOf((StudentMainActivity) AppHarness.follow(picker)).get();
        orgs.findViewById(R.id.rl_right).performClick();
        Activity manage = AppHarness.follow(orgs);
        until(() -> AppHarness.texts(manage).contains("晨曦教育"));
        // The delete is confirmed in a dialog before any request is sent. The request then carries
        // 1002, the current organisation's customer id.
        manage.findViewById(R.id.iv_org_delete).performClick();
        AppHarness.idle();
        assertTrue(AppHarness.texts(manage).contains("确定要解除与该机构的绑定吗？"));
        AppHarness.tap(manage, "确定");
        assertEquals("1002", call("app_MyDelMechanism").params.get("customerId"));
        // After the removal the session moves to the remaining organisation: customer id 1003,
        // with mechanism id 2 stored.
        until(() -> storedCustomerId() == 1003);
        until(() -> AppHarness.texts(manage).contains("晨曦教育") && !AppHarness.texts(manage).contains("星光英语学校"));
        assertEquals("2", SpUtil.getSelectStudentOrg());

        AppHarness.await(1000);
        manage.findViewById(R.id.iv_org_delete).performClick();
        // With one organisation left, the delete is refused with this toast.
        assertEquals("请至少保留一个机构", toast());

        // Finishing the management screen returns to the switch screen, which then starts the
        // student home again.
        AppHarness.tap(manage, "完成");
        returnTo(orgs, manage);
        assertEquals(StudentMainActivity.class.getName(), started(orgs).getComponent().getClassName());
    }
}
