package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.StudentJobSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wrong list by subject and the wrong-question challenge. Nothing in the app opens
 * this list, so after the login the test starts it through its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentWrongTopicTest {

    /** The list and the challenge are the logged-in student's wrong questions. */
    @Test
    public void wrongListAndChallengeOfLoggedInStudent() throws Exception {
        Activity main = StudentJobSteps.loggedIn();
        StudentChineseLanguageActivity.launcher(main);
        Activity list = AppHarness.follow(main);
        StudentJobSteps.awaitText(list, "连词成句");
        assertTrue(AppHarness.texts(list).contains("单项选择"));
        assertEquals("1001", StudentJobSteps.calls("app_questionErrorList").get(0).params.get("customerId"));

        StudentJobSteps.tapRow(list, "错题过关");
        Activity pass = AppHarness.follow(list);
        AppHarness.await(1500);
        assertTrue(AppHarness.texts(pass).toString(), AppHarness.texts(pass).containsAll(java.util.Arrays.asList("错题过关", "1", "2")));
        assertEquals(1, StudentJobSteps.calls("app_getQuestionErrorInfo").size());
    }
}
