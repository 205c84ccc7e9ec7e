package com.pridarel.swlx.android.ui.activity.principal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.activity.AppAboutActivity;
import com.pridarel.swlx.android.ui.activity.FeedbcakActivity;
import com.pridarel.swlx.android.ui.activity.LoginMainActivity;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.calls;
import static com.pridarel.swlx.android.AccountSteps.returnTo;
import static com.pridarel.swlx.android.AccountSteps.started;
import static com.pridarel.swlx.android.AccountSteps.tapRow;
import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static com.pridarel.swlx.android.AccountSteps.type;
import static com.pridarel.swlx.android.AccountSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrincipalMainActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
        StandIns.appServer().reset();
        // What the principal login stores.
        SpUtil.setPrincipalPhone("13700000003");
        SpUtil.setPrincipalOrg("1");
        SpUtil.setAvatar(StandIns.appServer().baseUrl() + "/media/avatar_3001.png");
    }

    private static Activity mine(PrincipalMainActivity main) {
        main.findViewById(R.id.ll_mine).performClick();
        AppHarness.idle();
        return main;
    }

    /** A-J22: the principal home opens on the school's data: AI-lesson money, then per-class exercise data for the week or month. */
    @Test
    public void schoolDataShowsWeekAndMonth() {
        PrincipalMainActivity main = AppHarness.launch(PrincipalMainActivity.class);
        until(() -> AppHarness.texts(main).contains("50.00"));
        assertTrue(AppHarness.texts(main).contains("120.00"));
        assertEquals("1", call("app_principalaitime").params.get("nOrg"));

        ((TabLayout) main.findViewById(R.id.tablayout_data)).getTabAt(1).select();
        AppHarness.idle();
        until(() -> AppHarness.texts(main).contains("三年级英语A班"));
        assertEquals("1", call("app_principalexercises").params.get("nTime"));
        ((android.view.View) main.findViewById(R.id.rv_exercises_data).getParent()).findViewById(R.id.rb_this_month).performClick();
        until(() -> calls("app_principalexercises").size() > 1);
        assertTrue(calls("app_principalexercises").get(calls("app_principalexercises").size() - 1).params.get("nTime").equals("2"));
    }

    /** A-J21: "Mine" shows the organisation; about opens the about page; logout asks, clears the session and opens the role chooser. */
    @Test
    public void mineRowsAndLogout() {
        PrincipalMainActivity main = AppHarness.launch(PrincipalMainActivity.class);
        mine(main);
        assertTrue(AppHarness.texts(main).contains("1"));
        main.findViewById(R.id.rl_about).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AppAboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("http://www.edu-app.example/distdemo/AppPrivacyPolicy/about.html", about.getStringExtra("loadUrl"));

        AppHarness.tap(main, "退出登录");
        assertTrue(AppHarness.texts(main).contains("确定退出登录吗？"));
        AppHarness.tap(main, "确定");
        assertEquals("", SpUtil.getPrincipalPhone());
        assertEquals(LoginMainActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** A-J19: feedback from "Mine": text and network are required, then it is acknowledged (nothing is sent). */
    @Test
    public void feedbackNeedsTextAndNetwork() throws Exception {
        PrincipalMainActivity main = mainOnMine();
        main.findViewById(R.id.rl_feedback).performClick();
        Activity feedback = AppHarness.follow(main);
        assertTrue(feedback instanceof FeedbcakActivity);
        feedback.findViewById(R.id.rl_online_feedback).performClick();
        Activity online = AppHarness.follow(feedback);
        online.findViewById(R.id.rl_right).performClick();
        assertEquals("请输入您的反馈内容", toast());
        type(online, R.id.et_online_feedback, "希望增加夜间模式");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AppHarness.await(1000);
        online.findViewById(R.id.rl_right).performClick();
        assertEquals("网络异常，请检查网络", toast());
        shadowOf(cm).setActiveNetworkInfo(network);
        AppHarness.await(1000);
        online.findViewById(R.id.rl_right).performClick();
        assertEquals("提交成功，感谢您的反馈", toast());
        assertTrue(online.isFinishing());
        assertTrue(StandIns.appServer().calls().stream().noneMatch(c -> c.params.containsValue("希望增加夜间模式")));
    }

    private static PrincipalMainActivity mainOnMine() {
        PrincipalMainActivity main = AppHarness.launch(PrincipalMainActivity.class);
        mine(main);
        return main;
    }

    /** A-J23: personal information: a picked picture is uploaded and becomes the avatar, loaded from the answered URL; name and sex are saved. */
    @Test
    public void personalInformationSavesAvatarNameAndSex() throws Exception {
        PrincipalMainActivity main = mainOnMine();
        main.findViewById(R.id.rl_personal_information).performClick();
        Activity info = AppHarness.follow(main);
        assertTrue(AppHarness.texts(info).contains("137****0003"));

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", picture);
        info.findViewById(R.id.rl_avatar).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        toastShown("修改成功");
        String url = call("Account/PersonalInformationImprove").params.get("Photo");
        assertTrue(url, url.startsWith(StandIns.appServer().baseUrl() + "/media/upload/"));
        assertEquals(url, SpUtil.getAvatar());
        ImageView avatar = info.findViewById(R.id.civ_avatar);
        until(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.icon_default_avatar);

        info.findViewById(R.id.rl_name).performClick();
        Activity name = AppHarness.follow(info);
        type(name, R.id.et_full_name, "张校长新");
        AppHarness.tap(name, "保存");
        returnTo(info, name);
        until(() -> AppHarness.texts(info).contains("张校长新"));

        info.findViewById(R.id.rl_sex).performClick();
        AppHarness.idle();
        AppHarness.tap(info, "女");
        until(() -> AppHarness.texts(info).contains("女"));
        Map<String, String> sent = call("Account/PersonalInformationImprove").params;
        assertEquals("13700000003", sent.get("AccountPhone"));
        assertEquals("1", sent.get("Sex"));
    }

    /** A-J24: teacher management lists the school's teachers; editing one's app status saves it and the list shows it. */
    @Test
    public void teacherManagementEditsStatus() throws Exception {
        PrincipalMainActivity main = mainOnMine();
        main.findViewById(R.id.rl_teacher_management).performClick();
        Activity list = AppHarness.follow(main);
        until(() -> AppHarness.texts(list).contains("李老师"));
        assertTrue(AppHarness.texts(list).contains("启用"));

        tapRow(list, "李老师");
        Activity edit = AppHarness.follow(list);
        edit.findViewById(R.id.rl_app_status).performClick();
        AppHarness.idle();
        AppHarness.tap(edit, "停用");
        AppHarness.tap(edit, "保存");
        toastShown("保存成功");
        assertEquals("0", call("app_teacherchange").params.get("nStatus"));
        returnTo(list, edit);
        until(() -> AppHarness.texts(list).contains("停用"));
    }
}
