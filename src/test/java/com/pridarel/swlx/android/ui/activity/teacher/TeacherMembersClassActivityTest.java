/*
 * Opens one of the teacher's classes from the home and drives its members, info and notices pages,
 * each test choosing its page by index in open(). Every test checks the screen and the requests
 * the app recorded (StaffSteps.calls). Most also query the server directly (StaffSteps.post), so a
 * change must be held server-side, not just shown in a list. Class 三年级英语A班 is queried as classId
 * 301 and 三年级阅读班 as 303.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static com.pridarel.swlx.android.AccountSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A class of the teacher's, opened from the class tab after the teacher has logged in: 成员, 信息, 通知. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMembersClassActivityTest {

    /**
     * Logs the teacher in, taps the class row by name and follows the activity it starts. It then
     * jumps the pager to page 0, 1 or 2 without animation and idles so that page's fragment can
     * load.
     */
    private static Activity open(String name, int page) {
        Activity main = StaffSteps.teacherHome();
        StaffSteps.awaitText(main, name);
        StaffSteps.tapRow(main, name);
        Activity members = StaffSteps.follow(main);
        ((ViewPager) members.findViewById(R.id.view_fragment_pager)).setCurrentItem(page, false);
        AppHarness.idle();
        return members;
    }

    /** Tapping a member asks first (取消 keeps them); 确定 removes the student, and the list reloads without them. */
    @Test
    public void removeStudent() throws Exception {
        Activity members = open("三年级英语A班", 0);
        StaffSteps.awaitText(members, "王小明");
        assertTrue(AppHarness.texts(members).contains("陈小红"));
        StaffSteps.tapRow(members, "王小明");
        AppHarness.tap(members, "取消");
        // 取消 must close the prompt without sending any removal request.
        assertTrue(StaffSteps.calls("remove_classStudent").isEmpty());

        AppHarness.await(1000);
        StaffSteps.tapRow(members, "王小明");
        // The second tap must show the confirmation again, naming the student.
        assertTrue(AppHarness.texts(members).contains("确定移除学生王小明吗？"));
        AppHarness.tap(members, "确定");
        // Polls until the reloaded list still has the other student but no longer the removed one.
        until(() -> AppHarness.texts(members).contains("陈小红") && !AppHarness.texts(members).contains("王小明"));
        assertFalse(StaffSteps.post("bn=userDataApi&api=app_getCustomerListByClassId&classId=301").contains("王小明"));
    }

    /** An empty name is refused; name and phone add the student, the screen closes and the members show them. */
    @Test
    public void addStudent() throws Exception {
        Activity members = open("三年级阅读班", 0);
        AppHarness.await(1000);
        StaffSteps.click(members, R.id.iv_student_add);
        Activity add = StaffSteps.follow(members);
        ((EditText) add.findViewById(R.id.edit_student_phone)).setText("13800000009");
        StaffSteps.click(add, R.id.textView_addstudent);
        // Only the phone is filled here, so the empty name gets the toast and no add request is
        // sent.
        assertEquals("姓名或手机号不能为空!", toast());
        assertTrue(StaffSteps.calls("app_classAddStudent").isEmpty());

        ((EditText) add.findViewById(R.id.edit_student_name)).setText("赵小刚");
        AppHarness.await(1000);
        StaffSteps.click(add, R.id.textView_addstudent);
        // A successful add finishes the add screen. Returning to the members page lets its reload
        // show the new student.
        until(add::isFinishing);
        StaffSteps.returnTo(members);
        StaffSteps.awaitText(members, "赵小刚");
        assertTrue(StaffSteps.post("bn=userDataApi&api=app_getCustomerListByClassId&classId=303").contains("赵小刚"));
    }

    /** The info page shows the class; a new name and 已结束 are saved. */
    @Test
    public void editClassInfo() throws Exception {
        Activity members = open("三年级英语A班", 1);
        EditText name = members.findViewById(R.id.edit_classname);
        // The info page fills the name field from the server asynchronously, so the test waits for
        // that before reading or editing the fields.
        until(() -> "三年级英语A班".equals(name.getText().toString()));
        assertEquals("自然拼读与日常会话", ((EditText) members.findViewById(R.id.edit_classjj)).getText().toString());
        name.setText("三年级英语提高班");
        // Ticking this box is what stores "isEnd":1 in the class info checked below.
        StaffSteps.click(members, R.id.checkbox_yjk);
        StaffSteps.click(members, R.id.textView_baocun);
        // Waits for the update request, then briefly for the server to hold the change before it
        // is read back.
        until(() -> !StaffSteps.calls("app_updateClass").isEmpty());
        AppHarness.await(500);
        String held = StaffSteps.post("bn=userDataApi&api=app_getClassInfo&classId=301");
        // The whole body is passed as the failure message, so a failed check shows what the server
        // returned.
        assertTrue(held, held.contains("三年级英语提高班") && held.contains("\"isEnd\":1"));
    }

    /** The notices page lists the class's notices; one without a title is refused, one to a chosen student is published and listed. */
    @Test
    public void readAndPublishNotices() throws Exception {
        Activity members = open("三年级英语A班", 2);
        StaffSteps.awaitText(members, "本周作业提醒");
        assertTrue(AppHarness.texts(members).contains("开学通知"));

        StaffSteps.click(members, R.id.image_add_fbtz);
        Activity notice = StaffSteps.follow(members);
        ((EditText) notice.findViewById(R.id.edit_content)).setText("周六上午十点");
        // 指定学生 loads the class's students into the screen; 陈小红 is then picked as the recipient.
        AppHarness.tap(notice, "指定学生");
        StaffSteps.awaitText(notice, "陈小红");
        AppHarness.tap(notice, "陈小红");
        StaffSteps.click(notice, R.id.textView_fabu);
        // Content and a student are set but the title is empty, so publishing is refused and the
        // screen stays open.
        toastShown("标题和内容不能为空");
        assertFalse(notice.isFinishing());

        ((EditText) notice.findViewById(R.id.edit_title)).setText("家长会");
        AppHarness.await(1000);
        StaffSteps.click(notice, R.id.textView_fabu);
        until(notice::isFinishing);
        // The recorded parameters carry 陈小红's id 1002 as the chosen student.
        assertTrue(StaffSteps.calls("app_saveNoticeByTeacher").get(1).contains("title=家长会, content=周六上午十点, studentIds=1002,"));
        StaffSteps.returnTo(members);
        StaffSteps.awaitText(members, "家长会");
        // The published notice must reach that student's own notice list on the server.
        assertTrue(StaffSteps.post("bn=userDataApi&api=app_getNoticeByCustomerId&customerId=1002").contains("家长会"));
    }
}
