package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.widget.EditText;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.StaffSteps;
import com.pridarel.swlx.android.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The two setup screens nothing in the app opens: after the teacher's login each is opened from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class TeacherProfileSetupTest {

    /** Submit waits for a class; the organisation and a class picked are kept and the home opens. */
    @Test
    public void pickOrganisationAndClass() {
        Activity main = StaffSteps.teacherHome();
        TeacherMechanismClassActivity.launcher(main);
        Activity pick = StaffSteps.follow(main);
        assertFalse(pick.findViewById(R.id.tv_submit).isEnabled());
        StaffSteps.tapRow(pick, "机构");
        Activity org = StaffSteps.follow(pick);
        StaffSteps.tapRow(org, "星光英语学校");
        StaffSteps.result(org, pick);
        StaffSteps.tapRow(pick, "班级");
        Activity classes = StaffSteps.follow(pick);
        assertTrue(AppHarness.texts(classes).containsAll(Arrays.asList("三年级英语A班", "三年级阅读班")));
        StaffSteps.tapRow(classes, "三年级阅读班");
        StaffSteps.result(classes, pick);
        StaffSteps.click(pick, R.id.tv_submit);
        assertTrue(StaffSteps.follow(pick) instanceof TeacherMainActivity);
        assertEquals(303, SpUtil.getSelectTeacherClassIndex());
        assertEquals("李老师", SpUtil.getTeacherName());
    }

    /** The name takes letters and CJK only, submit waits for the sex; both are kept and the home opens. */
    @Test
    public void fillNameAndSex() {
        Activity main = StaffSteps.teacherHome();
        TeacherPerfectInfoActivity.launcher(main);
        Activity info = StaffSteps.follow(main);
        EditText name = info.findViewById(R.id.et_teacher_name);
        StaffSteps.type(name, "王1老师");
        assertEquals("王老师", name.getText().toString());
        assertFalse(info.findViewById(R.id.tv_submit).isEnabled());
        StaffSteps.tapRow(info, "性别");
        AppHarness.tap(info, "女");
        StaffSteps.click(info, R.id.tv_submit);
        assertEquals("王老师", SpUtil.getTeacherName());
        assertEquals(1, SpUtil.getTeacherSex());
        assertTrue(StaffSteps.follow(info) instanceof TeacherMainActivity);
    }
}
