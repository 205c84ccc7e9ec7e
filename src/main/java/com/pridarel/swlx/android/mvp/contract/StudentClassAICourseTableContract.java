package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseTableBean;

import java.util.List;

public class StudentClassAICourseTableContract {

    public interface Presenter extends MvpPresenter<View> {
        /**
         * api is a String here, and schedule times come back as a plain List<String>.
         */
        void appAiClassScheduleTime(Context context, String bn, String api, int customerId);
        /**
         * time is passed as a String; section info returns as a list of
         * StudentAiCourseTableBean.
         */
        void appAiSectionInfo(Context context, String bn, String api, int customerId, String time);

    }

    public interface View extends MvpView {

        void appAiClassScheduleTimeSuccess(List<String> data);
        void appAiClassScheduleTimeFail();
        void appAiClassScheduleTimeEnd();

        void appAiSectionInfoSuccess(List<StudentAiCourseTableBean> data);
        void appAiSectionInfoFail();
        void appAiSectionInfoEnd();
    }
}
