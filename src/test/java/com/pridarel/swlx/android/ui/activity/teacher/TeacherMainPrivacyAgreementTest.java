/*
 * Logs a teacher in through the staff login screen and checks that the home shows the privacy
 * agreement once. It confirms that the read flag is already stored while the agreement is still on
 * screen, closes it, and relaunches the home to see that it stays hidden.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeacherMainPrivacyAgreementTest {

    /** The teacher home shows the privacy agreement once after the login; showing it marks it read. */
    @Test
    public void agreementShownOnlyUntilRead() {
        Activity login = StaffSteps.loginScreen(R.id.iv_teacher_login);
        StaffSteps.logIn(login, "13900000002", "tea123456");
        Activity main = StaffSteps.follow(login);
        StaffSteps.awaitText(main, "隐私政策");
        // The flag is checked before the close button is tapped, so it must be set when the
        // agreement is shown, not when it is dismissed.
        assertTrue(SpUtil.getAgreementRead());
        // The agreement sits in its own window, the first one the harness lists for the home.
        AppHarness.windows(main).get(0).findViewById(R.id.iv_close).performClick();
        AppHarness.idle();
        assertFalse(AppHarness.texts(main).contains("隐私政策"));

        // A fresh launch has only the stored flag to go on, so the text must not appear.
        TeacherMainActivity again = AppHarness.launch(TeacherMainActivity.class);
        assertFalse(AppHarness.texts(again).contains("隐私政策"));
    }
}
