package com.pridarel.swlx.android.ui.activity.student;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AppServer;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentAnswerDetailsActivityTest {

    @Before
    public void setUp() {
        StudentJobSteps.loggedIn();
        StudentLearningSteps.audioLasts(1000);
    }

    /** Opens a homework or practice of class 301 from the class hub, as B-J2 does. */
    static Activity openTask(String period, String task) throws Exception {
        Activity hub = StudentCourseLearningActivityTest.openClass();
        StudentJobSteps.tapRow(hub, period);
        StudentJobSteps.tapRow(hub, task);
        AppHarness.await(2500);
        Activity player = AppHarness.follow(hub);
        AppHarness.await(500);
        return player;
    }

    static Map<String, String> lastLog() {
        java.util.List<AppServer.Call> calls = StudentJobSteps.calls("app_logExercisesAdd");
        return calls.isEmpty() ? null : calls.get(calls.size() - 1).params;
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** B-J3, B-J3a: a flash card flips and plays by itself; the played card is logged as done and right, then the next question follows. */
    @Test
    public void flashCardPlaysLogsAndMovesOn() throws Exception {
        Activity player = openTask("第1课时 Greetings", "第1课时 课后作业");
        assertEquals("1", shown(player, R.id.tv_current_index));
        StudentLearningSteps.later(3000);
        StudentLearningSteps.later(1500);
        AppHarness.await(1500);
        Map<String, String> log = lastLog();
        assertEquals("E101", log.get("sExId"));
        assertEquals("100", log.get("sAnswer"));
        assertEquals("1", log.get("bRight"));
        StudentLearningSteps.later(3000);
        AppHarness.await(500);
        assertTrue(AppHarness.texts(player).toString(), AppHarness.texts(player).contains("填空题"));
        assertEquals("2", shown(player, R.id.tv_current_index));
    }

    /** B-J3b: the keyboard fills the blanks in order; Check marks "a u" right and logs it. */
    @Test
    public void fillBlanksFromKeyboardChecksAndLogs() throws Exception {
        StudentLearningSteps.answered(StudentLearningSteps.taskRecord("第1课时 课后作业"), "E101", "100", 1);
        Activity player = openTask("第1课时 Greetings", "第1课时 课后作业");
        assertTrue(AppHarness.texts(player).toString(), AppHarness.texts(player).contains("填空题"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_input_root).getVisibility());
        assertEquals("Check", shown(player, R.id.tv_next));
        assertTrue(!player.findViewById(R.id.tv_next).isEnabled());

        player.findViewById(R.id.tv_letter_a).performClick();
        player.findViewById(R.id.tv_letter_u).performClick();
        AppHarness.idle();
        AppHarness.tap(player, "Check");
        AppHarness.await(1500);
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_fill_blanks_correct_answer).getVisibility());
        assertTrue(AppHarness.texts(player).contains("正确答案：a u"));
        assertEquals("a u", lastLog().get("sAnswer"));
        assertEquals("1", lastLog().get("bRight"));
        assertEquals("Next", shown(player, R.id.tv_next));
    }

    static void next(Activity player) {
        AppHarness.await(1100);
        player.findViewById(R.id.tv_next).performClick();
        AppHarness.await(1500);
    }

    /** B-J3c: a practice's single choice colours a wrong pick and shows the right letter; image options answer by picture; nothing is logged for a practice, and its end dialog only closes. */
    @Test
    public void singleChoiceShowsRightLetterAndPracticeEnds() throws Exception {
        Activity player = openTask("第1课时 Greetings", "第1课时 课堂练习");
        assertTrue(AppHarness.texts(player).contains("选择题"));
        assertEquals("Check", shown(player, R.id.tv_next));
        StudentJobSteps.tapRow(player, "A");
        assertTrue(!AppHarness.texts(player).contains("正确答案：B"));
        next(player);
        assertTrue(AppHarness.texts(player).toString(), AppHarness.texts(player).contains("正确答案：B"));
        assertEquals("Next", shown(player, R.id.tv_next));

        next(player);
        assertEquals("2", shown(player, R.id.tv_current_index));
        StudentJobSteps.tapRow(player, "A");
        next(player);
        assertEquals("答题结束", ShadowToast.getTextOfLatestToast());
        next(player);
        assertTrue(AppHarness.texts(player).contains("本次练习已完成"));
        assertEquals(null, lastLog());
        AppHarness.tap(player, "确定");
        assertTrue(player.isFinishing());
    }

    /** B-J3d: a reading option answers at once, without Check; a wrong pick is logged wrong and the right option is shown. */
    @Test
    public void readingAnswersOnTapAndLogsWrongPick() throws Exception {
        Activity player = openTask("第2课时 Colors", "第2课时 课后作业");
        assertTrue(AppHarness.texts(player).contains("阅读题"));
        StudentJobSteps.tapRow(player, "Blue");
        AppHarness.await(1500);
        assertEquals("E104", lastLog().get("sExId"));
        assertEquals("Blue", lastLog().get("sAnswer"));
        assertEquals("0", lastLog().get("bRight"));
        assertEquals("Next", shown(player, R.id.tv_next));
        StudentJobSteps.tapRow(player, "Red");
        AppHarness.await(500);
        assertEquals(1, StudentJobSteps.calls("app_logExercisesAdd").size());
    }

    /** B-J3e: sort tiles fill the gaps in tap order; the right order is logged right, and the end dialog opens the report. */
    @Test
    public void sortTilesInOrderEndsWithReport() throws Exception {
        int record = StudentLearningSteps.taskRecord("第2课时 课后作业");
        StudentLearningSteps.answered(record, "E104", "Red", 1);
        Activity player = openTask("第2课时 Colors", "第2课时 课后作业");
        assertTrue(AppHarness.texts(player).contains("排序题"));
        for (String word : new String[]{"I", "like", "apples"}) {
            StudentJobSteps.tapRow(player, word);
        }
        next(player);
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_sort_correct_answer).getVisibility());
        assertEquals("I like apples", lastLog().get("sAnswer"));
        assertEquals("1", lastLog().get("bRight"));
        assertEquals("1", lastLog().get("bEnd"));
        assertEquals("答题结束", ShadowToast.getTextOfLatestToast());
        next(player);
        assertTrue(AppHarness.texts(player).contains("本次练习已完成，是否查看分析报告？"));
        AppHarness.tap(player, "确定");
        Activity report = AppHarness.follow(player);
        assertEquals(record, report.getIntent().getIntExtra("nTop", 0));
    }

    /** B-J3f: the child's recording is uploaded and scored; the score is shown and logged as the answer. */
    @Test
    public void voiceRecordingIsScoredAndLogged() throws Exception {
        int record = StudentLearningSteps.taskRecord("第1课时 课后作业");
        StudentLearningSteps.answered(record, "E101", "100", 1);
        StudentLearningSteps.answered(record, "E102", "a u", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StudentLearningSteps.microphoneHears(8000);
        Activity player = openTask("第1课时 Greetings", "第1课时 课后作业");
        assertTrue(AppHarness.texts(player).contains("语音评测题"));
        player.findViewById(R.id.iv_record).performClick();
        assertTrue(AppHarness.texts(player).contains("录音中，点击话筒结束"));
        AppHarness.await(2200);
        player.findViewById(R.id.iv_record).performClick();
        AppHarness.await(2000);
        StudentLearningSteps.later(1000);
        AppHarness.await(1000);
        String score = lastLog().get("sAnswer");
        assertEquals("E103", lastLog().get("sExId"));
        assertTrue(score, Integer.parseInt(score) >= 60);
        assertTrue(AppHarness.texts(player).contains(score + "分"));
        assertEquals(1, StudentJobSteps.calls("app_voiceSupport").size());
    }

    /** B-J3: Next is blocked while unanswered, arrows need a network, and a log refused as "重复" counts as done while other refusals are shown. */
    @Test
    public void playerRulesBlockingNetworkAndRefusals() throws Exception {
        int record = StudentLearningSteps.taskRecord("第1课时 课后作业");
        StudentLearningSteps.answered(record, "E101", "100", 1);
        Activity player = openTask("第1课时 Greetings", "第1课时 课后作业");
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

        StudentLearningSteps.answered(record, "E102", "a u", 1);
        player.findViewById(R.id.tv_letter_e).performClick();
        player.findViewById(R.id.tv_letter_u).performClick();
        next(player);
        assertEquals("Next", shown(player, R.id.tv_next));
        assertTrue(player.findViewById(R.id.iv_next).isEnabled());
        assertEquals("请勿重复提交", ShadowToast.getTextOfLatestToast());

        player = openTask("第2课时 Colors", "第2课时 课后作业");
        StandIns.appServer().reset();
        StudentJobSteps.tapRow(player, "Red");
        AppHarness.await(1500);
        assertEquals("作业记录不存在", ShadowToast.getTextOfLatestToast());
    }

    /** B-J3: a question its caller has not loaded is fetched by the player and shown as its type (here a single choice). */
    @Test
    public void unloadedQuestionIsFetchedAndShownAsItsType() {
        String json = "[{\"exercisesId\":\"E104\",\"ercisesType\":\"6\",\"question\":\"Q\",\"selectAnswer\":\"Red\",\"answerList\":[]},"
                + "{\"exercisesId\":\"E105\"}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentAnswerDetailsActivity.class)
                .putExtra("exercisesInfoListJson", json).putExtra("nTop", -1).putExtra("showViewState", 2)
                .putExtra("currentAnswerPage", 0);
        Activity player = AppHarness.launch(StudentAnswerDetailsActivity.class, intent);
        AppHarness.await(1500);
        player.findViewById(R.id.iv_next).performClick();
        AppHarness.await(500);
        assertTrue(AppHarness.texts(player).toString(), AppHarness.texts(player).contains("选择题"));
        StudentJobSteps.tapRow(player, "C");
        next(player);
        assertTrue(AppHarness.texts(player).toString(), AppHarness.texts(player).contains("正确答案：B"));
        assertEquals(1, StudentJobSteps.calls("app_Exercises_info").size());
    }
}
