package com.jalrorix.wangxiao;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridarel.swlx.android.AppHarness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.LiveClassServer;
import support.chivox.EvalEngine;
import support.namibox.commonlib.event.AudioSubmit;
import support.namibox.util.AnswerCache;
import support.namibox.util.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-class interrupt quiz (InteruptFragmentNew in WangXiaoActivity at stage 6 of lesson 812001). */
@RunWith(RobolectricTestRunner.class)
public class InteruptQuizTest {
    private final List<AudioSubmit> audioSubmits = new ArrayList<>();
    private WangXiaoActivity w;
    private int readings;

    @Before
    public void setUp() throws Exception {
        LiveClass.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        EventBus.getDefault().register(this);
        w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 6);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("Which one is a fruit?"), 5000));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAudioSubmit(AudioSubmit event) {
        audioSubmits.add(event);
    }

    /** E-J1: one answer of each kind, then the result panel; each answer reaches the server. */
    @Test
    public void studentAnswersEveryKindAndSeesResult() {
        View quiz = w.getSupportFragmentManager().findFragmentByTag("中断答题中").getView();
        quiz.findViewById(R.id.choice1).performClick();
        quiz.findViewById(R.id.choice2).performClick();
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
        long score = read(8000, 1600);
        LiveClass.tap(w, "提交");
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("我的得分"), 5000));

        Map<Integer, JsonObject> answers = answers();
        assertEquals(5, answers.size());
        assertAnswer(answers.get(101), true, "apple");
        assertAnswer(answers.get(102), false, "错");
        assertAnswer(answers.get(103), true, "p [e][a]r \n");
        assertAnswer(answers.get(104), true, "[0,1,2]");
        assertAnswer(answers.get(105), true, String.valueOf(score));
        assertTrue(AppHarness.texts(w).contains((300 + score) / 5 + "分"));
    }

    /**
     * E-J2 and the rules: a wrong pick, a wrong fill-in, a sort with two items swapped and one slot
     * empty; of two readings the better one is the answer (pass at 60), its attempt is remembered,
     * and the event says the user submitted it.
     */
    @Test
    public void wrongAnswersAndBestReadingKept() {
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
        assertEquals(1, audioSubmits.size());
        assertTrue(audioSubmits.get(0).isFromUser);
        assertEquals(2, audioSubmits.get(0).recordTimes);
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
