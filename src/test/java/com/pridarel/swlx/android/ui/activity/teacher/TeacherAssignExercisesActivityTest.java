package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reached only from the legacy exercises tab (TeacherExercisesFragment), which nothing hosts. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAssignExercisesActivityTest {

    @Before
    public void setUp() {
        StaffSteps.teacherLoggedIn();
        SpUtil.setSelectTeacherClassJson("[{\"nIndex\":301,\"sCampus\":\"朝阳校区\",\"sName\":\"三年级英语A班\",\"sOrg\":\"1\"},"
                + "{\"nIndex\":303,\"sCampus\":\"海淀校区\",\"sName\":\"三年级阅读班\",\"sOrg\":\"1\"}]");
    }

    private static Activity open() {
        return AppHarness.launch(TeacherAssignExercisesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherAssignExercisesActivity.class));
    }

    private static void pickExercises(Activity assign, String name) {
        StaffSteps.tapRow(assign, "选择练习");
        StaffSteps.awaitText(assign, name);
        StaffSteps.tapRow(assign, name);
    }

    private static void pickDueDate(Activity assign) {
        StaffSteps.tapRow(assign, "截止日期");
        StaffSteps.tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static void release(Activity assign) {
        AppHarness.await(1000);
        StaffSteps.click(assign, R.id.rl_right);
    }

    /** C-T21: with the selected class, an exercise set and a due date, 发布 gives the class the task. */
    @Test
    public void assignExercisesToSelectedClass() {
        SpUtil.setSelectTeacherClassIndex(303);
        SpUtil.setSelectTeacherClass("三年级阅读班");
        Activity assign = open();
        pickExercises(assign, "看图选择练习");
        pickDueDate(assign);
        release(assign);
        AppHarness.await(1500);
        assertTrue(StaffSteps.calls("exercises_release").get(0).contains("nClass=303, nID=S502"));
        assertEquals("布置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(assign.isFinishing());
    }

    /** 发布 asks for class, exercise and due date in that order; "已经发布" from the server closes the screen as a success does. */
    @Test
    public void releaseRulesAndAlreadyReleased() throws Exception {
        Activity assign = open();
        release(assign);
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        StaffSteps.tapRow(assign, "选择班级");
        Activity classes = AppHarness.follow(assign);
        StaffSteps.tapRow(classes, "三年级英语A班");
        StaffSteps.result(classes, assign);
        release(assign);
        assertEquals("请选择练习", ShadowToast.getTextOfLatestToast());
        pickExercises(assign, "第1课时 课后作业");
        release(assign);
        assertEquals("请设置截止日期", ShadowToast.getTextOfLatestToast());
        assertTrue(StaffSteps.calls("exercises_release").isEmpty());

        pickDueDate(assign);
        release(assign);
        AppHarness.await(1500);
        assertTrue(StaffSteps.calls("exercises_release").get(0).contains("nClass=301, nID=S501"));
        assertTrue(assign.isFinishing());
        assertEquals(301, SpUtil.getSelectTeacherClassIndex());
        assertFalse("布置成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
