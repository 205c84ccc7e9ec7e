/*
 * Lesson contract with two requests: appAiInfoTop takes a scheduleId, and appAiLessonSectionVideo
 * takes a customerId and an aiScheduleDetailsId. Each request is answered by its own Success, Fail
 * and End view callbacks. The two Success methods receive different bean types, so the compiler
 * keeps their results apart.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseLearningTopBean;
import com.pridarel.swlx.android.mvp.model.StudentAiVideoBean;

public class StudentAiCourseLearningContract {

    public interface Presenter extends MvpPresenter<View> {

        void appAiInfoTop(Context context, String bn, String api, int scheduleId);

        /**
         * customerId and aiScheduleDetailsId are both ints, passed in that order; the result is a
         * StudentAiVideoBean.
         */
        void appAiLessonSectionVideo(Context context, String bn, String api, int customerId,int aiScheduleDetailsId);
    }

    public interface View extends MvpView {

        void appAiInfoTopSuccess(StudentAiCourseLearningTopBean studentAiCourseLearningTopBean);

        void appAiInfoTopFail();

        void appAiInfoTopEnd();

        /**
         * Receives a StudentAiVideoBean; the parameter name echoes appAiInfoTopSuccess, but the
         * type is the video bean.
         */
        void appAiLessonSectionVideoSuccess(StudentAiVideoBean studentAiCourseLearningTopBean);

        void appAiLessonSectionVideoFail();

        void appAiLessonSectionVideoEnd();
    }
}
