package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppClassBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.CloudClassroomBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;

import java.util.List;

public class StudentExercisesContract {
    public interface Presenter extends MvpPresenter<View> {
        void appClassContract(Context context, String token, String educationInstitutionId, String classId);
        // 4个练习接口

        void appExercisesInfo(Context context, String token, String questionId, String isAnalysis);
        /**
         * The ID-list calls take a referenceId and a String type, while the info calls take
         * questionId and isAnalysis.
         */
        void appExercisesListID(Context context, String token, String referenceId, String type);
        /**
         * Exam (KaoShi) results reuse the exercise bean types, so both pairs of callbacks receive
         * the same classes.
         */
        void appKaoShiQuestionInfo(Context context, String token, String questionId, String isAnalysis);
        void appKaoShiQuestionListID(Context context, String token, String referenceId, String type);

        /**
         * All four ids and the type are passed as Strings.
         */
        void exercisesInfobynUid(Context context, String token, String userId, String classId, String subjectId, String type);

        /**
         * Unlike exercisesInfobynUid, userId is an int here, and the level is an int levelType.
         */
        void appTheTestList(Context context, String token, String subjectId, int levelType, int userId);

        /**
         * Paging uses page and row.
         */
        void appCloudClassroom(Context context, String token, String userId, int page, int row);
    }

    public interface View extends MvpView {

        void appClassSuccess(List<AppClassBean> data);
        void appClassFail(String data);
        void appClassEnd();

        void appExercisesInfoSuccess(AppExercisesInfoBean data);
        void appExercisesInfoFail();
        void appExercisesInfoEnd();
        void appExercisesListIDSuccess(AppExercisesListIDBean data);
        void appExercisesListIDFail();
        void appExercisesListIDEnd();

        void appKaoShiQuestionInfoSuccess(AppExercisesInfoBean data);
        void appKaoShiQuestionInfoFail();
        void appKaoShiQuestionInfoEnd();
        void appKaoShiQuestionListIDSuccess(AppExercisesListIDBean data);
        void appKaoShiQuestionListIDFail();
        void appKaoShiQuestionListIDEnd();

        void exercisesInfobynUidSuccess(ExercisesInfobynUidBean data);
        void exercisesInfobynUidFail();
        void exercisesInfobynUidEnd();

        void appTheTestListSuccess(TheTestListBean data);
        /**
         * Only the test-list and class failures carry a String; the other Fail callbacks carry
         * nothing.
         */
        void appTheTestListFail(String data);
        void appTheTestListEnd();
        void appCloudClassroomSuccess(List<CloudClassroomBean> data);
        void appCloudClassroomFail();
        void appCloudClassroomEnd();
    }
}
