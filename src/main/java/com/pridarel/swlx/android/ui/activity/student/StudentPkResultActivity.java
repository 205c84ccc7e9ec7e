/*
 * Shows the two-team result for one live-class exercise. initView asks the presenter for the
 * exercise using the exercisesId and lessonIndex extras given to launcher. On success the response
 * is stored as the current PK result and showResult(true) runs; on failure showResult(false) runs;
 * the end callback does nothing. showResult stores the answer from the answerJson extra, marked
 * with that flag, and then adds StudentPkResultFragment.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentPkResultBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentPkResultContract;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesOneBean;
import com.pridarel.swlx.android.mvp.model.LiveClassAnswerBean;
import com.pridarel.swlx.android.mvp.presenter.StudentPkResultPresnter;
import com.pridarel.swlx.android.ui.fragment.student.StudentPkResultFragment;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

/**
 * 直播课一道题的两队PK结果：取全班的作答后交给StudentPkResultFragment，倒计时结束回到直播课
 */
public class StudentPkResultActivity extends MvpActivity<ActivityStudentPkResultBinding, StudentPkResultContract.Presenter> implements StudentPkResultContract.View {

    /**
     * All three values travel as extras, and initView and showResult read them back by these keys.
     */
    public static void launcher(Context context, String exercisesId, int lessonIndex, String answerJson) {
        context.startActivity(new Intent(context, StudentPkResultActivity.class)
                .putExtra("exercisesId", exercisesId)
                .putExtra("lessonIndex", lessonIndex)
                .putExtra("answerJson", answerJson));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_pk_result;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("PK结果");
        // lessonIndex falls back to -1 when the extra is missing.
        getPresenter().appAiExercisesOne(mContext, "app_aiExercisesOne", getIntent().getStringExtra("exercisesId"),
                getIntent().getIntExtra("lessonIndex", -1));
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    /**
     * The fragment reads the result and whether it arrived from the current answer, stored here
     * from the answer screen's.
     */
    private void showResult(boolean request) {
        // A missing answerJson gives a null bean, so nothing is stored but the fragment is still
        // added.
        LiveClassAnswerBean answerBean = GsonUtil.buildGson().fromJson(getIntent().getStringExtra("answerJson"), LiveClassAnswerBean.class);
        if (answerBean != null) {
            answerBean.setRequest(request);
            SpUtil.setCurrentLiveClassAnswer(GsonUtil.buildGson().toJson(answerBean));
        }
        // Added rather than replaced into fl_pk_result, once per presenter answer.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_pk_result, StudentPkResultFragment.newInstance()).commit();
    }

    @NonNull
    @Override
    public StudentPkResultContract.Presenter createPresenter() {
        return new StudentPkResultPresnter();
    }

    @Override
    public void appAiExercisesOneSuccess(AppAiExercisesOneBean appAiExercisesOneBean) {
        // Stored before showResult, so the result is in place when the fragment is added.
        SpUtil.setCurrentPkResult(GsonUtil.buildGson().toJson(appAiExercisesOneBean));
        showResult(true);
    }

    @Override
    public void appAiExercisesOneEnd() {
    }

    @Override
    public void appAiExercisesOneFail() {
        showResult(false);
    }
}
