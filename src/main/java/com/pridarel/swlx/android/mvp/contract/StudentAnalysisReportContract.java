/*
 * Declares an MVP contract for an analysis-report screen. Its Presenter takes four requests, each
 * keyed by bn and api plus one id, and the View answers each request with its own Success, Fail
 * and End callbacks. The Presenter is typed to the nested View through MvpPresenter, so an
 * implementation reports back only through these callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAnalysisReportBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;

public class StudentAnalysisReportContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * nTop is the only key of the report request besides bn and api, and the report arrives as
         * one AppAnalysisReportBean.
         */
        void appStudentAnalysisReport(Context context, String bn, String api, int nTop);
        /**
         * exercisesId is a String, not a number; the ID-list call takes examPaperId in the same
         * position, after bn and api.
         */
        void appKaoShiQuestionInfo(Context context, String bn, String api, String exercisesId);
        void appKaoShiQuestionListID(Context context, String bn, String api, String examPaperId);
        void appGetExamListByExamPaperRecordId(Context context, String bn, String api, int examPaperRecordId);
    }

    public interface View extends MvpView {

        void appStudentAnalysisReportSuccess(AppAnalysisReportBean data);
        void appStudentAnalysisReportFail();
        void appStudentAnalysisReportEnd();

        void appKaoShiQuestionInfoSuccess(AppExercisesInfoBean data);
        void appKaoShiQuestionInfoFail();
        void appKaoShiQuestionInfoEnd();
        void appKaoShiQuestionListIDSuccess(AppExercisesListIDBean data);
        void appKaoShiQuestionListIDFail();
        void appKaoShiQuestionListIDEnd();

        /**
         * The exam list arrives as the nested TheTestListBean.TInfoBean type, not as a whole
         * TheTestListBean.
         */
        void appGetExamListByExamPaperRecordIdSuccess(TheTestListBean.TInfoBean data);
        void appGetExamListByExamPaperRecordIdFail();
        void appGetExamListByExamPaperRecordIdEnd();
    }
}
