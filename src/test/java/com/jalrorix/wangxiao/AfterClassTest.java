/*
 * Robolectric tests of the end of a lesson. Each test enters the classroom with all tools, moves
 * the class to its closing stage through LiveClassServer, and checks both what the app shows and
 * what the server state recorded. One test rates the lesson, steps through the report and claims
 * the check-in medal; the other closes the rating without choosing. The views and clickable
 * helpers find views by their text and the view that should take the tap.
 */
package com.jalrorix.wangxiao;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pridarel.swlx.android.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.LiveClassServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After the lesson (回放制作中 of lesson 812001): the rating, the report and the medals. */
@RunWith(RobolectricTestRunner.class)
public class AfterClassTest {

    /**
     * Runs before each test and is paired with close in tearDown.
     */
    @Before
    public void setUp() {
        LiveClass.start();
    }

    @After
    public void tearDown() {
        LiveClass.close();
    }

    /**
     * Checked in during the lesson; at its end the rating goes to the survey link, the
     * report walks through PK, ranking, class score and the teacher's comment, and the medal
     * earned by checking in is claimed on the medal screen.
     */
    @Test
    public void rateLessonReadReportAndClaimMedal() throws Exception {
        WangXiaoActivity w = ClassroomToolsTest.enterWithAllTools(1);
        LiveClassServer.enterStage(LiveClass.LESSON, 5);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("签到"), 5000));
        LiveClass.tap(w, "签到");
        assertTrue(LiveClass.until(() -> WangXiaoActivityTest.me().get("check_in_score").getAsInt() > 0, 5000));
        // The check-in score is read back from the server after the tap, because the report
        // comment below must quote the same number.
        int checkIn = WangXiaoActivityTest.me().get("check_in_score").getAsInt();

        LiveClassServer.enterStage(LiveClass.LESSON, 14);
        assertTrue(LiveClass.until(() -> LiveClass.dialogTexts().contains("老师讲得怎么样？"), 8000));
        Dialog rating = ShadowDialog.getLatestDialog();
        // Two 很满意 options are expected, one for each rated item, teacher and instructor, as the
        // survey checks below confirm. On failure the message lists the dialog's texts.
        assertTrue(LiveClass.dialogTexts().toString(), LiveClass.until(() -> views(rating.getWindow().getDecorView(), "很满意").size() == 2, 3000));
        for (View option : views(rating.getWindow().getDecorView(), "很满意")) {
            // The label itself may not take clicks, so the click goes to its nearest clickable
            // ancestor.
            clickable(option).performClick();
        }
        rating.findViewById(R.id.tv_submit).performClick();
        assertTrue(LiveClass.until(() -> "评价提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        JsonObject survey = LiveClass.state().getAsJsonObject("surveys").getAsJsonObject("20001");
        assertEquals("5", survey.get("teacher").getAsString());
        assertEquals("5", survey.get("instructor").getAsString());

        // PK result, MVP, ranking, class score, then the teacher's comment with the medal button.
        for (int step = 0; step < 4; step++) {
            // Each report screen gets 1.5 s to appear before its close button is tapped; four taps
            // pass the four screens before the comment.
            LiveClass.await(1500);
            w.findViewById(R.id.btn_close).performClick();
        }
        // This test answers no quiz, so the total equals the check-in score: with 3 points it
        // reads 签到3学分，答对0题，共得3分.
        String comment = "王小明本节课签到" + checkIn + "学分，答对0题，共得" + checkIn + "分";
        assertTrue(AppHarness.texts(w).toString(), LiveClass.until(() -> AppHarness.texts(w).toString().contains(comment), 5000));
        w.findViewById(R.id.btnAward).performClick();
        Activity medal = AppHarness.follow(w);
        assertTrue(medal instanceof GetMedalActivity);
        medal.findViewById(R.id.tvGetMedal).performClick();
        assertTrue(LiveClass.until(() -> "准时签到".equals(((TextView) medal.findViewById(R.id.tvMedalTitle)).getText().toString()), 5000));
        assertEquals("[\"20001:1\"]", LiveClass.state().get("claimed_medals").toString());
    }

    /** Closing the rating without choosing still answers the survey, every item with "0". */
    @Test
    public void closingRatingSubmitsZeros() throws Exception {
        WangXiaoActivity w = ClassroomToolsTest.enterWithAllTools(1);
        LiveClassServer.enterStage(LiveClass.LESSON, 14);
        assertTrue(LiveClass.until(() -> LiveClass.dialogTexts().contains("老师讲得怎么样？"), 8000));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_evaluate_close).performClick();
        // The test waits on the server's survey record, because closing the dialog gives no toast
        // to wait for.
        assertTrue(LiveClass.until(() -> LiveClass.state().getAsJsonObject("surveys").has("20001"), 5000));
        JsonObject survey = LiveClass.state().getAsJsonObject("surveys").getAsJsonObject("20001");
        assertEquals("0", survey.get("teacher").getAsString());
        assertEquals("0", survey.get("instructor").getAsString());
        // The after-class fragment must then be found under the tag 回放制作中.
        assertTrue(LiveClass.until(() -> w.getSupportFragmentManager().findFragmentByTag("回放制作中") instanceof KeHouFragment, 3000));
    }

    static List<View> views(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View v, String text, List<View> found) {
        // A hidden view hides its whole subtree, so none of its descendants is searched.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // String.valueOf turns a null text into "null" instead of throwing, and trim ignores
        // spaces around the label.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order, so matches come back in drawing order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    static View clickable(View v) {
        // Climbs until it reaches a clickable view or the top; if none is clickable, the topmost
        // view is returned.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }
}
