package sdk;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.jalrorix.wangxiao.LiveClass;
import com.jalrorix.wangxiao.ReviewActivity;
import com.jalrorix.wangxiao.WangXiaoActivity;
import com.jalrorix.wangxiao.WangXiaoActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.namibox.util.DisplayUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JalrorixSDKTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        LiveClass.start();
        host = LiveClass.host();
    }

    @After
    public void tearDown() {
        LiveClass.close();
    }

    /**
     * 去上课 signs the student in with the lesson's token; the SDK keeps the service's user
     * id, under which the classroom then joins the lesson.
     */
    @Test
    public void goToClassSignsInToLiveService() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        assertEquals("20001", DisplayUtils.getUserId(w));
        assertTrue(LiveClass.until(() -> WangXiaoActivityTest.me().get("living").getAsBoolean(), 5000));
    }

    /** A refused sign-in reaches the host with the service's reason; without a sign-in no lesson opens. */
    @Test
    public void refusedLoginAndLessonWithoutLogin() {
        assertEquals("ExampleBox登录失败：token无效", LiveClass.login(host, "13800000001", "stale-token"));
        assertEquals("0", DisplayUtils.getUserId(host));
        assertEquals("获取用户登录信息失败，请先登录", LiveClass.enterClass(host, LiveClass.LESSON, 0));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * The lesson on now opens the classroom with the lesson's socket, links and race; one
     * that is over (asked for by another caller of the SDK) opens its replay.
     */
    @Test
    public void enterClassOpensLiveLessonOrReplay() throws Exception {
        Intent live = LiveClass.goToClass();
        assertEquals(WangXiaoActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getStringExtra("ws_url"), live.getStringExtra("ws_url").contains("/vschool/ws/812001?token="));
        assertTrue(live.getStringExtra("race_url"), live.getStringExtra("race_url").contains("/vschool/race/812001?token="));
        assertTrue(new JsonParser().parse(live.getStringExtra("http_urls")).getAsJsonObject().has("survey"));

        assertEquals("ok", LiveClass.enterClass(host, 810001, 2));
        Intent replay = shadowOf(host).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue(replay.getStringExtra("video_url"), replay.getStringExtra("video_url").endsWith("video=lesson810&vga=HD"));
    }

    /** A lesson outside the 30 days from the given date, or unknown to the service, is reported as missing. */
    @Test
    public void missingLessonIsReported() {
        LiveClass.login(host, "13800000001", "live-token-812");
        assertEquals("指定课程信息为空", LiveClass.enterClass(host, 810001, 0));
        assertEquals("指定课程信息为空", LiveClass.enterClass(host, 999999, 0));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
