/*
 * Robolectric tests of screens and dialogs reached here only through their static launcher
 * methods, after a login through StudentJobSteps. The first test shows three dialogs in turn on
 * one screen's fragment manager. It collects every callback value in one list, so the final string
 * checks their order together. The second test opens four pages and checks the texts each shows.
 */
package com.pridarel.swlx.android.ui.activity.student;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.ui.alert.AlertCommonHB;
import com.pridarel.swlx.android.ui.alert.AlertFillBlanksInput;
import com.pridarel.swlx.android.ui.alert.AlertInputNameCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
/** Pages and dialogs nothing in the app opens, each from its launcher after a login. */
public class StudentOrphanPagesTest {

    /**
     * The screen from its launcher, the dialogs shown on it:
     * the name dialog hands back the typed name, the letter pad its letters (shift for capitals)
     * and backspace, and the one-button notice hides its cancel.
     */
    @Test
    public void orphanScreenAndDialogsWork() throws Exception {
        StudentMainActivity home = StudentJobSteps.loggedIn();
        StudentAboutBeginActivity.launcher(home);
        // launcher starts the screen from home. follow returns the started activity.
        StudentAboutBeginActivity screen = (StudentAboutBeginActivity) AppHarness.follow(home);
        // Shared by the name dialog and the letter pad, so the list keeps all callback values in
        // order.
        List<String> got = new ArrayList<>();
        new AlertInputNameCommon().setOnClick(got::add).show(screen.getSupportFragmentManager(), "name");
        AppHarness.idle();
        assertTrue(AppHarness.texts(screen).contains("请输入姓名"));
        // The first window is the dialog. Its confirm button stays disabled while the name is
        // empty.
        assertFalse(AppHarness.windows(screen).get(0).findViewById(R.id.btn_commit).isEnabled());
        ((android.widget.TextView) AppHarness.windows(screen).get(0).findViewById(R.id.et_name)).setText("王小明");
        AppHarness.tap(screen, "确定");
        assertEquals("王小明", got.get(0));

        // Letters come through onPositive. Backspace comes through onNegative, recorded as the
        // marker "<-".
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
        // Shift relabels the keys, so the same key then reads "Q" and hands back a capital.
        AppHarness.windows(screen).get(0).findViewById(R.id.iv_shift).performClick();
        AppHarness.await(1000);
        AppHarness.tap(screen, "Q");
        AppHarness.windows(screen).get(0).findViewById(R.id.iv_backspace).performClick();
        // Name, small letter, capital and backspace, in the order they were handed back.
        assertEquals("[王小明, q, Q, <-]", got.toString());

        new AlertCommonHB().setType(AlertCommonHB.TYPE.SURE).setContentStr("本周绘本已读完").show(screen.getSupportFragmentManager(), "hb");
        AppHarness.idle();
        assertTrue(AppHarness.texts(screen).contains("本周绘本已读完"));
        // The SURE type shows only a confirm button, so no 取消 text is present.
        assertFalse(AppHarness.texts(screen).contains("取消"));
    }

    /** The placeholder pages open with their titles; the work record shows its three tabs. */
    @Test
    public void placeholderPagesShowTheirTitles() throws Exception {
        StudentMainActivity home = StudentJobSteps.loggedIn();
        StudentWorkRecordActivity.launcher(home);
        // The work record shows its class title and its record tabs.
        assertTrue(AppHarness.texts(AppHarness.follow(home)).containsAll(java.util.Arrays.asList("异口同音学音标A班", "作业记录", "云课堂记录")));
        StudentHistoricalRecordActivity.launcher(home);
        assertTrue(AppHarness.texts(AppHarness.follow(home)).contains("历史记录"));
        StudentOnlineDetailsActivity.launcher(home);
        assertTrue(AppHarness.texts(AppHarness.follow(home)).contains("课程详情"));
        StudentPlaybackAudioActivity.launcher(home);
        assertTrue(AppHarness.texts(AppHarness.follow(home)).contains("资料名称"));
    }
}
