package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAiteachInfoBean;

/**
 * Contract for the teacher's academic report, which is a single request selected by nAIIndex.
 */
public class TeacherAcademicReportContract {


    public interface View extends MvpView {

        void appAiteachInfoEnd();

        void appAiteachInfoFail();

        /**
         * The result is one AppAiteachInfoBean, not a list.
         */
        void appAiteachInfoSuccess(AppAiteachInfoBean appAiteachInfoBean);

    }

    public interface Presenter extends MvpPresenter<View> {


        void appAiteachInfo(Context context, String cmd, int nAIIndex);
    }


}
