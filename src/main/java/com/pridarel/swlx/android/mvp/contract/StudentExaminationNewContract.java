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
        void appExamTypeAndDataByClassId(Context context, String token, String userId, int page, int pageSize);

        /**
         * The int here is named userId; StudentAnalysisReportContract declares the same request
         * with an int named type.
         */
        void appGetExamListByExamPaperRecordId(Context context, String token, String examPaperRecordId, int userId);
        /**
         * KaoShi requests reuse the exercise bean types AppExercisesInfoBean and
         * AppExercisesListIDBean for their results.
         */
        void appKaoShiQuestionInfo(Context context, String token, String questionId, String isAnalysis);
        void appKaoShiQuestionListID(Context context, String token, String questionId, String isAnalysis);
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
         * Only the nested TInfoBean of TheTestListBean is delivered.
         */
        void appGetExamListByExamPaperRecordIdSuccess(TheTestListBean.TInfoBean data);
        void appGetExamListByExamPaperRecordIdFail();
        void appGetExamListByExamPaperRecordIdEnd();


    }

}
