package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridarel.swlx.android.AccountSteps;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.ui.activity.AnalysisReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class hub a class of the Class tab opens, its report, materials and viewers. */
@RunWith(RobolectricTestRunner.class)
public class StudentCourseLearningActivityTest {

    @Before
    public void setUp() {
        StudentJobSteps.loggedIn();
    }

    /** The logged-in student's Class tab → 三年级英语A班: its hub. */
    static Activity openClass() throws Exception {
        Activity home = StudentJobSteps.home();
        StudentJobSteps.tapRow(home, "三年级英语A班");
        Activity hub = AppHarness.follow(home);
        StudentJobSteps.awaitText(hub, "第1课时 Greetings");
        return hub;
    }

    /** The hub lists the lesson periods; a homework row loads its questions and opens the player at the first one. */
    @Test
    public void homeworkRowOpensPlayerAtFirstQuestion() throws Exception {
        Activity hub = openClass();
        StudentJobSteps.tapRow(hub, "第1课时 Greetings");
        assertTrue(AppHarness.texts(hub).containsAll(Arrays.asList("第1课时 课后作业", "未完成", "第1课时 课堂练习")));
        StudentJobSteps.tapRow(hub, "第1课时 课后作业");
        AccountSteps.started(hub);
        Activity player = AppHarness.follow(hub);
        assertTrue(player instanceof StudentAnswerDetailsActivity);
        List<String> texts = AppHarness.texts(player);
        assertTrue(texts.toString(), texts.contains("闪卡题") && texts.contains("6"));
        assertEquals(6, StudentJobSteps.calls("app_getAppExercisesInfo").size());
        assertEquals(1, player.getIntent().getIntExtra("type", 0));
    }

    /**
     * A homework answered to its end offers its report: count and right ratio; 答题记录
     * reopens the answers from question 1.
     */
    @Test
    public void finishedHomeworkOpensReportAndItsRecord() throws Exception {
        Activity hub = openClass();
        StudentJobSteps.tapRow(hub, "第2课时 Colors");
        StudentJobSteps.tapRow(hub, "第2课时 课后作业");
        AccountSteps.started(hub);
        Activity player = AppHarness.follow(hub);
        StudentJobSteps.awaitText(player, "Blue");
        StudentJobSteps.tapRow(player, "Blue");
        next(player);
        for (String word : new String[]{"I", "like", "apples"}) {
            StudentJobSteps.tapRow(player, word);
        }
        next(player);
        next(player);
        AppHarness.tap(player, "确定");
        Activity report = AppHarness.follow(player);
        assertTrue(report instanceof AnalysisReportActivity);
        StudentJobSteps.awaitText(report, "50%");
        assertTrue(AppHarness.texts(report).containsAll(Arrays.asList("第2课时 课后作业", "2")));

        AppHarness.tap(report, "答题记录");
        AccountSteps.started(report);
        Activity review = AppHarness.follow(report);
        assertEquals(0, review.getIntent().getIntExtra("currentAnswerPage", -1));
        StudentJobSteps.awaitText(review, "Next");
        assertTrue(AppHarness.texts(review).containsAll(Arrays.asList("阅读题", "Blue")));
    }

    private static void next(Activity player) {
        AppHarness.await(1100);
        player.findViewById(R.id.tv_next).performClick();
        AppHarness.await(500);
    }

    /** A lesson's picture book opens for this lesson period (channel 2); the exam entry shows its red dot and opens the class's exams. */
    @Test
    public void pictureBookAndExamRowsOpenTheirScreens() throws Exception {
        Activity hub = openClass();
        assertEquals(android.view.View.VISIBLE, hub.findViewById(R.id.rl_red).getVisibility());
        StudentJobSteps.tapRow(hub, "第1课时 Greetings");
        StudentJobSteps.tapRow(hub, "The Red Ball");
        Intent book = shadowOf(hub).getNextStartedActivity();
        assertEquals(StudentHBDetailsHomeActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(701, book.getIntExtra("pictureBookId", 0));
        assertEquals(2, book.getIntExtra("channelType", 0));
        assertEquals(401, book.getIntExtra("lessonPeriodId", 0));
        StudentJobSteps.tapRow(hub, "考试");
        assertEquals(301, shadowOf(hub).getNextStartedActivity().getIntExtra("classId", 0));
    }

    /**
     * 课程资料 lists the class's textbook and its unit; each resource opens the viewer of
     * its type, which gets its file: the audio shows the file's length and plays, the web viewer
     * loads the page or shows the PDF's pages (scrolled to its end, the page label shows 2; bytes
     * that are no PDF show the error), image and video viewers show their file's name.
     */
    @Test
    public void courseMaterialsOpenTheirViewers() throws Exception {
        Activity hub = openClass();
        StudentJobSteps.tapRow(hub, "课程资料");
        Activity books = AppHarness.follow(hub);
        StudentJobSteps.awaitText(books, "英语三年级上册");
        StudentJobSteps.tapRow(books, "英语三年级上册");
        Activity book = AppHarness.follow(books);
        StudentJobSteps.awaitText(book, "Unit 1 Hello");
        StudentJobSteps.tapRow(book, "Hello 动画");
        assertTrue(AppHarness.texts(AppHarness.follow(book)).contains("Hello 动画"));
        StudentLearningSteps.audioLasts(65000);
        StudentJobSteps.tapRow(book, "音频");
        StudentJobSteps.tapRow(book, "Hello 儿歌");
        Activity audio = AppHarness.follow(book);
        StudentLearningSteps.later(600);
        assertEquals("-01:05", ((TextView) audio.findViewById(R.id.tv_duration_all)).getText().toString());
        StudentLearningSteps.later(2000);
        assertTrue(AppHarness.texts(audio).toString(), AppHarness.texts(audio).contains("-00:02"));

        StudentJobSteps.tapRow(book, "课件");
        StudentJobSteps.tapRow(book, "Hello 课件");
        Activity web = AppHarness.follow(book);
        assertTrue(shadowOf(StudentAICourseLearningActivityTest.webView(web.findViewById(R.id.xwv_load)))
                .getLastLoadedUrl().endsWith("/media/hello.html"));
        StudentJobSteps.tapRow(book, "Hello 讲义");
        Activity pdf = AppHarness.follow(book);
        ViewGroup document = pdf.findViewById(R.id.pdf_view);
        AccountSteps.until(() -> document.getChildCount() > 0);
        assertTrue(document.isShown());
        AppHarness.idle();
        document.getChildAt(0).scrollTo(0, 100000);
        StudentJobSteps.awaitText(pdf, "2");
        ((StudentYunClassDetailsWebActivity) pdf).loadPdf("<html></html>".getBytes());
        assertEquals("加载失败", AccountSteps.toast());

        StudentJobSteps.tapRow(book, "图片");
        StudentJobSteps.tapRow(book, "Hello 挂图");
        assertTrue(AppHarness.texts(AppHarness.follow(book)).contains("Hello 挂图"));
    }
}
