package com.pridarel.swlx.android.ui.fragment.teacher;

import android.app.Activity;
import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherAssignExercisesActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherHomeworkDetailActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherMainActivity;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The legacy exercises tab: nothing in the app hosts it, so the test puts it in the teacher's main screen. */
@RunWith(RobolectricTestRunner.class)
public class TeacherExercisesFragmentTest {

    /** C-T20: the class's exercise sets with their tasks; 提醒 reminds the class, 详情 opens the results, the icon the assignment. */
    @Test
    public void listRemindDetailAndAssign() throws Exception {
        StaffSteps.teacherLoggedIn();
        StaffSteps.studentHandsIn(1001, true);
        SpUtil.setSelectTeacherClassIndex(301);
        SpUtil.setSelectTeacherClass("三年级英语A班");
        TeacherMainActivity main = AppHarness.launch(TeacherMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherMainActivity.class));
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_teacher_fragment, TeacherExercisesFragment.newInstance()).commitNow();
        StaffSteps.awaitText(main, "第1课时 课后作业");
        assertTrue(AppHarness.texts(main).contains("已完成人数:1"));

        AppHarness.tap(main, "提醒");
        AppHarness.await(1500);
        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StaffSteps.calls("exercises_notice").get(0).contains("nClass=301"));

        AppHarness.tap(main, "详情");
        Activity detail = AppHarness.follow(main);
        assertTrue(detail instanceof TeacherHomeworkDetailActivity);
        StaffSteps.awaitText(detail, "王小明");

        StaffSteps.click(main, R.id.iv_homework_assignment);
        assertTrue(AppHarness.follow(main) instanceof TeacherAssignExercisesActivity);
    }
}
