/*
 * Declares the presenter for two cmd-based requests, one for a class video chosen by nAITime and
 * one for exercise info by exercisesId. The view receives an AppAIClassVideoBean or an
 * AppAiExercisesInfoBean. These requests take cmd where the requests in other contracts take bn
 * and api.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;

public class StudentLiveClassContract {
    public interface Presenter extends MvpPresenter<StudentLiveClassContract.View> {
        /**
         * nAITime is an int here, but exercisesId below is a String; neither request takes a token.
         */
        void appAIClassVideo(Context context, String cmd, int nAITime);
        void appExercisesInfo(Context context, String cmd, String exercisesId);
    }

    public interface View extends MvpView {
        void appAIClassVideoSuccess(AppAIClassVideoBean obj);
        void appAIClassVideoFail();
        void appAIClassVideoEnd();
        void appExercisesInfoSuccess(AppAiExercisesInfoBean obj);
        void appExercisesInfoFail();
        void appExercisesInfoEnd();
    }
}
