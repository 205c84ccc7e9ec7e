/*
 * Declares an MVP contract for an exam screen with four requests: exam types and data for a class
 * and customer, an exam list for a paper record, and question info and ID lists. Each request is
 * reported through its own Success, Fail and End callbacks on the View. The exam-list and question
 * requests and their callbacks match StudentAnalysisReportContract's signatures.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.StudentExaminationNewBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;

import java.util.List;

public class StudentExaminationNewContract {

    public interface Presenter extends MvpPresenter<View> {
        /**
         * classId comes before customerId, both ints, and the result is a
         * List<StudentExaminationNewBean>.
         */
        void appExamTypeAndDataByClassId(Context context, String bn, String api, int classId, int customerId);

        /**
         * The int here is named examPaperRecordId, as in the same request declared by
         * StudentAnalysisReportContract.
         */
        void appGetExamListByExamPaperRecordId(Context context, String bn, String api, int examPaperRecordId);
        void appKaoShiQuestionInfo(Context context, String bn, String api, String exercisesId);
        void appKaoShiQuestionListID(Context context, String bn, String api, String examPaperId);
    }

    public interface View extends MvpView {

        void appExamTypeAndDataByClassIdSuccess(List<StudentExaminationNewBean> data);
        void appExamTypeAndDataByClassIdFail();
        void appExamTypeAndDataByClassIdEnd();


        void appKaoShiQuestionInfoSuccess(AppExercisesInfoBean data);
        void appKaoShiQuestionInfoFail();
        void appKaoShiQuestionInfoEnd();
        void appKaoShiQuestionListIDSuccess(AppExercisesListIDBean data);
        void appKaoShiQuestionListIDFail();
        void appKaoShiQuestionListIDEnd();


        /**
         * As in the analysis report, success carries only the nested TheTestListBean.TInfoBean.
         */
        void appGetExamListByExamPaperRecordIdSuccess(TheTestListBean.TInfoBean data);
        void appGetExamListByExamPaperRecordIdFail();
        void appGetExamListByExamPaperRecordIdEnd();


    }

}
