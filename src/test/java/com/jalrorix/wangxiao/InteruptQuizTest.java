package com.jalrorix.wangxiao;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.wangxiao.bean.Exercise;
import com.pridarel.swlx.android.AppHarness;
import com.valletix.wangxiao_plugin.InteruptFragment;

import org.joor.Reflect;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.LiveClassServer;
import support.chivox.EvalEngine;
import support.namibox.util.AnswerCache;
import support.namibox.util.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The in-class interrupt quiz at stage 6 (中断答题中) of lesson 812001, entered from the student's 去上课. */
@RunWith(RobolectricTestRunner.class)
public class InteruptQuizTest {
    private WangXiaoActivity w;
    private int readings;

    @Before
    public void setUp() throws Exception {
        LiveClass.start();
        w = LiveClass.enter();
    }

    @After
    public void tearDown() {
        LiveClass.close();
    }

    /**
     * After joining a team at the card stage, one answer of each kind (the yes/no one wrong);
     * each reaches the service, my score comes back as the mean of the five, and the result stage
     * shows my team's average computed from them.
     */
    @Test
    public void answersReachServiceAndTeamScoreShows() {
        joinTeam();
        startQuiz();
        answerUpToReading();
        long score = read(8000, 1600);
        LiveClass.tap(w, "提交");
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("我的得分"), 10000));

        Map<Integer, JsonObject> answers = answers();
        assertAnswer(answers.get(101), true, "apple");
        assertAnswer(answers.get(102), false, "错");
        assertAnswer(answers.get(103), true, "p [e][a]r \n");
        assertAnswer(answers.get(104), true, "[0,1,2]");
        assertAnswer(answers.get(105), true, String.valueOf(score));
        assertTrue(AppHarness.texts(w).contains((300 + score) / 5 + "分"));

        // 香蕉队: 张小刚, who did not answer, and me.
        LiveClassServer.enterStage(LiveClass.LESSON, 7);
        String banana = String.valueOf((300 + score) / 2);
        boolean shown = LiveClass.until(() -> teamScore("香蕉队").equals(banana) && teamScore("苹果队").equals("0"), 15000);
        assertTrue(AppHarness.texts(w).toString(), shown);
    }

    /**
     * The answers and their rules: a wrong pick, a wrong fill-in, a sort with two items swapped and one slot
     * empty; nothing to submit before a reading; of two readings the better one is the answer
     * (pass at 60) and its attempt is remembered.
     */
    @Test
    public void readAloudScoredAndBestReadingKept() {
        startQuiz();
        LiveClass.tap(w, "book");
        next("Banana is yellow.");
        LiveClass.tap(w, "对");
        next("Fill in the word: p _ _ r");
        LiveClass.tap(w, "a");
        LiveClass.tap(w, "e");
        LiveClass.tap(w, "提交");
        next("Put the words in order.");
        LiveClass.tap(w, "like");
        LiveClass.tap(w, "I");
        LiveClass.tap(w, "提交");
        next("Read aloud: I like apples.");
        assertFalse(w.findViewById(R.id.audio_score_submit).isEnabled());
        long good = read(8000, 1600);
        long poor = read(600, 200);
        assertTrue(good >= 60 && poor < 60);
        assertTrue(AppHarness.texts(w).contains("读得不错"));
        LiveClass.tap(w, "提交");
        assertTrue(LiveClass.until(() -> answers().size() == 5, 5000));

        Map<Integer, JsonObject> answers = answers();
        assertAnswer(answers.get(101), false, "book");
        assertAnswer(answers.get(102), true, "对");
        assertAnswer(answers.get(103), false, "p [a][e]r \n");
        assertAnswer(answers.get(104), false, "[1,0,-1]");
        assertAnswer(answers.get(105), true, String.valueOf(good));
        assertEquals("1", AnswerCache.loadScoreIndexes(w).get("105"));
    }

    /**
     * The older quiz, hosted where the classroom hosts its quiz: answers (one wrong) reach the
     * service with the exercise's score, a held button records the reading, and my finished result
     * comes back into the list.
     */
    @Test
    public void olderQuizInClassroom() {
        joinTeam();
        startQuiz();
        List<Exercise> exercises = new Gson().fromJson(((JsonObject) w.stage.content).get("exercises"), new TypeToken<List<Exercise>>() {
        }.getType());
        InteruptFragment quiz = new InteruptFragment();
        quiz.setExerciseList(exercises);
        w.getSupportFragmentManager().beginTransaction().replace(R.id.fullscreen_frame, quiz, "中断答题中").commitNow();
        Reflect.on(w).set("fullscreenFragment", quiz);
        next("Which one is a fruit?");
        answerUpToReading();
        Speech.next(8000, 1600);
        View button = w.findViewById(R.id.audio_socre_btn);
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        LiveClass.await(2200);
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(LiveClass.until(() -> w.findViewById(R.id.audio_score_submit).isEnabled(), 5000));
        File recording = new File(FileUtils.getAudioScoreDir(w), "audio_score_105_1.wav");
        long score = (long) EvalEngine.evaluate("I like apples.", recording).score;
        LiveClass.tap(w, "提交");
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("王小明"), 5000));

        Map<Integer, JsonObject> answers = answers();
        assertAnswer(answers.get(101), true, "apple");
        assertAnswer(answers.get(102), false, "错");
        assertAnswer(answers.get(105), true, String.valueOf(score));
        assertEquals(10, answers.get(101).get("score").getAsInt());
        assertEquals(0, answers.get(102).get("score").getAsInt());
    }

    /**
     * The first number after the team's name on the result panel. A device below four cores gets
     * either of two result styles (with or without an 平均分 label), so the score is read in both.
     */
    private String teamScore(String team) {
        List<String> texts = AppHarness.texts(w);
        for (int i = texts.lastIndexOf(team) + 1; i > 0 && i < texts.size(); i++) {
            if (texts.get(i).matches("\\d+")) {
                return texts.get(i);
            }
        }
        return "";
    }

    /** Flips a card at 学员翻牌中; the service puts me in 香蕉队 with 张小刚. */
    private void joinTeam() {
        LiveClassServer.enterStage(LiveClass.LESSON, 2);
        LiveClass.pickCard(w);
    }

    private void startQuiz() {
        LiveClassServer.enterStage(LiveClass.LESSON, 6);
        next("Which one is a fruit?");
    }

    /** Answers the first four exercises, all right but the yes/no one. */
    private void answerUpToReading() {
        LiveClass.tap(w, "apple");
        next("Banana is yellow.");
        LiveClass.tap(w, "错");
        next("Fill in the word: p _ _ r");
        LiveClass.tap(w, "e");
        LiveClass.tap(w, "a");
        LiveClass.tap(w, "提交");
        next("Put the words in order.");
        LiveClass.tap(w, "I");
        LiveClass.tap(w, "like");
        LiveClass.tap(w, "apples");
        LiveClass.tap(w, "提交");
        next("Read aloud: I like apples.");
    }

    private void next(String question) {
        assertTrue(AppHarness.texts(w).toString(), LiveClass.until(() -> AppHarness.texts(w).contains(question), 5000));
    }

    /** Records one reading with the record button and returns the score the evaluation gives it. */
    private long read(int amplitude, int voicedMillis) {
        Speech.next(amplitude, voicedMillis);
        w.findViewById(R.id.audio_socre_btn).performClick();
        assertTrue(AppHarness.texts(w).contains("正在录音，点击结束"));
        LiveClass.await(voicedMillis + 600);
        w.findViewById(R.id.audio_socre_btn).performClick();
        assertTrue(LiveClass.until(() -> w.findViewById(R.id.audio_score_submit).isEnabled()
                && AppHarness.texts(w).contains("点击开始录音"), 5000));
        File recording = new File(FileUtils.getRecordDir(w), "audio_score_105_" + ++readings + ".wav");
        return (long) EvalEngine.evaluate("I like apples.", recording).score;
    }

    private static Map<Integer, JsonObject> answers() {
        Map<Integer, JsonObject> answers = new HashMap<>();
        for (JsonElement e : LiveClass.state().getAsJsonArray("answers")) {
            JsonObject answer = e.getAsJsonObject();
            if (answer.get("stage_index").getAsInt() == 6) {
                answers.put(answer.get("exercise_id").getAsInt(), answer);
            }
        }
        return answers;
    }

    private static void assertAnswer(JsonObject answer, boolean correct, String text) {
        assertEquals(answer.toString(), correct, answer.get("is_correct").getAsBoolean());
        assertEquals(answer.toString(), text, answer.get("user_answer").getAsString());
    }
}
