/*
 * Robolectric tests that drive the student AI course screens from the AI tab against the app
 * server from StandIns. They check what the screens show, which server calls they make and which
 * activities they start. todaysLesson walks AI tab → 当天1节课 → the popup's Lesson 2 Colors and is
 * shared by the live-lesson tests, while the replay test takes its own path through AI英语启蒙课. Tests
 * that must get past the microphone check grant RECORD_AUDIO before navigating. webView finds the
 * WebView inside a container and is also used by other test classes.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalrorix.wangxiao.LiveClass;
import com.jalrorix.wangxiao.WangXiaoActivity;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import support.namibox.util.DisplayUtils;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentAICourseLearningActivityTest {

    @Before
    public void setUp() {
        LiveClass.start();
    }

    /** AI tab → 当天1节课 → today's lesson: the course at that lecture. */
    static Activity todaysLesson() throws Exception {
        Activity main = StudentMainAiTabTest.aiTab();
        StudentJobSteps.tapRow(main, "当天1节课");
        // The lecture list opens as a popup window rather than an activity, so the row is tapped
        // inside the latest popup's content view.
        StudentLearningSteps.tapIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Lesson 2 Colors");
        Activity activity = AppHarness.follow(main);
        StudentJobSteps.awaitText(activity, "Lesson 2 Colors");
        return activity;
    }

    /** A live lesson run by the classroom SDK: the lesson's token signs the student in and the SDK opens lesson 812001. */
    @Test
    public void liveLessonSignsInAndEntersClassroom() throws Exception {
        // Granted first so that tapping 去上课 passes the microphone check; the refusal test leaves
        // it ungranted and sees no section-video call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity activity = todaysLesson();
        assertTrue(AppHarness.texts(activity).containsAll(java.util.Arrays.asList("Lesson 2 Colors", "去上课", "已上1讲", "共3讲")));
        StudentJobSteps.tapRow(activity, "去上课");
        // Waits for the section-video request and the sign-in to finish before the call log, user
        // id and started activity are checked.
        AppHarness.await(4000);
        assertEquals("812", StudentJobSteps.calls("app_aiLessonSectionVideo").get(0).params.get("aiScheduleDetailsId"));
        assertEquals("20001", DisplayUtils.getUserId(activity));
        Intent classroom = shadowOf(activity).getNextStartedActivity();
        assertEquals(WangXiaoActivity.class.getName(), classroom.getComponent().getClassName());
        assertTrue(classroom.getStringExtra("ws_url").contains("/vschool/ws/812001?token="));
    }

    /** Without the microphone permission the lesson is not entered; a refusal offers the app's settings. */
    @Test
    public void refusedMicrophoneOffersSettings() throws Exception {
        Activity activity = todaysLesson();
        StudentJobSteps.tapRow(activity, "去上课");
        assertEquals(0, StudentJobSteps.calls("app_aiLessonSectionVideo").size());
        // The denial is handed to the activity directly, with request code 1024 and RECORD_AUDIO
        // denied; idle then lets the resulting dialog appear.
        activity.onRequestPermissionsResult(1024, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        AppHarness.idle();
        assertTrue(AppHarness.texts(activity).toString(), AppHarness.texts(activity).contains("应用缺少录音权限！\n请点击\"权限\"，开启所需要的权限。"));
        AppHarness.tap(activity, "去开启");
        // Tapping 去开启 must start the system screen showing this app's details.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * The course's first lecture, an ended web lesson: the waiting room offers the replay; the
     * web class loads the lesson page and leaving logs the replay's end.
     */
    @Test
    public void endedWebLessonOpensReplayAndLogsLeaving() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity main = StudentMainAiTabTest.aiTab();
        StudentJobSteps.tapRow(main, "AI英语启蒙课");
        Activity activity = AppHarness.follow(main);
        StudentJobSteps.awaitText(activity, "Lesson 1 Hello");
        StudentJobSteps.tapRow(activity, "看回放");
        Activity room = AppHarness.follow(activity);
        assertTrue(AppHarness.texts(room).containsAll(java.util.Arrays.asList("Lesson 1 Hello", "看回放", "课程已结束", "王小明")));
        StudentJobSteps.tapRow(room, "进入教室");
        AppHarness.await(2000);
        Activity web = AppHarness.follow(room);
        // The expected page URL is the server base URL plus the path for lesson 811; webView digs
        // the WebView out of the xwv_load container.
        assertEquals(StandIns.appServer().baseUrl() + "/media/ai_lesson_811.html", shadowOf(webView(web.findViewById(R.id.xwv_load))).getLastLoadedUrl());

        // Back does not leave at once: it raises a confirmation dialog, and only 确定 finishes the
        // page and logs the replay's end with type 0.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHarness.idle();
        assertTrue(AppHarness.texts(web).contains("是否退出当前页面？"));
        AppHarness.tap(web, "确定");
        AppHarness.await(1500);
        assertEquals("0", StudentJobSteps.calls("app_aiSavePlaybackLog").get(0).params.get("type"));
        assertTrue(web.isFinishing());
    }

    /**
     * Depth-first search of the view tree: returns the view itself if it is a WebView, otherwise
     * the first WebView found among its children in index order, or null if there is none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
