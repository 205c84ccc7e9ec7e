/*
 * Pairs three presenter requests, a teacher's class list, all AI classes for one class and an AI
 * class video, with a view that has success, failure and end callbacks for each.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAIStudentClassOnlineCourseBean;
import com.pridarel.swlx.android.mvp.model.TeacherClassBean;

import java.util.List;

public class TeacherOnlineCourseContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * Only appTeacherClass takes bn, api, customerId and genre; the AI class calls take just a
         * classId, or cmd and nAITime.
         */
        void appTeacherClass(Context context, String bn,String api,int customerId,int genre);
        /**
         * classId is the only input besides the Context.
         */
        void appGetAllAIClass(Context context, int classId);
        void appAIClassVideo(Context context, String cmd,int nAITime);
    }

    public interface View extends MvpView {
        /**
         * Only this success callback delivers a List; the two AI class callbacks each deliver a
         * single bean.
         */
        void appClassSuccess(List<TeacherClassBean> appClassBeanList);
        void appClassFail();
        void appClassEnd();

        /**
         * This group answers appGetAllAIClass, and the next group answers appAIClassVideo, but the
         * link comes only from the names.
         */
        void appGetAllAIClassSuccess(AppAIStudentClassOnlineCourseBean appAIStudentClassOnlineCourseBean);
        void appGetAllAIClassFail();
        void appGetAllAIClassEnd();

        void appAIClassVideoSuccess(AppAIClassVideoBean appAIClassVideoBean);
        void appAIClassVideoFail();
        void appAIClassVideoEnd();
    }
}
