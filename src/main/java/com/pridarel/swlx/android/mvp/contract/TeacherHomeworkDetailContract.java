package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppTeachExercisesInfoBean;

/**
 * Contract for one homework's detail, looked up by nTop.
 */
public class TeacherHomeworkDetailContract {




    public interface View extends MvpView {

        /**
         * The result is a single AppTeachExercisesInfoBean.
         */
        void appTeachExercisesInfoSuccess(AppTeachExercisesInfoBean appTeachExercisesInfoBean);

        void appTeachExercisesInfoEnd();

        void appTeachExercisesInfoFail();

    }

    public interface Presenter extends MvpPresenter<View> {

        /**
         * nTop is an int, and there is no paging argument.
         */
        void appTeachExercisesInfo(Context context, String cmd, int nTop);

    }


}
