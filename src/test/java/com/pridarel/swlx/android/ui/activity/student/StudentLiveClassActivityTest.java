package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.view.View;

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
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * B-J25: the live class, started from the old AI schedule tab. No screen of the app hosts that
 * tab any more, so after the login a plain activity hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentLiveClassActivityTest {

    /** The lesson's in-class question opens on time with its picture options; the first pick marks itself wrong and the right option. */
    @Test
    public void inClassQuestionShowsOptionsAndMarksPick() throws Exception {
        StudentJobSteps.loggedIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StudentOnlineCourseNewFragment.newInstance()).commitNow();
        StudentJobSteps.awaitText(host, "Lesson 2 Colors");
        StudentJobSteps.tapRow(host, "去上课");
        AccountSteps.started(host);
        Activity live = AppHarness.follow(host);
        assertTrue(AppHarness.texts(live).contains("Lesson 2 Colors"));

        View answers = live.findViewById(R.id.rl_answer);
        AccountSteps.until(() -> answers.getVisibility() == View.VISIBLE && AppHarness.texts(live).contains("B"));
        assertTrue(AppHarness.texts(live).toString(), AppHarness.texts(live).contains("A"));
        StudentJobSteps.tapRow(live, "B");
        android.view.ViewGroup answerArea = (android.view.ViewGroup) answers;
        RecyclerView options = (RecyclerView) answerArea.getChildAt(answerArea.getChildCount() - 1);
        assertEquals(View.VISIBLE, options.getChildAt(0).findViewById(R.id.iv_correct_answer).getVisibility());
        assertEquals(View.VISIBLE, options.getChildAt(1).findViewById(R.id.iv_error_answer).getVisibility());
    }
}
