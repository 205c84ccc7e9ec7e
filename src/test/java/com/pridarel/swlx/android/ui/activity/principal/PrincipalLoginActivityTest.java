/*
 * Logs a principal in from the role chooser with a wrong password and then the right one. It
 * checks that the server's refusal keeps the user on the login screen, and that success opens the
 * principal home and stores the principal's phone, org, id and name. The password must be absent
 * from the request's query.
 */
package com.pridarel.swlx.android.ui.activity.principal;

import android.app.Activity;
import android.widget.EditText;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrincipalLoginActivityTest {

    /** From the role chooser; a wrong password shows the server's message and stays; the right one opens the principal home and keeps what its screens read. */
    @Test
    public void principalLogsIn() {
        // loginScreen resets the app server and stored consent before opening the principal login.
        Activity login = StaffSteps.loginScreen(R.id.iv_president_login);
        StaffSteps.logIn(login, "13700000003", "wrong123");
        toastShown("密码错误");
        // No screen was started, so the login stays open after the refusal.
        assertNull(shadowOf(login).peekNextStartedActivity());

        // A second passes before the same login button is tapped again.
        AppHarness.await(1000);
        ((EditText) login.findViewById(R.id.et_principal_password)).setText("pri123456");
        StaffSteps.click(login, R.id.tv_principal_login);
        assertTrue(StaffSteps.follow(login) instanceof PrincipalMainActivity);
        assertEquals("13700000003", SpUtil.getPrincipalPhone());
        // The org is stored as the string 1 while the id 3001 is an int.
        assertEquals("1", SpUtil.getPrincipalOrg());
        assertEquals(3001, SpUtil.getPrincipalUid());
        assertEquals("张校长", SpUtil.getPrincipalName());
        // password= is absent from the query.
        assertFalse(call("app_principallogin").query.contains("password="));
    }
}
