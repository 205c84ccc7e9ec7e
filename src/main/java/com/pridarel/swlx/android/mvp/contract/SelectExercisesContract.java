/*
 * Exercise-selection contract with a single request keyed by cmd and nClass. The view must
 * implement all three callbacks, and only Success carries a payload, so Fail and End give no
 * cause.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.TeacherExercisesInfoBean;

public class SelectExercisesContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * nClass is a plain int; the matching success callback delivers a TeacherExercisesInfoBean.
         */
        void teacherExercisesInfo(Context context, String cmd, int nClass);
    }

    public interface View extends MvpView {

        void teacherExercisesInfoSuccess(TeacherExercisesInfoBean teacherExercisesInfoBean);

        void teacherExercisesInfoFail();

        void teacherExercisesInfoEnd();
    }
}
