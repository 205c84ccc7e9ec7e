package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityLiveClassAnswerMainBinding;
import com.pridarel.swlx.android.mvp.contract.StudentLiveClassAnswerContract;
import com.pridarel.swlx.android.mvp.model.LiveClassAnswerBean;
import com.pridarel.swlx.android.mvp.model.LiveExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;
import com.pridarel.swlx.android.mvp.presenter.StudentLiveClassAnswerPresenter;
import com.pridarel.swlx.android.ui.fragment.student.LiveClassAnswerSingleFragment;
import com.pridarel.swlx.android.ui.fragment.student.LiveClassAnswerVoiceFragment;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

/**
 * 直播课答题：按题型显示选择题或跟读题，第一次作答记入答题记录，答题时间到后显示两队PK结果
 */
public class LiveClassAnswerMainActivity extends MvpActivity<ActivityLiveClassAnswerMainBinding, StudentLiveClassAnswerContract.Presenter> implements StudentLiveClassAnswerContract.View {

    private LiveExercisesInfoBean exercises;
    private int lessonIndex;
    private long openMillis;
    private boolean answered = false;
    private Fragment fragment;
    private String sessionId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pollScore = new Runnable() {
        @Override
        public void run() {
            getPresenter().soeGetsource(mContext, "", "", sessionId);
        }
    };
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            StudentPkResultActivity.launcher(mContext, exercises.getExercisesId(), lessonIndex);
            finish();
        }
    };

    /**
     * The exercise and its time are the live class's current answer (SpUtil.getCurrentLiveClassAnswer).
     */
    public static void launcher(Context context, int lessonIndex) {
        context.startActivity(new Intent(context, LiveClassAnswerMainActivity.class).putExtra("lessonIndex", lessonIndex));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_class_answer_main;
    }

    @Override
    protected void initView() {
        lessonIndex = getIntent().getIntExtra("lessonIndex", -1);
        LiveClassAnswerBean answerBean = GsonUtil.buildGson().fromJson(SpUtil.getCurrentLiveClassAnswer(), LiveClassAnswerBean.class);
        exercises = GsonUtil.buildGson().fromJson(answerBean.getExercisesDataJson(), LiveExercisesInfoBean.class);
        openMillis = System.currentTimeMillis();
        // Type 4 is read aloud; the others answer by their options.
        fragment = "4".equals(exercises.getErcisesType()) ? LiveClassAnswerVoiceFragment.newInstance() : LiveClassAnswerSingleFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_live_class_answer, fragment).commit();
        handler.postDelayed(timeUp, answerBean.getTimeout() * 1000L);
    }

    @Override
    protected void initListener() {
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
        int seconds = (int) ((System.currentTimeMillis() - openMillis) / 1000);
        getPresenter().logAiExercisesAdd(mContext, "app_logAiExercisesAdd", String.valueOf(SpUtil.getStudentUid()),
                exercises.getExercisesId(), lessonIndex, seconds, right ? 1 : 0);
    }

    /**
     * Sends the recording for scoring against the text read.
     */
    public void evaluate(String text, String path) {
        getPresenter().soePostdate(mContext, text, path);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @NonNull
    @Override
    public StudentLiveClassAnswerContract.Presenter createPresenter() {
        return new StudentLiveClassAnswerPresenter();
    }

    @Override
    public void soePostdateSuccess(SoePostdateBean obj) {
        if (obj == null || TextUtils.isEmpty(obj.getSessionId())) {
            soePostdateFail();
            return;
        }
        sessionId = obj.getSessionId();
        getPresenter().soeGetsource(mContext, "", "", sessionId);
    }

    @Override
    public void soePostdateFail() {
        ((LiveClassAnswerVoiceFragment) fragment).showScore(-1);
    }

    @Override
    public void soePostdateEnd() {
    }

    /**
     * Asks again a second later until the score is ready; from 60 the reading counts as right.
     */
    @Override
    public void soeGetsourceSuccess(SoeGetsourceBean obj) {
        if (obj == null || !obj.getnStates()) {
            handler.postDelayed(pollScore, 1000);
            return;
        }
        int score = (int) Math.round(obj.getNSource());
        ((LiveClassAnswerVoiceFragment) fragment).showScore(score);
        answer(score >= 60);
    }

    @Override
    public void soeGetsourceFail() {
        soePostdateFail();
    }

    @Override
    public void soeGetsourceEnd() {
    }

    @Override
    public void logAiExercisesAddSuccess() {
    }

    @Override
    public void logAiExercisesAddFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void logAiExercisesAddEnd() {
    }
}
