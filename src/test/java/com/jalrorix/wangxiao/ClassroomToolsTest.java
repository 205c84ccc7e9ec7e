package com.jalrorix.wangxiao;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.jinatonic.confetti.ConfettiView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.base.WangXiaoConfig;
import com.pridarel.swlx.android.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.LiveClassServer;
import support.jalrorix.util.AppContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tools of the live classroom (lesson 812001) that the student uses between the stages. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomToolsTest {

    @Before
    public void setUp() {
        LiveClass.start();
    }

    @After
    public void tearDown() {
        LiveClass.close();
    }

    /** The classroom as MemberMatchActivity opens it: its own WangXiaoConfig, every tool on. */
    static WangXiaoActivity enterWithAllTools(boolean trial) throws Exception {
        WangXiaoConfig config = new WangXiaoConfig();
        config.removeScreenMode(2);
        config.removeScreenMode(4);
        if (trial) {
            config.setExitStyle(3);
            config.setClassType(2);
        }
        return LiveClass.enter(new Intent().putExtra("wangXiaoConfig", config));
    }

    static JsonObject user(long id) {
        for (JsonElement user : LiveClass.state().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsLong() == id) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + id);
    }

    private static JsonArray received(String kind) {
        return LiveClass.state().getAsJsonObject("received").getAsJsonArray(kind);
    }

    /** Taps the background until the side tools show (a tap toggles them). */
    private static void showTools(WangXiaoActivity w) {
        for (int i = 0; i < 3 && w.findViewById(R.id.screen_cut).getVisibility() != View.VISIBLE; i++) {
            w.findViewById(R.id.iv_bg).performClick();
            LiveClass.await(300);
        }
    }

    /** Taps the shown view with this id (several screens may hold one). */
    private static void click(Activity activity, int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        assertTrue("nothing shown with id " + id, view != null);
        view.performClick();
        LiveClass.await(300);
    }

    /** The last shown view with this id in drawing order, the one on top. */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = v.getId() == id ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View inner = shown(((ViewGroup) v).getChildAt(i), id);
            found = inner != null ? inner : found;
        }
        return found;
    }

    /** D-J12: a falling red packet tapped in 抢红包中 opens with the server's amount; the server counts it. */
    @Test
    public void grabRedPacket() throws Exception {
        WangXiaoActivity w = enterWithAllTools(false);
        LiveClassServer.enterStage(LiveClass.LESSON, 10);
        assertTrue(LiveClass.until(() -> confetti(w) != null, 5000));
        LiveClass.await(1500);
        assertTrue("a packet was hit", LiveClass.until(() -> tapAPacket(confetti(w)), 8000));
        assertTrue(LiveClass.until(() -> user(20001).get("hong_bao_count").getAsInt() > 0, 5000));
        int amount = user(20001).get("hong_bao_count").getAsInt();
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains(amount + ".0学分"), 5000));
    }

    private static ConfettiView confetti(Activity activity) {
        androidx.fragment.app.Fragment packets = ((WangXiaoActivity) activity).getSupportFragmentManager().findFragmentByTag("抢红包中");
        return packets == null || packets.getView() == null ? null : find((ViewGroup) packets.getView().findViewById(R.id.wx_hongbao_fl_count_down));
    }

    private static ConfettiView find(ViewGroup group) {
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ConfettiView) {
                return (ConfettiView) group.getChildAt(i);
            }
        }
        return null;
    }

    /** Draws the falling packets where they are now and taps the view all over until one takes the tap. */
    private static boolean tapAPacket(ConfettiView view) {
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        for (int x = 2; x < view.getWidth(); x += 6) {
            for (int y = 2; y < view.getHeight(); y += 6) {
                long now = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
                boolean hit = view.onTouchEvent(down);
                MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
                view.onTouchEvent(up);
                if (hit) {
                    return true;
                }
            }
        }
        return false;
    }

    /** D-J13: a flower for the instructor reaches the server and the instructor's count; with none left the panel refuses. */
    @Test
    public void sendFlowersUntilNoneLeft() throws Exception {
        WangXiaoActivity w = enterWithAllTools(false);
        for (int i = 1; i <= 3; i++) {
            click(w, R.id.btn_flower);
            LiveClass.tap(w, "送出陈老师朵花");
            final int sent = i;
            assertTrue(LiveClass.until(() -> user(30001).get("flower_count").getAsInt() == sent, 5000));
            LiveClass.await(1100);
        }
        assertTrue(AppHarness.texts(w).toString(), AppHarness.texts(w).contains("收到3朵"));
        click(w, R.id.btn_flower);
        assertEquals("花朵已送完", ShadowToast.getTextOfLatestToast());
    }

    /** D-J14: the homework stage lists the exercises; tapping one opens its page. */
    @Test
    public void homeworkItemOpensItsPage() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 13);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("1.跟读 Unit 3 单词"), 5000));
        assertTrue(AppHarness.texts(w).contains("课后作业"));
        assertTrue(AppHarness.texts(w).contains("+5学分"));

        LiveClass.tap(w, "2.完成水果配对练习");
        // The SDK starts it from the application it was initialised with (the first one in this JVM).
        Intent opened = viewIntent(RuntimeEnvironment.getApplication());
        opened = opened != null ? opened : viewIntent(AppContextHolder.getApplication());
        assertTrue(String.valueOf(opened), opened != null && opened.getDataString().endsWith("/vschool/homework/812001/2"));
    }

    private static Intent viewIntent(android.app.Application app) {
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    /**
     * D-J16: the screenshot note goes to object storage and save_capture records it for this
     * lesson; while it is being handled (5 s) another tap is refused with a toast.
     */
    @Test
    public void screenshotNoteUploadedAndThrottled() throws Exception {
        WangXiaoActivity w = enterWithAllTools(false);
        showTools(w);
        click(w, R.id.screen_cut);
        assertTrue(LiveClass.until(() -> received("captures").size() == 1, 10000));
        JsonObject capture = received("captures").get(0).getAsJsonObject();
        assertEquals(301, capture.get("vs_class_id").getAsLong());
        assertEquals(812, capture.get("milesson_item_id").getAsLong());
        assertTrue(capture.toString(), capture.get("image_dir").getAsString().startsWith("vschool/capture/class_301/lesson_812/20001_"));

        LiveClass.await(1100);
        showTools(w);
        click(w, R.id.screen_cut);
        assertEquals("截屏太频繁了,请稍后再试", ShadowToast.getTextOfLatestToast());
        LiveClass.await(5000);
        showTools(w);
        click(w, R.id.screen_cut);
        assertTrue(LiveClass.until(() -> received("captures").size() == 2, 10000));
    }

    /** A trial lesson takes no screenshot notes. */
    @Test
    public void trialLessonRefusesScreenshot() throws Exception {
        WangXiaoActivity w = enterWithAllTools(true);
        showTools(w);
        click(w, R.id.screen_cut);
        assertEquals("抱歉，试听课暂不支持截屏笔记", ShadowToast.getTextOfLatestToast());
        LiveClass.await(2000);
        assertEquals(0, received("captures").size());
    }

    /**
     * D-J21: the 电脑上课 dialog → scan the code shown on the PC; the service hands the class over
     * and the phone leaves after the notice. A code that is not the PC's is refused and the class
     * stays.
     */
    @Test
    public void continueOnPcByScanning() throws Exception {
        WangXiaoActivity w = enterWithAllTools(false);
        scan(w, "WIFI:S:home;;");
        assertTrue(LiveClass.until(() -> LiveClass.dialogTexts().contains("二维码无效，请扫描电脑上的二维码"), 5000));
        LiveClass.tapDialog("确定");
        assertTrue(!w.isFinishing() && received("token_fires").size() == 0);

        scan(w, "https://pc.example/login?code=7Q2");
        assertTrue(LiveClass.until(() -> LiveClass.dialogTexts().contains("已在电脑上进入课堂，手机端将退出"), 5000));
        JsonObject fire = received("token_fires").get(0).getAsJsonObject();
        assertEquals("https://pc.example/login?code=7Q2", fire.get("token").getAsString());
        assertEquals(20001, fire.get("user_id").getAsLong());
        LiveClass.tapDialog("确定");
        assertTrue(w.isFinishing());
    }

    private static void scan(WangXiaoActivity w, String code) {
        shadowOf(w.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        w.getMainFragment().showPcScanDialog();
        LiveClass.await(500);
        AppHarness.tap(w, "扫一扫");
        Intent scanner = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        shadowOf(w).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /**
     * D-J18: after answering the quiz, the answer record lists it with the class's correct rate;
     * tapping it opens the question with its explanation.
     */
    @Test
    public void answerRecordListsQuizAndOpensIt() throws Exception {
        WangXiaoActivity w = enterWithAllTools(false);
        LiveClassServer.enterStage(LiveClass.LESSON, 5);
        LiveClass.await(1500);
        LiveClassServer.enterStage(LiveClass.LESSON, 6);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("Which one is a fruit?"), 5000));
        LiveClass.tap(w, "apple");
        assertTrue(LiveClass.until(() -> LiveClass.state().getAsJsonArray("answers").size() == 1, 5000));
        LiveClassServer.enterStage(LiveClass.LESSON, 8);
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("正确率100%"), 8000));
        LiveClass.tap(w, "Which one is a fruit?");
        assertTrue(LiveClass.until(() -> w.getSupportFragmentManager().findFragmentByTag("ExerciseReviewFragmentTag") != null, 3000));
        assertTrue(AppHarness.texts(w).toString(), LiveClass.until(() -> AppHarness.texts(w).toString().contains("apple 是苹果。"), 3000));
    }
}
