package com.pridarel.swlx.android.ui.activity.teacher;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeacherMainPrivacyAgreementTest {

    @Before
    public void setUp() {
        AppHarness.start();
        SpUtil.setTeacherPhone("13900000002");
    }

    /** A-J28: the teacher home shows the privacy agreement once; showing it marks it read. */
    @Test
    public void agreementShownOnlyUntilRead() {
        TeacherMainActivity main = AppHarness.launch(TeacherMainActivity.class);
        assertTrue(AppHarness.texts(main).contains("隐私政策"));
        assertTrue(SpUtil.getAgreementRead());
        AppHarness.windows(main).get(0).findViewById(R.id.iv_close).performClick();
        AppHarness.idle();
        assertFalse(AppHarness.texts(main).contains("隐私政策"));

        TeacherMainActivity again = AppHarness.launch(TeacherMainActivity.class);
        assertFalse(AppHarness.texts(again).contains("隐私政策"));
    }
}
