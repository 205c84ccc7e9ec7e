/*
 * Starts the phone-change screen from its launcher after a student login and drives its two steps
 * on one screen. The first step verifies the current phone by code, the second takes the new phone
 * and its code. Requests are checked through AccountSteps.call, and the new phone must reach local
 * storage as well.
 */
package com.pridarel.swlx.android.ui.activity;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.ui.activity.student.StudentMainActivity;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static com.pridarel.swlx.android.AccountSteps.type;
import static com.pridarel.swlx.android.AccountSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonModifyPhoneNumberActivityTest {

    /**
     * Nothing opens this screen, so it is started from launcher(ctx, 0) after a login: the code sent to the
     * current phone must match, then the new phone and its code change the student's phone.
     */
    @Test
    public void studentChangesPhone() throws Exception {
        StudentMainActivity home = StudentJobSteps.loggedIn();
        // The test passes 0 as the second argument, and the screen follows from the home's started
        // intent.
        CommonModifyPhoneNumberActivity.launcher(home, 0);
        CommonModifyPhoneNumberActivity screen = (CommonModifyPhoneNumberActivity) AppHarness.follow(home);
        assertTrue(AppHarness.texts(screen).contains("138****0001"));
        AppHarness.tap(screen, "获取验证码");
        toastShown("验证码已发送");
        // The code request carries the full stored number, not the masked one the screen shows.
        assertEquals("13800000001", call("all_getverificationcode").params.get("mobile"));
        type(screen, R.id.et_sms_verification_code, "111111");
        AppHarness.tap(screen, "下一步");
        // Only 123456 is accepted as a code here; 111111 gets 验证码错误 and the screen stays on step
        // one.
        assertEquals("验证码错误", toast());
        type(screen, R.id.et_sms_verification_code, "123456");
        // A second passes before 下一步 is tapped again, so the repeated tap counts.
        AppHarness.await(1000);
        AppHarness.tap(screen, "下一步");
        // Step two replaces the layout in the same activity, so the test polls for et_new_phone
        // instead of following a new screen.
        until(() -> screen.findViewById(R.id.et_new_phone) != null);

        type(screen, R.id.et_new_phone, "13800000055");
        AppHarness.tap(screen, "获取验证码");
        type(screen, R.id.et_sms_verification_code, "123456");
        AppHarness.tap(screen, "提交");
        toastShown("修改成功");
        Map<String, String> sent = call("app_changephone").params;
        // nUid is the logged-in student's id, 1001.
        assertEquals("1001", sent.get("nUid"));
        assertEquals("13800000055", sent.get("mobile"));
        // Besides the server, the locally stored student phone now holds the new number.
        assertEquals("13800000055", SpUtil.getStudentPhone());
        assertTrue(screen.isFinishing());
    }
}
