/*
 * Contract with one request taking a command string plus nOrg and nTime ints. The view's Success
 * receives the TInfoBean rows wrapped in AppPrincipalExercisesBean, Fail has no arguments, and End
 * is a third, separate callback.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class ExercisesDataContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * Single request; the result arrives as AppPrincipalExercisesBean in
         * appPrincipalExercisesSuccess.
         */
        void appPrincipalExercises(Context context, String cmd, int nOrg, int nTime);
    }

    public interface View extends MvpView {

        void appPrincipalExercisesSuccess(AppPrincipalExercisesBean appPrincipalExercisesBean);

        void appPrincipalExercisesFail();

        void appPrincipalExercisesEnd();
    }
}
