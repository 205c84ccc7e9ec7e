package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.widget.EditText;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** B-J30: joining a class by its invitation code from the Class tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentJoinClassTest {

    @Before
    public void setUp() {
        StudentJobSteps.loggedIn();
    }

    private static void join(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_invitation_code)).setText(code);
        AppHarness.await(1100);
        screen.findViewById(R.id.btn_join_class).performClick();
        AppHarness.await(1000);
    }

    /** A valid code joins the class, the screen closes and the Class tab then lists the class. */
    @Test
    public void joinByInvitationCode() throws Exception {
        Activity main = AppHarness.launch(StudentMainActivity.class);
        StudentJobSteps.awaitText(main, "三年级英语A班");
        assertFalse(AppHarness.texts(main).contains("三年级阅读班"));
        AppHarness.tap(main, "加入班级");
        Activity screen = AppHarness.follow(main);
        join(screen, "C303");
        assertEquals("加入班级成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        StudentJobSteps.awaitText(AppHarness.launch(StudentMainActivity.class), "三年级阅读班");
    }

    /** No code, a wrong code and a class already joined are refused and the screen stays. */
    @Test
    public void refusedCodes() {
        Activity screen = AppHarness.launch(StudentJoinClassActivity.class);
        join(screen, "");
        assertEquals("请输入班级邀请码", ShadowToast.getTextOfLatestToast());
        join(screen, "ZZZZ");
        assertEquals("加入班级失败，请检查邀请码", ShadowToast.getTextOfLatestToast());
        join(screen, "A301");
        assertEquals("加入班级失败，请检查邀请码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(2, StudentJobSteps.calls("app_joinClass").size());
    }
}
