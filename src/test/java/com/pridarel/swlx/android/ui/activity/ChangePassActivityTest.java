/*
 * Drives the password-change screen after a real student login: the screen is started by hand and
 * brought up with AppHarness.follow, then inline errors and the one request it sends are checked.
 * The first test walks the three outcomes in order, too short, mismatched, accepted, on the same
 * screen. The second pins which error wins when both length and mismatch fail.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.ui.activity.student.StudentMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.calls;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static com.pridarel.swlx.android.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePassActivityTest {

    /**
     * Errors on this screen are written into tv_error rather than shown as toasts, so the tests
     * read that view's text.
     */
    private static String error(ChangePassActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_error)).getText().toString();
    }

    /**
     * Nothing opens this screen, so it is started after a login, as its own code would: the masked
     * phone; short or differing passwords are refused inline; the right ones change the password.
     */
    @Test
    public void changesPasswordAfterInlineChecks() throws Exception {
        // Login leaves student 1001 with password stu123456, the values the request is later
        // checked against.
        StudentMainActivity home = StudentJobSteps.loggedIn();
        home.startActivity(new Intent(home, ChangePassActivity.class));
        ChangePassActivity screen = (ChangePassActivity) AppHarness.follow(home);
        // The phone 13800000001 is shown with its middle four digits masked: 138 + **** + 0001.
        assertTrue(AppHarness.texts(screen).contains("138****0001"));
        type(screen, R.id.et_student_old_password, "stu123456");
        type(screen, R.id.et_student_new_password, "abc");
        // With the confirmation field still empty, the OK button stays disabled even though two
        // fields have text.
        assertFalse(screen.findViewById(R.id.tv_student_OK).isEnabled());
        type(screen, R.id.et_student_new_password2, "abc");
        AppHarness.tap(screen, "确定");
        // Both new fields hold the three-character abc, so the length rule fails before any
        // comparison.
        assertEquals("密码不少于6位数", error(screen));

        // type replaces a field's text, as the later match on abc1234 shows; here lengths 7 and 8
        // both pass the six-character rule, leaving only the mismatch.
        type(screen, R.id.et_student_new_password, "abc1234");
        type(screen, R.id.et_student_new_password2, "abc12345");
        // A second passes before 确定 is tapped again, so the repeated tap on the same button is not
        // dropped.
        AppHarness.await(1000);
        AppHarness.tap(screen, "确定");
        assertEquals("两次密码输入不一致", error(screen));
        // Neither refused attempt reached the app server.
        assertTrue(calls("app_updatePassword").isEmpty());

        type(screen, R.id.et_student_new_password2, "abc1234");
        AppHarness.await(1000);
        AppHarness.tap(screen, "确定");
        toastShown("修改成功");
        Map<String, String> sent = call("app_updatePassword").params;
        assertEquals("1001", sent.get("customerId"));
        assertEquals("stu123456", sent.get("password"));
        assertEquals("abc1234", sent.get("newPassword"));
        // The substring assword= matches both password= and newPassword=, so neither value appears
        // in the request's query.
        assertFalse(call("app_updatePassword").query.contains("assword="));
        assertTrue(screen.isFinishing());
    }

    /** A confirmation shorter than six characters gets the length error, not the mismatch one. */
    @Test
    public void shortConfirmationGetsLengthError() throws Exception {
        // Here the new password has 7 characters and the confirmation 3, so the two values differ
        // and one is also too short.
        StudentMainActivity home = StudentJobSteps.loggedIn();
        home.startActivity(new Intent(home, ChangePassActivity.class));
        ChangePassActivity screen = (ChangePassActivity) AppHarness.follow(home);
        type(screen, R.id.et_student_old_password, "stu123456");
        type(screen, R.id.et_student_new_password, "abc1234");
        type(screen, R.id.et_student_new_password2, "abc");
        AppHarness.tap(screen, "确定");
        // The length error is reported, which shows the length check runs before the comparison.
        assertEquals("密码不少于6位数", error(screen));
        assertTrue(calls("app_updatePassword").isEmpty());
    }
}
