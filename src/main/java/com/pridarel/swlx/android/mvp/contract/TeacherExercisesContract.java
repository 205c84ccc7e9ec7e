/*
 * Declares the View and Presenter for a teacher exercises screen with three requests: exercise
 * info for a class, an exercise notice for a class and a class refresh by mobile and role. Each
 * has its own Success, End and Fail callbacks on the View.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;
import com.pridarel.swlx.android.mvp.model.TeacherExercisesInfoBean;

public class TeacherExercisesContract {


    public interface View extends MvpView {


        void teacherExercisesInfoSuccess(TeacherExercisesInfoBean teacherExercisesInfoBean);

        void teacherExercisesInfoEnd();

        void teacherExercisesInfoFail();



        /**
         * Notice Success takes no arguments, unlike the info and refresh Success callbacks, which
         * receive a bean.
         */
        void exercisesNoticeSuccess();

        void exercisesNoticeEnd();

        void exercisesNoticeFail();



        void appRefreshClassSuccess(AppRefreshClassBean appRefreshClassBean);

        void appRefreshClassEnd();

        void appRefreshClassFail();
    }

    public interface Presenter extends MvpPresenter<View> {


        void teacherExercisesInfo(Context context, String cmd, int nClass);


        /**
         * Takes the same (cmd, nClass) arguments as teacherExercisesInfo.
         */
        void exercisesNotice(Context context, String cmd, int nClass);

        /**
         * mobile is a String that sits between cmd and nRole.
         */
        void appRefreshClass(Context context, String cmd, String mobile, int nRole);

    }


}
