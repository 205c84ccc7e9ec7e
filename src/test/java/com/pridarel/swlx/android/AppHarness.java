package com.pridarel.swlx.android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.LiveClassServer;
import standin.StandIns;
import support.namibox.util.AnswerCache;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the loopback stand-ins, and reads and works its screens
 * the way a user does: by the texts they show.
 */
public final class AppHarness {

    /** The screens launch() made, to destroy those that finish. */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new IdentityHashMap<>();

    private AppHarness() {
    }

    /** Starts the stand-in servers and points the app (host setting) and the SDK (its saved host) at them. */
    public static Application start() {
        // The main thread's Choreographer is made before any screen's: with frames paused
        // (LiveClass.enter), Robolectric hands each frame to the Choreographer its sandbox made
        // first, and one a player made first (ExoPlayer's frame-release thread) takes them all.
        Choreographer.getInstance();
        CONTROLLERS.clear();
        StandIns.startApp();
        String liveHost;
        try {
            liveHost = LiveClassServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        AnswerCache.setHost(app, liveHost);
        // The host's device: 8 GB free on the data partition, and a media player that plays any
        // source (Robolectric's MediaPlayer knows no media of its own).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2097152, 2097152, 2097152);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        return app;
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /**
     * Starts the activity that the given one started last, as the system would, once it is asked
     * for; the given one is destroyed if it finished, so its timers (a code button's countdown)
     * stop as they do on a device, rather than run on into a later test.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws ClassNotFoundException {
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(from).peekNextStartedActivity() == null
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end) {
            await(100);
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity started = launch(type, next);
        if (from.isFinishing() && !from.isDestroyed() && CONTROLLERS.containsKey(from)) {
            CONTROLLERS.remove(from).pause().stop().destroy();
            idle();
        }
        return started;
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets time pass: real time (background schedulers and the stand-ins run on it) and the main
     * looper's clock with it, so that delayed work posted to the main thread runs when it is due.
     */
    public static void await(long millis) {
        long start = System.currentTimeMillis();
        long moved = 0;
        while (moved < millis) {
            try {
                Thread.sleep(Math.min(50, millis - moved));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long step = Math.min(millis, System.currentTimeMillis() - start) - moved;
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            moved += step;
        }
        idle();
    }

    /** The windows a user sees, top first: shown dialogs of the activity, then the activity. */
    public static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && activityOf(d.getContext()) == activity) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The texts of the visible views of the top window, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(windows(activity).get(0), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Taps the visible view of the top window that shows exactly this text. */
    public static void tap(Activity activity, String text) {
        View v = find(windows(activity).get(0), text);
        // A user waits for the text to show (a reply still loading, a spinner on top) before tapping it.
        long end = System.currentTimeMillis() + 10000;
        while (v == null && System.currentTimeMillis() < end) {
            await(100);
            v = find(windows(activity).get(0), text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts(activity));
        }
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
