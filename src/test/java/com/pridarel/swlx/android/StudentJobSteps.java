package com.pridarel.swlx.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridarel.swlx.android.util.SpUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.AppServer;
import standin.StandIns;

/** The stored student login (as StudentLoginNewActivity leaves it) and the steps the student jobs share. */
public final class StudentJobSteps {
    public static final int STUDENT = 1001;

    private StudentJobSteps() {
    }

    /** Starts the stand-ins from their seed and stores student 13800000001 (id 1001, org 1). */
    public static void loggedIn() {
        AppHarness.start();
        StandIns.appServer().reset();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreelogin", Context.MODE_PRIVATE).edit().putInt("agreeflag", 1).commit();
        app.getSharedPreferences("login", 0).edit().putInt("customerId", STUDENT).commit();
        SpUtil.setStudentUid(STUDENT);
        SpUtil.setStudentPhone("13800000001");
        SpUtil.setSelectStudentOrg("1");
        SpUtil.setStudentName("王小明");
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
