package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAnalysisReportBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;

/**
 * Each of the four requests is answered on the View by its own Success, Fail and End callbacks of
 * the same name.
 */
public class StudentAnalysisReportContract {
    public interface Presenter extends MvpPresenter<View> {
        void appStudentAnalysisReport(Context context, String token, String examPaperRecordId, int userId);
        /**
         * isAnalysis is a String, not a boolean; the info and ID-list calls take the same
         * questionId and flag.
         */
        void appKaoShiQuestionInfo(Context context, String token, String questionId, String isAnalysis);
        void appKaoShiQuestionListID(Context context, String token, String questionId, String isAnalysis);
        void appGetExamListByExamPaperRecordId(Context context, String token, String examPaperRecordId, int type);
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
         * Receives only the nested TInfoBean of TheTestListBean, not the outer bean.
         */
        void appGetExamListByExamPaperRecordIdSuccess(TheTestListBean.TInfoBean data);
        void appGetExamListByExamPaperRecordIdFail();
        void appGetExamListByExamPaperRecordIdEnd();
    }
}
