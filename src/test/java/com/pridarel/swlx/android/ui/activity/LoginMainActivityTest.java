/*
 * Checks that each of the three role images on the chooser starts its login screen. Only the
 * started intents are inspected; no login screen is built.
 */
package com.pridarel.swlx.android.ui.activity;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.activity.principal.PrincipalLoginActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentLoginActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {

    /**
     * A fresh harness for each test.
     */
    @Before
    public void setUp() {
        AppHarness.start();
    }

    /** The role chooser opens the student, teacher and principal login screens. */
    @Test
    public void eachRoleOpensItsLogin() {
        LoginMainActivity chooser = AppHarness.launch(LoginMainActivity.class);
        assertTrue(AppHarness.texts(chooser).contains("请选择您的身份"));
        chooser.findViewById(R.id.iv_student_login).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only what
        // the preceding click started.
        assertEquals(StudentLoginActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        chooser.findViewById(R.id.iv_teacher_login).performClick();
        assertEquals(TeacherLoginActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        chooser.findViewById(R.id.iv_president_login).performClick();
        // The iv_president_login image leads to PrincipalLoginActivity.
        assertEquals(PrincipalLoginActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }
}
