/*
 * Declares the View and Presenter for an answer-details screen with two requests, logging an
 * exercise answer and loading exercise info, each with its own Success, End and Fail callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;

public class TeacherAnswerDetailsContract {




    public interface View extends MvpView {



        void logExercisesaddSuccess();

        void logExercisesaddEnd();

        void logExercisesaddFail();


        void appExercisesInfoEnd();

        void appExercisesInfoFail();

        void appExercisesInfoSuccess(AppExercisesInfoBean appExercisesInfoBean);

    }

    public interface Presenter extends MvpPresenter<View> {

        /**
         * bRight and bEnd are separate int arguments.
         */
        void logExercisesadd(Context context, String cmd, int nTop, String sExId, String sAnswer, int bRight,int bEnd);

        /**
         * Unlike logExercisesadd, this call has no cmd argument: it takes userId then questionId,
         * both Strings.
         */
        void appExercisesInfo(Context context, String userId, String questionId);

    }


}
