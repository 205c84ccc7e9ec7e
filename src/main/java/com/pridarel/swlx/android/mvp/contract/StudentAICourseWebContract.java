package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentAICourseWebContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * Argument order is lesson id, end time, then start time; swapping the last two exchanges
         * them.
         */
        void appAiSaveStartEndTime(Context context, String sToken, String sUserId, int mNLessonId1, int mEndTime, int mStartTime);
    }

    public interface View extends MvpView {

        void appAiSaveStartEndTimeSuccess(String result);

        void appAiSaveStartEndTimeFail();

        void appAiSaveStartEndTimeEnd();
    }
}
