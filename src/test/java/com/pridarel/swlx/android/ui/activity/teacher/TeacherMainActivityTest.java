package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeacherMainActivityTest {

    @Before
    public void setUp() {
        StaffSteps.teacherLoggedIn();
    }

    private static Activity main() {
        Context app = RuntimeEnvironment.getApplication();
        return AppHarness.launch(TeacherMainActivity.class, new Intent(app, TeacherMainActivity.class));
    }

    /** C-T4: the class tab lists the classes in progress, 已结束 the ended ones; a tap opens the class. */
    @Test
    public void classTabListsClassesAndOpensOne() throws Exception {
        Activity main = main();
        StaffSteps.awaitText(main, "三年级英语A班");
        assertTrue(AppHarness.texts(main).contains("三年级阅读班"));
        assertFalse(AppHarness.texts(main).contains("二年级英语寒假班"));

        StaffSteps.tapRow(main, "已结束");
        StaffSteps.awaitText(main, "二年级英语寒假班");
        assertFalse(AppHarness.texts(main).contains("三年级英语A班"));
        assertTrue(StaffSteps.calls("app_getClassListForTeacher").toString().contains("genre=2"));

        StaffSteps.tapRow(main, "二年级英语寒假班");
        Activity members = AppHarness.follow(main);
        assertTrue(members instanceof TeacherMembersClassActivity);
        assertTrue(AppHarness.texts(members).contains("二年级英语寒假班"));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(302, app.getSharedPreferences("classId", 0).getInt("classId", 0));
        assertEquals(1, app.getSharedPreferences("classId", 0).getInt("isEnd", 0));
    }

    /** C-T10: the online-course tab shows the first class's lessons; a lesson plays its replay; a class without lessons shows no data. */
    @Test
    public void onlineCourseTabReplaysLessonAndSwitchesClass() throws Exception {
        Activity main = main();
        StaffSteps.click(main, R.id.ll_online_course);
        StaffSteps.awaitText(main, "Lesson 1 Hello");
        assertTrue(AppHarness.texts(main).contains("三年级英语A班"));
        StaffSteps.tapRow(main, "Lesson 1 Hello");
        AppHarness.await(1500);
        Activity playback = AppHarness.follow(main);
        assertTrue(playback instanceof CommonPlaybackActivity);
        assertTrue(StaffSteps.calls("app_AIClass_video").get(0).contains("nAITime=811"));
        assertTrue(playback.getIntent().getExtras().toString(), playback.getIntent().getExtras().toString().contains("lesson811.mp4"));

        StaffSteps.click(main, R.id.relayout_class);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StaffSteps.tapRow(popup, "三年级阅读班");
        AppHarness.await(1500);
        assertTrue(AppHarness.texts(main).contains("三年级阅读班"));
        assertTrue(main.findViewById(R.id.ll_nodata).isShown());
        assertEquals(303, SpUtil.getSelectTeacherClassIndex());
    }

    /** C-T11, C-T12, C-T13: the exercise tab lists each class's tasks; a task shows who handed it in, 统计 the statistics. */
    @Test
    public void taskTabShowsSubmissionsAndStatistics() throws Exception {
        StaffSteps.studentHandsIn(1001, true);
        Activity main = main();
        StaffSteps.click(main, R.id.ll_exercises);
        StaffSteps.awaitText(main, "第1课时 课后作业");
        assertTrue(AppHarness.texts(main).containsAll(Arrays.asList("三年级英语A班", "二年级英语寒假班", "提交人数：1/2")));
        StaffSteps.tapRow(main, "第1课时 课后作业");
        Activity task = AppHarness.follow(main);
        StaffSteps.awaitText(task, "王小明");
        assertFalse(AppHarness.texts(task).contains("陈小红"));

        AppHarness.tap(task, "统计");
        Activity statistics = AppHarness.follow(task);
        StaffSteps.awaitText(statistics, "陈小红");
        assertTrue(AppHarness.texts(statistics).contains("王小明"));
        assertTrue(StaffSteps.calls("app_getStudentTaskCorrection").get(0).contains("taskId=501, classId=301"));
        StaffSteps.tapRow(statistics, "正确率排行");
        assertTrue(AppHarness.texts(statistics).contains("16.666666%"));
    }

    /** A failed task list closes the loading spinner. */
    @Test
    public void failedTaskListClosesSpinner() {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginteacher", 0).edit().putInt("customerId", 9999).commit();
        Activity main = main();
        StaffSteps.click(main, R.id.ll_exercises);
        AppHarness.await(1500);
        assertEquals(1, StaffSteps.calls("app_getAllClassAndTask").size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The class the online-course tab (or the switcher) leaves selected, in organisation 1. */
    private static void classSelected() {
        SpUtil.setSelectTeacherOrg("1");
        SpUtil.setSelectTeacherClassIndex(301);
        SpUtil.setSelectTeacherClass("三年级英语A班");
    }

    private static int courses(Activity main, int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(list)).getAdapter()).getData().size();
    }

    /** C-T14: the resources tab shows the class's course; it opens its chapters, a chapter its items, an audio item the player. */
    @Test
    public void resourcesTabOpensCourseChapterAndItem() throws Exception {
        classSelected();
        Activity main = main();
        StaffSteps.click(main, R.id.ll_teaching_resources);
        AppHarness.await(1500);
        assertEquals(1, courses(main, R.id.rv_my_course));
        assertEquals(0, courses(main, R.id.rv_other_course));
        assertTrue(StaffSteps.calls("web_resources_class_info").toString().contains("nClass=301, nType=0"));
        ((RecyclerView) main.findViewById(R.id.rv_my_course)).getChildAt(0).performClick();
        Activity course = AppHarness.follow(main);
        StaffSteps.awaitText(course, "Unit 1 Hello");
        assertTrue(AppHarness.texts(course).contains("英语三年级上册"));
        StaffSteps.tapRow(course, "Unit 1 Hello");
        StaffSteps.awaitText(course, "儿歌");
        StaffSteps.tapRow(course, "儿歌");
        assertTrue(AppHarness.follow(course) instanceof CommonVoiceDataActivity);
    }

    /** C-T15: the class row refreshes the teacher's classes and a pick relabels the row and reloads the courses. */
    @Test
    public void switchClassFromDialogReloadsResources() throws Exception {
        classSelected();
        Activity main = main();
        StaffSteps.click(main, R.id.ll_teaching_resources);
        AppHarness.await(1000);
        StaffSteps.click(main, R.id.rl_grade_class);
        StaffSteps.awaitText(main, "三年级阅读班");
        assertTrue(StaffSteps.calls("app_refreshclass").get(0).contains("nRole=1"));
        StaffSteps.tapRow(main, "三年级阅读班");
        AppHarness.await(1500);
        assertTrue(AppHarness.texts(main).contains("三年级阅读班"));
        assertEquals(303, SpUtil.getSelectTeacherClassIndex());
        assertTrue(StaffSteps.calls("web_resources_class_info").toString().contains("nClass=303, nType=1"));
        assertEquals(0, courses(main, R.id.rv_my_course));
        assertEquals(1, courses(main, R.id.rv_other_course));
    }

    /** C-T16: Mine's class row refreshes the classes and opens the switcher; organisation and class picked there show in Mine. */
    @Test
    public void mineSwitchesOrganisationAndClass() throws Exception {
        ActivityController<TeacherMainActivity> screen = StaffSteps.start(TeacherMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherMainActivity.class));
        Activity main = screen.get();
        StaffSteps.click(main, R.id.ll_mine);
        assertEquals(4, Collections.frequency(AppHarness.texts(main), "未设置"));
        StaffSteps.tapRow(main, "我的班级");
        AppHarness.await(1500);
        assertTrue(StaffSteps.calls("app_refreshclass").get(0).contains("nRole=1"));
        Activity switcher = AppHarness.follow(main);
        StaffSteps.tapRow(switcher, "机构");
        Activity org = AppHarness.follow(switcher);
        StaffSteps.tapRow(org, "1");
        StaffSteps.result(org, switcher);
        StaffSteps.tapRow(switcher, "班级");
        Activity classes = AppHarness.follow(switcher);
        StaffSteps.tapRow(classes, "三年级阅读班");
        StaffSteps.result(classes, switcher);
        AppHarness.tap(switcher, "提交");
        assertTrue(switcher.isFinishing());

        StaffSteps.returnTo(screen);
        assertEquals(Arrays.asList("李老师", "1", "三年级阅读班"), AppHarness.texts(main).subList(0, 3));
        assertEquals(303, SpUtil.getSelectTeacherClassIndex());
        assertEquals(2001, SpUtil.getTeacherUid());
    }

    /** C-T17: personal information: a new name, the sex, an avatar from the gallery and WeChat binding are saved on the server. */
    @Test
    public void personalInformationSavesNameSexAvatarAndWeChat() throws Exception {
        SpUtil.setTeacherUid(StaffSteps.TEACHER_ID);
        Activity main = main();
        StaffSteps.click(main, R.id.ll_mine);
        StaffSteps.tapRow(main, "个人信息");
        Activity info = AppHarness.follow(main);

        StaffSteps.tapRow(info, "姓名");
        Activity name = AppHarness.follow(info);
        ((EditText) name.findViewById(R.id.et_full_name)).setText("李明");
        StaffSteps.click(name, R.id.tv_save);
        StaffSteps.result(name, info);
        StaffSteps.awaitText(info, "李明");
        assertTrue(StaffSteps.calls("name_change").get(0).contains("nIndex=2001, nType=1, sName=李明"));

        StaffSteps.tapRow(info, "性别");
        AppHarness.tap(info, "男");
        StaffSteps.awaitText(info, "男");
        assertTrue(StaffSteps.calls("Account/PersonalInformationImprove").get(0).contains("Sex=0"));

        StaffSteps.tapRow(info, "头像");
        File picture = new File(info.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHarness.await(2000);
        assertEquals(1, StaffSteps.calls("CosMgr/WLAppCosUpload").size());
        assertTrue(SpUtil.getAvatar(), SpUtil.getAvatar().startsWith(StandIns.appServer().baseUrl() + "/media/upload/"));

        StaffSteps.tapRow(info, "微信");
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        info.sendBroadcast(new Intent("com.android.wx.login").setPackage(info.getPackageName()).putExtra("openId", "wx-openid-9"));
        StaffSteps.awaitText(info, "已绑定");
        assertTrue(StaffSteps.calls("Account/AccountWeChatBinding").get(0).contains("OpenId=wx-openid-9"));
    }

    /** C-T18: the teacher's messages are read with the teacher's id, not a student's left on the device. */
    @Test
    public void messagesUseTeacherId() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putInt("customerId", 1001).commit();
        Activity main = main();
        StaffSteps.click(main, R.id.ll_mine);
        StaffSteps.tapRow(main, "我的消息");
        Activity messages = AppHarness.follow(main);
        AppHarness.await(1500);
        assertTrue(StaffSteps.calls("app_getNoticeByCustomerId").get(0).contains("customerId=2001"));
        assertFalse(AppHarness.texts(messages).contains("本周作业提醒"));
    }

    /** C-T19: about and feedback open their screens; logout, once confirmed, clears the login and opens the role chooser. */
    @Test
    public void aboutFeedbackAndLogout() throws Exception {
        Activity main = main();
        StaffSteps.click(main, R.id.ll_mine);
        StaffSteps.tapRow(main, "关于");
        Activity about = AppHarness.follow(main);
        assertTrue(about instanceof AppAboutActivity);
        assertTrue(about.getIntent().getExtras().toString().contains("www.app-site.example"));
        StaffSteps.tapRow(main, "意见反馈");
        assertTrue(AppHarness.follow(main) instanceof FeedbcakActivity);

        AppHarness.tap(main, "退出登录");
        assertTrue(AppHarness.texts(main).contains("确定退出登录吗？"));
        AppHarness.tap(main, "确定");
        assertTrue(TextUtils.isEmpty(SpUtil.getTeacherPhone()));
        assertTrue(AppHarness.follow(main) instanceof LoginMainActivity);
        assertTrue(main.isFinishing());
    }
}
