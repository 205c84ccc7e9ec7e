package com.pridarel.swlx.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pridarel.swlx.android.base.BaseApplication;
import com.pridarel.swlx.android.ui.activity.LoginMainActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherLoginActivity;
import com.pridarel.swlx.android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AppServer;
import standin.StandIns;

import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher and principal tests start at the role chooser and log in through the app's login
 * screens; these are the steps they share.
 */
public final class StaffSteps {
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    private StaffSteps() {
    }

    /** Stand-ins from their seed, consent given and the app set up as GuideActivity does after it. */
    public static void appStarted() {
        AppHarness.start();
        StandIns.appServer().reset();
        screens.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("agreelogin", Context.MODE_PRIVATE)
                .edit().putInt("agreeflag", 1).commit();
        BaseApplication.getAppContext().initAppForMainProcess();
    }

    /** The role chooser (the screen the app shows after a logout); a tap on a role opens its login screen. */
    public static Activity loginScreen(int role) {
        appStarted();
        return chooseRole(role);
    }

    /** As loginScreen, on the stand-ins as they are: the role chooser a logout leaves. */
    public static Activity chooseRole(int role) {
        Activity chooser = AppHarness.launch(LoginMainActivity.class);
        click(chooser, role);
        return follow(chooser);
    }

    /** Phone and password typed, the agreement ticked and the login button tapped. */
    public static void logIn(Activity login, String phone, String password) {
        boolean teacher = login instanceof TeacherLoginActivity;
        ((EditText) login.findViewById(teacher ? R.id.et_teacher_phone : R.id.et_principal_phone)).setText(phone);
        ((EditText) login.findViewById(teacher ? R.id.et_teacher_password : R.id.et_principal_password)).setText(password);
        click(login, R.id.rl_check_user_agreement);
        click(login, teacher ? R.id.tv_teacher_login : R.id.tv_principal_login);
    }

    /** The teacher 13900000002 logs in from the role chooser: the home it opens, its privacy notice closed. */
    public static Activity teacherHome() {
        appStarted();
        return teacherLogsIn();
    }

    /** The same login on the app as earlier steps left it, the stand-ins keeping what they wrote. */
    public static Activity teacherLogsIn() {
        Activity login = chooseRole(R.id.iv_teacher_login);
        logIn(login, "13900000002", "tea123456");
        Activity main = follow(login);
        for (View window : AppHarness.windows(main)) {
            if (window.findViewById(R.id.iv_close) != null) {
                window.findViewById(R.id.iv_close).performClick();
                break;
            }
        }
        AppHarness.idle();
        return main;
    }

    /** The principal 13700000003 logs in from the role chooser: the home it opens. */
    public static Activity principalHome() {
        Activity login = loginScreen(R.id.iv_president_login);
        logIn(login, "13700000003", "pri123456");
        return follow(login);
    }

    /** WeChat's part: after the user's consent (or refusal) there, the SDK hands WXEntryActivity WeChat's answer. */
    public static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        AppHarness.idle();
    }

    /** Waits until the screen has started the next one, and starts it as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = AccountSteps.started(from);
        shadowOf(from).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
            AppHarness.idle();
            screens.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What returning to the screen from the one it opened does: it pauses and resumes. */
    public static void returnTo(Activity screen) {
        screens.get(screen).pause().stop().restart().start().resume();
        AppHarness.idle();
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    public static void result(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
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

    /** A request to the app server as the app sends it: what others write, or a read of what it holds. */
    public static String post(String query) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StandIns.appServer().baseUrl() + "/baseApi.html?" + query).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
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
        AccountSteps.until(() -> AppHarness.texts(activity).contains(text));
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
        activity.findViewById(id).performClick();
        AppHarness.idle();
    }
}
