package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

/**
 * Contract for releasing an exercise assignment.
 */
public class TeacherAssignExercisesContract {




    public interface View extends MvpView {

        void exercisesReleaseSuccess();

        void exercisesReleaseEnd();

        /**
         * Failure carries a message String, while success has no payload.
         */
        void exercisesReleaseFail(String msg);


    }

    public interface Presenter extends MvpPresenter<View> {

        /**
         * nID, sStart and sEnd are all Strings, so the compiler cannot catch them being
         * passed in the wrong order.
         */
        void exercisesRelease(Context context, String cmd,  int nClass,String nID, String sStart, String sEnd);

    }


}
