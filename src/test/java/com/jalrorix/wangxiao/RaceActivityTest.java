package com.jalrorix.wangxiao;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pridarel.swlx.android.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LiveClassServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RaceActivityTest {

    @Before
    public void setUp() {
        LiveClass.start();
    }

    private static Activity open(String url) {
        return AppHarness.launch(RaceActivity.class, new Intent(RuntimeEnvironment.getApplication(), RaceActivity.class).putExtra("url", url));
    }

    /**
     * D-J7: sign up on the race page before it starts; once it runs, the question comes, the answer
     * reaches the service and a wrong one uses up the revival card.
     */
    @Test
    public void signUpThenCompete() {
        LiveClass.login(LiveClass.host(), "13800000001", "live-token-812");
        String url = LiveClass.scheduleArgs(LiveClass.LESSON).get("race_url").getAsString();
        Activity apply = open(url);
        assertTrue(LiveClass.until(() -> AppHarness.texts(apply).contains("报名"), 5000));
        LiveClass.tap(apply, "报名");
        assertTrue(LiveClass.until(() -> AppHarness.texts(apply).contains("已报名，开赛前会提醒你"), 5000));
        assertEquals("[20001]", WangXiaoActivityTest.race().get("signed_up").toString());

        LiveClassServer.startRaces(LiveClass.LESSON);
        Activity race = open(url);
        assertTrue(LiveClass.until(() -> AppHarness.texts(race).contains("第1场竞答倒计时"), 5000));
        assertTrue(LiveClass.until(() -> AppHarness.texts(race).contains("Which one is a fruit?"), 15000));
        LiveClass.tap(race, "desk");
        assertTrue(LiveClass.until(() -> WangXiaoActivityTest.race().getAsJsonArray("answers").size() == 1, 5000));
        JsonObject answer = WangXiaoActivityTest.race().getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals("101 false desk", answer.get("exercise_id") + " " + answer.get("is_correct") + " " + answer.get("user_answer").getAsString());
        assertTrue("a wrong answer uses the revival card", LiveClass.until(() -> WangXiaoActivityTest.race().getAsJsonArray("players")
                .get(0).getAsJsonObject().get("chances").getAsInt() == 0, 5000));
    }

    /** Without a race link the page closes at once. */
    @Test
    public void noRaceLinkCloses() {
        assertTrue(AppHarness.launch(RaceActivity.class).isFinishing());
    }
}
