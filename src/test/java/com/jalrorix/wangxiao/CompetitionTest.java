package com.jalrorix.wangxiao;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pridarel.swlx.android.AppHarness;

import org.joor.Reflect;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LiveClassServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The race of lesson 812001 in its preview stage (RaceController), given the lesson's race link as
 * the classroom's other caller hands it on. The teacher starts the race as the preview begins: 5 s
 * to get ready, 5 s a question, 5 s for the result.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {
    private WangXiaoActivity w;

    @Before
    public void setUp() throws Exception {
        LiveClass.start();
        LiveClass.login(LiveClass.host(), "13800000001", "live-token-812");
        String raceUrl = LiveClass.scheduleArgs(LiveClass.LESSON).get("race_url").getAsString();
        w = LiveClass.enter(new Intent().putExtra("race_url", raceUrl));
        LiveClassServer.startRaces(LiveClass.LESSON);
        LiveClassServer.enterStage(LiveClass.LESSON, 1);
    }

    @After
    public void tearDown() {
        LiveClass.close();
    }

    /** The lobby counts down to the first race with its rules, the players who joined, the reward and my revival card. */
    @Test
    public void lobbyCountsDownWithRules() {
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("答错即出局，复活卡可复活一次"), 5000));
        assertTrue(LiveClass.until(() -> "第1轮竞答倒计时".equals(text(R.id.interupt_title))
                && String.valueOf(text(R.id.interupt_timer)).matches("00:0[1-5]"), 3000));
        assertTrue(LiveClass.until(() -> "1".equals(text(R.id.joinNum)), 3000));
        assertEquals("5", text(R.id.scoreText2));
        assertEquals("×1", text(R.id.tvResurgenceNum));
    }

    /**
     * Questions come against the clock; a wrong answer uses the revival card, a second one
     * knocks me out; both answers and the card reach the race service.
     */
    @Test
    public void wrongAnswersUseRevivalCardThenKnockOut() {
        answer("Which one is a fruit?", "desk");
        assertTrue(LiveClass.until(() -> player().get("chances").getAsInt() == 0, 3000));
        answer("Banana is yellow.", "错");
        assertTrue(LiveClass.until(() -> player().get("chances").getAsInt() == -1 && race().getAsJsonArray("answers").size() == 2, 3000));
        assertEquals("[{\"exercise_id\":101,\"user_answer\":\"desk\",\"is_correct\":false},{\"exercise_id\":102,\"user_answer\":\"错\",\"is_correct\":false}]",
                race().getAsJsonArray("answers").toString().replaceAll(",\"speed\":\\d+,\"user_id\":20001", ""));
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("本轮无人过关"), 8000));
    }

    /** Both answers right: the round's result shows me through with the reward, and the race statistics follow. */
    @Test
    public void rightAnswersWinRound() {
        answer("Which one is a fruit?", "apple");
        answer("Banana is yellow.", "对");
        boolean passed = LiveClass.until(() -> w.findViewById(R.id.group_pass) != null
                && w.findViewById(R.id.group_pass).getVisibility() == View.VISIBLE, 20000);
        assertTrue(AppHarness.texts(w) + " " + race(), passed);
        assertEquals("5", text(R.id.tv_me_score));
        assertTrue(LiveClass.until(() -> w.findViewById(R.id.successNum) != null && "1".equals(text(R.id.successNum)), 20000));
        assertEquals("1", text(R.id.raceNum));
        assertEquals("5", text(R.id.scoreNum));
        assertEquals(5, player().get("score").getAsInt());
    }

    private void answer(String question, String option) {
        assertTrue(AppHarness.texts(w).toString(), LiveClass.until(() -> AppHarness.texts(w).contains(question), 12000));
        LiveClass.tap(w, option);
    }

    /** The text a label shows (LabelView draws its own text). */
    private String text(int id) {
        return Reflect.on(w.findViewById(id)).get("mText");
    }

    private static JsonObject race() {
        return LiveClass.state().getAsJsonArray("races").get(0).getAsJsonObject();
    }

    private static JsonObject player() {
        return race().getAsJsonArray("players").get(0).getAsJsonObject();
    }
}
