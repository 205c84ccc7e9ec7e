package com.pridarel.swlx.android.ui.activity.principal;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.calls;
import static com.pridarel.swlx.android.AccountSteps.started;
import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrincipalLoginActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
        StandIns.appServer().reset();
        // The launcher screen has set the app up (GuideActivity, after consent).
        BaseApplication.getAppContext().initAppForMainProcess();
    }

    /** A-J20: agreement, phone and password; a wrong password keeps the screen; the right one opens the principal home. */
    @Test
    public void principalLogsIn() {
        PrincipalLoginActivity login = AppHarness.launch(PrincipalLoginActivity.class);
        type(login, R.id.et_principal_phone, "13700000003");
        type(login, R.id.et_principal_password, "wrong123");
        login.findViewById(R.id.tv_principal_login).performClick();
        assertEquals("请先阅读并勾选用户协议", toast());
        assertTrue(calls("app_principallogin").isEmpty());

        login.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.await(1000);
        login.findViewById(R.id.tv_principal_login).performClick();
        assertEquals("wrong123", call("app_principallogin").params.get("password"));
        AppHarness.await(500);
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.et_principal_password, "pri123456");
        AppHarness.await(1000);
        login.findViewById(R.id.tv_principal_login).performClick();
        assertEquals(PrincipalMainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("13700000003", SpUtil.getPrincipalPhone());
        assertEquals("1", SpUtil.getPrincipalOrg());
    }
}
