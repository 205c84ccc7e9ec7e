/*
 * Robolectric tests of the student home's Learning and Mine tabs and of the message, sign-in and
 * ranking screens they lead to, at a fixed screen size. mine logs in, switches to the Mine tab and
 * waits for the organisation name. opened clicks a view and returns the short class name of the
 * activity it started, so each entry check fits on one line. The other tests follow the started
 * activity with AppHarness.follow, then check texts and recorded server calls.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Learning tab, the Mine tab, messages, sign-in and school ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentMineTest {

    private static Activity mine() {
        Activity main = StudentJobSteps.loggedIn();
        StudentJobSteps.tapRow(main, "我的");
        // The organisation name appears once the Mine tab's profile has loaded.
        StudentJobSteps.awaitText(main, "星光英语学校");
        return main;
    }

    /**
     * getNextStartedActivity removes the intent it returns. Each call therefore sees only the
     * start its own click caused, and returns null when the click started nothing.
     */
    private static String opened(Activity from, int id) {
        from.findViewById(id).performClick();
        AppHarness.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The short class name is relative to the app package, hence the leading dot in the
        // expected names.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** The Learning tab's two rows open the wrong-question book and the course resources. */
    @Test
    public void learningTabOpensItsTwoEntries() {
        Activity main = StudentJobSteps.loggedIn();
        StudentJobSteps.tapRow(main, "学习");
        StudentJobSteps.tapRow(main, "错题本");
        // Each row's start is read right after its tap, so the two intents are not mixed.
        assertEquals(".ui.activity.student.StudentWrongListActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        StudentJobSteps.tapRow(main, "课程资源");
        assertEquals(".ui.activity.student.StudentClassCourseActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
    }

    /** The profile and member tag come from the server, the unread dot shows, and each entry opens its screen. */
    @Test
    public void profileAndEntries() throws Exception {
        Activity main = mine();
        assertTrue(AppHarness.texts(main).containsAll(java.util.Arrays.asList("王小明", "VIP会员")));
        // Loading the profile also stores the organisation name in SpUtil.
        assertEquals("星光英语学校", com.pridarel.swlx.android.util.SpUtil.getStudentMineMechanismName());
        AppHarness.await(500);
        // The red dot shows because one message is unread.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_message_red).getVisibility());
        assertEquals(".ui.activity.student.StudentMyMessageActivity", opened(main, R.id.iv_message));
        assertEquals(".ui.activity.student.StudentSigninActivity", opened(main, R.id.tv_mine_sign));
        assertEquals(".ui.activity.student.StudentListsActivity", opened(main, R.id.tv_mine_rank));
        assertEquals(".ui.activity.student.StudentWrongListActivity", opened(main, R.id.ll_mine_wrong));
        assertEquals(".ui.activity.student.StudentSettingsActivity", opened(main, R.id.rl_mine_setting));
        assertEquals(".ui.activity.student.StudentPersonalInformationNewActivity", opened(main, R.id.ll_mine));
        assertEquals(".ui.activity.student.StudentSwitchOrgActivity", opened(main, R.id.ibtn_org));
    }

    /** Messages show the unread count; opening the unread one shows its details and marks it read on the server. */
    @Test
    public void readMessage() throws Exception {
        Activity main = mine();
        main.findViewById(R.id.iv_message).performClick();
        Activity messages = AppHarness.follow(main);
        StudentJobSteps.awaitText(messages, "开学通知");
        assertTrue(AppHarness.texts(messages).contains("未读消息1条"));
        StudentJobSteps.tapRow(messages, "本周作业提醒");
        // Tapping the unread message removes the unread count from the list before its details
        // open.
        assertTrue(!AppHarness.texts(messages).contains("未读消息1条"));
        Activity details = AppHarness.follow(messages);
        assertTrue(AppHarness.texts(details).containsAll(java.util.Arrays.asList("班级通知", "本周作业提醒", "请在周五前完成第1课时作业。")));
        AppHarness.await(500);
        // The read mark is sent with that message's id.
        assertEquals("901", StudentJobSteps.calls("app_updateNoticeById").get(0).params.get("id"));

    }

    /** Signing in counts today once and then the button is off; the school ranking lists the org's students by sign-in days. */
    @Test
    public void signInAndRanking() throws Exception {
        Activity main = mine();
        main.findViewById(R.id.tv_mine_sign).performClick();
        Activity sign = AppHarness.follow(main);
        // The screen shows zero days before signing in and one day after.
        StudentJobSteps.awaitText(sign, "0天");
        sign.findViewById(R.id.tv_saveSign).performClick();
        StudentJobSteps.awaitText(sign, "1天");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHarness.texts(sign).contains("已签到"));
        // Once signed in today, the sign-in button is disabled, so a second tap cannot count the
        // day again.
        assertTrue(!sign.findViewById(R.id.tv_saveSign).isEnabled());

        main.findViewById(R.id.tv_mine_rank).performClick();
        Activity lists = AppHarness.follow(main);
        StudentJobSteps.awaitText(lists, "陈小红");
        // The first two texts on the ranking screen are skipped. The rest alternate name and
        // sign-in days, highest first.
        assertEquals(java.util.Arrays.asList("王小明", "1", "陈小红", "0"), AppHarness.texts(lists).subList(2, 6));
    }
}
