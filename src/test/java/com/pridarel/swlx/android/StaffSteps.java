package com.pridarel.swlx.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AppServer;
import standin.StandIns;

import static org.robolectric.Shadows.shadowOf;

/**
 * The state the teacher and principal jobs start from, and the steps they share.
 */
public final class StaffSteps {
    public static final int TEACHER_ID = 2001;

    private StaffSteps() {
    }

    /** Stand-ins from their seed, consent given and the app started as GuideActivity starts it. */
    public static void appStarted() {
        AppHarness.start();
        StandIns.appServer().reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("agreelogin", Context.MODE_PRIVATE)
                .edit().putInt("agreeflag", 1).commit();
        BaseApplication.getAppContext().initAppForMainProcess();
    }

    /** What TeacherLoginActivity stores for teacher 13900000002 (id 2001, org 1), privacy notice read. */
    public static void teacherLoggedIn() {
        appStarted();
        SpUtil.setTeacherPhone("13900000002");
        SpUtil.setTeacherOrgCampusName("[{\"nUid\":2001,\"nSex\":2,\"sName\":\"李老师\",\"sOrg\":\"星光英语学校\",\"Photo\":\"\","
                + "\"campusNameList\":[{\"nIndex\":301,\"sCampus\":\"朝阳校区\",\"sName\":\"三年级英语A班\",\"sOrg\":\"星光英语学校\"}]}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("loginteacher", 0).edit().putInt("customerId", TEACHER_ID).commit();
        SpUtil.setAgreementRead(true);
    }

    /** Starts a screen and keeps its controller, so that a return to it can be played. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AppHarness.idle();
        return controller;
    }

    /** What returning to the screen from the one it opened does: it pauses and resumes. */
    public static void returnTo(ActivityController<?> controller) {
        controller.pause().stop().restart().start().resume();
        AppHarness.idle();
    }

    /**
     * What a student leaves who hands in task 501 (第1课时 课后作业 of class 301) with one answer,
     * through the student app's requests.
     */
    public static void studentHandsIn(int customerId, boolean right) throws Exception {
        String lessons = post("bn=userDataApi&api=app_getClassLessonDataInfoByClassId&classId=301&customerId=" + customerId);
        int at = lessons.indexOf("\"taskName\":\"第1课时 课后作业\"");
        String before = lessons.substring(0, at);
        String recordId = before.substring(before.lastIndexOf("\"taskRecordId\":") + 15).replaceAll("[^0-9].*", "");
        post("bn=examDataApi&api=app_logExercisesAdd&nTop=" + recordId + "&sExId=E101&sAnswer=A&bRight=" + (right ? 1 : 0) + "&bEnd=1");
    }

    /** A request to the app server as the app sends it, e.g. what the live class logs for a student. */
    public static String post(String query) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StandIns.appServer().baseUrl() + "/baseApi.html?" + query).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    public static void result(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppHarness.idle();
    }

    /** The parameters of each call of this name the app server received, oldest first. */
    public static List<String> calls(String name) {
        List<String> out = new ArrayList<>();
        for (AppServer.Call call : StandIns.appServer().calls()) {
            if (name.equals(call.name)) {
                out.add(call.params.toString());
            }
        }
        return out;
    }

    /** Waits (real time: requests run on background threads; the main looper's clock moves on too) until the screen shows the text. */
    public static void awaitText(Activity activity, String text) {
        long end = System.currentTimeMillis() + 8000;
        while (!AppHarness.texts(activity).contains(text) && System.currentTimeMillis() < end) {
            AppHarness.await(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!AppHarness.texts(activity).contains(text)) {
            throw new AssertionError("no \"" + text + "\" on screen: " + AppHarness.texts(activity));
        }
    }

    /** Taps the row (the nearest clickable view) that shows the text, in the top window. */
    public static void tapRow(Activity activity, String text) {
        tapRow(AppHarness.windows(activity).get(0), text);
    }

    /** Taps the row (the nearest clickable view) that shows the text, in this window. */
    public static void tapRow(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in the window");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHarness.idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text one character at a time, as a keyboard does, so input filters see each key. */
    public static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Taps the view with this id; clicks on one view closer than a second apart are dropped. */
    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        AppHarness.idle();
    }
}
