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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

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
        StudentJobSteps.loggedIn();
    }

    static Activity lesson(int lessonId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentAICourseLearningActivity.class)
                .putExtra("scheduleId", 801).putExtra("lessonId", lessonId).putExtra("enterflag", true);
        Activity activity = AppHarness.launch(StudentAICourseLearningActivity.class, intent);
        StudentJobSteps.awaitText(activity, "AI英语启蒙课");
        return activity;
    }

    /** B-J9: a live lesson run by the classroom SDK: the lesson's token signs the student in and the SDK opens lesson 812001. */
    @Test
    public void liveLessonSignsInAndEntersClassroom() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity activity = lesson(812);
        assertTrue(AppHarness.texts(activity).containsAll(java.util.Arrays.asList("Lesson 2 Colors", "去上课", "已上1讲", "共3讲")));
        StudentJobSteps.tapRow(activity, "去上课");
        AppHarness.await(4000);
        assertEquals("812", StudentJobSteps.calls("app_aiLessonSectionVideo").get(0).params.get("aiScheduleDetailsId"));
        assertEquals("20001", DisplayUtils.getUserId(activity));
        Intent classroom = shadowOf(activity).getNextStartedActivity();
        assertEquals(WangXiaoActivity.class.getName(), classroom.getComponent().getClassName());
        assertTrue(classroom.getStringExtra("ws_url").contains("/vschool/ws/812001?token="));
    }

    /** Without the microphone permission the lesson is not entered; a refusal offers the app's settings. */
    @Test
    public void refusedMicrophoneOffersSettings() {
        Activity activity = lesson(812);
        StudentJobSteps.tapRow(activity, "去上课");
        assertEquals(0, StudentJobSteps.calls("app_aiLessonSectionVideo").size());
        activity.onRequestPermissionsResult(1024, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        AppHarness.idle();
        assertTrue(AppHarness.texts(activity).toString(), AppHarness.texts(activity).contains("应用缺少录音权限！\n请点击\"权限\"，开启所需要的权限。"));
        AppHarness.tap(activity, "去开启");
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** B-J10: an ended web lesson: the waiting room offers the replay; the web class loads the lesson page and leaving logs the replay's end. */
    @Test
    public void endedWebLessonOpensReplayAndLogsLeaving() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity activity = lesson(811);
        StudentJobSteps.tapRow(activity, "看回放");
        Activity room = AppHarness.follow(activity);
        assertTrue(AppHarness.texts(room).containsAll(java.util.Arrays.asList("Lesson 1 Hello", "看回放", "课程已结束", "王小明")));
        StudentJobSteps.tapRow(room, "进入教室");
        AppHarness.await(2000);
        Activity web = AppHarness.follow(room);
        assertEquals(StandIns.appServer().baseUrl() + "/media/ai_lesson_811.html", shadowOf(webView(web.findViewById(R.id.xwv_load))).getLastLoadedUrl());

        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHarness.idle();
        assertTrue(AppHarness.texts(web).contains("是否退出当前页面？"));
        AppHarness.tap(web, "确定");
        AppHarness.await(1500);
        assertEquals("0", StudentJobSteps.calls("app_aiSavePlaybackLog").get(0).params.get("type"));
        assertTrue(web.isFinishing());
    }

    /** A web lesson starting within ten minutes counts down and cannot be entered yet. */
    @Test
    public void waitingRoomCountsDownAndRefusesEarlyEntry() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long start = System.currentTimeMillis() / 60000 * 60000 + 5 * 60000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentAiCourseLoadActivity.class)
                .putExtra("ai_startTime", format.format(new Date(start)))
                .putExtra("ai_endTime", format.format(new Date(start + 1800000)))
                .putExtra("ai_titleName", "Lesson 4").putExtra("ai_ScheduleDetailsId", 811);
        Activity room = AppHarness.launch(StudentAiCourseLoadActivity.class, intent);
        String countdown = ((android.widget.TextView) room.findViewById(R.id.tv_type)).getText().toString();
        assertTrue(countdown, countdown.matches("距离上课 0[45]:\\d\\d"));
        StudentJobSteps.tapRow(room, "进入教室");
        assertEquals("课程未开始，不可进入", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StudentJobSteps.calls("app_aiLessonSectionVideo").size());
    }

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
