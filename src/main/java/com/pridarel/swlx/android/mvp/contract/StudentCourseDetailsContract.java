/*
 * Declares an MVP contract for a course-details screen with three requests, class info by nIndex,
 * class video and exercise info, each answered on the View by Success, Fail and End. The class
 * info call takes a single api String with no bn.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAIClassInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;

public class StudentCourseDetailsContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * nIndex and nAITime are ints in the two class calls here, while exercisesId stays a
         * String.
         */
        void appAIClassInfo(Context context, String api, int nIndex);

        void appAIClassVideo(Context context, String cmd, int nAITime);

        void appExercisesInfo(Context context, String cmd, String exercisesId);
    }

    public interface View extends MvpView {

        void appAIClassInfoSuccess(AppAIClassInfoBean data);

        void appAIClassInfoFail();

        void appAIClassInfoEnd();


        void appAIClassVideoSuccess(AppAIClassVideoBean data);

        void appAIClassVideoFail();

        void appAIClassVideoEnd();

        /**
         * Exercise info arrives as AppAiExercisesInfoBean, the same type that the cmd-based
         * request uses in the schedule contracts.
         */
        void appExercisesInfoSuccess(AppAiExercisesInfoBean data);

        void appExercisesInfoEnd();

        void appExercisesInfoFail();
    }
}
