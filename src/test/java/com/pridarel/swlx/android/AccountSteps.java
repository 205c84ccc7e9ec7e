package com.pridarel.swlx.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.ui.activity.GuideActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.AppServer;
import standin.StandIns;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the account and entry tests: typing, waiting for a screen's answer, and reading
 * what the app's server stand-in received.
 */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** The app from its launcher on a first run: consent agreed, then the screen it routes to (the student login). */
    public static Activity launched() {
        Activity guide = AppHarness.launch(GuideActivity.class);
        AppHarness.tap(guide, "同意");
        AppHarness.await(1500);
        try {
            return AppHarness.follow(guide);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view with this id inside the list row that shows the text. */
    public static void tapInRow(Activity activity, String text, int id) {
        View v = find(AppHarness.windows(activity).get(0), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + AppHarness.texts(activity));
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        AppHarness.idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        AppHarness.idle();
    }

    /** Lets real time pass until the condition holds (at most 10 s). */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 10 s; toast " + toast() + "; calls " + StandIns.appServer().calls());
                }
                AppHarness.await(50);
                // a frame passes, so lists changed by the answer are laid out again
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity (or the application) has started another activity, and returns its intent. */
    public static Intent started(final Activity from) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Waits until the stand-in has received a request of this name, and returns the last one. */
    public static AppServer.Call call(final String name) {
        until(() -> !calls(name).isEmpty());
        List<AppServer.Call> list = calls(name);
        return list.get(list.size() - 1);
    }

    public static List<AppServer.Call> calls(String name) {
        List<AppServer.Call> out = new ArrayList<>();
        for (AppServer.Call c : StandIns.appServer().calls()) {
            if (c.name.equals(name)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    public static void returnTo(Activity parent, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError("screen not finished: " + AppHarness.texts(child));
        }
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(parent).getNextStartedActivityForResult();
        } while (request.requestCode < 0 || !child.getComponentName().equals(request.intent.getComponent()));
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHarness.idle();
    }

    /** Taps the list row (RecyclerView item) that shows this text. */
    public static void tapRow(Activity activity, String text) {
        View v = find(AppHarness.windows(activity).get(0), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + AppHarness.texts(activity));
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHarness.idle();
    }

    private static View find(View v, String text) {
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

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast shows this text. */
    public static void toastShown(final String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
