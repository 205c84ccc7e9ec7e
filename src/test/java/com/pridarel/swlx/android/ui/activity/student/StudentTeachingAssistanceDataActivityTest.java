/*
 * Opens the teaching-assistance data screen for book F1 through its launcher after a login and
 * expands a unit. It then checks that each item goes to a player by its file type. The started
 * intents are inspected instead of the players themselves.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.ui.activity.CommonVideoDataActivity;
import com.pridarel.swlx.android.ui.activity.CommonVoiceDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Teaching-assistance data. Nothing in the app opens this screen, so after the login the
 * test starts it through its launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentTeachingAssistanceDataActivityTest {

    /** A unit expands to its items; an .mp3 opens the audio player, anything else the video player. */
    @Test
    public void unitItemsOpenAudioOrVideo() throws Exception {
        Activity main = StudentJobSteps.loggedIn();
        // launcher starts the screen from main, so follow reads the intent that main recorded.
        StudentTeachingAssistanceDataActivity.launcher(main, "F1", "英语三年级上册");
        Activity data = AppHarness.follow(main);
        // The unit list loads from the server before there is a row to tap.
        StudentJobSteps.awaitText(data, "Unit 1 Hello");
        assertTrue(AppHarness.texts(data).contains("英语三年级上册"));
        StudentJobSteps.tapRow(data, "Unit 1 Hello");
        StudentJobSteps.awaitText(data, "动画");
        // Expanding the unit fetches its items with the unit's chapter id, C1.
        assertEquals("C1", StudentJobSteps.calls("app_TeachingData_info").get(0).params.get("nChapterID"));

        StudentJobSteps.tapRow(data, "儿歌");
        Intent audio = shadowOf(data).getNextStartedActivity();
        assertEquals(CommonVoiceDataActivity.class.getName(), audio.getComponent().getClassName());
        // The tapped item travels as JSON in dataJson, and only the file name inside it is
        // checked.
        assertTrue(audio.getStringExtra("dataJson").contains("hello_song.mp3"));
        AppHarness.await(1600);
        StudentJobSteps.tapRow(data, "动画");
        // getNextStartedActivity already consumed the audio intent, so this read returns the video
        // one.
        Intent video = shadowOf(data).getNextStartedActivity();
        assertEquals(CommonVideoDataActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("dataJson").contains("hello.mp4"));
    }
}
