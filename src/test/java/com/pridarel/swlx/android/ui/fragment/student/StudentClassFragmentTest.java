package com.pridarel.swlx.android.ui.fragment.student;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.ui.activity.CommonPlaybackActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentCourseDetailsActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentExaminationPaperActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentLiveClassActivity;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older student tabs, which no screen of the app hosts any more, run in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentClassFragmentTest {

    @Before
    public void setUp() {
        StudentJobSteps.loggedIn();
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppHarness.idle();
        return host;
    }

    /** B-J6: the old class tab picks my first class and lists its homework, exams and cloud classroom; a package opens B-J12. */
    @Test
    public void oldClassTabListsHomeworkExamsAndCloudClassroom() {
        Activity host = host(StudentClassFragment.newInstance());
        StudentJobSteps.awaitText(host, "Unit 1 云课堂");
        List<String> texts = AppHarness.texts(host);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("三年级英语A班", "第1课时 课后作业", "Unit 1 单元测试")));
        assertEquals(301, SpUtil.getSelectStudentClassIndex());
        assertEquals("301", StudentJobSteps.calls("app_exercisesInfobynUid").get(0).params.get("classId"));

        StudentJobSteps.tapRow(host, "Unit 1 云课堂");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(StudentExaminationPaperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1201, next.getIntExtra("courseId", 0));
    }

    /** B-J11: the old AI schedule lists today's lesson; starting it loads its in-class exercises (options lettered) and opens the live class. */
    @Test
    public void oldScheduleStartsLessonWithItsExercises() {
        Activity host = host(StudentOnlineCourseNewFragment.newInstance());
        StudentJobSteps.awaitText(host, "Lesson 2 Colors");
        StudentJobSteps.tapRow(host, "去上课");
        AppHarness.await(3000);
        assertEquals("812", StudentJobSteps.calls("app_AIClass_video").get(0).params.get("nAITime"));
        assertEquals("E107", StudentJobSteps.calls("app_Exercises_info").get(0).params.get("ExercisesId"));
        Intent live = shadowOf(host).getNextStartedActivity();
        assertEquals(StudentLiveClassActivity.class.getName(), live.getComponent().getClassName());
        String exercises = live.getStringExtra("liveExercisesInfoJson");
        assertTrue(exercises, exercises.contains("\"option\":\"A\"") && exercises.contains("\"picType\":true"));
    }

    /** B-J11b: all AI courses list my schedule; a course opens its details. */
    @Test
    public void oldAllCoursesOpensCourseDetails() {
        Activity host = host(StudentOnlineCourseNewFragment.newInstance());
        StudentJobSteps.tapRow(host, "全部课程");
        StudentJobSteps.awaitText(host, "AI英语启蒙课");
        StudentJobSteps.tapRow(host, "AI英语启蒙课");
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(StudentCourseDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    /** B-J11c: the interactive classroom of the class chosen on the class tab lists its lessons; an ended one plays back its recording. */
    @Test
    public void oldClassroomListPlaysBackEndedLesson() {
        SpUtil.setSelectStudentClassIndex(301);
        SpUtil.setSelectStudentClassName("三年级英语A班");
        Activity host = host(StudentOnlineCourseFragment.newInstance());
        StudentJobSteps.awaitText(host, "Lesson 1 Hello");
        StudentJobSteps.tapRow(host, "回放");
        AppHarness.await(1500);
        assertEquals("811", StudentJobSteps.calls("app_AIClass_video").get(0).params.get("nAITime"));
        Intent playback = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonPlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertTrue(playback.getStringExtra("tInfo").contains("lesson811.mp4"));
    }
}
