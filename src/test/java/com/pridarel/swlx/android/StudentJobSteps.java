package com.pridarel.swlx.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridarel.swlx.android.ui.activity.student.StudentMainActivity;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.AppServer;
import standin.StandIns;

/** The student login through the app's own screens and the steps the student tests share. */
public final class StudentJobSteps {
    private static StudentMainActivity home;

    private StudentJobSteps() {
    }

    /**
     * Starts the stand-ins from their seed and logs student 13800000001 (id 1001, org 1) in from
     * the launcher, by phone and password; returns the student home it opens, once its Class tab
     * has loaded.
     */
    public static StudentMainActivity loggedIn() {
        AppHarness.start();
        StandIns.appServer().reset();
        Activity login = AccountSteps.launched();
        AppHarness.tap(login, "账号密码登录");
        AccountSteps.type(login, R.id.et_phone, "13800000001");
        AccountSteps.type(login, R.id.et_password_2, "stu123456");
        login.findViewById(R.id.rl_check_user_agreement).performClick();
        AppHarness.tap(login, "登录");
        AccountSteps.started(login);
        try {
            home = (StudentMainActivity) AppHarness.follow(login);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        awaitText(home, "三年级英语A班");
        return home;
    }

    /** The student home the last login opened. */
    public static StudentMainActivity home() {
        return home;
    }

    /** The calls of this name the app server received, oldest first. */
    public static List<AppServer.Call> calls(String name) {
        List<AppServer.Call> out = new ArrayList<>();
        for (AppServer.Call call : StandIns.appServer().calls()) {
            if (name.equals(call.name)) {
                out.add(call);
            }
        }
        return out;
    }

    /** Runs what the main looper has posted for the next millis of its clock (postDelayed work). */
    public static void later(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Waits (real time) until the top window shows the text. */
    public static void awaitText(Activity activity, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (!AppHarness.texts(activity).contains(text) && System.currentTimeMillis() < end) {
            AppHarness.await(100);
        }
        if (!AppHarness.texts(activity).contains(text)) {
            throw new AssertionError("no \"" + text + "\" on screen: " + AppHarness.texts(activity));
        }
    }

    /** Taps the nearest clickable view that holds the text in the top window. */
    public static void tapRow(Activity activity, String text) {
        View v = find(AppHarness.windows(activity).get(0), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + AppHarness.texts(activity));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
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
}
