/*
 * Robolectric tests of the Class tab on the student home and the join-class screen, run at a fixed
 * 411x891dp screen. The first test filters the class list through a status popup and opens a
 * class. The second enters invitation codes through join, then refreshes the home list with the
 * drag built in pullToRefresh and waits for the joined class to appear.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Class tab of the student home: my classes and joining one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentMainClassTabTest {

    /** The class tab lists my classes, the status filter asks for ended ones, a class opens its hub. */
    @Test
    public void classTabFiltersAndOpensClass() {
        StudentMainActivity main = StudentJobSteps.loggedIn();
        List<String> texts = AppHarness.texts(main);
        assertTrue(texts.toString(), texts.contains("二年级英语寒假班") && texts.contains("李老师"));

        // This row opens the status filter as a popup window, read below through the application's
        // shadow.
        main.findViewById(R.id.relayout_class).performClick();
        AppHarness.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StudentLearningSteps.tapIn(popup, "已结课");
        // Gives the filtered list time to reload before its texts are read.
        AppHarness.await(1500);
        texts = AppHarness.texts(main);
        assertTrue(texts.toString(), texts.contains("二年级英语寒假班"));
        assertFalse(texts.toString(), texts.contains("三年级英语A班"));
        List<AppServer.Call> lists = StudentJobSteps.calls("app_newGetClassListForStudent");
        // Earlier loads are recorded too, so only the last list request shows the filter chosen.
        assertEquals("2", lists.get(lists.size() - 1).params.get("genre"));

        StudentJobSteps.tapRow(main, "二年级英语寒假班");
        Intent next = shadowOf(main).getNextStartedActivity();
        // A class row opens the course-learning hub.
        assertEquals(StudentCourseLearningActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * 加入班级 with a wrong code shows the server's refusal and stays; the right code joins,
     * the screen closes and the class list, pulled to refresh, shows the class.
     */
    @Test
    public void joinByInvitationCode() throws Exception {
        StudentMainActivity main = StudentJobSteps.loggedIn();
        // The class is absent before joining, so its later appearance shows the refresh picked it
        // up.
        assertFalse(AppHarness.texts(main).contains("三年级阅读班"));
        AppHarness.tap(main, "加入班级");
        Activity screen = AppHarness.follow(main);
        join(screen, "ZZZZ");
        // A wrong code shows the server's refusal and leaves the screen open.
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        join(screen, "C303");
        assertEquals("加入班级成功", ShadowToast.getTextOfLatestToast());
        // A successful join closes the screen. The home list is not yet refreshed, hence the pull
        // below.
        assertTrue(screen.isFinishing());
        pullToRefresh(main.findViewById(R.id.smart_refresh_layout_home));
        StudentJobSteps.awaitText(main, "三年级阅读班");
    }

    private static void join(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_invitation_code)).setText(code);
        AppHarness.await(1100);
        screen.findViewById(R.id.btn_join_class).performClick();
        AppHarness.await(1000);
    }

    /** A finger drawn down the list from its top. */
    private static void pullToRefresh(View list) {
        // One timestamp serves as down and event time for every event. The list reads only the
        // positions.
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and a y position at x 100. The finger goes down at y 10, moves to
        // 60, then 900, and lifts at 900, an 890-pixel pull down from near the top.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 900},
                {MotionEvent.ACTION_UP, 900}}) {
            // Arguments are down time, event time, action, x, y and meta state.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        // Lets the refresh request and list update run before the caller waits for the text.
        AppHarness.idle();
    }
}
