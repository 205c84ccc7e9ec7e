/*
 * Exercises the wrong-question book. wrongBook walks Learning, 错题本 and 课后作业 and waits for the
 * first lesson's row; open taps a button, waits three seconds and follows the screen it started.
 * The redo test answers a question and checks the saved record. The review test answers, reviews
 * through 查看, removes a question and reopens the book to see the counts drop.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Learning tab and the wrong-question book with redo and review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentWrongBookTest {

    /** Opens the wrong-question book's 课后作业 from the Learning tab of the logged-in student's home. */
    private static Activity wrongBook(Activity main) throws Exception {
        StudentJobSteps.tapRow(main, "学习");
        StudentJobSteps.tapRow(main, "错题本");
        Activity list = AppHarness.follow(main);
        // Each list fills asynchronously, so the test waits for its row before tapping.
        StudentJobSteps.awaitText(list, "课后作业");
        StudentJobSteps.tapRow(list, "课后作业");
        Activity book = AppHarness.follow(list);
        StudentJobSteps.awaitText(book, "第1课时 Greetings");
        return book;
    }

    private static Activity open(Activity book, String button) throws Exception {
        AppHarness.tap(book, button);
        // The three-second wait lets the tapped button start its screen before follow reads it.
        AppHarness.await(3000);
        return AppHarness.follow(book);
    }

    /** Learning → 错题本 → a category shows its counts; 重做 opens its wrong questions to redo, and the answer is saved to the book. */
    @Test
    public void redoWrongQuestion() throws Exception {
        Activity book = wrongBook(StudentJobSteps.loggedIn());
        // The book shows 2 wrong questions in all and 1 today. The screen texts are the failure
        // message, so a mismatch shows what was on screen.
        assertTrue(AppHarness.texts(book).toString(), AppHarness.texts(book).containsAll(java.util.Arrays.asList("2", "错题总数", "1", "今日错题")));
        Activity player = open(book, "重做");
        assertEquals(3, player.getIntent().getIntExtra("showViewState", 0));
        assertEquals(-1, player.getIntent().getIntExtra("nTop", 0));
        assertTrue(AppHarness.texts(player).containsAll(java.util.Arrays.asList("第1课时 Greetings", "1", "2")));
        RecyclerView options = player.findViewById(R.id.rv_single_choice_text);
        // The view holder at position 1 is the second option, and the saved record then carries
        // its text, Four.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHarness.idle();
        AppHarness.tap(player, "Check");
        AppHarness.await(1000);
        // get(0) is the first save request the server recorded, made for exercise E105.
        AppServer.Call saved = StudentJobSteps.calls("app_saveQuestionErrorRecord").get(0);
        assertEquals("E105", saved.params.get("sExId"));
        assertEquals("Four", saved.params.get("sAnswer"));
        assertEquals("1", saved.params.get("bRight"));
    }

    /** 查看 reviews the redone questions with their answers; taking one out of the book lowers the total. */
    @Test
    public void reviewAndRemoveQuestion() throws Exception {
        // This time the first option is picked, which the review later shows as selectAnswer Two.
        Activity main = StudentJobSteps.loggedIn();
        Activity player = open(wrongBook(main), "重做");
        ((RecyclerView) player.findViewById(R.id.rv_single_choice_text)).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHarness.idle();
        AppHarness.tap(player, "Check");
        AppHarness.await(1000);
        // The player is finished so that the book can be reopened from main.
        player.finish();

        Activity review = open(wrongBook(main), "查看");
        assertEquals(2, review.getIntent().getIntExtra("showViewState", 0));
        assertTrue(review.getIntent().getStringExtra("exercisesInfoListJson").contains("\"selectAnswer\":\"Two\""));
        review.findViewById(R.id.iv_deleteorjoin).performClick();
        AppHarness.await(1000);
        // Taking the question out of the book sends nStatus 0.
        assertEquals("0", StudentJobSteps.calls("app_deleteQuestionErrorRecord").get(0).params.get("nStatus"));
        review.finish();
        Activity book = wrongBook(main);
        // The reopened book's total drops from 2 to 1, and today's count drops from 1 to 0.
        assertTrue(AppHarness.texts(book).toString(), AppHarness.texts(book).containsAll(java.util.Arrays.asList("1", "错题总数", "0", "今日错题")));
    }
}
