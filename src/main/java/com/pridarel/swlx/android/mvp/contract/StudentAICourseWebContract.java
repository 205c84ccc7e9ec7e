package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentAICourseWebContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * Argument order is customerId, aiScheduleDetailsId, then type; all three are ints, so a
         * swap still compiles.
         */
        void appAiSaveStartEndTime(Context context, String bn, String api, int customerId, int aiScheduleDetailsId, int type);
    }

    public interface View extends MvpView {

        void appAiSaveStartEndTimeSuccess(String result);

        void appAiSaveStartEndTimeFail();

        void appAiSaveStartEndTimeEnd();
    }
}
