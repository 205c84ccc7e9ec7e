package com.pridarel.swlx.android.ui.activity.student;

import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentMainClassTabTest {

    @Before
    public void setUp() {
        StudentJobSteps.loggedIn();
    }

    /** B-J1: the class tab lists my classes, the status filter asks for ended ones, a class opens its hub. */
    @Test
    public void classTabFiltersAndOpensClass() {
        StudentMainActivity main = AppHarness.launch(StudentMainActivity.class);
        StudentJobSteps.awaitText(main, "三年级英语A班");
        List<String> texts = AppHarness.texts(main);
        assertTrue(texts.toString(), texts.contains("二年级英语寒假班") && texts.contains("李老师"));

        main.findViewById(com.pridarel.swlx.android.R.id.relayout_class).performClick();
        AppHarness.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StudentLearningSteps.tapIn(popup, "已结课");
        AppHarness.await(1500);
        texts = AppHarness.texts(main);
        assertTrue(texts.toString(), texts.contains("二年级英语寒假班"));
        assertFalse(texts.toString(), texts.contains("三年级英语A班"));
        List<AppServer.Call> lists = StudentJobSteps.calls("app_newGetClassListForStudent");
        assertEquals("2", lists.get(lists.size() - 1).params.get("genre"));

        StudentJobSteps.tapRow(main, "二年级英语寒假班");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StudentCourseLearningActivity.class.getName(), next.getComponent().getClassName());
    }
}
