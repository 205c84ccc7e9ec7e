package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.AccountSteps;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Class exams from the class hub: the paper list, the timed exam and the exam report with its review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentExaminationNewActivityTest {

    /** Opens the class hub's exams and the 单元测试 papers. */
    private static Activity examList(Activity hub) throws Exception {
        StudentJobSteps.tapRow(hub, "考试");
        Activity list = AppHarness.follow(hub);
        StudentJobSteps.awaitText(list, "单元测试");
        StudentJobSteps.tapRow(list, "单元测试");
        return list;
    }

    /** Taps the paper; returns the exam screen that the chain opens once the questions are loaded. */
    private static Activity startPaper(Activity list) throws Exception {
        StudentJobSteps.tapRow(list, "Unit 1 单元测试");
        AccountSteps.started(list);
        return AppHarness.follow(list);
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

    /**
     * The unfinished paper opens at question 1 with its clock; every answer
     * is sent on submit and the report shows the score they make (3 of 4 right); the paper is then
     * done, opens its report, and its record shows my answers read-only.
     */
    @Test
    public void sitExamSubmitAndReview() throws Exception {
        Activity hub = StudentLearningSteps.openClass();
        Activity list = examList(hub);
        assertTrue(AppHarness.texts(list).contains("未完成"));
        Activity exam = startPaper(list);
        assertTrue(AppHarness.texts(exam).toString(), AppHarness.texts(exam).toString().contains("剩余时间30:"));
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
        assertTrue(exam.isFinishing());
        Activity report = AppHarness.follow(exam);
        StudentJobSteps.awaitText(report, "75%");
        assertTrue(AppHarness.texts(report).toString(), AppHarness.texts(report).containsAll(Arrays.asList("Unit 1 单元测试", "4", "75")));

        list.finish();
        list = examList(hub);
        assertTrue(AppHarness.texts(list).contains("已完成"));
        StudentJobSteps.tapRow(list, "Unit 1 单元测试");
        report = AppHarness.follow(list);
        StudentJobSteps.awaitText(report, "75%");
        AppHarness.tap(report, "答题记录");
        AccountSteps.started(report);
        Activity review = AppHarness.follow(report);
        List<String> texts = AppHarness.texts(review);
        assertTrue(texts.toString(), texts.contains("正确答案：B") && !texts.toString().contains("剩余时间"));
        for (int i = 0; i < 4; i++) {
            next(review);
        }
        assertTrue(AppHarness.texts(review).contains("试卷已查看完毕，是否查看分析报告？"));
        AppHarness.tap(review, "确定");
        assertTrue(AppHarness.follow(review) instanceof StudentAnalysisReportActivity);
        assertEquals(1, StudentJobSteps.calls("app_saveExamPaperQuestionRecord").size());
    }

    /** Leaving the exam asks first; confirming submits the paper as it stands, with nothing answered scored 0. */
    @Test
    public void backSubmitsPaperAfterAsking() throws Exception {
        Activity exam = startPaper(examList(StudentLearningSteps.openClass()));
        exam.findViewById(R.id.rl_back).performClick();
        AppHarness.idle();
        assertTrue(AppHarness.texts(exam).contains("确定要提交试卷吗？"));
        AppHarness.tap(exam, "确定");
        AppHarness.await(1500);
        submitted();
        Activity report = AppHarness.follow(exam);
        StudentJobSteps.awaitText(report, "0%");
    }
}
