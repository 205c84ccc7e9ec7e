package com.jalrorix.wangxiao;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.ecard.ClickReadView;
import com.pridarel.swlx.android.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.LiveClassServer;
import support.jalrorix.util.AppContextHolder;
import support.namibox.util.AnswerCache;
import support.namibox.util.Md5Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lesson on now (812001) as the student's 去上课 opens it; the stand-in's teacher moves the stages. */
@RunWith(RobolectricTestRunner.class)
public class WangXiaoActivityTest {

    @Before
    public void setUp() {
        LiveClass.start();
    }

    @After
    public void tearDown() {
        LiveClass.close();
    }

    public static JsonObject me() {
        return user(20001);
    }

    static JsonObject user(long id) {
        for (JsonElement user : LiveClass.state().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsLong() == id) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + id);
    }

    static boolean stageIs(WangXiaoActivity w, String name) {
        return w.stage != null && name.equals(w.stage.name);
    }

    /**
     * In the room before class, then the teacher starts the lesson, which this app's lessons
     * show on the classroom's television; Back and 仍然退出 leave the room.
     */
    @Test
    public void attendLessonAndLeave() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("课程即将开始，请耐心等待，已有3名同学进入教室"), 3000));
        assertTrue(me().get("living").getAsBoolean());

        LiveClassServer.enterStage(LiveClass.LESSON, 5);
        assertTrue(LiveClass.until(() -> stageIs(w, "视频授课") && AppHarness.texts(w).contains("电视播出中"), 5000));

        w.onBackPressed();
        LiveClass.await(300);
        assertTrue(LiveClass.dialogTexts().toString(), LiveClass.dialogTexts().contains("确定退出教室吗？"));
        LiveClass.tapDialog("仍然退出");
        assertTrue(w.isFinishing());
        assertTrue(LiveClass.until(() -> !me().get("living").getAsBoolean(), 5000));
    }

    /**
     * A server silent for 30 s is reconnected without a word and the lesson goes on; a close code
     * that ends the session shows its reason and only lets the user leave.
     */
    @Test
    public void silentServerReconnectsAndFatalCloseEndsSession() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(LiveClass.until(() -> !me().get("living").getAsBoolean(), 5000));
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(LiveClass.until(() -> me().get("living").getAsBoolean(), 5000));
        assertTrue(LiveClass.dialogTexts().isEmpty());
        LiveClassServer.enterStage(LiveClass.LESSON, 1);
        assertTrue(LiveClass.until(() -> stageIs(w, "课前预习"), 5000));

        w.onWebSocketClosing(3003, "");
        assertEquals("[温馨提示, 课堂连接已关闭（错误码3003），请退出后重新进入, 退出]", LiveClass.dialogTexts().toString());
        LiveClass.tapDialog("退出");
        assertTrue(w.isFinishing());
    }

    /** A stage that runs out moves the class on to the next one on its own; the last stage stays. */
    @Test
    public void stageTimeoutMovesToNextStage() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 3);
        assertTrue(LiveClass.until(() -> stageIs(w, "学员翻牌结果"), 5000));
        w.onStageTimeout();
        AppHarness.idle();
        assertTrue(w.stage.name, w.stage.index > 3);
        assertEquals(3, LiveClass.state().get("current_stage").getAsInt());
        LiveClassServer.enterStage(LiveClass.LESSON, 14);
        assertTrue(LiveClass.until(() -> stageIs(w, "回放制作中"), 5000));
        w.onStageTimeout();
        assertTrue(stageIs(w, "回放制作中"));
    }

    /**
     * The waiting room counts who is in; in the preview a tapped word plays its downloaded
     * recording. The lesson's race is run through first: while one is still to come, the preview
     * gives its place to the race lobby.
     */
    @Test
    public void waitThenPreviewBook() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("课程即将开始，请耐心等待，已有3名同学进入教室"), 10000));
        LiveClassServer.startRaces(LiveClass.LESSON);
        assertTrue(LiveClass.until(() -> "ended".equals(race().get("status").getAsString()), 30000));
        LiveClassServer.enterStage(LiveClass.LESSON, 1);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("1/2"), 10000));
        assertTrue(LiveClass.until(() -> w.findViewById(R.id.click_read_view) != null, 10000));
        ClickReadView page = w.findViewById(R.id.click_read_view);
        String banana = "https://" + AnswerCache.getHost(w) + "/vschool/audio/banana.wav";
        assertTrue(LiveClass.until(() -> {
            if (page.getOnPhotoTapListener() != null) {
                page.getOnPhotoTapListener().onPhotoTap(page, 0.7f, 0.2f);
            }
            return w.getAudioPlayer().getUris() != null;
        }, 10000));
        assertEquals(Md5Util.md5(banana), w.getAudioPlayer().getUris()[0].getLastPathSegment());
        assertEquals("file", w.getAudioPlayer().getUris()[0].getScheme());
    }

    /** The lesson's race runs in the preview; a right answer reaches the race service. */
    @Test
    public void previewRaceTakesAnswers() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.startRaces(LiveClass.LESSON);
        LiveClassServer.enterStage(LiveClass.LESSON, 1);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("Which one is a fruit?"), 15000));
        LiveClass.tap(w, "apple");
        assertTrue(LiveClass.until(() -> race().getAsJsonArray("answers").size() == 1, 5000));
        JsonObject answer = race().getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals("101 true apple", answer.get("exercise_id") + " " + answer.get("is_correct") + " " + answer.get("user_answer").getAsString());
    }

    static JsonObject race() {
        return LiveClass.state().getAsJsonArray("races").get(0).getAsJsonObject();
    }

    /** The first video stage greets the student with the check-in; 签到 earns the score the service grants, once. */
    @Test
    public void checkInEarnsScoreOnce() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 5);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("签到"), 5000));
        assertTrue(AppHarness.texts(w).contains("欢迎王小明同学"));
        LiveClass.tap(w, "签到");
        assertTrue(LiveClass.until(() -> me().get("check_in_score").getAsInt() > 0, 5000));
        int score = me().get("check_in_score").getAsInt();
        assertTrue(score >= 6 && score <= 10);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("恭喜获得" + score + "学分"), 5000));

        LiveClassServer.enterStage(LiveClass.LESSON, 8);
        assertTrue(LiveClass.until(() -> w.stage.index == 8, 5000));
        LiveClass.await(2500);
        assertFalse(AppHarness.texts(w).contains("签到"));
    }

    /** One answer right and one wrong reach the service as such; the teams' result follows. */
    @Test
    public void quizAnswersReachServiceAndResultShows() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 6);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("Which one is a fruit?"), 5000));
        LiveClass.tap(w, "apple");
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("Banana is yellow."), 5000));
        LiveClass.tap(w, "错");
        assertTrue(LiveClass.until(() -> LiveClass.state().getAsJsonArray("answers").size() == 2, 5000));
        JsonObject first = LiveClass.state().getAsJsonArray("answers").get(0).getAsJsonObject();
        JsonObject second = LiveClass.state().getAsJsonArray("answers").get(1).getAsJsonObject();
        assertEquals("101 true apple", first.get("exercise_id") + " " + first.get("is_correct") + " " + first.get("user_answer").getAsString());
        assertEquals("102 false 错", second.get("exercise_id") + " " + second.get("is_correct") + " " + second.get("user_answer").getAsString());

        LiveClassServer.enterStage(LiveClass.LESSON, 7);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("苹果队") && AppHarness.texts(w).contains("香蕉队"), 5000));
    }

    /** Tapping a card joins a team; the service puts the student in the smaller one and the card shows its members. */
    @Test
    public void cardFlipJoinsTeam() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 2);
        LiveClass.pickCard(w);
        assertEquals(2, me().get("group").getAsInt());
        LiveClass.tap(w, "查看分组");
        assertTrue(AppHarness.texts(w).toString(), LiveClass.until(() -> AppHarness.texts(w).stream()
                .anyMatch(t -> t.startsWith("张小刚") && t.contains("王小明")), 3000));
    }

    /** The homework stage lists the exercises; tapping one opens its page. */
    @Test
    public void homeworkItemOpensItsPage() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 13);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("1.跟读 Unit 3 单词"), 5000));
        assertTrue(AppHarness.texts(w).containsAll(java.util.Arrays.asList("课后作业", "+5学分", "2.完成水果配对练习")));

        LiveClass.tap(w, "2.完成水果配对练习");
        assertEquals(RuntimeEnvironment.getApplication(), AppContextHolder.getApplication());
        String opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        assertTrue(opened, opened.endsWith("/vschool/homework/812001/2"));
    }
}
