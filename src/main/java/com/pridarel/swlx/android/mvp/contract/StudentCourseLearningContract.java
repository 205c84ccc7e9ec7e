package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBean;

public class StudentCourseLearningContract {
    public interface Presenter extends MvpPresenter<View> {

        /**
         * One page of lesson data for classLessonDataId, returned as a single
         * StudentCourseLearningBean.
         */
        void appGetClassLessonDataInfoByClassId(Context context, String token, String classLessonDataId, int page, int pageSize);
        /**
         * isAnalysis is a String flag shared by the info and ID-list requests.
         */
        void appExercisesInfo(Context context, String token, String questionId, String isAnalysis);
        void appExercisesListID(Context context, String token, String questionId, String isAnalysis);
        void appGetTaskListByRecordId(Context context, String token, String classLessonId, int type);
    }

    public interface View extends MvpView {

        void appGetClassLessonDataInfoByClassIdSuccess(StudentCourseLearningBean data);
        void appGetClassLessonDataInfoByClassIdFail();
        void appGetClassLessonDataInfoByClassIdEnd();


        void appExercisesInfoSuccess(AppExercisesInfoBean data);
        void appExercisesInfoFail();
        void appExercisesInfoEnd();
        void appExercisesListIDSuccess(AppExercisesListIDBean data);
        void appExercisesListIDFail();
        void appExercisesListIDEnd();


        /**
         * Gets only the nested TInfoBean of ExercisesInfobynUidBean, not the outer bean.
         */
        void appGetTaskListByRecordIdSuccess(ExercisesInfobynUidBean.TInfoBean data);
        void appGetTaskListByRecordIdFail();
        void appGetTaskListByRecordIdEnd();
    }
}
