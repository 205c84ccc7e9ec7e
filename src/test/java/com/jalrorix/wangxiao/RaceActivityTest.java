package com.jalrorix.wangxiao;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.bean.Races;
import com.pridarel.swlx.android.AppHarness;
import com.valletix.wangxiao_plugin.adapter.KnockoutRestAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.LiveClassServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 全民竞答 page (RaceActivity), opened with lesson 812001's race link as its caller hands it
 * on. The race starts when the teacher starts it: 5 s to get ready, 5 s a question, 5 s for the result.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceActivityTest {
    private String url;

    @Before
    public void setUp() {
        LiveClass.start();
        LiveClass.login(LiveClass.host(), "13800000001", "live-token-812");
        url = LiveClass.scheduleArgs(LiveClass.LESSON).get("race_url").getAsString();
    }

    private Activity open() {
        return AppHarness.launch(RaceActivity.class, new Intent(RuntimeEnvironment.getApplication(), RaceActivity.class).putExtra("url", url));
    }

    /** Signs up before the race, then the teacher starts it and the student comes back to the page. */
    private Activity signedUpRace() {
        Activity apply = open();
        assertTrue(LiveClass.until(() -> AppHarness.texts(apply).contains("报名"), 5000));
        LiveClass.tap(apply, "报名");
        assertTrue(LiveClass.until(() -> AppHarness.texts(apply).contains("已报名，开赛前会提醒你"), 5000));
        LiveClassServer.startRaces(LiveClass.LESSON);
        return open();
    }

    /**
     * Sign up before the race; with notifications off the page offers their settings for the
     * reminder; inviting shares the race.
     */
    @Test
    public void signUpReminderAndInvite() {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity apply = open();
        assertTrue(LiveClass.until(() -> AppHarness.texts(apply).contains("报名"), 5000));
        assertTrue(AppHarness.texts(apply).containsAll(Arrays.asList("报名后参加比赛", "0人已报名", "答错即出局，复活卡可复活一次")));
        LiveClass.tap(apply, "报名");
        assertTrue(LiveClass.until(() -> LiveClass.dialogTexts().contains("去打开权限"), 5000));
        assertEquals("[20001]", race().get("signed_up").toString());
        LiveClass.tapDialog("去打开权限");
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(apply).getNextStartedActivity().getAction());
        assertTrue(AppHarness.texts(apply).toString(), AppHarness.texts(apply).containsAll(Arrays.asList("已报名，开赛前会提醒你", "1人已报名", "已报名，设置开赛提醒")));

        LiveClass.tap(apply, "邀请好友");
        Intent invite = shadowOf(apply).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT), invite.getStringExtra(Intent.EXTRA_TEXT).startsWith("Lesson 2 Colors 课堂竞答 https://"));
    }

    /** Once the race is on, the wait room counts down with the players online, the reward and my revival card. */
    @Test
    public void waitRoomCountsDown() {
        Activity race = signedUpRace();
        assertTrue(AppHarness.texts(race).toString(), LiveClass.until(() -> AppHarness.texts(race).containsAll(Arrays.asList("第1场竞答倒计时",
                "当前在线人数 1", "本场胜利者瓜分积分数量预计5", "×1")) && AppHarness.texts(race).stream().anyMatch(t -> t.matches("00:0[1-5]")), 5000));
    }

    /** A round answered against the clock: the wrong answer costs the revival card, the right one counts; both reach the service. */
    @Test
    public void roundAnswered() {
        Activity race = signedUpRace();
        assertTrue(LiveClass.until(() -> AppHarness.texts(race).contains("Which one is a fruit?"), 10000));
        assertTrue(AppHarness.texts(race).contains("第1题 共2题"));
        LiveClass.tap(race, "desk");
        assertTrue(LiveClass.until(() -> player().get("chances").getAsInt() == 0, 3000));
        assertTrue(LiveClass.until(() -> AppHarness.texts(race).contains("Banana is yellow."), 8000));
        LiveClass.tap(race, "对");
        assertTrue(LiveClass.until(() -> race().getAsJsonArray("answers").size() == 2, 3000));
        assertEquals("[{\"exercise_id\":101,\"user_answer\":\"desk\",\"is_correct\":false},{\"exercise_id\":102,\"user_answer\":\"对\",\"is_correct\":true}]",
                race().getAsJsonArray("answers").toString().replaceAll(",\"speed\":\\d+,\"user_id\":20001", ""));
    }

    /** Both answers right: I can share my win as a picture, the round's result lists me among those through with the reward, and my race totals follow. */
    @Test
    public void roundResult() throws Exception {
        Activity race = signedUpRace();
        answerRight(race);
        assertTrue(LiveClass.until(() -> race.findViewById(R.id.iv_share) != null && race.findViewById(R.id.iv_share).isShown(), 10000));
        race.findViewById(R.id.iv_share).performClick();
        Intent sheet = shadowOf(race).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Uri picture = ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = race.getContentResolver().openInputStream(picture)) {
            assertEquals(0xFF, in.read());
        }
        assertTrue(LiveClass.until(() -> AppHarness.texts(race).contains("上轮共1人闯关成功"), 10000));
        assertTrue(AppHarness.texts(race).containsAll(Arrays.asList("以下学员每人获得5积分", "王小明")));
        assertTrue(LiveClass.until(() -> AppHarness.texts(race).containsAll(Arrays.asList("本场竞答已结束", "王小明的竞答成绩")), 8000));
        int at = AppHarness.texts(race).indexOf("王小明的竞答成绩");
        assertEquals("[1, 1, 5]", AppHarness.texts(race).subList(at + 1, at + 4).toString());
    }

    /** After a race, 我的战绩 shows my joins, wins and score. */
    @Test
    public void myRecord() {
        Activity race = signedUpRace();
        answerRight(race);
        assertTrue(LiveClass.until(() -> AppHarness.texts(race).contains("王小明的竞答成绩"), 18000));
        LiveClass.tap(race, "我的战绩");
        // The race's own outcome is checked by roundAnswered and roundResult; the record shows what the service holds for me.
        JsonObject me = race().getAsJsonArray("players").get(0).getAsJsonObject();
        assertTrue(LiveClass.until(() -> "1".equals(record(race, R.id.tv_joins_value)), 5000));
        assertEquals(me.get("wins").getAsString(), record(race, R.id.tv_wins_value));
        assertEquals(me.get("score").getAsString(), record(race, R.id.tv_score_value));
    }

    /** The strip of players still in keeps its eight slots as their number changes, from none to five and down to three. */
    @Test
    public void restStripKeepsEightSlots() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView strip = new RecyclerView(page);
        strip.setLayoutManager(new LinearLayoutManager(page, LinearLayoutManager.HORIZONTAL, false));
        KnockoutRestAdapter adapter = new KnockoutRestAdapter();
        strip.setAdapter(adapter);
        page.setContentView(strip);
        layOut(strip);
        List<Races.User> users = new ArrayList<>();
        for (int id = 1; id <= 5; id++) {
            Races.User user = new Races.User();
            user.id = id;
            users.add(user);
        }
        adapter.setRestUsers(users);
        layOut(strip);
        users.subList(0, 2).clear();
        adapter.setRestUsers(users);
        layOut(strip);
        assertEquals(8, strip.getChildCount());
    }

    private static void layOut(RecyclerView strip) {
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 2000, 200);
        AppHarness.idle();
    }

    /** A value of the 我的战绩 page (the finish view beside it has the same ids). */
    private static String record(Activity race, int id) {
        androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentActivity) race).getSupportFragmentManager().findFragmentByTag("race_record");
        return page == null || page.getView() == null ? null : String.valueOf(((android.widget.TextView) page.getView().findViewById(id)).getText());
    }

    /** Both questions answered right as they come. */
    private static void answerRight(Activity race) {
        assertTrue(LiveClass.until(() -> AppHarness.texts(race).contains("Which one is a fruit?"), 10000));
        LiveClass.tap(race, "apple");
        assertTrue(LiveClass.until(() -> AppHarness.texts(race).contains("Banana is yellow."), 8000));
        LiveClass.tap(race, "对");
    }

    private static JsonObject race() {
        return LiveClass.state().getAsJsonArray("races").get(0).getAsJsonObject();
    }

    private static JsonObject player() {
        return race().getAsJsonArray("players").get(0).getAsJsonObject();
    }
}
