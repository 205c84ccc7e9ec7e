package com.pridarel.swlx.android.ui.activity.student;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.ui.activity.AnalysisReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AppServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The practice player from the class hub: homework 第1课时 holds one question of each kind,
 * answered all right in one run and all wrong in another; each run ends at the
 * report, whose score counts the answers logged right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentAnswerDetailsActivityTest {

    static Map<String, String> lastLog() {
        java.util.List<AppServer.Call> calls = StudentJobSteps.calls("app_logExercisesAdd");
        return calls.isEmpty() ? null : calls.get(calls.size() - 1).params;
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void next(Activity player) {
        AppHarness.await(1100);
        player.findViewById(R.id.tv_next).performClick();
        AppHarness.await(1500);
    }

    /** Checks the last answer the player logged. */
    private static void logged(String exercise, String answer, String right) {
        assertEquals(exercise, lastLog().get("sExId"));
        assertEquals(answer, lastLog().get("sAnswer"));
        assertEquals(right, lastLog().get("bRight"));
    }

    /** Flash card: it flips and plays by itself; the played card is logged done and right, and the fill-in follows. */
    private static void flashCard(Activity player) {
        assertTrue(AppHarness.texts(player).contains("闪卡题"));
        AppHarness.await(6000);
        logged("E101", "100", "1");
        AppHarness.await(3000);
        assertTrue(AppHarness.texts(player).contains("填空题"));
    }

    /** Fill-in: Check stays off while the blanks are empty; the keyboard fills them in order. */
    private static void fillBlanks(Activity player, int first, int second) {
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_input_root).getVisibility());
        assertFalse(player.findViewById(R.id.tv_next).isEnabled());
        player.findViewById(first).performClick();
        player.findViewById(second).performClick();
        AppHarness.idle();
        AppHarness.tap(player, "Check");
        AppHarness.await(1500);
        assertTrue(AppHarness.texts(player).contains("正确答案：a u"));
        next(player);
    }

    /** Read aloud: the recording is uploaded and scored; the score is shown and logged as the answer, right from 60. */
    private static int voice(Activity player, int loudness) {
        assertTrue(AppHarness.texts(player).contains("语音评测题"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StudentLearningSteps.microphoneHears(loudness);
        player.findViewById(R.id.iv_record).performClick();
        assertTrue(AppHarness.texts(player).contains("录音中，点击话筒结束"));
        AppHarness.await(2200);
        player.findViewById(R.id.iv_record).performClick();
        AppHarness.await(4000);
        int score = Integer.parseInt(lastLog().get("sAnswer"));
        logged("E103", String.valueOf(score), score >= 60 ? "1" : "0");
        assertTrue(AppHarness.texts(player).contains(score + "分"));
        next(player);
        return score;
    }

    /** Reading: an option answers at once, without Check, and cannot be changed. */
    private static void reading(Activity player, String option, String right) {
        assertTrue(AppHarness.texts(player).contains("阅读题"));
        StudentJobSteps.tapRow(player, option);
        AppHarness.await(1500);
        logged("E104", option, right);
        StudentJobSteps.tapRow(player, "Red".equals(option) ? "Blue" : "Red");
        AppHarness.await(500);
        logged("E104", option, right);
        next(player);
    }

    /** Single choice: Check shows the right letter and the explanation. */
    private static void singleChoice(Activity player, String letter) {
        assertTrue(AppHarness.texts(player).contains("选择题"));
        assertFalse(player.findViewById(R.id.tv_next).isEnabled());
        StudentJobSteps.tapRow(player, letter);
        next(player);
        assertTrue(AppHarness.texts(player).containsAll(java.util.Arrays.asList("正确答案：B", "猫有四条腿。")));
        next(player);
    }

    /** Sort: tiles fill the gaps in tap order; the last question ends the homework and opens its report. */
    private static void sortAndReport(Activity player, String[] words, String right) throws Exception {
        assertTrue(AppHarness.texts(player).contains("排序题"));
        assertFalse(player.findViewById(R.id.tv_next).isEnabled());
        for (String word : words) {
            StudentJobSteps.tapRow(player, word);
        }
        next(player);
        assertEquals(View.VISIBLE, player.findViewById("1".equals(right) ? R.id.iv_sort_correct_answer : R.id.iv_sort_error_answer).getVisibility());
        assertTrue(AppHarness.texts(player).contains("正确答案：I like apples"));
        logged("E106", String.join(" ", words), right);
        assertEquals("1", lastLog().get("bEnd"));
        assertEquals("答题结束", ShadowToast.getTextOfLatestToast());
        next(player);
        assertTrue(AppHarness.texts(player).contains("本次练习已完成，是否查看分析报告？"));
        AppHarness.tap(player, "确定");
        Activity report = AppHarness.follow(player);
        assertTrue(report instanceof AnalysisReportActivity);
        // The report's ratio counts the answers logged right, of the homework's 6.
        int rightCount = 0;
        for (AppServer.Call log : StudentJobSteps.calls("app_logExercisesAdd")) {
            rightCount += "1".equals(log.params.get("bRight")) ? 1 : 0;
        }
        StudentJobSteps.awaitText(report, rightCount * 100 / 6 + "%");
        assertTrue(AppHarness.texts(report).containsAll(java.util.Arrays.asList("第1课时 课后作业", "6")));
    }

    /** Every question answered right, the reading aloud scored at least 60. */
    @Test
    public void homeworkAnsweredRight() throws Exception {
        Activity player = StudentLearningSteps.openTask("第1课时 Greetings", "第1课时 课后作业");
        assertEquals("1", shown(player, R.id.tv_current_index));
        flashCard(player);
        fillBlanks(player, R.id.tv_letter_a, R.id.tv_letter_u);
        logged("E102", "a u", "1");
        assertTrue(voice(player, 8000) >= 60);
        reading(player, "Red", "1");
        singleChoice(player, "B");
        logged("E105", "Four", "1");
        sortAndReport(player, new String[]{"I", "like", "apples"}, "1");
    }

    /** Every question answered wrong, the reading aloud silent and scored below 60 (a played flash card is always done). */
    @Test
    public void homeworkAnsweredWrong() throws Exception {
        Activity player = StudentLearningSteps.openTask("第1课时 Greetings", "第1课时 课后作业");
        flashCard(player);
        fillBlanks(player, R.id.tv_letter_e, R.id.tv_letter_u);
        logged("E102", "e u", "0");
        assertTrue(voice(player, 0) < 60);
        reading(player, "Blue", "0");
        singleChoice(player, "A");
        logged("E105", "Two", "0");
        sortAndReport(player, new String[]{"like", "I", "apples"}, "0");
    }

    /** A practice logs nothing; its picture question shows no explanation (the one before had one), and the end dialog only closes. */
    @Test
    public void practiceLogsNothingAndEnds() throws Exception {
        Activity player = StudentLearningSteps.openTask("第1课时 Greetings", "第1课时 课堂练习");
        singleChoice(player, "A");
        assertEquals("2", shown(player, R.id.tv_current_index));
        assertEquals("", shown(player, R.id.tv_jixi));
        StudentJobSteps.tapRow(player, "B");
        next(player);
        assertEquals("答题结束", ShadowToast.getTextOfLatestToast());
        next(player);
        assertTrue(AppHarness.texts(player).contains("本次练习已完成"));
        assertEquals(null, lastLog());
        AppHarness.tap(player, "确定");
        assertTrue(player.isFinishing());
    }

    /** The arrows need a network; a refused log is shown and the question stays open. */
    @Test
    public void arrowsNeedNetworkAndRefusalIsShown() throws Exception {
        Activity player = StudentLearningSteps.openTask("第1课时 Greetings", "第1课时 课后作业");
        AppHarness.await(6000);
        player.findViewById(R.id.iv_next).performClick();
        AppHarness.idle();
        assertEquals("2", shown(player, R.id.tv_current_index));

        ConnectivityManager connectivity = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        player.findViewById(R.id.iv_previous).performClick();
        AppHarness.idle();
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals("2", shown(player, R.id.tv_current_index));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // The server no longer knows the homework record.
        StandIns.appServer().reset();
        player.findViewById(R.id.tv_letter_a).performClick();
        player.findViewById(R.id.tv_letter_u).performClick();
        next(player);
        assertEquals("作业记录不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("2", shown(player, R.id.tv_current_index));
    }
}
