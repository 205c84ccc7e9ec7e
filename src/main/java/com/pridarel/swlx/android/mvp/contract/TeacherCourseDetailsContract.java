package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAIClassInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;

/**
 * Contract for course details. Info and video are independent requests, each with its own
 * callbacks.
 */
public class TeacherCourseDetailsContract {


    public interface View extends MvpView {

        void appAIClassInfoSuccess(AppAIClassInfoBean appAIClassInfoBean);

        void appAIClassInfoEnd();

        void appAIClassInfoFail();



        /**
         * The video result uses its own bean type, AppAIClassVideoBean.
         */
        void appAIClassVideoSuccess(AppAIClassVideoBean appAIClassVideoBean);

        void appAIClassVideoEnd();

        void appAIClassVideoFail();
    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * Both calls take the same (userId, page) arguments.
         */
        void appAIClassInfo(Context context, String userId, int page);


        void appAIClassVideo(Context context, String userId, int page);

    }


}
