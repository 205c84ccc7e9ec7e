package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.returnTo;
import static com.pridarel.swlx.android.AccountSteps.started;
import static com.pridarel.swlx.android.AccountSteps.tapRow;
import static com.pridarel.swlx.android.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentMechanismClassActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
        StandIns.appServer().reset();
        // The code login stores the student's organisations and classes.
        StudentLoginNewActivity login = AppHarness.launch(StudentLoginNewActivity.class);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password_1, "123456");
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.tap(login, "登录");
        started(login);
        shadowOf(login).getNextStartedActivity();
        shadowOf(login).getNextStartedActivityForResult();
    }

    /**
     * A-J17: organisation then class, from what the login stored (no request); the class needs an
     * organisation first, and submit stores both and opens the student home.
     */
    @Test
    public void pickOrganisationThenClass() throws Exception {
        StudentMechanismClassActivity screen = AppHarness.launch(StudentMechanismClassActivity.class);
        screen.findViewById(R.id.rl_class_name).performClick();
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());
        assertFalse(screen.findViewById(R.id.tv_submit).isEnabled());

        AppHarness.await(1000);
        screen.findViewById(R.id.rl_mechanism).performClick();
        Activity orgs = AppHarness.follow(screen);
        tapRow(orgs, "1");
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
        assertEquals("二年级英语寒假班", SpUtil.getSelectStudentClassName());
        assertEquals(1001, SpUtil.getStudentUid());
    }
}
