/*
 * Robolectric tests of the AI tab on the student home and the timetable it opens. aiTab logs in
 * through StudentJobSteps, switches to the tab and waits for a course title. The tests then read
 * on-screen texts, the requests the server recorded, and the extras on the intent a tapped lesson
 * starts.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentMainAiTabTest {

    /** The AI tab of the logged-in student's home. */
    static Activity aiTab() {
        StudentMainActivity main = StudentJobSteps.loggedIn();
        StudentJobSteps.tapRow(main, "AI课");
        // Waits for a course title, so the tab's data has loaded before any assertion.
        StudentJobSteps.awaitText(main, "AI英语启蒙课");
        return main;
    }

    /** The AI tab shows my AI courses and today's lessons; a lesson of today opens at that lesson. */
    @Test
    public void aiTabListsCoursesAndTodaysLesson() {
        Activity main = aiTab();
        List<String> texts = AppHarness.texts(main);
        // The message carries the whole text list, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.contains("周老师") && texts.contains("当天1节课"));
        assertEquals("0", StudentJobSteps.calls("app_aiCourseHomePage").get(0).params.get("genre"));

        StudentJobSteps.tapRow(main, "当天1节课");
        // Today's lessons open in a popup window, which is not in the activity's views. It is
        // reached through the application's shadow as the latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(StudentLearningSteps.texts(popup).contains("开课中"));
        StudentLearningSteps.tapIn(popup, "Lesson 2 Colors");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StudentAICourseLearningActivity.class.getName(), next.getComponent().getClassName());
        // The schedule and lesson ids come from the server's data for today's lesson. enterflag
        // true opens the course at that lesson.
        assertEquals(801, next.getIntExtra("scheduleId", 0));
        assertEquals(812, next.getIntExtra("lessonId", 0));
        assertTrue(next.getBooleanExtra("enterflag", false));
    }

    /** The timetable asks for the lesson dates and today's lessons; a lesson opens at that lesson. */
    @Test
    public void timetableShowsTodaysLessons() throws Exception {
        Activity main = aiTab();
        StudentJobSteps.tapRow(main, "课程表");
        Activity table = AppHarness.follow(main);
        StudentJobSteps.awaitText(table, "Lesson 2 Colors");
        // Opening the timetable asks for the lesson dates exactly once.
        assertEquals(1, StudentJobSteps.calls("app_aiClassSchedule_time").size());
        // Today's date is formatted here the same way, so the expected value follows whatever day
        // the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                StudentJobSteps.calls("app_aiSectionInfo").get(0).params.get("time"));
        StudentJobSteps.tapRow(table, "Lesson 2 Colors");
        Intent next = shadowOf(table).getNextStartedActivity();
        // The timetable row opens the same lesson id as the home popup.
        assertEquals(812, next.getIntExtra("lessonId", 0));
    }
}
