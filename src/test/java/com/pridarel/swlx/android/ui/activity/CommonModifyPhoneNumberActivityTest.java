package com.pridarel.swlx.android.ui.activity;

import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.storeStudentLogin;
import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static com.pridarel.swlx.android.AccountSteps.type;
import static com.pridarel.swlx.android.AccountSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonModifyPhoneNumberActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
        StandIns.appServer().reset();
        storeStudentLogin();
    }

    /**
     * A-J15 (nothing opens this screen: launched as launcher(ctx, 0) would): the code sent to the
     * current phone must match, then the new phone and its code change the student's phone.
     */
    @Test
    public void studentChangesPhone() {
        CommonModifyPhoneNumberActivity screen = AppHarness.launch(CommonModifyPhoneNumberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonModifyPhoneNumberActivity.class).putExtra("role", 0));
        assertTrue(AppHarness.texts(screen).contains("138****0001"));
        AppHarness.tap(screen, "获取验证码");
        toastShown("验证码已发送");
        assertEquals("13800000001", call("all_getverificationcode").params.get("mobile"));
        type(screen, R.id.et_sms_verification_code, "111111");
        AppHarness.tap(screen, "下一步");
        assertEquals("验证码错误", toast());
        type(screen, R.id.et_sms_verification_code, "123456");
        AppHarness.await(1000);
        AppHarness.tap(screen, "下一步");
        until(() -> screen.findViewById(R.id.et_new_phone) != null);

        type(screen, R.id.et_new_phone, "13800000055");
        AppHarness.tap(screen, "获取验证码");
        type(screen, R.id.et_sms_verification_code, "123456");
        AppHarness.tap(screen, "提交");
        toastShown("修改成功");
        Map<String, String> sent = call("app_changephone").params;
        assertEquals("1001", sent.get("nUid"));
        assertEquals("13800000055", sent.get("mobile"));
        assertEquals("13800000055", SpUtil.getStudentPhone());
        assertTrue(screen.isFinishing());
    }
}
