package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;

public class StudentAnswerDetailsContract {
    public interface Presenter extends MvpPresenter<View> {

        void appExercisesInfo(Context context, String token, String questionId);

        /**
         * No View callback is declared for saving an error record, so its outcome is not reported
         * through this contract.
         */
        void appSaveQuestionErrorRecord(Context context, String token, String questionId, int classId, int questionType
                , String answer, String studentRight, int timeConsuming);

        void appDeleteQuestionErrorRecord(Context context, String token, String questionId, int questionType, int lessonId);
        void logExercisesadd(Context context, String token, String questionId, int event_id, String event_desc, String drct_lable, int score, int timeConsuming);
    }

    public interface View extends MvpView {

        void appExercisesInfoSuccess(AppExercisesInfoBean data);
        void appExercisesInfoFail();
        void appExercisesInfoEnd();


        void appDeleteQuestionErrorRecordSuccess();

        void appDeleteQuestionErrorRecordFail();

        void appDeleteQuestionErrorRecordEnd();
        void logExercisesaddSuccess();
        /**
         * Unlike the other Fail callbacks here, this one carries a String.
         */
        void logExercisesaddFail(String data);
        void logExercisesaddEnd();
    }
}
