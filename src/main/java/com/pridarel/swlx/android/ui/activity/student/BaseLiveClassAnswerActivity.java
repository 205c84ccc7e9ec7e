/*
 * Shared base for the live-class answer screens. initView reads the lesson index and the answer
 * JSON from the intent and parses the exercise out of it. It also starts a timer that opens the PK
 * result screen when the answering time runs out, passing on the same JSON. answer() logs only the
 * first result, with the seconds since the screen opened. The handler is cleared in onDestroy. The
 * scoring callbacks do nothing here, so that a subclass can override them. Subclasses must call
 * super.initView before they use exercises.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.mvp.contract.StudentLiveClassAnswerContract;
import com.pridarel.swlx.android.mvp.model.LiveClassAnswerBean;
import com.pridarel.swlx.android.mvp.model.LiveExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;
import com.pridarel.swlx.android.mvp.presenter.StudentLiveClassAnswerPresenter;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

/**
 * 直播课答题页的共同部分：读取直播课当前的题目与答题时间，第一次作答记入答题记录，答题时间到后显示两队PK结果
 */
public abstract class BaseLiveClassAnswerActivity<T extends ViewDataBinding> extends MvpActivity<T, StudentLiveClassAnswerContract.Presenter> implements StudentLiveClassAnswerContract.View {

    /**
     * Null until initView has parsed it.
     */
    protected LiveExercisesInfoBean exercises;
    /**
     * Seconds to answer, after which the PK result shows.
     */
    protected int timeout;
    /**
     * Kept so that the same JSON can be handed on to the PK result screen.
     */
    private String answerJson;
    /**
     * -1 when the intent carries no "lessonIndex".
     */
    private int lessonIndex;
    /**
     * The moment the timer starts; answer() measures the answering time from here.
     */
    private long openMillis;
    /**
     * Makes sure the answer log is sent at most once.
     */
    private boolean answered = false;
    /**
     * Runs on the main thread; subclasses post their own tasks on it, and onDestroy clears them
     * all together.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            StudentPkResultActivity.launcher(mContext, exercises.getExercisesId(), lessonIndex, answerJson);
            finish();
        }
    };

    /**
     * answerJson is the live class's answer (LiveClassAnswerBean): the exercise and its time. It
     * travels with the screens, since the PK page of the question before clears the stored one
     * (SpUtil.getCurrentLiveClassAnswer) when it closes.
     */
    public static void launcher(Context context, Class<? extends BaseLiveClassAnswerActivity> screen, int lessonIndex, String answerJson) {
        context.startActivity(new Intent(context, screen).putExtra("lessonIndex", lessonIndex).putExtra("answerJson", answerJson));
    }

    @Override
    protected void initView() {
        lessonIndex = getIntent().getIntExtra("lessonIndex", -1);
        answerJson = getIntent().getStringExtra("answerJson");
        // The exercise is JSON nested inside the answer JSON, so it is parsed twice; answerJson
        // must be present for either step to work.
        LiveClassAnswerBean answerBean = GsonUtil.buildGson().fromJson(answerJson, LiveClassAnswerBean.class);
        exercises = GsonUtil.buildGson().fromJson(answerBean.getExercisesDataJson(), LiveExercisesInfoBean.class);
        timeout = answerBean.getTimeout();
        openMillis = System.currentTimeMillis();
        // Seconds are converted to milliseconds as a long, so a timeout of 30 posts the task 30000
        // ms later.
        handler.postDelayed(timeUp, timeout * 1000L);
    }

    public LiveExercisesInfoBean getExercises() {
        return exercises;
    }

    /**
     * Logs the first answer with the seconds it took; later ones change nothing.
     */
    public void answer(boolean right) {
        if (answered) {
            return;
        }
        answered = true;
        // Integer division truncates, so 12.9 seconds is logged as 12.
        int seconds = (int) ((System.currentTimeMillis() - openMillis) / 1000);
        // The student uid is sent as a string, and the result as 1 for right and 0 for wrong.
        getPresenter().logAiExercisesAdd(mContext, "app_logAiExercisesAdd", String.valueOf(SpUtil.getStudentUid()),
                exercises.getExercisesId(), lessonIndex, seconds, right ? 1 : 0);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending time-up task and any polling, so no result screen opens after this
        // one is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @NonNull
    @Override
    public StudentLiveClassAnswerContract.Presenter createPresenter() {
        return new StudentLiveClassAnswerPresenter();
    }

    /**
     * Only a read-aloud question sends a recording for scoring; the other screens get no score.
     */
    @Override
    public void soePostdateSuccess(SoePostdateBean obj) {
    }

    @Override
    public void soePostdateFail() {
    }

    @Override
    public void soePostdateEnd() {
    }

    @Override
    public void soeGetsourceSuccess(SoeGetsourceBean obj) {
    }

    @Override
    public void soeGetsourceFail() {
    }

    @Override
    public void soeGetsourceEnd() {
    }

    @Override
    public void logAiExercisesAddSuccess() {
    }

    @Override
    public void logAiExercisesAddFail(String msg) {
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void logAiExercisesAddEnd() {
    }
}
