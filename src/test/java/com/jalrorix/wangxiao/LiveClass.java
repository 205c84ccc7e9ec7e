package com.jalrorix.wangxiao;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.ui.activity.student.StudentAICourseLearningActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import sdk.JalrorixSDK;
import sdk.callback.NBLoginCallback;
import sdk.callback.NBResultCallback;
import sdk.model.JalrorixLoginModel;
import standin.LiveClassServer;
import support.jalrorix.util.AppContextHolder;
import support.namibox.commonlib.common.ApiHandler;

import static org.robolectric.Shadows.shadowOf;

/** Signs in and enters the live class the way the host app does, and reads the classroom's dialogs. */
public final class LiveClass {
    public static final long LESSON = 812001;
    private static ActivityController<WangXiaoActivity> classroom;

    private LiveClass() {
    }

    /**
     * The stand-ins (the live class back at its seed, lesson 812001 ten minutes in), the app's
     * start-up as the launcher screen runs it, and a player that accepts any media.
     */
    public static void start() {
        AppHarness.start();
        LiveClassServer.reset();
        Logger.clearLogAdapters();
        BaseApplication.getAppContext().initAppForMainProcess();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    public static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** JalrorixSDK.login with the host's model; "ok" or the failure's message. */
    public static String login(AppCompatActivity host, String phone, String token) {
        JalrorixLoginModel model = new JalrorixLoginModel();
        model.setApp_code("YOUR_APP_CODE");
        model.setPhone_enc(Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP));
        model.setToken(token);
        final String[] result = new String[1];
        new JalrorixSDK().login(host, model, true, new NBLoginCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFail(Throwable e) {
                result[0] = e.getMessage();
            }
        });
        until(() -> result[0] != null, 10000);
        return result[0];
    }

    /**
     * JalrorixSDK.enterClass as the host calls it, with the lesson's start daysAgo days before now as
     * the start date; "ok" or the failure's message.
     */
    public static String enterClass(AppCompatActivity host, long scheduleId, int daysAgo) {
        final String[] result = new String[1];
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        new JalrorixSDK().enterClass(host, scheduleId, start, 0, true, new NBResultCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onFail(Throwable e) {
                result[0] = e.getMessage();
            }
        });
        until(() -> result[0] != null, 10000);
        return result[0];
    }

    /**
     * The signed-in student taps 去上课 on lecture 812, whose lesson is 812001; the app signs in to
     * the SDK and opens the classroom. Agrees to watch on mobile data and waits for the class to start.
     */
    public static WangXiaoActivity enter() throws Exception {
        return enter(new Intent());
    }

    /** As enter(), with extras added to the intent the SDK builds, as another caller of the classroom adds them. */
    public static WangXiaoActivity enter(Intent extras) throws Exception {
        StudentJobSteps.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity lecture = AppHarness.launch(StudentAICourseLearningActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StudentAICourseLearningActivity.class).putExtra("scheduleId", 801).putExtra("lessonId", 812).putExtra("enterflag", true));
        StudentJobSteps.awaitText(lecture, "去上课");
        StudentJobSteps.tapRow(lecture, "去上课");
        until(() -> shadowOf(lecture).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(lecture).getNextStartedActivity();
        intent.putExtras(extras);
        classroom = Robolectric.buildActivity(WangXiaoActivity.class, intent).setup();
        WangXiaoActivity w = classroom.get();
        until(() -> dialogTexts().contains("继续"), 10000);
        tapDialog("继续");
        until(() -> w.stage != null, 10000);
        return w;
    }

    /** Closes the classroom that enter() opened, so it leaves the class and lets go of its listeners. */
    public static void close() {
        if (classroom != null) {
            if (!classroom.get().isDestroyed()) {
                classroom.pause().stop().destroy();
            }
            classroom = null;
        }
    }

    /** The lesson's arguments as the service hands them to the signed-in student (query_schedule_args). */
    public static JsonObject scheduleArgs(long scheduleId) {
        return ApiHandler.getBaseApi().commonJsonGet(AppContextHolder.getBaseUrl() + "btob/vschool_class/query_schedule_args?schedule_id=" + scheduleId)
                .blockingFirst().getAsJsonObject("data").getAsJsonObject("args");
    }

    public static JsonObject state() {
        return LiveClassServer.state(LESSON);
    }

    /**
     * Waits until the condition holds or millis of real time pass. The main looper's clock moves
     * on with real time, so the classroom's delayed steps and timers run as they would.
     */
    public static boolean until(BooleanSupplier condition, long millis) {
        long start = System.nanoTime();
        long done = 0;
        while (!condition.getAsBoolean()) {
            long now = (System.nanoTime() - start) / 1000000;
            if (now >= millis) {
                return false;
            }
            ShadowLooper.idleMainLooper(now - done, TimeUnit.MILLISECONDS);
            done = now;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    public static void await(long millis) {
        until(() -> false, millis);
    }

    /** Texts of the latest dialog while it shows, else none. */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), null, out, null);
        }
        return out;
    }

    /** Taps the view showing text in the top window, as a finger does: its nearest clickable parent takes the tap. */
    public static void tap(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(AppHarness.windows(activity).get(0), text, new ArrayList<>(), found);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on screen: " + AppHarness.texts(activity));
        }
        View v = found.get(0);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHarness.idle();
    }

    public static void tapDialog(String text) {
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), text, new ArrayList<>(), found);
        }
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" in dialog: " + dialogTexts());
        }
        found.get(0).performClick();
        AppHarness.idle();
    }

    /** Visible texts into texts, and the text views showing exactly text into found. */
    private static void collect(View v, String text, List<String> texts, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText()).trim();
            if (!t.isEmpty()) {
                texts.add(t);
            }
            if (t.equals(text)) {
                found.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, texts, found);
            }
        }
    }
}
