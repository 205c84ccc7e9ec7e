package com.pridarel.swlx.android.ui.activity.student;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.ui.activity.LoginMainActivity;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.started;
import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentSecurityBindingActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
        StandIns.appServer().reset();
        BaseApplication.getAppContext().initAppForMainProcess();
    }

    /**
     * A-J18 (nothing opens this screen: launched as launcher() would, over the role chooser): the
     * agreement is required; binding stores the phone, opens the student home and closes the chooser.
     * The screen asks the server nothing.
     */
    @Test
    public void bindingStoresPhoneAndOpensHome() {
        LoginMainActivity chooser = AppHarness.launch(LoginMainActivity.class);
        StudentSecurityBindingActivity bind = AppHarness.launch(StudentSecurityBindingActivity.class);
        type(bind, R.id.et_user_phone, "13800000001");
        AppHarness.tap(bind, "获取验证码");
        type(bind, R.id.et_sms_verification_code, "123456");
        AppHarness.tap(bind, "绑定");
        assertEquals("请先阅读并勾选用户协议", toast());

        bind.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.await(1000);
        AppHarness.tap(bind, "绑定");
        assertEquals(StudentMainActivity.class.getName(), started(bind).getComponent().getClassName());
        assertEquals("13800000001", SpUtil.getStudentPhone());
        assertTrue(chooser.isFinishing());
        assertTrue(StandIns.appServer().calls().isEmpty());
    }
}
