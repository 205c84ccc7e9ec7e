package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAIClassInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;

public class StudentCourseDetailsContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * classId is an int for both class calls here, while exercisesId stays a String.
         */
        void appAIClassInfo(Context context, String token, int classId);

        void appAIClassVideo(Context context, String token, int classId);

        void appExercisesInfo(Context context, String token, String exercisesId);
    }

    public interface View extends MvpView {

        void appAIClassInfoSuccess(AppAIClassInfoBean data);

        void appAIClassInfoFail();

        void appAIClassInfoEnd();


        void appAIClassVideoSuccess(AppAIClassVideoBean data);

        void appAIClassVideoFail();

        void appAIClassVideoEnd();

        /**
         * Exercise data uses the AI bean type, AppAiExercisesInfoBean.
         */
        void appExercisesInfoSuccess(AppAiExercisesInfoBean data);

        void appExercisesInfoEnd();

        void appExercisesInfoFail();
    }
}
