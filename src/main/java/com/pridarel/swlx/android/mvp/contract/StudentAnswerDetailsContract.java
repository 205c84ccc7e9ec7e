/*
 * Declares an MVP contract for an answer-details screen with four Presenter requests: loading an
 * exercise, saving and deleting error records, and logging an exercise answer. appExercisesInfo
 * takes a cmd string in place of bn and api.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;

public class StudentAnswerDetailsContract {
    public interface Presenter extends MvpPresenter<View> {

        void appExercisesInfo(Context context, String cmd, String exercisesId);

        /**
         * sExId, sAnswer and bRight carry the answer, and bRight is an int rather than a boolean.
         */
        void appSaveQuestionErrorRecord(Context context, String bn, String api, int customerId, int practiceId
                , String sExId, String sAnswer, int bRight);

        void appDeleteQuestionErrorRecord(Context context, String bn, String api, int nIndex, int nStatus);
        void logExercisesadd(Context context, String bn, String api, int nTop, String sExId, String sAnswer, int bRight, int bEnd);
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
         * Among this View's failure callbacks, only this one carries a String.
         */
        void logExercisesaddFail(String data);
        void logExercisesaddEnd();
    }
}
