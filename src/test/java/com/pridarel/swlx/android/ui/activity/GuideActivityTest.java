/*
 * Covers the launcher screen's three starts: consent accepted, consent declined then reopened, and
 * a start after a student has already logged in. Consent is stored as agreeflag in the agreelogin
 * preferences, which the tests read directly.
 */
package com.pridarel.swlx.android.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.ui.activity.student.StudentLoginNewActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Each test begins from a fresh harness, so no consent flag or login carries over.
     */
    @Before
    public void setUp() {
        AppHarness.start();
    }

    /** The consent dialog on first launch; accepting stores the flag and opens the login screen. */
    @Test
    public void acceptingConsentStoresFlagAndOpensLogin() throws Exception {
        Activity guide = AppHarness.launch(GuideActivity.class);
        // The message holds the screen's texts, so a failure shows what appeared instead of the
        // dialog.
        assertTrue(AppHarness.texts(guide).toString(), AppHarness.texts(guide).contains("温馨提示"));

        AppHarness.tap(guide, "同意");
        // Accepting writes 1; the 0 passed to getInt is only the default returned when the key is
        // absent.
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("agreelogin", Context.MODE_PRIVATE).getInt("agreeflag", 0));
        // 1.5 s passes before follow, so the guide has had time to start its next screen.
        AppHarness.await(1500);
        Activity next = AppHarness.follow(guide);
        assertTrue(next instanceof StudentLoginNewActivity);
        assertTrue(guide.isFinishing());
    }

    /** Declining opens the second dialog; "查看协议" brings the consent dialog back. */
    @Test
    public void decliningAsksAgainAndCanReturnToConsent() {
        Activity guide = AppHarness.launch(GuideActivity.class);
        AppHarness.tap(guide, "不同意");
        // Declining does not leave the guide; a second dialog offering 退出应用 appears in its place.
        assertTrue(AppHarness.texts(guide).contains("退出应用"));

        AppHarness.tap(guide, "查看协议");
        assertTrue(AppHarness.texts(guide).contains("温馨提示"));
        // The flag still reads 0, so declining and reopening the agreement stored nothing.
        assertEquals(0, RuntimeEnvironment.getApplication()
                .getSharedPreferences("agreelogin", Context.MODE_PRIVATE).getInt("agreeflag", 0));
    }

    /** Once a student has logged in, the next start goes straight to the student home. */
    @Test
    public void loggedInStudentStartsAtHome() throws Exception {
        // loggedIn starts the harness again and logs student 13800000001 in, leaving a session
        // behind for the next launch.
        StudentJobSteps.loggedIn();
        Activity guide = AppHarness.launch(GuideActivity.class);
        // With a session stored, no consent dialog appears.
        assertFalse(AppHarness.texts(guide).contains("温馨提示"));
        AppHarness.await(1500);
        assertTrue(AppHarness.follow(guide) instanceof StudentMainActivity);
    }
}
