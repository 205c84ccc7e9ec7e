package com.pridarel.swlx.android.ui.activity;

import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.ui.activity.student.StudentAnswerDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

import static com.pridarel.swlx.android.AccountSteps.call;
import static com.pridarel.swlx.android.AccountSteps.started;
import static com.pridarel.swlx.android.AccountSteps.storeStudentLogin;
import static com.pridarel.swlx.android.AccountSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalysisReportActivityTest {

    @Before
    public void setUp() {
        AppHarness.start();
        StandIns.appServer().reset();
        storeStudentLogin();
    }

    /**
     * A-J26: the report of a task record from the class's homework list (its nIndex): name, count and
     * ratio; 答题记录 fetches the task's exercises and opens the answer review on them.
     */
    @Test
    public void reportThenAnswerRecord() {
        ExercisesInfobynUidBean.TInfoBean task = Api.getInstance().service.exercisesInfobynUid("examDataApi",
                "app_exercisesInfobynUid", "1", "301", "1001").blockingFirst().getData().getTInfo().get(0);
        AnalysisReportActivity report = AppHarness.launch(AnalysisReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnalysisReportActivity.class).putExtra("nTop", task.getNIndex()));
        until(() -> AppHarness.texts(report).contains(task.getSName()));
        assertEquals(String.valueOf(task.getNIndex()), call("app_getTaskRecordForReport").params.get("nTop"));

        report.findViewById(com.pridarel.swlx.android.R.id.btn_jilu).performClick();
        Intent review = started(report);
        assertEquals(StudentAnswerDetailsActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(task.getSExTopId(), call("app_getAppExercisesInfoList").params.get("nID"));
        assertTrue(call("app_getAppExercisesInfo").params.containsKey("ExercisesId"));
    }
}
