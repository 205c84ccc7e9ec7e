/*
 * Declares the View and Presenter for a single request that returns an AppExercisesInfoBean to
 * Success, with End and Fail taking no arguments.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;

/**
 * Contract for one answer-record detail, looked up by exercisesId.
 */
public class TeacherAnswerRecordDetailContract {


    public interface View extends MvpView {

        void appExercisesInfoSuccess(AppExercisesInfoBean appExercisesInfoBean);

        void appExercisesInfoEnd();

        void appExercisesInfoFail();

    }

    public interface Presenter extends MvpPresenter<View> {

        /**
         * cmd comes before exercisesId and both are Strings, so argument order is not checked by
         * the compiler.
         */
        void appExercisesInfo(Context context, String cmd, String exercisesId);

    }


}
