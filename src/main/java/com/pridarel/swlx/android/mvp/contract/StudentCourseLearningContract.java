/*
 * Declares an MVP contract for a course-learning screen with four requests: lesson data for a
 * class, exercise info, an exercise-ID list for an exam paper, and a task list for a record. Each
 * request has Success, Fail and End callbacks on the View, and the Presenter is typed to that View
 * through MvpPresenter.
 */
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
         * Lesson data for classId and customerId, returned as a single
         * StudentCourseLearningBean.
         */
        void appGetClassLessonDataInfoByClassId(Context context, String bn, String api, int classId, int customerId);
        /**
         * exercisesId is a String, like examPaperId in the ID-list request.
         */
        void appExercisesInfo(Context context, String bn, String api, String exercisesId);
        /**
         * Success delivers an AppExercisesListIDBean, the same type StudentExercisesContract uses
         * for this request.
         */
        void appExercisesListID(Context context, String bn, String api, String examPaperId);
        /**
         * taskRecordId is an int, and success delivers the nested
         * ExercisesInfobynUidBean.TInfoBean rather than the outer bean.
         */
        void appGetTaskListByRecordId(Context context, String bn, String api, int taskRecordId);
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


        void appGetTaskListByRecordIdSuccess(ExercisesInfobynUidBean.TInfoBean data);
        void appGetTaskListByRecordIdFail();
        void appGetTaskListByRecordIdEnd();
    }
}
