/*
 * AI course contract with one request built from bn, api and customerId, answered through three
 * view callbacks. Only Success delivers data, and Fail and End take no arguments.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseBean;

public class StudentAICourseContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * genre is an int passed after customerId; results come back as StudentAiCourseBean.
         */
        void appAiCourseDate(Context context, String bn, String api, int customerId, int genre);
    }

    public interface View extends MvpView {

        void appAiCourseDateSuccess(StudentAiCourseBean studentAiCourseBean);

        void appAiCourseDateFail();

        void appAiCourseDateEnd();
    }
}
