package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeacherMembersClassActivityTest {

    @Before
    public void setUp() {
        StaffSteps.teacherLoggedIn();
    }

    /** The class screen as a tap on class 301 (in progress) or 302 (ended) in the class tab opens it. */
    private static ActivityController<TeacherMembersClassActivity> screen;

    private static Activity open(int classId, int isEnd, String name) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("classId", 0).edit().putInt("classId", classId).putInt("isEnd", isEnd).commit();
        screen = StaffSteps.start(TeacherMembersClassActivity.class,
                new Intent(app, TeacherMembersClassActivity.class).putExtra("titleName", name));
        return screen.get();
    }

    private static Activity page(Activity members, int index) {
        ((ViewPager) members.findViewById(R.id.view_fragment_pager)).setCurrentItem(index, false);
        AppHarness.idle();
        return members;
    }

    /** C-T5: tapping a member asks, and confirming removes the student; the list reloads without them. */
    @Test
    public void removeStudentAfterConfirm() {
        Activity members = open(301, 0, "三年级英语A班");
        StaffSteps.awaitText(members, "王小明");
        StaffSteps.tapRow(members, "王小明");
        assertTrue(AppHarness.texts(members).contains("确定移除学生王小明吗？"));
        AppHarness.tap(members, "确定");
        AppHarness.await(1500);
        assertEquals("[{bn=userDataApi, api=remove_classStudent, classId=301, customerId=1001}]",
                StaffSteps.calls("remove_classStudent").toString());
        assertTrue(AppHarness.texts(members).contains("陈小红"));
        assertFalse(AppHarness.texts(members).contains("王小明"));
    }

    /** C-T6: name and phone add a student to the class; the screen closes and the members show them. */
    @Test
    public void addStudentClosesAndShowsThem() throws Exception {
        Activity members = open(303, 0, "三年级阅读班");
        AppHarness.await(1000);
        members.findViewById(R.id.iv_student_add).performClick();
        Activity add = AppHarness.follow(members);
        ((EditText) add.findViewById(R.id.edit_student_name)).setText("赵小刚");
        ((EditText) add.findViewById(R.id.edit_student_phone)).setText("13800000009");
        add.findViewById(R.id.textView_addstudent).performClick();
        AppHarness.await(1500);
        assertTrue(add.isFinishing());
        assertTrue(StaffSteps.calls("app_classAddStudent").get(0).contains("classId=303"));

        StaffSteps.returnTo(screen);
        StaffSteps.awaitText(members, "赵小刚");
    }

    /** Adding: empty fields are refused with a toast; a refusal of the server keeps the screen; ended classes have no add. */
    @Test
    public void addStudentRules() throws Exception {
        Activity members = open(301, 0, "三年级英语A班");
        members.findViewById(R.id.iv_student_add).performClick();
        Activity add = AppHarness.follow(members);
        ((EditText) add.findViewById(R.id.edit_student_phone)).setText("13800000004");
        add.findViewById(R.id.textView_addstudent).performClick();
        assertEquals("姓名或手机号不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(StaffSteps.calls("app_classAddStudent").isEmpty());

        ((EditText) add.findViewById(R.id.edit_student_name)).setText("陈小红");
        add.findViewById(R.id.textView_addstudent).performClick();
        AppHarness.await(1500);
        assertEquals(1, StaffSteps.calls("app_classAddStudent").size());
        assertFalse(add.isFinishing());

        Activity ended = open(302, 1, "二年级英语寒假班");
        assertFalse(ended.findViewById(R.id.iv_student_add).isShown());
    }

    /** C-T7: the info page shows the class; a new name and 已结束 are saved. */
    @Test
    public void editClassInfo() {
        Activity members = page(open(301, 0, "三年级英语A班"), 1);
        AppHarness.await(1000);
        EditText name = members.findViewById(R.id.edit_classname);
        assertEquals("三年级英语A班", name.getText().toString());
        assertEquals("自然拼读与日常会话", ((EditText) members.findViewById(R.id.edit_classjj)).getText().toString());
        name.setText("三年级英语提高班");
        members.findViewById(R.id.checkbox_yjk).performClick();
        members.findViewById(R.id.textView_baocun).performClick();
        AppHarness.await(1000);
        assertTrue(StaffSteps.calls("app_updateClass").get(0).contains("name=三年级英语提高班, introduction=自然拼读与日常会话, isEnd=1"));
    }

    /** C-T8, C-T9: the notices page lists the class's notices; publishing one to a chosen student adds it. */
    @Test
    public void publishNoticeToChosenStudent() throws Exception {
        Activity members = page(open(301, 0, "三年级英语A班"), 2);
        StaffSteps.awaitText(members, "本周作业提醒");
        assertTrue(AppHarness.texts(members).contains("开学通知"));

        members.findViewById(R.id.image_add_fbtz).performClick();
        Activity notice = AppHarness.follow(members);
        ((EditText) notice.findViewById(R.id.edit_title)).setText("家长会");
        ((EditText) notice.findViewById(R.id.edit_content)).setText("周六上午十点");
        AppHarness.tap(notice, "指定学生");
        StaffSteps.awaitText(notice, "陈小红");
        AppHarness.tap(notice, "陈小红");
        notice.findViewById(R.id.textView_fabu).performClick();
        AppHarness.await(1500);
        assertTrue(StaffSteps.calls("app_saveNoticeByTeacher").get(0).contains("title=家长会, content=周六上午十点, studentIds=1002,"));
        assertTrue(notice.isFinishing());

        StaffSteps.returnTo(screen);
        StaffSteps.awaitText(members, "家长会");
    }

    /** A notice the server refuses (no title) keeps the screen open. */
    @Test
    public void noticeWithoutTitleStays() throws Exception {
        Activity members = page(open(301, 0, "三年级英语A班"), 2);
        members.findViewById(R.id.image_add_fbtz).performClick();
        Activity notice = AppHarness.follow(members);
        ((EditText) notice.findViewById(R.id.edit_content)).setText("周六上午十点");
        notice.findViewById(R.id.textView_fabu).performClick();
        AppHarness.await(1500);
        assertTrue(StaffSteps.calls("app_saveNoticeByTeacher").get(0).endsWith("studentIds=}"));
        assertFalse(notice.isFinishing());
    }
}
