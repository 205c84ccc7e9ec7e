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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentCourseLearningActivityTest {

    @Before
    public void setUp() {
        StudentJobSteps.loggedIn();
    }

    static Activity openClass() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentCourseLearningActivity.class)
                .putExtra("classId", 301).putExtra("classname", "三年级英语A班")
                .putExtra("teacherName", "李老师").putExtra("urlImage", "");
        Activity hub = AppHarness.launch(StudentCourseLearningActivity.class, intent);
        StudentJobSteps.awaitText(hub, "第1课时 Greetings");
        return hub;
    }

    /** B-J2: the hub lists the lesson periods; a homework row loads its questions and opens the player at the first one. */
    @Test
    public void homeworkRowOpensPlayerAtFirstQuestion() throws Exception {
        Activity hub = openClass();
        StudentJobSteps.tapRow(hub, "第1课时 Greetings");
        StudentJobSteps.tapRow(hub, "第1课时 课后作业");
        AppHarness.await(3000);
        Activity player = AppHarness.follow(hub);
        assertTrue(player instanceof StudentAnswerDetailsActivity);
        List<String> texts = AppHarness.texts(player);
        assertTrue(texts.toString(), texts.contains("闪卡题") && texts.contains("6"));
        assertEquals(6, StudentJobSteps.calls("app_getAppExercisesInfo").size());
        assertEquals(1, player.getIntent().getIntExtra("type", 0));
    }

    /** B-J4 (and the finished-homework row of B-J2): the report shows count and right ratio; "答题记录" reopens the answers from question 1. */
    @Test
    public void finishedHomeworkOpensReportAndItsRecord() throws Exception {
        int record = StudentLearningSteps.taskRecord("第2课时 课后作业");
        StudentLearningSteps.answered(record, "E104", "Blue", 0);
        StudentLearningSteps.answered(record, "E106", "I like apples", 1);
        Activity hub = openClass();
        StudentJobSteps.tapRow(hub, "第2课时 Colors");
        assertTrue(AppHarness.texts(hub).contains("已完成"));
        StudentJobSteps.tapRow(hub, "第2课时 课后作业");
        Activity report = AppHarness.follow(hub);
        StudentJobSteps.awaitText(report, "50%");
        assertTrue(AppHarness.texts(report).containsAll(java.util.Arrays.asList("第2课时 课后作业", "2")));

        AppHarness.tap(report, "答题记录");
        AppHarness.await(2500);
        Activity player = AppHarness.follow(report);
        assertEquals(0, player.getIntent().getIntExtra("currentAnswerPage", -1));
        AppHarness.await(500);
        assertTrue(AppHarness.texts(player).containsAll(java.util.Arrays.asList("阅读题", "Blue", "Next")));
    }

    /** B-J5: course materials list the class's textbooks; a section's resource opens its viewer by type. */
    @Test
    public void courseMaterialsOpenResourceViewer() throws Exception {
        Activity hub = openClass();
        StudentJobSteps.tapRow(hub, "课程资料");
        Activity books = AppHarness.follow(hub);
        StudentJobSteps.awaitText(books, "英语三年级上册");
        StudentJobSteps.tapRow(books, "英语三年级上册");
        Activity book = AppHarness.follow(books);
        StudentJobSteps.awaitText(book, "Unit 1 Hello");
        StudentJobSteps.tapRow(book, "音频");
        StudentJobSteps.tapRow(book, "Hello 儿歌");
        Intent viewer = org.robolectric.Shadows.shadowOf(book).getNextStartedActivity();
        assertEquals(StudentYunClassDetailsAudioActivity.class.getName(), viewer.getComponent().getClassName());
    }

    /** B-J2: a lesson's picture book opens for this lesson period (channel 2); the exam entry shows its red dot and opens the class's exams. */
    @Test
    public void pictureBookAndExamRowsOpenTheirScreens() {
        Activity hub = openClass();
        assertEquals(android.view.View.VISIBLE, hub.findViewById(com.pridarel.swlx.android.R.id.rl_red).getVisibility());
        StudentJobSteps.tapRow(hub, "第1课时 Greetings");
        StudentJobSteps.tapRow(hub, "The Red Ball");
        Intent book = org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(StudentHBDetailsHomeActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(701, book.getIntExtra("pictureBookId", 0));
        assertEquals(2, book.getIntExtra("channelType", 0));
        assertEquals(401, book.getIntExtra("lessonPeriodId", 0));
        StudentJobSteps.tapRow(hub, "考试");
        assertEquals(301, org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity().getIntExtra("classId", 0));
    }
}
