package com.pridarel.swlx.android.ui.fragment.teacher;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherAssignExercisesActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherHomeworkDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.pridarel.swlx.android.AccountSteps.toast;
import static com.pridarel.swlx.android.AccountSteps.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older exercises tab: nothing in the app hosts it, so after the teacher's login it is put in the home from newInstance. */
@RunWith(RobolectricTestRunner.class)
public class TeacherExercisesFragmentTest {

    /** The tab put in the teacher's home, and a class picked from its class row. */
    private static void exercisesTab(FragmentActivity main, String className) {
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_teacher_fragment, TeacherExercisesFragment.newInstance()).commitNow();
        StaffSteps.click(main, R.id.rl_grade_class);
        StaffSteps.awaitText(main, className);
        StaffSteps.tapRow(main, className);
    }

    /** The class's exercise sets with their tasks; 提醒 reminds the class's students of their open tasks, 详情 opens the results. */
    @Test
    public void listRemindAndDetail() throws Exception {
        FragmentActivity main = (FragmentActivity) StaffSteps.teacherHome();
        StaffSteps.studentHandsIn(1001, true);
        exercisesTab(main, "三年级英语A班");
        StaffSteps.awaitText(main, "第1课时 课后作业");
        assertTrue(AppHarness.texts(main).contains("第1课时 课堂练习"));
        assertTrue(AppHarness.texts(main).contains("已完成人数:1"));

        AppHarness.tap(main, "提醒");
        toastShown("提醒成功");
        assertTrue(StaffSteps.calls("exercises_notice").get(0).contains("nClass=301"));
        assertTrue(StaffSteps.post("bn=userDataApi&api=app_getNoticeByCustomerId&customerId=1002").contains("作业提醒"));

        AppHarness.tap(main, "详情");
        Activity detail = StaffSteps.follow(main);
        assertTrue(detail instanceof TeacherHomeworkDetailActivity);
        StaffSteps.awaitText(detail, "王小明");
    }

    /** From the tab's assign icon: no exercise set is refused; the class, a set and a due date give the class the task. */
    @Test
    public void assignExercises() throws Exception {
        FragmentActivity main = (FragmentActivity) StaffSteps.teacherHome();
        exercisesTab(main, "三年级阅读班");
        StaffSteps.click(main, R.id.iv_homework_assignment);
        Activity assign = StaffSteps.follow(main);
        assertTrue(assign instanceof TeacherAssignExercisesActivity);
        assertTrue(AppHarness.texts(assign).contains("三年级阅读班"));
        StaffSteps.click(assign, R.id.rl_right);
        assertEquals("请选择练习", toast());

        StaffSteps.tapRow(assign, "选择练习");
        StaffSteps.awaitText(assign, "看图选择练习");
        assertTrue(AppHarness.texts(assign).contains("阅读与连词成句"));
        StaffSteps.tapRow(assign, "看图选择练习");
        StaffSteps.tapRow(assign, "截止日期");
        StaffSteps.tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppHarness.await(1000);
        StaffSteps.click(assign, R.id.rl_right);
        toastShown("布置成功");
        assertTrue(assign.isFinishing());
        assertTrue(StaffSteps.calls("exercises_release").get(0).contains("nClass=303, nID=S502"));
        String held = StaffSteps.post("bn=examDataApi&api=app_getAllClassAndTask&customerId=2001");
        assertTrue(held, held.substring(held.indexOf("三年级阅读班")).contains("看图选择练习"));
    }
}
