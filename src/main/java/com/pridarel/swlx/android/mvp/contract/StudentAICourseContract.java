package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseBean;

public class StudentAICourseContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * Page is an int passed after type; results come back as StudentAiCourseBean.
         */
        void appAiCourseDate(Context context, String sToken, String sId, int type, int Page);
    }

    public interface View extends MvpView {

        void appAiCourseDateSuccess(StudentAiCourseBean studentAiCourseBean);

        void appAiCourseDateFail();

        void appAiCourseDateEnd();
    }
}
