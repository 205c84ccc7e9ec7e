package com.jalrorix.wangxiao;

import android.content.Intent;

import com.pridarel.swlx.android.AppHarness;
import com.valletix.wangxiao_plugin.view.TextInputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.namibox.util.AnswerCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Staff check a lesson's quiz exercise by exercise (ExerciseVerifyFragmentNew in VerifyExerciseActivity). */
@RunWith(RobolectricTestRunner.class)
public class VerifyExerciseTest {
    private VerifyExerciseActivity v;

    @Before
    public void setUp() {
        LiveClass.start();
        String url = "https://" + AnswerCache.getHost(RuntimeEnvironment.getApplication()) + "/vschool/verify/" + LiveClass.LESSON;
        v = AppHarness.launch(VerifyExerciseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyExerciseActivity.class).putExtra("exercise_info_url", url));
        assertTrue(LiveClass.until(() -> AppHarness.texts(v).contains("Which one is a fruit?"), 5000));
    }

    /**
     * Pass and fail go to the exercise's check links and move on; the answer and the analysis
     * show on request; past the last exercise the interrupt's summary comes, then the screen closes.
     */
    @Test
    public void passFailAnswerAnalysisAndSummary() {
        assertTrue(AppHarness.texts(v).containsAll(java.util.Arrays.asList("第1题/共5题（第1次中断）", "PPT页面：1")));
        press("通过");
        assertTrue(LiveClass.until(() -> AppHarness.texts(v).contains("Banana is yellow."), 3000));
        press("不通过");
        assertTrue(LiveClass.until(() -> AppHarness.texts(v).contains("Fill in the word: p _ _ r"), 3000));
        assertEquals("[{\"schedule_id\":812001,\"exercise_id\":101,\"result\":\"pass\"},{\"schedule_id\":812001,\"exercise_id\":102,\"result\":\"fail\"}]",
                LiveClass.state().getAsJsonObject("received").get("checks").toString());

        press("答案");
        assertEquals("p [e][a]r \n", ((TextInputView) v.findViewById(R.id.question_text_input)).getInputText());
        press("解析");
        assertTrue(LiveClass.until(() -> AppHarness.texts(v).contains("pear 是梨。"), 3000));
        press("解析");

        press("下一题");
        press("下一题");
        assertTrue(AppHarness.texts(v).contains("Read aloud: I like apples."));
        press("下一题");
        assertTrue(LiveClass.dialogTexts().toString(), LiveClass.dialogTexts().toString().contains("结果：0\nPPT页面：1页\n设定时间：90秒"));
        LiveClass.tapDialog("确定");
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());
        assertTrue(v.isFinishing());
    }

    /** Back past the first exercise also shows the summary and closes: there is no earlier interrupt. */
    @Test
    public void prevBeforeFirstCloses() {
        press("上一题");
        assertTrue(LiveClass.dialogTexts().toString().contains("答题信息"));
        LiveClass.tapDialog("确定");
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast());
        assertTrue(v.isFinishing());
    }

    /** The tools take one tap a second. */
    private void press(String tool) {
        LiveClass.await(1100);
        LiveClass.tap(v, tool);
    }
}
