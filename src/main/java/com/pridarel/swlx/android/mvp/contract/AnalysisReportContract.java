/*
 * Pairs the analysis-report presenter with its view. The presenter offers four requests, and for
 * each one the view declares Success, Fail and End callbacks. Success carries the parsed bean,
 * Fail carries nothing, and End is a separate third hook whose order relative to the others is not
 * fixed here.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAnalysisReportBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;

public class AnalysisReportContract {

    public interface Presenter extends MvpPresenter<View> {
        /**
         * api is a String, while nTop is an int.
         */
        void appAnalysisReport(Context context, String bn, String api, int nTop);

        void appExercisesListID(Context context, String bn, String api, String examPaperId);

        void appExercisesInfo(Context context, String bn, String api, String exercisesId);

        /**
         * taskRecordId is an int, unlike the String api.
         */
        void appGetTaskListByRecordId(Context context, String bn, String api, int taskRecordId);
    }

    public interface View extends MvpView {
        void appAnalysisReportSuccess(AppAnalysisReportBean appAnalysisReportBean);

        void appAnalysisReportFail();

        void appAnalysisReportEnd();

        /**
         * Receives one AppExercisesListIDBean object rather than a list, whatever the parameter
         * name suggests.
         */
        void appExercisesListIDSuccess(AppExercisesListIDBean exercisesListIDBeanList);

        void appExercisesListIDFail();

        void appExercisesListIDEnd();

        /**
         * The appGetTaskListByRecordId result arrives as the nested TInfoBean of
         * ExercisesInfobynUidBean, again as a single object.
         */
        void appGetTaskListByRecordIdSuccess(ExercisesInfobynUidBean.TInfoBean exercisesInfoBeanList);

        void appGetTaskListByRecordIdFail();

        void appGetTaskListByRecordIdEnd();

        /**
         * Answers appExercisesInfo, which looks up one exercise by its exercisesId string.
         */
        void appExercisesInfoSuccess(AppExercisesInfoBean appExercisesInfoBean);

        void appExercisesInfoFail();

        void appExercisesInfoEnd();
    }
}
