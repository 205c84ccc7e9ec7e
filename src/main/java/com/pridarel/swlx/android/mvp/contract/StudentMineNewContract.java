/*
 * Declares the presenter that fetches customer info and notices for a customerId. The view
 * receives a StudentMinelBean and a StudentMyMessageBean through separate Success, Fail and End
 * callbacks, so the two requests report independently.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentMinelBean;
import com.pridarel.swlx.android.mvp.model.StudentMyMessageBean;

public class StudentMineNewContract {
    public interface Presenter extends MvpPresenter<StudentMineNewContract.View> {
        void appGetCustomerInfo(Context context, String bn,String api,int customerId);
        void appGetNoticeByCustomerId(Context context, String bn,String api,int customerId);
    }

    public interface View extends MvpView {
        void appGetCustomerInfoSuccess(StudentMinelBean obj);
        void appGetCustomerInfoFail();
        void appGetCustomerInfoEnd();
        void appGetNoticeByCustomerIdSuccess(StudentMyMessageBean obj);
        void appGetNoticeByCustomerIdFail();
        void appGetNoticeByCustomerIdEnd();
    }
}
