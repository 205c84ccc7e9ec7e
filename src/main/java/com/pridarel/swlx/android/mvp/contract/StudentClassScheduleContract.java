/*
 * Declares an MVP contract for a class-schedule screen with four Presenter requests, each paired
 * with Success, Fail and End callbacks on the View. The class-list request and its callbacks use
 * the same signatures as StudentClassContract.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAIStudentClassOnlineCourseBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppClassBean;

import java.util.List;

public class StudentClassScheduleContract {
    public interface Presenter extends MvpPresenter<View> {
        void appClassContract(Context context, String bn, String api, String customerId);
        /**
         * Takes a cmd String and an int nAITime rather than bn and api.
         */
        void appAIClassVideo(Context context, String cmd, int nAITime);
        // classId
        void appGetAllAIClass(Context context, int classId);
        void appExercisesInfo(Context context, String cmd, String exercisesId);
    }

    public interface View extends MvpView {

        void appClassSuccess(List<AppClassBean> data);
        void appClassFail(String data);
        void appClassEnd();

        void appAIClassVideoSuccess(AppAIClassVideoBean data);
        void appAIClassVideoFail();
        void appAIClassVideoEnd();
        void appGetAllAIClassSuccess(AppAIStudentClassOnlineCourseBean data);
        void appGetAllAIClassFail();
        void appGetAllAIClassEnd();


        /**
         * Exercise info here arrives as AppAiExercisesInfoBean, not as the AppExercisesInfoBean
         * that the bn and api variants deliver.
         */
        void appExercisesInfoSuccess(AppAiExercisesInfoBean data);

        void appExercisesInfoEnd();
        void appExercisesInfoFail();
    }
}
