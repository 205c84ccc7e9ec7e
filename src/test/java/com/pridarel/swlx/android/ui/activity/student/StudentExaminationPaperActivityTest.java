package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentExaminationPaperActivityTest {

    @Before
    public void setUp() {
        StudentJobSteps.loggedIn();
    }

    /** B-J12: a cloud-classroom package lists its files by before / after class; a file opens the viewer of its type. */
    @Test
    public void packageListsFilesByLessonPartAndOpensViewers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentExaminationPaperActivity.class)
                .putExtra("courseId", 1201).putExtra("titleName", "Unit 1 云课堂");
        Activity pack = AppHarness.launch(StudentExaminationPaperActivity.class, intent);
        StudentJobSteps.awaitText(pack, "课前预习");
        StudentJobSteps.tapRow(pack, "课前预习");
        StudentJobSteps.tapRow(pack, "Hello 预习");
        assertEquals(StudentYunClassDetailsVidioActivity.class.getName(),
                shadowOf(pack).getNextStartedActivity().getComponent().getClassName());

        StudentLearningSteps.tapIn(pack.getWindow().getDecorView(), "课后");
        StudentJobSteps.awaitText(pack, "课后复习");
        AppHarness.await(1100);
        StudentJobSteps.tapRow(pack, "课后复习");
        java.util.List<standin.AppServer.Call> calls = StudentJobSteps.calls("app_getResDataVoListbyCourseId");
        assertEquals("3", calls.get(calls.size() - 1).params.get("courseType"));
        StudentJobSteps.tapRow(pack, "Hello 复习");
        Intent audio = shadowOf(pack).getNextStartedActivity();
        assertEquals(StudentYunClassDetailsAudioActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(StandIns.appServer().baseUrl() + "/media/review.mp3", audio.getStringExtra("path"));
    }
}
