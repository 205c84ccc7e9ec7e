package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverTab1Bean;

import java.util.List;

public class StudentDiscovertab1Contract {

    public interface Presenter extends MvpPresenter<View> {
        /**
         * menuId and customerId are ints sent after bn and api; the result is a list of series
         * beans.
         */
        void appAllPictureBookSeriesByMenuId(Context context, String bn, String api, int menuId, int customerId);
    }

    public interface View extends MvpView {
        void appAllPictureBookSeriesByMenuIdSuccess(List<StudentDiscoverTab1Bean> data);
        void appAllPictureBookSeriesByMenuIdFail();
        void appAllPictureBookSeriesByMenuIdEnd();

    }
}
