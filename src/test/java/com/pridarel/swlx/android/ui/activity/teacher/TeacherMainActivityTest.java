package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.ui.activity.AppAboutActivity;
import com.pridarel.swlx.android.ui.activity.CommonPlaybackActivity;
import com.pridarel.swlx.android.ui.activity.CommonVoiceDataActivity;
import com.pridarel.swlx.android.ui.activity.FeedbcakActivity;
import com.pridarel.swlx.android.ui.activity.LoginMainActivity;
import com.pridarel.swlx.android.util.SpUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.until;

import standin.StandIns;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's home and its tabs, after the teacher has logged in from the role chooser. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMainActivityTest {

    /** The class tab lists the classes in progress, 已结束 the ended ones; a tap opens the class (an ended one without 添加). */
    @Test
    public void listClassesAndOpenOne() {
        Activity main = StaffSteps.teacherHome();
        StaffSteps.awaitText(main, "三年级英语A班");
        assertTrue(AppHarness.texts(main).contains("三年级阅读班"));
        assertFalse(AppHarness.texts(main).contains("二年级英语寒假班"));

        StaffSteps.tapRow(main, "已结束");
        StaffSteps.awaitText(main, "二年级英语寒假班");
        assertFalse(AppHarness.texts(main).contains("三年级英语A班"));
        StaffSteps.tapRow(main, "二年级英语寒假班");
        Activity members = StaffSteps.follow(main);
        assertTrue(members instanceof TeacherMembersClassActivity);
        StaffSteps.awaitText(members, "二年级英语寒假班");
        assertFalse(members.findViewById(R.id.iv_student_add).isShown());
    }

    /** The online-course tab shows the first class's lessons; a lesson plays its replay; a class without lessons shows no data. */
    @Test
    public void replayLessonAndSwitchClass() {
        Activity main = StaffSteps.teacherHome();
        StaffSteps.click(main, R.id.ll_online_course);
        StaffSteps.awaitText(main, "Lesson 1 Hello");
        assertTrue(AppHarness.texts(main).contains("三年级英语A班"));
        StaffSteps.tapRow(main, "Lesson 1 Hello");
        Activity playback = StaffSteps.follow(main);
        assertTrue(playback instanceof CommonPlaybackActivity);
        assertTrue(StaffSteps.calls("app_AIClass_video").get(0).contains("nAITime=811"));
        assertTrue(playback.getIntent().getExtras().toString().contains("lesson811.mp4"));

        StaffSteps.click(main, R.id.relayout_class);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StaffSteps.tapRow(popup, "三年级阅读班");
        until(() -> main.findViewById(R.id.ll_nodata).isShown());
        assertTrue(AppHarness.texts(main).contains("三年级阅读班"));
    }

    /** The exercise tab lists each class's tasks; a task shows who handed it in, 统计 the statistics. */
    @Test
    public void tasksSubmissionsAndStatistics() throws Exception {
        Activity main = StaffSteps.teacherHome();
        StaffSteps.studentHandsIn(1001, true);
        StaffSteps.click(main, R.id.ll_exercises);
        StaffSteps.awaitText(main, "第1课时 课后作业");
        assertTrue(AppHarness.texts(main).containsAll(Arrays.asList("三年级英语A班", "二年级英语寒假班", "提交人数：1/2")));
        StaffSteps.tapRow(main, "第1课时 课后作业");
        Activity task = StaffSteps.follow(main);
        StaffSteps.awaitText(task, "王小明");
        assertFalse(AppHarness.texts(task).contains("陈小红"));

        AppHarness.tap(task, "统计");
        Activity statistics = StaffSteps.follow(task);
        StaffSteps.awaitText(statistics, "陈小红");
        assertTrue(AppHarness.texts(statistics).contains("王小明"));
        StaffSteps.tapRow(statistics, "正确率排行");
        assertTrue(AppHarness.texts(statistics).contains("16.666666%"));
    }

    private static int courses(Activity main, int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(list)).getAdapter()).getData().size();
    }

    /** The resources tab's class row lists the organisation's classes; a pick shows its courses, a course its chapters, a chapter its items, an audio item the player. */
    @Test
    public void pickClassAndOpenResource() {
        Activity main = StaffSteps.teacherHome();
        StaffSteps.click(main, R.id.ll_teaching_resources);
        StaffSteps.click(main, R.id.rl_grade_class);
        StaffSteps.awaitText(main, "三年级阅读班");
        assertTrue(AppHarness.texts(main).contains("三年级英语A班"));
        assertTrue(StaffSteps.calls("app_refreshclass").get(0).contains("nRole=1"));
        StaffSteps.tapRow(main, "三年级英语A班");
        until(() -> courses(main, R.id.rv_my_course) == 1);
        assertTrue(AppHarness.texts(main).contains("三年级英语A班"));
        assertTrue(StaffSteps.calls("web_resources_class_info").get(0).contains("nClass=301"));

        ((RecyclerView) main.findViewById(R.id.rv_my_course)).getChildAt(0).performClick();
        Activity course = StaffSteps.follow(main);
        StaffSteps.awaitText(course, "Unit 1 Hello");
        assertTrue(AppHarness.texts(course).contains("英语三年级上册"));
        StaffSteps.tapRow(course, "Unit 1 Hello");
        StaffSteps.awaitText(course, "儿歌");
        StaffSteps.tapRow(course, "儿歌");
        assertTrue(StaffSteps.follow(course) instanceof CommonVoiceDataActivity);
    }

    /** Mine shows the organisation the login kept; its class row refreshes the classes and opens the switcher; the class picked there shows in Mine. */
    @Test
    public void mineSwitchesClass() {
        Activity main = StaffSteps.teacherHome();
        StaffSteps.click(main, R.id.ll_mine);
        assertEquals(Arrays.asList("未设置", "星光英语学校", "未设置"), AppHarness.texts(main).subList(0, 3));
        StaffSteps.tapRow(main, "我的班级");
        Activity switcher = StaffSteps.follow(main);
        assertTrue(StaffSteps.calls("app_refreshclass").get(0).contains("nRole=1"));
        StaffSteps.tapRow(switcher, "班级");
        Activity classes = StaffSteps.follow(switcher);
        assertTrue(AppHarness.texts(classes).containsAll(Arrays.asList("三年级英语A班", "三年级阅读班")));
        StaffSteps.tapRow(classes, "三年级阅读班");
        StaffSteps.result(classes, switcher);
        AppHarness.tap(switcher, "提交");
        assertTrue(switcher.isFinishing());

        StaffSteps.returnTo(main);
        assertEquals(Arrays.asList("李老师", "星光英语学校", "三年级阅读班"), AppHarness.texts(main).subList(0, 3));
    }

    /** Personal information: a new name (digits filtered out), the sex, an avatar from the gallery and WeChat are saved for the logged-in teacher. */
    @Test
    public void editPersonalInformation() throws Exception {
        Activity main = StaffSteps.teacherHome();
        StaffSteps.click(main, R.id.ll_mine);
        StaffSteps.tapRow(main, "个人信息");
        Activity info = StaffSteps.follow(main);

        StaffSteps.tapRow(info, "姓名");
        Activity name = StaffSteps.follow(info);
        StaffSteps.type(name.findViewById(R.id.et_full_name), "李1明");
        StaffSteps.click(name, R.id.tv_save);
        StaffSteps.result(name, info);
        StaffSteps.awaitText(info, "李明");
        assertTrue(StaffSteps.calls("name_change").get(0).contains("nIndex=2001, nType=1, sName=李明"));

        StaffSteps.tapRow(info, "性别");
        AppHarness.tap(info, "男");
        StaffSteps.awaitText(info, "男");

        StaffSteps.tapRow(info, "头像");
        File picture = new File(info.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        until(() -> SpUtil.getAvatar().contains("/media/upload/"));
        assertTrue(SpUtil.getAvatar(), SpUtil.getAvatar().startsWith(StandIns.appServer().baseUrl() + "/media/upload/"));

        StaffSteps.tapRow(info, "微信");
        assertEquals("您还没有安装微信", toast());
        StaffSteps.weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-9");
        // The finished login page is not destroyed here as on a device, so it also hears the
        // WeChat answer and tries a WeChat login, whose 微信未绑定帐号 may come after this toast.
        until(() -> ShadowToast.showedToast("绑定成功"));

        String held = StaffSteps.post("cmd=app_refreshclass&mobile=13900000002&nRole=1");
        assertTrue(held, held.contains("\"nSex\":0") && held.contains("\"sName\":\"李明\"") && held.contains(SpUtil.getAvatar()));
        assertTrue(StaffSteps.post("bn=userDataApi&api=app_login&mobile=12345678910&password=wx-openid-9&nType=2&nRole=1").contains("13900000002"));
    }

    /** The teacher's messages (read with the teacher's id); opening an unread one marks it read. */
    @Test
    public void readMessages() throws Exception {
        Activity main = StaffSteps.teacherHome();
        StaffSteps.click(main, R.id.ll_mine);
        StaffSteps.tapRow(main, "我的消息");
        Activity messages = StaffSteps.follow(main);
        StaffSteps.awaitText(messages, "教研会议");
        assertTrue(AppHarness.texts(messages).containsAll(Arrays.asList("期中安排", "未读消息1条")));
        StaffSteps.tapRow(messages, "教研会议");
        until(() -> !StaffSteps.calls("app_updateNoticeById").isEmpty());
        AppHarness.await(500);
        assertTrue(StaffSteps.post("bn=userDataApi&api=app_getNoticeByCustomerId&customerId=2001").contains("\"unreadCount\":0"));
    }

    /** About and feedback open their screens; logout, once confirmed, clears the login and opens the role chooser. */
    @Test
    public void aboutFeedbackAndLogout() {
        Activity main = StaffSteps.teacherHome();
        StaffSteps.click(main, R.id.ll_mine);
        StaffSteps.tapRow(main, "关于");
        Activity about = StaffSteps.follow(main);
        assertTrue(about instanceof AppAboutActivity);
        assertTrue(about.getIntent().getExtras().toString().contains("www.app-site.example"));
        StaffSteps.tapRow(main, "意见反馈");
        assertTrue(StaffSteps.follow(main) instanceof FeedbcakActivity);

        AppHarness.tap(main, "退出登录");
        assertTrue(AppHarness.texts(main).contains("确定退出登录吗？"));
        AppHarness.tap(main, "确定");
        assertTrue(TextUtils.isEmpty(SpUtil.getTeacherPhone()));
        assertTrue(StaffSteps.follow(main) instanceof LoginMainActivity);
        assertTrue(main.isFinishing());
    }
}
