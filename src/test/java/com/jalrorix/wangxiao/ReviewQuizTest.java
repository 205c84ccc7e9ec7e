/*
 * Plays a short ended lesson until its quiz interrupts the video, answers the quiz's two
 * exercises, and leaves. It then checks the report the app sent to LiveClassServer. Audio uses
 * ReviewActivityTest's paced shadow, so the replay reaches the quiz in clock time. Each step waits
 * with until() on the screen or on server state before the next tap.
 */
package com.jalrorix.wangxiao;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.pridarel.swlx.android.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.LiveClassServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The quiz of a replayed lesson (InteruptReviewFragment in ReviewActivity); lesson 811001 is over and short. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReviewActivityTest.PacedAudioTrack.class)
public class ReviewQuizTest {
    private static final long LESSON = 811001;

    @Before
    public void setUp() {
        LiveClass.start();
    }

    /**
     * When the replay reaches the quiz the video stops and the quiz comes; once it is answered
     * the video goes on, and leaving sends the answers with the study record.
     */
    @Test
    public void replayQuizAnswersGoWithStudyRecord() throws Exception {
        AppCompatActivity host = LiveClass.host();
        assertEquals("ok", LiveClass.login(host, "13800000001", "live-token-812"));
        assertEquals("ok", LiveClass.enterClass(host, LESSON, 3));
        // The activity followed from the host is cast directly, since enterClass on this ended
        // lesson opens ReviewActivity.
        ReviewActivity r = (ReviewActivity) AppHarness.follow(host);
        assertTrue(LiveClass.until(() -> AppHarness.texts(r).contains("Fill in the word: p _ _ r"), 10000));
        // Fills the two blanks in order, which gives the "p [e][a]r" answer the report later
        // records as correct with score 100.
        LiveClass.tap(r, "e");
        LiveClass.tap(r, "a");
        LiveClass.tap(r, "提交");
        assertTrue(LiveClass.until(() -> AppHarness.texts(r).contains("Put the words in order."), 3000));
        // These taps are recorded as [1,0,2] and scored wrong, 0.
        LiveClass.tap(r, "like");
        LiveClass.tap(r, "I");
        LiveClass.tap(r, "apples");
        LiveClass.tap(r, "提交");
        // The video goes on once the "中断答题中" fragment is removed after the second submit.
        assertTrue(LiveClass.until(() -> r.getSupportFragmentManager().findFragmentByTag("中断答题中") == null, 3000));

        r.onBackPressed();
        // Back now asks "确定退出吗？"; choosing "退出" sends the study record with the answers.
        assertTrue(LiveClass.dialogTexts().toString(), LiveClass.dialogTexts().toString().contains("确定退出吗？"));
        LiveClass.tapDialog("退出");
        assertTrue(LiveClass.until(() -> LiveClassServer.state(LESSON).getAsJsonArray("review_reports").size() == 1, 5000));
        JsonObject report = LiveClassServer.state(LESSON).getAsJsonArray("review_reports").get(0).getAsJsonObject();
        // Speed is stripped because it depends on timing; the rest must match exactly, order
        // included.
        assertEquals("[{\"exercise_id\":103,\"is_correct\":true,\"user_answer\":\"p [e][a]r \\n\",\"score\":100},"
                        + "{\"exercise_id\":104,\"is_correct\":false,\"user_answer\":\"[1,0,2]\",\"score\":0}]",
                report.getAsJsonArray("exercises").toString().replaceAll(",\"speed\":\\d+", ""));
        assertTrue(LiveClass.until(r::isFinishing, 3000));
    }
}
