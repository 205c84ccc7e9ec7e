package com.pridarel.swlx.android.ui.fragment.student;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.pridarel.swlx.android.AccountSteps;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.CommonPlaybackActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerDetailsActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentCourseDetailsActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentExaminationPaperActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentLiveClassActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentMainActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentYunClassDetailsAudioActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentYunClassDetailsVidioActivity;
import com.pridarel.swlx.android.util.SpUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older student tabs, which no screen of the app hosts any more: each from its newInstance(),
 * in the tab place of the home a real login opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentClassFragmentTest {

    static Activity host(Fragment fragment) {
        StudentMainActivity home = StudentJobSteps.loggedIn();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fl_student_fragment, fragment).commitNow();
        AppHarness.idle();
        return home;
    }

    /** The old class tab picks my first class and lists its homework, exams and cloud classroom; unfinished homework opens the player. */
    @Test
    public void oldClassTabListsHomeworkExamsAndCloudClassroom() {
        Activity host = host(StudentClassFragment.newInstance());
        StudentJobSteps.awaitText(host, "Unit 1 云课堂");
        StudentJobSteps.awaitText(host, "Unit 1 单元测试");
        StudentJobSteps.awaitText(host, "第1课时 课后作业");
        List<String> texts = AppHarness.texts(host);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("三年级英语A班", "第1课时 课后作业", "Unit 1 单元测试")));
        assertEquals(301, SpUtil.getSelectStudentClassIndex());
        assertEquals("301", StudentJobSteps.calls("app_exercisesInfobynUid").get(0).params.get("classId"));
        StudentJobSteps.tapRow(host, "第1课时 课后作业");
        assertEquals(StudentAnswerDetailsActivity.class.getName(), AccountSteps.started(host).getComponent().getClassName());
    }

    /** The old class tab's cloud-classroom package lists its files by before / after class; a file opens the viewer of its type. */
    @Test
    public void cloudClassroomListsFilesByLessonPart() throws Exception {
        Activity pack = tapPreviewVideo();
        assertTrue(pack instanceof StudentExaminationPaperActivity);
        assertEquals(StudentYunClassDetailsVidioActivity.class.getName(),
                shadowOf(pack).getNextStartedActivity().getComponent().getClassName());

        AppHarness.await(1100);
        ((TabLayout) pack.findViewById(R.id.tablayout_one)).getTabAt(2).select();
        StudentJobSteps.awaitText(pack, "课后复习");
        AppHarness.await(1100);
        StudentJobSteps.tapRow(pack, "课后复习");
        List<standin.AppServer.Call> calls = StudentJobSteps.calls("app_getResDataVoListbyCourseId");
        assertEquals("3", calls.get(calls.size() - 1).params.get("courseType"));
        StudentJobSteps.awaitText(pack, "Hello 复习");
        StudentJobSteps.tapRow(pack, "Hello 复习");
        Intent audio = shadowOf(pack).getNextStartedActivity();
        assertEquals(StudentYunClassDetailsAudioActivity.class.getName(), audio.getComponent().getClassName());
        assertTrue(audio.getStringExtra("path").endsWith("/media/review.mp3"));
    }

    /** Opens the cloud-classroom package and taps its 课前预习 video; returns the package screen. */
    private Activity tapPreviewVideo() throws Exception {
        Activity host = host(StudentClassFragment.newInstance());
        StudentJobSteps.awaitText(host, "Unit 1 云课堂");
        StudentJobSteps.tapRow(host, "Unit 1 云课堂");
        Activity pack = AppHarness.follow(host);
        StudentJobSteps.awaitText(pack, "课前预习");
        StudentJobSteps.tapRow(pack, "课前预习");
        StudentJobSteps.awaitText(pack, "Hello 预习");
        StudentJobSteps.tapRow(pack, "Hello 预习");
        return pack;
    }

    /** Back in a fullscreen video leaves fullscreen; the next back closes the player. */
    @Test
    public void videoBackLeavesFullscreenFirst() throws Exception {
        Activity video = AppHarness.follow(tapPreviewVideo());
        ((StandardGSYVideoPlayer) video.findViewById(R.id.sgp_play)).getFullscreenButton().performClick();
        video.onBackPressed();
        assertFalse(video.isFinishing());
        assertEquals(1, ((ViewGroup) video.findViewById(android.R.id.content)).getChildCount());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    /** The old AI schedule lists today's lesson; starting it loads its in-class exercises (options lettered) and opens the live class. */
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

    /** All AI courses list my schedule; a course opens its details. */
    @Test
    public void oldAllCoursesOpensCourseDetails() {
        Activity host = host(StudentOnlineCourseNewFragment.newInstance());
        StudentJobSteps.awaitText(host, "全部课程");
        StudentJobSteps.tapRow(host, "全部课程");
        StudentJobSteps.awaitText(host, "AI英语启蒙课");
        StudentJobSteps.tapRow(host, "AI英语启蒙课");
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(StudentCourseDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    /**
     * The interactive classroom of the class picked in its drop-down lists its lessons;
     * an ended one opens its replay, which shows the chapter and sets the replay log type while open.
     */
    @Test
    public void oldClassroomListPlaysBackEndedLesson() throws Exception {
        Activity host = host(StudentOnlineCourseFragment.newInstance());
        AppHarness.await(1000);
        host.findViewById(R.id.relayout_class).performClick();
        AppHarness.idle();
        RecyclerView classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lsvMore);
        classes.findViewHolderForAdapterPosition(0).itemView.performClick();
        StudentJobSteps.awaitText(host, "Lesson 1 Hello");
        assertEquals(301, SpUtil.getSelectStudentClassIndex());
        StudentJobSteps.tapRow(host, "回放");
        AppHarness.await(1500);
        assertEquals("811", StudentJobSteps.calls("app_AIClass_video").get(0).params.get("nAITime"));
        Activity replay = AppHarness.follow(host);
        assertTrue(replay instanceof CommonPlaybackActivity);
        assertTrue(replay.getIntent().getStringExtra("tInfo").contains("lesson811.mp4"));
        assertTrue(AppHarness.texts(replay).contains("Lesson 1 Hello"));
        assertEquals(5, UrlConfig.logType);
        replay.findViewById(R.id.iv_back).performClick();
        assertTrue(replay.isFinishing());
    }

    /** The old Mine tab shows the student's profile from the server; 我的学校 shows the school it cached. */
    @Test
    public void oldMineTabShowsProfileAndSchool() throws Exception {
        Activity host = host(StudentMineFragment.newInstance());
        StudentJobSteps.awaitText(host, "星光英语学校");
        assertTrue(AppHarness.texts(host).contains("王小明"));
        host.findViewById(R.id.relayout_myscool).performClick();
        AppHarness.idle();
        assertTrue(AppHarness.texts(AppHarness.follow(host)).contains("北京市朝阳区光华路1号"));
    }
}
