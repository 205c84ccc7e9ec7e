package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesOneBean;

/**
 * Contract for a single PK result. It is looked up by sExId and nAIIndex.
 */
public class StudentPkResultContract {


    public interface View extends MvpView {


        void appAiExercisesOneSuccess(AppAiExercisesOneBean appAiExercisesOneBean);

        void appAiExercisesOneEnd();

        void appAiExercisesOneFail();


    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * sExId is passed as a String, not an int.
         */
        void appAiExercisesOne(Context context, String cmd, String sExId, int nAIIndex);


    }


}
