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
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.base.WangXiaoConfig;
import com.jalrorix.wangxiao.bean.ChangeLine;
import com.jalrorix.wangxiao.detect.DetectionActivity;
import com.pridarel.swlx.android.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.LiveClassServer;

import static com.jalrorix.wangxiao.WangXiaoActivityTest.me;
import static com.jalrorix.wangxiao.WangXiaoActivityTest.stageIs;
import static com.jalrorix.wangxiao.WangXiaoActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classroom's tools that this app's lessons switch off, reached from 去上课 with the
 * WangXiaoConfig another caller of the classroom (MemberMatchActivity) builds: every tool on.
 */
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

    /** The config MemberMatchActivity builds, with flags added (a trial lesson is class type 2). */
    static WangXiaoActivity enterWithAllTools(int classType, int... flags) throws Exception {
        WangXiaoConfig config = new WangXiaoConfig();
        config.removeScreenMode(2);
        config.removeScreenMode(4);
        config.setClassType(classType);
        for (int flag : flags) {
            config.addFlag(flag);
        }
        return LiveClass.enter(new Intent().putExtra("wangXiaoConfig", config));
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

    /**
     * The lesson video plays; 切换线路 in the more panel lists the service's lines, the chosen
     * one is kept and the video reloads on it; 设备检测 opens the device check.
     */
    @Test
    public void switchLineAndCheckDevice() throws Exception {
        WangXiaoActivity w = enterWithAllTools(1);
        LiveClassServer.enterStage(LiveClass.LESSON, 5);
        assertTrue(LiveClass.until(() -> w.getVideoFragment() != null && w.getVideoFragment().getTitle() != null, 5000));
        assertTrue(w.getVideoFragment().getTitle(), w.getVideoFragment().getTitle().endsWith("/vschool/video?video=lesson812"));
        w.findViewById(R.id.wx_tool_more_action).performClick();
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("切换线路"), 3000));
        LiveClass.tap(w, "切换线路");
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("线路二："), 5000));
        LiveClass.tap(w, "线路二：");
        LiveClass.tap(w, "确定");
        assertEquals("tencent", ChangeLineHelper.getSavedRouteKey(w));
        assertTrue(w.getVideoFragment().getTitle(), LiveClass.until(() -> String.valueOf(w.getVideoFragment().getTitle()).endsWith("/vschool/video?video=lesson812&route=tencent&vga=HD"), 5000));

        LiveClass.await(1100);
        w.findViewById(R.id.wx_tool_more_action).performClick();
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("设备检测"), 3000));
        LiveClass.tap(w, "设备检测");
        assertEquals(DetectionActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    /** A line saved in an earlier class is preselected: 确定 without a tap keeps its key. */
    @Test
    public void savedLineKeptOnConfirm() throws Exception {
        WangXiaoActivity w = enterWithAllTools(1);
        ChangeLine.RouteBean saved = new ChangeLine.RouteBean();
        saved.key = "tencent";
        saved.name = "线路二";
        ChangeLineHelper.saveSelectedRoute(w, saved);
        LiveClassServer.enterStage(LiveClass.LESSON, 5);
        assertTrue(LiveClass.until(() -> w.getVideoFragment() != null && w.getVideoFragment().getTitle() != null, 5000));
        w.findViewById(R.id.wx_tool_more_action).performClick();
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("切换线路"), 3000));
        LiveClass.tap(w, "切换线路");
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("线路二："), 5000));
        LiveClass.tap(w, "确定");
        assertEquals("tencent", ChangeLineHelper.getSavedRouteKey(w));
        assertTrue(w.getVideoFragment().getTitle(), LiveClass.until(() -> String.valueOf(w.getVideoFragment().getTitle()).endsWith("&route=tencent&vga=HD"), 5000));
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
     * In teacher mode the camera tile answers the teacher's attention query; a third quiz
     * in a row left unanswered reports the student as idle.
     */
    @Test
    public void attentionAndIdleReports() throws Exception {
        WangXiaoActivity w = enterWithAllTools(1, 64);
        LiveClassServer.enterStage(LiveClass.LESSON, 5);
        assertTrue(LiveClass.until(() -> me().has("face_detect_state"), 5000));
        assertEquals("{\"switchon\":true,\"userpresent\":0,\"focus\":0}", me().get("face_detect_state").toString());

        for (int quiz = 1; quiz <= 3; quiz++) {
            LiveClassServer.enterStage(LiveClass.LESSON, 6);
            assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("Which one is a fruit?"), 5000));
            LiveClassServer.enterStage(LiveClass.LESSON, 7);
            assertTrue(LiveClass.until(() -> stageIs(w, "中断答题结果公示"), 5000));
            LiveClass.await(500);
            if (quiz == 2) {
                assertTrue(AppHarness.texts(w).toString(), AppHarness.texts(w).contains(w.getString(R.string.wx_not_answer_hint)));
                assertEquals(0, received("hangs").size());
            }
        }
        assertTrue(LiveClass.until(() -> me().get("is_hang").getAsBoolean(), 5000));
        assertEquals("{\"vs_class_id\":301,\"milesson_item_id\":812,\"hang_status\":1}", received("hangs").get(0).toString());
        assertTrue(AppHarness.texts(w).contains("你已连续多次未答题，请认真听课"));
    }

    /**
     * A falling red packet tapped in 抢红包中 opens; the server counts it. The stage ends
     * while the packet still opens, and the class goes on to 抢红包结果 with the server's amount.
     */
    @Test
    public void grabRedPacket() throws Exception {
        WangXiaoActivity w = LiveClass.enter();
        LiveClassServer.enterStage(LiveClass.LESSON, 9);
        LiveClass.await(1000);
        LiveClassServer.enterStage(LiveClass.LESSON, 10);
        assertTrue(LiveClass.until(() -> confetti(w) != null, 5000));
        LiveClass.await(1500);
        boolean grabbed = LiveClass.until(() -> confetti(w) != null && tapAPacket(confetti(w))
                && LiveClass.until(() -> me().get("hong_bao_count").getAsInt() > 0, 8000), 30000);
        assertTrue(AppHarness.texts(w) + " " + me(), grabbed);
        // The packet splits about 1 s after the tap; its halves slide for 0.5 s more.
        View half = w.findViewById(R.id.wx_hongbao_split3);
        assertTrue(LiveClass.until(() -> half.getVisibility() == View.VISIBLE && half.getTranslationY() > 0, 3000));
        LiveClassServer.enterStage(LiveClass.LESSON, 11);
        int amount = me().get("hong_bao_count").getAsInt();
        assertTrue(AppHarness.texts(w).toString(), LiveClass.until(() -> stageIs(w, "抢红包结果")
                && AppHarness.texts(w).contains("本次抢到" + amount + "学分"), 8000));
        assertTrue(LiveClass.until(() -> half.getTranslationY() == 0, 3000));
    }

    private static ConfettiView confetti(Activity activity) {
        androidx.fragment.app.Fragment packets = ((WangXiaoActivity) activity).getSupportFragmentManager().findFragmentByTag("抢红包中");
        ViewGroup group = packets == null || packets.getView() == null ? null : packets.getView().findViewById(R.id.wx_hongbao_fl_count_down);
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ConfettiView) {
                return (ConfettiView) group.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Draws the falling packets where they are now and taps the view all over until a packet opens.
     * The stars falling with them take a tap too, but open nothing.
     */
    private static boolean tapAPacket(ConfettiView view) {
        View page = view;
        while (page.findViewById(R.id.hongbao) == null) {
            page = (View) page.getParent();
        }
        View opened = page.findViewById(R.id.hongbao);
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        for (int x = 2; x < view.getWidth(); x += 6) {
            for (int y = 2; y < view.getHeight(); y += 6) {
                long now = SystemClock.uptimeMillis();
                boolean hit = view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                if (hit && opened.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A flower for the main teacher and one for the instructor reach the server and each one's count. */
    @Test
    public void sendFlowersToTeacherAndInstructor() throws Exception {
        WangXiaoActivity w = enterWithAllTools(1);
        click(w, R.id.btn_flower);
        LiveClass.tap(w, "送出林老师朵花");
        assertTrue(LiveClass.until(() -> user(30002).get("flower_count").getAsInt() == 1, 5000));
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("收到1朵花"), 5000));
        // The gift hides the panel but leaves the input in flower mode: a tap may only leave it.
        for (int i = 0; i < 2 && !AppHarness.texts(w).contains("送出陈老师朵花"); i++) {
            LiveClass.await(1100);
            click(w, R.id.btn_flower);
        }
        LiveClass.tap(w, "送出陈老师朵花");
        assertTrue(LiveClass.until(() -> user(30001).get("flower_count").getAsInt() == 1, 5000));
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("收到1朵"), 5000));
    }

    /**
     * The screenshot note goes to object storage and save_capture records it for this
     * lesson; while it is being handled (5 s) another tap is refused with a toast.
     */
    @Test
    public void screenshotNoteUploadedAndThrottled() throws Exception {
        WangXiaoActivity w = enterWithAllTools(1);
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
    }

    /** A trial lesson takes no screenshot notes. */
    @Test
    public void trialLessonRefusesScreenshot() throws Exception {
        WangXiaoActivity w = enterWithAllTools(2);
        showTools(w);
        click(w, R.id.screen_cut);
        assertEquals("抱歉，试听课暂不支持截屏笔记", ShadowToast.getTextOfLatestToast());
        LiveClass.await(2000);
        assertEquals(0, received("captures").size());
    }

    /**
     * After the quiz, the answer record lists its question with the class's correct rate;
     * tapping it opens the question with its explanation.
     */
    @Test
    public void answerRecordListsQuizAndOpensIt() throws Exception {
        WangXiaoActivity w = enterWithAllTools(1);
        // The answer record follows the stages from the first one after its tab is made.
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("答题顺序"), 5000));
        for (int stage = 5; stage <= 7; stage++) {
            LiveClassServer.enterStage(LiveClass.LESSON, stage);
            LiveClass.await(1500);
        }
        LiveClassServer.enterStage(LiveClass.LESSON, 8);
        boolean shown = LiveClass.until(() -> AppHarness.texts(w).contains("正确率0%"), 15000);
        assertTrue(AppHarness.texts(w).toString(), shown);
        LiveClass.tap(w, "Which one is a fruit?");
        assertTrue(LiveClass.until(() -> w.getSupportFragmentManager().findFragmentByTag("ExerciseReviewFragmentTag") != null, 3000));
        assertTrue(AppHarness.texts(w).toString(), LiveClass.until(() -> AppHarness.texts(w).toString().contains("apple 是苹果。"), 3000));
    }

    /** The class members tab lists the classmates, who is in class, and an absent one's parent to call. */
    @Test
    public void classMembersShowAbsentStudentsContact() throws Exception {
        WangXiaoActivity w = enterWithAllTools(1);
        LiveClass.tap(w, "班级成员");
        assertTrue(AppHarness.texts(w).toString(), LiveClass.until(() -> AppHarness.texts(w).toString()
                .contains("陈小红, 0%, 在线, 张小刚, 0%, 在线, 赵小丽, 13900000004, 0%, 离线"), 3000));
    }

    /**
     * The 电脑上课 dialog → scan the code shown on the PC; the service hands the class over
     * and the phone leaves after the notice. A code that is not the PC's is refused and the class
     * stays.
     */
    @Test
    public void continueOnPcByScanning() throws Exception {
        WangXiaoActivity w = enterWithAllTools(1);
        scan(w, "WIFI:S:home;;");
        assertTrue(LiveClass.until(() -> LiveClass.dialogTexts().contains("二维码无效，请扫描电脑上的二维码"), 5000));
        LiveClass.tapDialog("确定");
        assertTrue(!w.isFinishing() && received("token_fires").size() == 0);

        LiveClass.await(1100);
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
        w.findViewById(R.id.wx_tool_more_action).performClick();
        assertTrue(LiveClass.until(() -> AppHarness.texts(w).contains("电脑上课"), 3000));
        LiveClass.tap(w, "电脑上课");
        LiveClass.await(500);
        LiveClass.tap(w, "扫一扫");
        Intent scanner = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        shadowOf(w).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }
}
