/*
 * Declares the presenter that fetches notices for a customerId and updates one notice by id, and
 * the view that has callbacks only for the fetch.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentMyMessageBean;

public class StudentMyMessageContract {
    public interface Presenter extends MvpPresenter<StudentMyMessageContract.View> {
        void appGetNoticeByCustomerId(Context context, String bn,String api,int customerId);
        /**
         * No View callback matches this request, so the view hears of neither its success nor its
         * failure.
         */
        void appUpdateNoticeById(Context context, String bn,String api,int id);
    }

    public interface View extends MvpView {
        void appGetNoticeByCustomerIdSuccess(StudentMyMessageBean obj);
        void appGetNoticeByCustomerIdFail();
        void appGetNoticeByCustomerIdEnd();
    }
}
