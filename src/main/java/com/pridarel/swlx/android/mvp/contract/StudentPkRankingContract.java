package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesTotalBean;

/**
 * Contract for the PK ranking screen: one request and its Success/End/Fail callbacks.
 */
public class StudentPkRankingContract {


    public interface View extends MvpView {


        void appAiExercisesTotalSuccess(AppAiExercisesTotalBean appAiExercisesTotalBean);

        void appAiExercisesTotalEnd();

        void appAiExercisesTotalFail();


    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * nAIIndex is the only int input. There is no page-size parameter.
         */
        void appAiExercisesTotal(Context context, String cmd, int nAIIndex);


    }


}
