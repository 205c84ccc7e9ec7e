/*
 * Declares an MVP contract for a schedule screen with three requests: class video by nAITime,
 * class times by customer and date, and exercise info. Each is reported to the View through
 * Success, Fail and End callbacks. appAIClassVideo and appExercisesInfo share their signatures
 * with StudentClassScheduleContract and StudentCourseDetailsContract.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAIClassTimeBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;

public class StudentClassScheduleNewContract {

    public interface Presenter extends MvpPresenter<View> {
        void appAIClassVideo(Context context, String cmd, int nAITime);
        /**
         * customerId is an int and sDate a String; the result arrives as one AppAIClassTimeBean.
         */
        void appAIClassTime(Context context, String api, int customerId, String sDate);
        void appExercisesInfo(Context context, String cmd, String exercisesId);
    }

    public interface View extends MvpView {

        void appAIClassVideoSuccess(AppAIClassVideoBean data);
        void appAIClassVideoFail();
        void appAIClassVideoEnd();


        void appAIClassTimeSuccess(AppAIClassTimeBean data);
        void appAIClassTimeFail();
        void appAIClassTimeEnd();

        /**
         * Success carries AppAiExercisesInfoBean, the type paired with the cmd-based exercise
         * request.
         */
        void appExercisesInfoSuccess(AppAiExercisesInfoBean data);
        void appExercisesInfoEnd();
        void appExercisesInfoFail();
    }
}
