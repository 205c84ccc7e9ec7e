package com.pridarel.swlx.android.ui.activity.student;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.AccountSteps;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.ui.fragment.student.StudentOnlineCourseNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live class, started from the old AI schedule tab. No screen of the app hosts that
 * tab any more, so after the login a plain activity hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentLiveClassActivityTest {

    /**
     * Each question opens its answer screen on time; the first answer is logged, the team PK
     * result of the question follows and the class goes on with the team scores.
     */
    @Test
    public void questionsAreLoggedAndShowTheTeamPk() throws Exception {
        lessonAnswered();
    }

    /**
     * The live class's steps, whose answers the teacher's lesson report reads: student 1001 answers lesson 812's
     * picture question right, its read-aloud question wrong and plays its flash card; student 1002
     * answers the first two the other way from another device.
     */
    public static void lessonAnswered() throws Exception {
        StudentJobSteps.loggedIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StudentOnlineCourseNewFragment.newInstance()).commitNow();
        StudentJobSteps.awaitText(host, "Lesson 2 Colors");
        StudentJobSteps.tapRow(host, "去上课");
        AccountSteps.started(host);
        Activity live = AppHarness.follow(host);
        assertTrue(AppHarness.texts(live).contains("Lesson 2 Colors"));

        // The picture question: the dog (A) is right; the second tap is ignored.
        Activity pictures = AppHarness.follow(live);
        StudentJobSteps.awaitText(pictures, "B");
        StudentJobSteps.tapRow(pictures, "A");
        StudentJobSteps.tapRow(pictures, "B");
        RecyclerView options = pictures.findViewById(R.id.rv_image_answer);
        AccountSteps.until(() -> options.getChildAt(0).findViewById(R.id.iv_correct_answer).getVisibility() == View.VISIBLE);
        assertTrue(options.getChildAt(1).findViewById(R.id.iv_error_answer).getVisibility() != View.VISIBLE);
        AccountSteps.call("app_logAiExercisesAdd");
        StudentLearningSteps.api("app_logAiExercisesAdd", "nAIIndex=812&sExId=E107&nUid=1002&nSecond=4&bRight=0");
        Activity pk = pkShows(pictures, "1", "0", "我的得分:1 组内排名:1");
        logged("E107", "1");
        AccountSteps.until(pk::isFinishing);
        AccountSteps.until(() -> "1".equals(text(live, R.id.tv_excellence_team_count)) && "0".equals(text(live, R.id.tv_surpassing_team_count)));

        // The read-aloud question: a silent reading scores under 60.
        Activity reading = AppHarness.follow(live);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StudentLearningSteps.microphoneHears(0);
        reading.findViewById(R.id.iv_record).performClick();
        AppHarness.await(1500);
        reading.findViewById(R.id.iv_record).performClick();
        AccountSteps.until(() -> StudentJobSteps.calls("app_logAiExercisesAdd").size() == 3);
        assertTrue(AppHarness.texts(reading).toString(), text(reading, R.id.tv_record_score).matches("[1-5]?[0-9]分"));
        StudentLearningSteps.api("app_logAiExercisesAdd", "nAIIndex=812&sExId=E103&nUid=1002&nSecond=5&bRight=1");
        pkShows(reading, "0", "1", "我的得分:0 组内排名:1");
        logged("E103", "0");

        // The flash card: a tap shows its back, and the card turned over is right.
        Activity card = AppHarness.follow(live);
        assertTrue(AppHarness.texts(card).contains("单词卡片"));
        card.findViewById(R.id.iv_pk_font).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_pk_back).getVisibility());
        AccountSteps.until(() -> StudentJobSteps.calls("app_logAiExercisesAdd").size() == 5);
        pkShows(card, "1", "0", "我的得分:1 组内排名:1");
        logged("E101", "1");
    }

    /** The PK page that follows the answer screen: both teams' averages and my score and rank. */
    private static Activity pkShows(Activity answer, String mine, String theirs, String scoreRank) throws Exception {
        Activity pk = AppHarness.follow(answer);
        StudentJobSteps.awaitText(pk, scoreRank);
        assertEquals(mine, text(pk, R.id.tv_excellence_team_average));
        assertEquals(theirs, text(pk, R.id.tv_surpassing_team_average));
        return pk;
    }

    /** The answer log the app sent for the question: one only, student 1001's in lesson 812. */
    private static void logged(String exercise, String right) {
        List<String> logs = new ArrayList<>();
        for (AppServer.Call call : StudentJobSteps.calls("app_logAiExercisesAdd")) {
            if (exercise.equals(call.params.get("sExId")) && "1001".equals(call.params.get("nUid"))) {
                logs.add(call.params.get("bRight") + " " + call.params.get("nAIIndex"));
            }
        }
        assertEquals(Collections.singletonList(right + " 812"), logs);
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
