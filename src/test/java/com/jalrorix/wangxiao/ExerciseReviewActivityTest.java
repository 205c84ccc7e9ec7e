package com.jalrorix.wangxiao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pridarel.swlx.android.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.LiveClassServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /**
     * After the lesson's quiz (one pick wrong, one right), the review marks the pick I gave
     * beside the right one, with the explanation; a dead link closes the screen.
     */
    @Test
    public void reviewShowsAnswersGiven() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 6);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("Which one is a fruit?"), 5000));
        LiveClass.tap(w, "desk");
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("Banana is yellow."), 5000));
        LiveClass.tap(w, "对");
        // Waits for both answers to reach the service before the classroom is closed and the
        // review opened.
        assertTrue(LiveClass.until(() -> LiveClass.state().getAsJsonArray("answers").size() == 2, 5000));
        LiveClass.close();

        String url = LiveClass.scheduleArgs(LiveClass.LESSON).getAsJsonObject("http_urls").get("exercises_review").getAsString();
        ExerciseReviewActivity review = open(url);
        assertTrue(AppHarness.texts(review).toString(), LiveClass.until(() -> AppHarness.texts(review).contains("Which one is a fruit?"), 5000));
        assertTrue(AppHarness.texts(review).toString(), AppHarness.texts(review).toString().contains("apple 是苹果。"));
        // The first exercise shows three options: one marked right, the pick given (desk) marked
        // wrong, and the third unmarked.
        assertEquals("[right, wrong, none]", marked(review));
        review.findViewById(R.id.index_right).performClick();
        assertTrue(LiveClass.until(() -> AppHarness.texts(review).contains("Banana is yellow."), 3000));
        // The yes/no exercise shows two options, and the pick given was right, so only one option
        // carries a mark.
        assertEquals("[right, none]", marked(review));

        ExerciseReviewActivity dead = open(url.replace("exercises_review", "no_such_link"));
        assertTrue(LiveClass.until(dead::isFinishing, 5000));
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }

    /** For each option shown, the mark it carries: right, wrong or none. */
    private static String marked(ExerciseReviewActivity review) {
        List<String> marks = new ArrayList<>();
        int[][] ids = {{R.id.choice1, R.id.choice1_result}, {R.id.choice2, R.id.choice2_result}, {R.id.choice3, R.id.choice3_result}};
        for (int[] id : ids) {
            // Options that are absent or hidden are skipped, so the list has one entry per option
            // the exercise displays.
            if (review.findViewById(id[0]) != null && review.findViewById(id[0]).isShown()) {
                Drawable mark = ((ImageView) review.findViewById(id[1])).getDrawable();
                // A result image with no drawable counts as none; otherwise Robolectric's shadow
                // gives the resource id the drawable was created from.
                int res = mark == null ? 0 : shadowOf(mark).getCreatedFromResId();
                marks.add(res == R.drawable.wx_exercise_right ? "right" : res == R.drawable.wx_exercise_wrong ? "wrong" : "none");
            }
        }
        return marks.toString();
    }
}
