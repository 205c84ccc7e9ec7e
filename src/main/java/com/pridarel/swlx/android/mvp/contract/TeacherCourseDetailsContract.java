/*
 * Declares the View and Presenter for a course-details screen with two requests, class info and
 * class video, each with a Success that receives its own bean type and argument-free End and Fail
 * callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAIClassInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;

public class TeacherCourseDetailsContract {


    public interface View extends MvpView {

        void appAIClassInfoSuccess(AppAIClassInfoBean appAIClassInfoBean);

        void appAIClassInfoEnd();

        void appAIClassInfoFail();



        /**
         * Video results come as AppAIClassVideoBean, separate from the info request's
         * AppAIClassInfoBean.
         */
        void appAIClassVideoSuccess(AppAIClassVideoBean appAIClassVideoBean);

        void appAIClassVideoEnd();

        void appAIClassVideoFail();
    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * Both calls take a String cmd and an int: nAITop for info, nAITime for video.
         */
        void appAIClassInfo(Context context, String cmd, int nAITop);


        void appAIClassVideo(Context context, String cmd, int nAITime);

    }


}
