/*
 * Pairs a class refresh request with a view that gets the refreshed class bean on success, or
 * failure and end callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;

public class TeacherMineContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * nRole is an int here, while mobile is a String.
         */
        void appRefreshClass(Context context, String cmd,String mobile,int nRole);
    }

    /**
     * TeacherTeachingDataContract declares the same three callbacks with the same bean type.
     */
    public interface View extends MvpView {
        void appRefreshClassSuccess(AppRefreshClassBean appRefreshClassBean);
        void appRefreshClassFail();
        void appRefreshClassEnd();
    }
}
