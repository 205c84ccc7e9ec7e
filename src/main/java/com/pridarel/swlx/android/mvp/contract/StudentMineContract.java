package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentMinelBean;

public class StudentMineContract {
    public interface Presenter extends MvpPresenter<StudentMineContract.View> {
        /**
         * customerId is an int passed after api; the customer info comes back as a
         * StudentMinelBean.
         */
        void appGetCustomerInfo(Context context, String bn,String api,int customerId);
    }

    public interface View extends MvpView {
        void appGetCustomerInfoSuccess(StudentMinelBean obj);
        void appGetCustomerInfoFail();
        void appGetCustomerInfoEnd();
    }
}
