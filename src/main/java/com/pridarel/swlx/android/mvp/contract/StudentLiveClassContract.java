package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;

public class StudentLiveClassContract {
    public interface Presenter extends MvpPresenter<StudentLiveClassContract.View> {
        /**
         * classId is an int here, but aiCourseId below is a String; neither request takes a token.
         */
        void appAIClassVideo(Context context, String userId, int classId);
        void appExercisesInfo(Context context, String userId, String aiCourseId);
    }

    public interface View extends MvpView {
        void appAIClassVideoSuccess(AppAIClassVideoBean obj);
        void appAIClassVideoFail();
        void appAIClassVideoEnd();
        void appExercisesInfoSuccess(AppAiExercisesInfoBean obj);
        void appExercisesInfoFail();
        void appExercisesInfoEnd();
    }
}
