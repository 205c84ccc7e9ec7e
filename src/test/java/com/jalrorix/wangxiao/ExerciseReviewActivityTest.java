package com.jalrorix.wangxiao;

import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The exercise review screen, opened with a lesson's exercises_review link. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseReviewActivityTest {

    @Before
    public void setUp() {
        LiveClass.start();
    }

    private static ExerciseReviewActivity open(String url) {
        return AppHarness.launch(ExerciseReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExerciseReviewActivity.class).putExtra("exercises_review_url", url));
    }

    /** D-J18: the lesson's quiz questions come back with their explanations; a dead link closes the screen. */
    @Test
    public void reviewShowsQuestionsAndAnalysis() {
        assertEquals("ok", LiveClass.login(LiveClass.host(), "13800000001", "live-token-812"));
        String url = LiveClass.scheduleArgs(LiveClass.LESSON).getAsJsonObject("http_urls").get("exercises_review").getAsString();
        ExerciseReviewActivity review = open(url);
        assertTrue(AppHarness.texts(review).toString(), LiveClass.until(() -> AppHarness.texts(review).contains("Which one is a fruit?"), 5000));
        assertTrue(AppHarness.texts(review).toString(), AppHarness.texts(review).toString().contains("apple 是苹果。"));

        ExerciseReviewActivity dead = open(url.replace("exercises_review", "no_such_link"));
        assertTrue(LiveClass.until(dead::isFinishing, 5000));
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }
}
