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
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.orhanobut.logger.Logger;
import com.pridarel.swlx.android.AccountSteps;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;
import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.ui.activity.student.StudentLoginNewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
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
import standin.StandIns;
import support.jalrorix.util.AppContextHolder;
import support.namibox.commonlib.common.ApiHandler;
import support.namibox.util.HttpUtil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signs in and enters the live class the way the host app does, and reads the classroom's dialogs. */
public final class LiveClass {
    public static final long LESSON = 812001;
    private static ActivityController<WangXiaoActivity> classroom;

    private LiveClass() {
    }

    /**
     * The stand-ins (the live class back at its seed, lesson 812001 ten minutes in), a fresh start
     * of the app as the launcher screen runs it, and a player that accepts any media.
     */
    public static void start() {
        classroom = null;
        AppHarness.start();
        StandIns.appServer().reset();
        LiveClassServer.reset();
        Logger.clearLogAdapters();
        try {
            Field application = AppContextHolder.class.getDeclaredField("mApplication");
            application.setAccessible(true);
            application.set(null, null);
            // The guide popup is kept in statics, made with the first classroom that showed it.
            for (String name : new String[]{"popupWindow", "tipView"}) {
                Field field = GuidePopup.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BaseApplication.getAppContext().initAppForMainProcess();
        // The shared HTTP client outlives a start too: its kept connections belong to the one before.
        HttpUtil.HttpClientProvider.getClient().connectionPool().evictAll();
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

    /** The student's 去上课: opens the lesson on now (812001) and waits for the class to start. */
    public static WangXiaoActivity enter() throws Exception {
        return enter(new Intent());
    }

    /**
     * As enter(), with extras added to the intent the SDK builds, as another caller of the
     * classroom adds them. Agrees to watch on mobile data.
     */
    public static WangXiaoActivity enter(Intent extras) throws Exception {
        Intent intent = goToClass();
        intent.putExtras(extras);
        // In class, frames are drawn as the looper clock reaches them: the classroom's long
        // animations (the red packets' 50 s shower) would otherwise run the clock on at once.
        ShadowChoreographer.setPaused(true);
        classroom = Robolectric.buildActivity(WangXiaoActivity.class, intent).setup();
        WangXiaoActivity w = classroom.get();
        until(() -> dialogTexts().contains("继续"), 10000);
        tapDialog("继续");
        until(() -> w.stage != null, 10000);
        return w;
    }

    /**
     * A student signs in with an SMS code, opens AI课 → today's lesson and taps 去上课; the SDK signs
     * in and enters the class. Returns the intent of the classroom the SDK starts.
     */
    public static Intent goToClass() throws Exception {
        StudentLoginNewActivity login = AppHarness.launch(StudentLoginNewActivity.class);
        AccountSteps.type(login, com.pridarel.swlx.android.R.id.et_phone, "13800000001");
        AppHarness.tap(login, "获取验证码");
        AccountSteps.toastShown("验证码获取成功");
        AccountSteps.type(login, com.pridarel.swlx.android.R.id.et_password_1, "123456");
        login.findViewById(com.pridarel.swlx.android.R.id.rl_check_user_agreement).performClick();
        AppHarness.tap(login, "登录");
        AccountSteps.started(login);
        Activity main = AppHarness.follow(login);
        StudentJobSteps.awaitText(main, "AI课");
        StudentJobSteps.tapRow(main, "AI课");
        StudentJobSteps.awaitText(main, "当天1节课");
        StudentJobSteps.tapRow(main, "当天1节课");
        tapIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Lesson 2 Colors");
        Activity lecture = AppHarness.follow(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StudentJobSteps.awaitText(lecture, "去上课");
        StudentJobSteps.tapRow(lecture, "去上课");
        Intent intent = AccountSteps.started(lecture);
        shadowOf(lecture).getNextStartedActivity();
        return intent;
    }

    /**
     * Closes the classroom that enter() opened, so it leaves the class and lets go of its listeners
     * and its guide.
     */
    public static void close() {
        // Leaving the class ends the guide chain, whose timer would otherwise run into a later start.
        GuidePopup.dismiss();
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

    /**
     * At 学员翻牌中, taps the first card once it is taken: the cards flip and shuffle first (about
     * 5 s), and a tap while they move is not. Waits until the team shows (查看分组).
     */
    public static void pickCard(WangXiaoActivity w) {
        assertTrue(until(() -> AppHarness.texts(w).contains("点击卡牌加入战队"), 5000));
        for (int i = 0; i < 20 && !AppHarness.texts(w).contains("查看分组"); i++) {
            w.findViewById(R.id.front1).performClick();
            await(500);
        }
        assertTrue(AppHarness.texts(w).toString(), until(() -> AppHarness.texts(w).contains("查看分组"), 3000));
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

    /**
     * Taps the view showing text in the top window, as a finger does, once it shows: its nearest
     * clickable parent takes the tap.
     */
    public static void tap(Activity activity, String text) {
        until(() -> {
            List<String> texts = new ArrayList<>();
            collect(AppHarness.windows(activity).get(0), null, texts, null);
            return texts.contains(text);
        }, 10000);
        tapIn(AppHarness.windows(activity).get(0), text);
    }

    /** As tap, inside the given window's root. */
    public static void tapIn(View root, String text) {
        List<View> found = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        collect(root, text, texts, found);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts);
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
