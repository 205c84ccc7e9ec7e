/*
 * Drives the replay of an ended lesson through the LiveClass harness. Each test logs in, enters
 * the class, follows the host to the ReviewActivity it starts, then reads the review reports that
 * LiveClassServer keeps for the lesson. The shadowed AudioTrack makes sound take real clock time,
 * so replay progress follows elapsed time; ReviewQuizTest uses the same shadow. The two tests fall
 * on either side of 900000 ms, half of the 1800000 ms video: below it there is no toast and Back
 * asks first, above it a success toast shows and Back leaves at once.
 */
package com.jalrorix.wangxiao;

import android.app.Activity;
import android.media.AudioTrack;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pridarel.swlx.android.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import standin.LiveClassServer;
import support.namibox.util.AnswerCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The replay of lesson 810001, which is over: enterClass answers review_video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReviewActivityTest.PacedAudioTrack.class)
public class ReviewActivityTest {
    /**
     * Both enterClass and the server-state lookup use this id, so the reports read back belong to
     * the replay opened here.
     */
    private static final long LESSON = 810001;

    /** Robolectric's AudioTrack consumes sound at once; this one plays it at its sample rate, as a device does. */
    @Implements(AudioTrack.class)
    public static class PacedAudioTrack extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;
        /**
         * Stays at -1 until play() runs, so the head position reads 0 before playback.
         */
        private long playingSince = -1;

        @Implementation
        @Override
        protected void play() {
            // The parent's play() runs first so its own playing state is set before the start time
            // is taken.
            super.play();
            playingSince = SystemClock.elapsedRealtime();
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            // The head is the smaller of what was written and what the clock allows. At 16000 Hz,
            // 250 ms after play() that is 4000 frames even if 32000 were written, so the replay
            // can't run ahead of real time.
            long played = playingSince < 0 ? 0 : (SystemClock.elapsedRealtime() - playingSince) * track.getSampleRate() / 1000;
            return (int) Math.min(super.getPlaybackHeadPosition(), played);
        }
    }

    @Before
    public void setUp() {
        LiveClass.start();
    }

    /**
     * Needs setUp to have started LiveClass. Asserting "ok" makes a failed login or entry show up
     * here, not as a later timeout.
     */
    private static ReviewActivity openReplay() throws Exception {
        AppCompatActivity host = LiveClass.host();
        assertEquals("ok", LiveClass.login(host, "13800000001", "live-token-812"));
        assertEquals("ok", LiveClass.enterClass(host, LESSON, 3));
        Activity review = AppHarness.follow(host);
        assertTrue(review instanceof ReviewActivity);
        return (ReviewActivity) review;
    }

    /**
     * Read fresh on each call so the polling in until() sees reports as they arrive.
     */
    private static JsonArray reports() {
        return LiveClassServer.state(LESSON).getAsJsonArray("review_reports");
    }

    /**
     * Back early asks before leaving (nothing answered); the replay then plays to its end,
     * the after-class report comes up and the study record is sent.
     */
    @Test
    public void replayPlaysToEndAndSendsStudyRecord() throws Exception {
        ReviewActivity r = openReplay();
        // Nothing has been answered yet, so Back brings up a confirmation; "继续观看" dismisses it and
        // playback goes on.
        r.onBackPressed();
        assertTrue(LiveClass.until(() -> LiveClass.dialogTexts().toString().contains("答题未完成，确定退出吗？"), 3000));
        LiveClass.tapDialog("继续观看");

        // The fragment tagged "回放制作中" marks the end of the replay, and playing it out takes up to
        // 20 s.
        assertTrue(LiveClass.until(() -> r.getSupportFragmentManager().findFragmentByTag("回放制作中") != null, 20000));
        assertTrue(LiveClass.until(() -> reports().size() == 1, 5000));
        JsonObject report = reports().get(0).getAsJsonObject();
        assertEquals(1800000, report.get("video_duration").getAsLong());
        assertEquals("810", report.get("eid").getAsString());
        assertFalse(report.get("integrity").getAsString().isEmpty());
        // Only the time played in this visit counts, and it stays below 900000, half the video.
        assertTrue(report.get("review_duration").getAsLong() < 900000);
        // Below half, no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** More than half watched (with what an earlier visit stored) earns the toast; Back then leaves without asking. */
    @Test
    public void overHalfWatchedIsConfirmed() throws Exception {
        HashMap<String, String> watched = new HashMap<>();
        watched.put("301_810", "(0,6000)");
        // A record from an earlier visit is stored before the replay opens, so it adds to this
        // visit's watched time.
        AnswerCache.saveSegmentRecords(org.robolectric.RuntimeEnvironment.getApplication(), watched);
        ReviewActivity r = openReplay();
        assertTrue(LiveClass.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(reports().get(0).getAsJsonObject().get("review_duration").getAsLong() > 900000);

        // Past half, Back finishes the activity without a dialog.
        r.onBackPressed();
        assertTrue(r.isFinishing());
    }
}
