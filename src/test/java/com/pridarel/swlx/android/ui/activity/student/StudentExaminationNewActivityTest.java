package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class exams: the paper list (B-J14), the timed exam (B-J15) and the exam report with its review (B-J16). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentExaminationNewActivityTest {

    @Before
    public void setUp() {
        StudentJobSteps.loggedIn();
    }

    private Activity examList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentExaminationNewActivity.class).putExtra("classId", 301);
        Activity list = AppHarness.launch(StudentExaminationNewActivity.class, intent);
        StudentJobSteps.awaitText(list, "单元测试");
        StudentJobSteps.tapRow(list, "单元测试");
        return list;
    }

    /** Taps the paper and returns the intent the chain builds for the exam screen. */
    private Intent startPaper(Activity list) {
        StudentJobSteps.tapRow(list, "Unit 1 单元测试");
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            AppHarness.await(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(StudentAnswerKaoShiDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void next(Activity exam) {
        AppHarness.await(1100);
        AppHarness.tap(exam, "下一题");
    }

    private static String submitted() {
        List<AppServer.Call> saves = StudentJobSteps.calls("app_saveExamPaperQuestionRecord");
        assertEquals(1, saves.size());
        return saves.get(0).params.get("examQuestionAnswers");
    }

    /** B-J14, B-J15: the unfinished paper opens at question 1 with its clock; every answer is sent and the report shows the score. */
    @Test
    public void sitExamAndSubmit() throws Exception {
        Activity list = examList();
        assertTrue(AppHarness.texts(list).contains("未完成"));
        Activity exam = AppHarness.launch(StudentAnswerKaoShiDetailsActivity.class, startPaper(list));
        assertTrue(AppHarness.texts(exam).toString(), AppHarness.texts(exam).contains("剩余时间30:00"));
        RecyclerView options = exam.findViewById(R.id.rv_single_choice_text);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        next(exam);
        AppHarness.tap(exam, "a");
        AppHarness.tap(exam, "u");
        next(exam);
        AppHarness.tap(exam, "I");
        AppHarness.tap(exam, "like");
        AppHarness.tap(exam, "apples");
        next(exam);
        StudentJobSteps.tapRow(exam, "Blue");
        next(exam);
        assertTrue(AppHarness.texts(exam).contains("确定要提交试卷吗？"));
        AppHarness.tap(exam, "确定");
        AppHarness.await(1500);

        assertEquals("E105-Four,E102-a u,E106-I like apples,E104-Blue,", submitted());
        Activity report = AppHarness.follow(exam);
        StudentJobSteps.awaitText(report, "75%");
        assertTrue(exam.isFinishing());
    }

    /** B-J16: a finished paper opens its report; the record reopens the paper read-only from question 1, then back to the report. */
    @Test
    public void finishedPaperOpensReportAndReview() throws Exception {
        Activity list = examList();
        Activity exam = AppHarness.launch(StudentAnswerKaoShiDetailsActivity.class, startPaper(list));
        exam.findViewById(R.id.rl_back).performClick();
        AppHarness.idle();
        AppHarness.tap(exam, "确定");
        AppHarness.await(1500);
        assertEquals("E105-null,E102-null,E106-null,E104-null,", submitted());

        list = examList();
        assertTrue(AppHarness.texts(list).contains("已完成"));
        StudentJobSteps.tapRow(list, "Unit 1 单元测试");
        Activity report = AppHarness.follow(list);
        StudentJobSteps.awaitText(report, "0%");
        AppHarness.tap(report, "答题记录");
        AppHarness.await(3000);
        Activity review = AppHarness.follow(report);
        List<String> texts = AppHarness.texts(review);
        assertTrue(texts.toString(), texts.contains("正确答案：B") && !texts.toString().contains("剩余时间"));
        for (int i = 0; i < 3; i++) {
            next(review);
        }
        next(review);
        assertTrue(AppHarness.texts(review).contains("试卷已查看完毕，是否查看分析报告？"));
        AppHarness.tap(review, "确定");
        assertTrue(AppHarness.follow(review) instanceof StudentAnalysisReportActivity);
        assertEquals(1, StudentJobSteps.calls("app_saveExamPaperQuestionRecord").size());
    }

    /** When the clock reaches 0 the paper is submitted without asking and the report opens. */
    @Test
    public void clockAtZeroSubmitsPaper() throws Exception {
        Intent intent = startPaper(examList()).putExtra("currentTime", 1);
        Activity exam = AppHarness.launch(StudentAnswerKaoShiDetailsActivity.class, intent);
        AppHarness.await(2500);
        assertEquals("考试时间已到，试卷已自动提交", ShadowToast.getTextOfLatestToast());
        submitted();
        assertTrue(AppHarness.follow(exam) instanceof StudentAnalysisReportActivity);
    }
}
