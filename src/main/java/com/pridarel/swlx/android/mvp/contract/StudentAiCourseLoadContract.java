package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentAiVideoBean;

/**
 * Pairs a section-video request with its View callbacks; the presenter is typed to the
 * nested View.
 */
public class StudentAiCourseLoadContract {

    public interface Presenter extends MvpPresenter<View> {
        /**
         * customerId and aiScheduleDetailsId are ints sent with bn and api, and the result arrives
         * as a single StudentAiVideoBean, not a list.
         */
        void appAiLessonSectionVideo(Context context, String bn, String api, int customerId, int aiScheduleDetailsId);
    }

    public interface View extends MvpView {

        void appAiLessonSectionVideoSuccess(StudentAiVideoBean data);
        void appAiLessonSectionVideoFail();
        void appAiLessonSectionVideoEnd();
    }
}
