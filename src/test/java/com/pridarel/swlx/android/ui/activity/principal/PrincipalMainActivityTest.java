/*
 * Runs the principal's home and Mine tab on top of StaffSteps.principalHome, which resets the app
 * server and logs in 13700000003. Most tests leave screens by StaffSteps.follow, which keeps each
 * controller so StaffSteps.returnTo can later cycle it, and read requests back through
 * AccountSteps.call. Some checks read server state by posting the principal login again through
 * StaffSteps.post. Two tests cross roles: teacher status changes are confirmed by a teacher login
 * from the role chooser without resetting the server.
 */
package com.pridarel.swlx.android.ui.activity.principal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.ui.activity.AppAboutActivity;
import com.pridarel.swlx.android.ui.activity.FeedbcakActivity;
import com.pridarel.swlx.android.ui.activity.LoginMainActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherMainActivity;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.calls;
import static com.pridarel.swlx.android.AccountSteps.returnTo;
import static com.pridarel.swlx.android.AccountSteps.tapRow;
import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static com.pridarel.swlx.android.AccountSteps.type;
import static com.pridarel.swlx.android.AccountSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The principal's home and its Mine tab, after the principal has logged in from the role chooser. */
@RunWith(RobolectricTestRunner.class)
public class PrincipalMainActivityTest {

    /**
     * Mine is a tab of the same activity, so the main screen itself is returned after ll_mine is
     * tapped.
     */
    private static Activity mine() {
        Activity main = StaffSteps.principalHome();
        StaffSteps.click(main, R.id.ll_mine);
        return main;
    }

    /** The home opens on the school's data: AI-lesson money, then per-class exercise data for the week or month. */
    @Test
    public void schoolData() {
        Activity main = StaffSteps.principalHome();
        // The money figures load off the main thread, so the test polls until 50.00 shows.
        until(() -> AppHarness.texts(main).contains("50.00"));
        assertTrue(AppHarness.texts(main).contains("120.00"));
        // nOrg is the principal's org, 1, as stored at login.
        assertEquals("1", call("app_principalaitime").params.get("nOrg"));

        ((TabLayout) main.findViewById(R.id.tablayout_data)).getTabAt(1).select();
        AppHarness.idle();
        until(() -> AppHarness.texts(main).contains("三年级英语A班"));
        // The first exercise request asks with nTime 1.
        assertEquals("1", call("app_principalexercises").params.get("nTime"));
        ((View) main.findViewById(R.id.rv_exercises_data).getParent()).findViewById(R.id.rb_this_month).performClick();
        until(() -> calls("app_principalexercises").size() > 1);
        // After the second request, call returns nTime 2 where it earlier returned 1, so it reads
        // the newest call of that name.
        assertEquals("2", call("app_principalexercises").params.get("nTime"));
    }

    /** Mine shows the principal's name; about opens the about page; logout asks, clears the session and opens the role chooser. */
    @Test
    public void mineAboutAndLogout() {
        Activity main = mine();
        assertTrue(AppHarness.texts(main).contains("张校长"));
        StaffSteps.click(main, R.id.rl_about);
        Activity about = StaffSteps.follow(main);
        assertTrue(about instanceof AppAboutActivity);
        // The about page gets its address through the loadUrl extra.
        assertEquals("http://www.edu-app.example/distdemo/AppPrivacyPolicy/about.html", about.getIntent().getStringExtra("loadUrl"));

        AppHarness.tap(main, "退出登录");
        assertTrue(AppHarness.texts(main).contains("确定退出登录吗？"));
        AppHarness.tap(main, "确定");
        // Logout clears the stored principal phone to an empty string.
        assertEquals("", SpUtil.getPrincipalPhone());
        // Logout leads to the role chooser, not the student login.
        assertTrue(StaffSteps.follow(main) instanceof LoginMainActivity);
        assertTrue(main.isFinishing());
    }

    /** Feedback from Mine: text and network are required, then it is acknowledged (nothing is sent). */
    @Test
    public void feedback() {
        Activity main = mine();
        StaffSteps.click(main, R.id.rl_feedback);
        Activity feedback = StaffSteps.follow(main);
        assertTrue(feedback instanceof FeedbcakActivity);
        StaffSteps.click(feedback, R.id.rl_online_feedback);
        Activity online = StaffSteps.follow(feedback);
        StaffSteps.click(online, R.id.rl_right);
        assertEquals("请输入您的反馈内容", toast());
        type(online, R.id.et_online_feedback, "希望增加夜间模式");
        // The active network is kept so it can be restored; setting null makes the app see no
        // connection.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Each submit taps rl_right, so a second passes before every repeat.
        AppHarness.await(1000);
        StaffSteps.click(online, R.id.rl_right);
        assertEquals("网络异常，请检查网络", toast());
        shadowOf(cm).setActiveNetworkInfo(network);
        AppHarness.await(1000);
        StaffSteps.click(online, R.id.rl_right);
        assertEquals("提交成功，感谢您的反馈", toast());
        assertTrue(online.isFinishing());
        // No call to the app server carries the feedback text.
        assertTrue(StandIns.appServer().calls().stream().noneMatch(c -> c.params.containsValue("希望增加夜间模式")));
    }

    /** Personal information: a picked picture becomes the avatar; name and sex are saved, and Mine shows the new name. */
    @Test
    public void editPersonalInformation() throws Exception {
        Activity main = mine();
        StaffSteps.click(main, R.id.rl_personal_information);
        Activity info = StaffSteps.follow(main);
        assertTrue(AppHarness.texts(info).contains("137****0003"));

        // A 16 by 16 PNG written with ImageIO, which the JVM running these tests provides, serves
        // as the picked file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", picture);
        StaffSteps.click(info, R.id.rl_avatar);
        // The avatar row starts a picker for a result; the test answers that request with the
        // file's URI and RESULT_OK.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        toastShown("修改成功");
        // The picture is uploaded first; the Photo parameter then holds its URL under the app
        // server's /media/upload/.
        String url = call("Account/PersonalInformationImprove").params.get("Photo");
        assertTrue(url, url.startsWith(StandIns.appServer().baseUrl() + "/media/upload/"));
        assertEquals(url, SpUtil.getAvatar());
        ImageView avatar = info.findViewById(R.id.civ_avatar);
        // Polls until the avatar view shows a drawable not made from the default avatar resource.
        until(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.icon_default_avatar);

        StaffSteps.click(info, R.id.rl_name);
        Activity name = StaffSteps.follow(info);
        type(name, R.id.et_full_name, "张校长新");
        AppHarness.tap(name, "保存");
        returnTo(info, name);
        // After returnTo, the info screen shows the saved name.
        until(() -> AppHarness.texts(info).contains("张校长新"));

        StaffSteps.click(info, R.id.rl_sex);
        AppHarness.tap(info, "女");
        until(() -> AppHarness.texts(info).contains("女"));
        // Logging in again through the same endpoint returns what the server now holds for the
        // principal.
        String held = StaffSteps.post("cmd=app_principallogin&mobile=13700000003&password=pri123456&nType=1&nRole=2");
        // Choosing 女 is held as Sex 1, alongside the new name and avatar URL.
        assertTrue(held, held.contains("\"Name\":\"张校长新\"") && held.contains("\"Sex\":1") && held.contains(SpUtil.getAvatar()));

        // StaffSteps.returnTo looks main up among the controllers StaffSteps.follow kept, which
        // works because principalHome built main through follow.
        StaffSteps.returnTo(main);
        assertTrue(AppHarness.texts(main).contains("张校长新"));
    }

    /** The phone row: the code sent to the current phone, then the new phone and its code change the principal's account. */
    @Test
    public void changePhone() throws Exception {
        Activity main = mine();
        StaffSteps.click(main, R.id.rl_personal_information);
        Activity info = StaffSteps.follow(main);
        StaffSteps.click(info, R.id.rl_phone);
        Activity screen = StaffSteps.follow(info);
        assertTrue(AppHarness.texts(screen).contains("137****0003"));
        AppHarness.tap(screen, "获取验证码");
        // 123456 is a code the first step accepts.
        type(screen, R.id.et_sms_verification_code, "123456");
        AppHarness.tap(screen, "下一步");
        until(() -> screen.findViewById(R.id.et_new_phone) != null);

        type(screen, R.id.et_new_phone, "13700000055");
        AppHarness.tap(screen, "获取验证码");
        type(screen, R.id.et_sms_verification_code, "123456");
        AppHarness.tap(screen, "提交");
        toastShown("修改成功");
        // nUid is the principal's id, 3001.
        assertEquals("3001", call("app_changephone").params.get("nUid"));
        assertEquals("13700000055", SpUtil.getPrincipalPhone());
        // A login with the new number succeeds, so the account moved and not only local storage.
        assertTrue(StaffSteps.post("cmd=app_principallogin&mobile=13700000055&password=pri123456&nType=1&nRole=2").contains("\"code\":\"200\""));
    }

    /**
     * Teacher management lists the school's teachers; editing one's app status
     * saves it and the list shows it; the stopped teacher's login is refused until set back to 启用.
     */
    @Test
    public void manageTeachers() throws Exception {
        Activity main = mine();
        StaffSteps.click(main, R.id.rl_teacher_management);
        Activity list = StaffSteps.follow(main);
        // The teacher list loads asynchronously, so the test polls for 李老师.
        until(() -> AppHarness.texts(list).contains("李老师"));
        assertTrue(AppHarness.texts(list).containsAll(Arrays.asList("周老师", "启用")));

        tapRow(list, "李老师");
        Activity edit = StaffSteps.follow(list);
        StaffSteps.click(edit, R.id.rl_app_status);
        AppHarness.tap(edit, "停用");
        AppHarness.tap(edit, "保存");
        toastShown("保存成功");
        // Stopping is sent as nStatus 0.
        assertEquals("0", call("app_teacherchange").params.get("nStatus"));
        returnTo(list, edit);
        until(() -> AppHarness.texts(list).contains("停用"));
        // chooseRole opens the role chooser without resetting the app server, so the stopped
        // status is still in force for this login.
        StaffSteps.logIn(StaffSteps.chooseRole(R.id.iv_teacher_login), "13900000002", "tea123456");
        // The refusal shows as a toast; the teacher stays on the login screen.
        toastShown("账号已停用，请联系校长");

        // The list row was tapped before, so 1.5 s passes before it is tapped again.
        AppHarness.await(1500);
        tapRow(list, "李老师");
        Activity again = StaffSteps.follow(list);
        StaffSteps.click(again, R.id.rl_app_status);
        AppHarness.tap(again, "启用");
        AppHarness.tap(again, "保存");
        toastShown("保存成功");
        // Re-enabling is sent as nStatus 1.
        assertEquals("1", call("app_teacherchange").params.get("nStatus"));
        Activity login = StaffSteps.chooseRole(R.id.iv_teacher_login);
        StaffSteps.logIn(login, "13900000002", "tea123456");
        // With the status back to 启用, the same credentials now reach the teacher home.
        assertTrue(StaffSteps.follow(login) instanceof TeacherMainActivity);
    }
}
