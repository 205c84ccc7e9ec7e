package com.jalrorix.wangxiao;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.ecard.ClickReadView;
import com.pridarel.swlx.android.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.LiveClassServer;
import support.namibox.util.AnswerCache;
import support.namibox.util.Md5Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    private static JsonObject me() {
        for (JsonElement user : LiveClass.state().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsLong() == 20001) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError();
    }

    private static boolean stageIs(WangXiaoActivity w, String name) {
        return w.stage != null && name.equals(w.stage.name);
    }

    /** D-J3: in the room before class, then the teacher starts the lesson; Back and "仍然退出" leave the room. */
    @Test
    public void attendLiveLessonAndLeave() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        assertTrue(AppHarness.texts(w).contains("课程即将开始，请耐心等待，已有3名同学进入教室"));
        assertTrue(me().get("living").getAsBoolean());

        LiveClassServer.enterStage(LiveClass.LESSON, 5);
        assertTrue(LiveClass.until(() -> stageIs(w, "视频授课"), 5000));
        assertTrue(AppHarness.texts(w).contains("电视播出中"));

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

    /** A stage that runs out moves the class on to the next one; the last stage stays. */
    @Test
    public void stageTimeoutMovesToNextStage() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 3);
        assertTrue(LiveClass.until(() -> stageIs(w, "学员翻牌结果"), 5000));
        w.onStageTimeout();
        AppHarness.idle();
        assertTrue(w.stage.name, w.stage.index > 3);
        LiveClassServer.enterStage(LiveClass.LESSON, 14);
        assertTrue(LiveClass.until(() -> stageIs(w, "回放制作中"), 5000));
        w.onStageTimeout();
        assertTrue(stageIs(w, "回放制作中"));
    }

    /** D-J5: in the preview the e-book shows; tapping a word on the page plays that word's downloaded recording. */
    @Test
    public void previewBookPlaysTappedWord() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 1);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("1/2"), 5000));
        ClickReadView page = w.findViewById(R.id.click_read_view);
        String banana = "https://" + AnswerCache.getHost(w) + "/vschool/audio/banana.wav";
        assertTrue(LiveClass.until(() -> {
            page.getOnPhotoTapListener().onPhotoTap(page, 0.7f, 0.2f);
            return w.getAudioPlayer().getUris() != null;
        }, 5000));
        assertEquals(Md5Util.md5(banana), w.getAudioPlayer().getUris()[0].getLastPathSegment());
        assertEquals("file", w.getAudioPlayer().getUris()[0].getScheme());
    }

    /** D-J8: the first video stage greets the student with the check-in; 签到 earns the score the service grants, once. */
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

    /** D-J11: tapping a card joins a team; the service puts the student in the smaller one and the card shows its members. */
    @Test
    public void cardFlipJoinsTeam() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 2);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("点击卡牌加入战队"), 5000));
        w.findViewById(R.id.front1).performClick();
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("查看分组"), 5000));
        assertEquals(2, me().get("group").getAsInt());
        LiveClass.tap(w, "查看分组");
        assertTrue(AppHarness.texts(w).toString(), LiveClass.until(() -> AppHarness.texts(w).stream()
                .anyMatch(t -> t.startsWith("张小刚") && t.contains("王小明")), 3000));
    }

    /** D-J10: the quiz shows its questions in turn; answers reach the service and the teams' result follows. */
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

    /**
     * Quizzes left unanswered: the second in a row brings a hint, the third reports the student
     * as idle to the service; an answer in between starts the count again.
     */
    @Test
    public void unansweredQuizzesReportIdleStudent() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        w.updateUnansweredCount(false);
        w.updateUnansweredCount(false);
        w.updateUnansweredCount(true);
        w.updateUnansweredCount(false);
        w.updateUnansweredCount(false);
        assertTrue(AppHarness.texts(w).toString(), AppHarness.texts(w).contains(w.getString(R.string.wx_not_answer_hint)));
        LiveClass.await(1000);
        assertEquals(0, LiveClass.state().getAsJsonObject("received").getAsJsonArray("hangs").size());
        w.updateUnansweredCount(false);
        assertTrue(LiveClass.until(() -> me().get("is_hang").getAsBoolean(), 5000));
        assertEquals("{\"vs_class_id\":301,\"milesson_item_id\":812,\"hang_status\":1}",
                LiveClass.state().getAsJsonObject("received").getAsJsonArray("hangs").get(0).toString());
        assertTrue(AppHarness.texts(w).contains("你已连续多次未答题，请认真听课"));
    }

    /** D-J4: 切换线路 in the more panel lists the service's lines; the chosen one is kept and the video reloads on it. */
    @Test
    public void switchLineFromMorePanel() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 5);
        assertTrue(LiveClass.until(() -> stageIs(w, "视频授课"), 5000));
        w.findViewById(R.id.wx_tool_more_action).performClick();
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("切换线路"), 3000));
        LiveClass.tap(w, "切换线路");
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("线路二："), 5000));
        LiveClass.tap(w, "线路二：");
        LiveClass.tap(w, "确定");
        assertEquals("tencent", ChangeLineHelper.getSavedRouteKey(w));
        assertTrue(w.getVideoFragment().getTitle(), w.getVideoFragment().getTitle().endsWith("/vschool/video?video=lesson812&route=tencent"));
        assertTrue(AppHarness.texts(w).contains("视频加载中"));
    }

    /** Lines are switched only in a video stage; the chosen line and quality go into the query, whatever the url has. */
    @Test
    public void lineRules() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        w.showChangeLine();
        assertTrue(AppHarness.texts(w).contains("请切换线路后重试"));
        assertEquals("https://h/v?route=ali&vga=SD", ChangeLineHelper.appendRouteParams(w, "https://h/v", "ali", "SD"));
        assertEquals("https://h/v?video=1&route=ali&vga=SD", ChangeLineHelper.appendRouteParams(w, "https://h/v?video=1", "ali", "SD"));
        assertEquals("https://h/v?vga=HD", ChangeLineHelper.appendRouteParams(w, "https://h/v", null, "HD"));
    }

    /**
     * D-J6: given the lesson's race link (which the classroom's other caller, the member match,
     * hands on), the preview runs the race and the answer reaches the race service.
     */
    @Test
    public void previewRaceTakesAnswers() throws Exception {
        LiveClassServer.startRaces(LiveClass.LESSON);
        LiveClass.login(LiveClass.host(), "13800000001", "live-token-812");
        String raceUrl = LiveClass.scheduleArgs(LiveClass.LESSON).get("race_url").getAsString();
        WangXiaoActivity w = LiveClass.enter(new Intent().putExtra("race_url", raceUrl));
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
}
