/*
 * Declares an MVP contract for an exercises screen with eight Presenter requests: the class list,
 * exercise and exam-question info and ID lists, exercises by uid, the test list and the cloud
 * classroom. Each request has its own Success, Fail and End callbacks on the View, and the
 * Presenter is typed to that View through MvpPresenter. The exercise and KaoShi pairs take the
 * same parameters and deliver the same bean types, so the View tells them apart only by callback
 * name.
 */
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
        /**
         * Same signature as in StudentClassContract, so customerId is a String here.
         */
        void appClassContract(Context context, String bn, String api, String customerId);
        // 4个练习接口

        void appExercisesInfo(Context context, String bn, String api, String exercisesId);
        /**
         * The ID-list calls take an examPaperId, while the info calls take an exercisesId.
         */
        void appExercisesListID(Context context, String bn, String api, String examPaperId);
        /**
         * Takes the same parameters as appExercisesInfo, but results come back through the KaoShi
         * callbacks.
         */
        void appKaoShiQuestionInfo(Context context, String bn, String api, String exercisesId);
        void appKaoShiQuestionListID(Context context, String bn, String api, String examPaperId);

        /**
         * bn, api, sOrg, classId and customerId are all passed as Strings.
         */
        void exercisesInfobynUid(Context context, String bn, String api, String sOrg, String classId, String customerId);

        /**
         * Unlike exercisesInfobynUid, classId and customerId are ints here.
         */
        void appTheTestList(Context context, String bn, String api, int classId, int customerId);

        /**
         * customerId comes before classId here, the reverse of appTheTestList.
         */
        void appCloudClassroom(Context context, String bn, String api, int customerId, int classId);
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

        /**
         * Success carries the whole ExercisesInfobynUidBean, whereas
         * StudentCourseLearningContract's task-list request gets only its nested TInfoBean.
         */
        void exercisesInfobynUidSuccess(ExercisesInfobynUidBean data);
        void exercisesInfobynUidFail();
        void exercisesInfobynUidEnd();

        void appTheTestListSuccess(TheTestListBean data);
        /**
         * Test-list failure passes a String, while the exercise and question failures pass
         * nothing.
         */
        void appTheTestListFail(String data);
        void appTheTestListEnd();
        /**
         * Only the cloud classroom and class results in this View arrive as lists; the others
         * arrive as single beans.
         */
        void appCloudClassroomSuccess(List<CloudClassroomBean> data);
        void appCloudClassroomFail();
        void appCloudClassroomEnd();
    }
}
