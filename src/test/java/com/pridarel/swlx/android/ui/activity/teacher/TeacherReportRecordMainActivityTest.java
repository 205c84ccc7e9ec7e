package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.ui.activity.student.StudentLiveClassActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lesson report: nothing in the app opens it, so after the teacher's login it is opened from its launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TeacherReportRecordMainActivityTest {

    /**
     * The answers the students' live class logged in lesson 812, with both students' entry to it:
     * per-student accuracy (2 and 1 of 3 right), per-question accuracy (1 of 2 students right each),
     * and a question's detail.
     */
    @Test
    public void lessonReport() throws Exception {
        StudentLiveClassActivityTest.lessonAnswered();
        StaffSteps.post("bn=userDataApi&api=app_aiSaveStartEndTime&customerId=1001&aiScheduleDetailsId=812&type=1");
        StaffSteps.post("bn=userDataApi&api=app_aiSaveStartEndTime&customerId=1002&aiScheduleDetailsId=812&type=1");
        Activity main = StaffSteps.teacherLogsIn();
        TeacherReportRecordMainActivity.launcher(main, 812, "Lesson 2 Colors");
        Activity report = StaffSteps.follow(main);
        StaffSteps.awaitText(report, "33.33%");
        List<String> texts = AppHarness.texts(report);
        assertEquals(Arrays.asList("王小明", "正确率：", "66.67%"), texts.subList(texts.indexOf("王小明"), texts.indexOf("王小明") + 3));
        assertEquals(Arrays.asList("陈小红", "正确率：", "33.33%"), texts.subList(texts.indexOf("陈小红"), texts.indexOf("陈小红") + 3));

        ((ViewPager) report.findViewById(R.id.vp_report)).setCurrentItem(1, false);
        StaffSteps.awaitText(report, "50.00%");
        texts = AppHarness.texts(report);
        assertEquals(Arrays.asList("1", "单选题-单词题", "50.00%", "2", "单选题-音频题", "50.00%", "3", "单选题-音频题", "50.00%"),
                texts.subList(texts.size() - 9, texts.size()));
        StaffSteps.tapRow(report, "50.00%");
        Activity detail = StaffSteps.follow(report);
        StaffSteps.awaitText(detail, "正确答案：");
        assertTrue(AppHarness.texts(detail).containsAll(Arrays.asList("Lesson 2 Colors", "选择题", "A")));
    }
}
