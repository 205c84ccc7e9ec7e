package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lesson report: nothing in the app opens it, so after the teacher's login it is opened from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class TeacherReportRecordMainActivityTest {

    /** C-T22: the answers two students recorded in lesson 811: per-student accuracy, per-question accuracy, and a question's detail. */
    @Test
    public void C_T22_lessonReport() throws Exception {
        Activity main = StaffSteps.teacherHome();
        StaffSteps.post("bn=userDataApi&api=app_aiSaveStartEndTime&customerId=1001&aiScheduleDetailsId=811&type=1");
        StaffSteps.post("cmd=app_logAiExercisesAdd&nAIIndex=811&sExId=E105&nUid=1001&nSecond=6&bRight=1");
        StaffSteps.post("cmd=app_logAiExercisesAdd&nAIIndex=811&sExId=E105&nUid=1002&nSecond=9&bRight=0");
        TeacherReportRecordMainActivity.launcher(main, 811, "Lesson 1 Hello");
        Activity report = StaffSteps.follow(main);
        StaffSteps.awaitText(report, "陈小红");
        List<String> students = AppHarness.texts(report);
        assertEquals(Arrays.asList("王小明", "正确率：", "100.00%"), students.subList(students.indexOf("王小明"), students.indexOf("王小明") + 3));

        ((ViewPager) report.findViewById(R.id.vp_report)).setCurrentItem(1, false);
        StaffSteps.awaitText(report, "50.00%");
        assertTrue(AppHarness.texts(report).contains("单选题-单词题"));
        StaffSteps.tapRow(report, "50.00%");
        Activity detail = StaffSteps.follow(report);
        StaffSteps.awaitText(detail, "猫有四条腿。");
        assertTrue(AppHarness.texts(detail).containsAll(Arrays.asList("Lesson 1 Hello", "选择题", "正确答案：", "Four")));
    }
}
