package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverAllBookBean;

public class StudentHBAllBookContract {
    public interface Presenter extends MvpPresenter<StudentHBAllBookContract.View> {
        /**
         * seriesId and customerId are ints while bn and api are Strings; results come back as one
         * StudentDiscoverAllBookBean per call.
         */
        void appAlPictureBookBySeriesId(Context context, String bn, String api, int seriesId,int customerId);
    }

    public interface View extends MvpView {
        void appAlPictureBookBySeriesIdSuccess(StudentDiscoverAllBookBean obj);
        void appAlPictureBookBySeriesIdFail();
        void appAlPictureBookBySeriesIdEnd();
    }
}
