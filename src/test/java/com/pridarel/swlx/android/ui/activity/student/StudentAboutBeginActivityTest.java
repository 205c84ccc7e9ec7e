package com.pridarel.swlx.android.ui.activity.student;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.ui.alert.AlertCommonHB;
import com.pridarel.swlx.android.ui.alert.AlertFillBlanksInput;
import com.pridarel.swlx.android.ui.alert.AlertInputNameCommon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentAboutBeginActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
    }

    /**
     * A-J28 (nothing opens these: the screen launched as launcher() would, the dialogs shown on it):
     * the name dialog hands back the typed name, the letter pad its letters (shift for capitals)
     * and backspace, and the one-button notice hides its cancel.
     */
    @Test
    public void orphanScreenAndDialogsWork() {
        StudentAboutBeginActivity screen = AppHarness.launch(StudentAboutBeginActivity.class);
        List<String> got = new ArrayList<>();
        new AlertInputNameCommon().setOnClick(got::add).show(screen.getSupportFragmentManager(), "name");
        AppHarness.idle();
        assertTrue(AppHarness.texts(screen).contains("请输入姓名"));
        assertFalse(AppHarness.windows(screen).get(0).findViewById(R.id.btn_commit).isEnabled());
        ((android.widget.TextView) AppHarness.windows(screen).get(0).findViewById(R.id.et_name)).setText("王小明");
        AppHarness.tap(screen, "确定");
        assertEquals("王小明", got.get(0));

        IOnClick keys = new IOnClick() {
            @Override
            public void onPositive(String letter) {
                got.add(letter);
            }

            @Override
            public void onNegative(String s) {
                got.add("<-");
            }
        };
        new AlertFillBlanksInput().setOnClick(keys).show(screen.getSupportFragmentManager(), "letters");
        AppHarness.idle();
        AppHarness.tap(screen, "q");
        AppHarness.windows(screen).get(0).findViewById(R.id.iv_shift).performClick();
        AppHarness.await(1000);
        AppHarness.tap(screen, "Q");
        AppHarness.windows(screen).get(0).findViewById(R.id.iv_backspace).performClick();
        assertEquals("[王小明, q, Q, <-]", got.toString());

        new AlertCommonHB().setType(AlertCommonHB.TYPE.SURE).setContentStr("本周绘本已读完").show(screen.getSupportFragmentManager(), "hb");
        AppHarness.idle();
        assertTrue(AppHarness.texts(screen).contains("本周绘本已读完"));
        assertFalse(AppHarness.texts(screen).contains("取消"));
    }
}
