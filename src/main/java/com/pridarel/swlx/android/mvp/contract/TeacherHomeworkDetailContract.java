package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppTeachExercisesInfoBean;

/**
 * Contract for one homework's detail, loaded one page at a time.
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
         * Paging uses only page, with no page-size argument.
         */
        void appTeachExercisesInfo(Context context, String userId, int page);

    }


}
