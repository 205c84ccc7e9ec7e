package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentMinelBean;

public class StudentMineContract {
    public interface Presenter extends MvpPresenter<StudentMineContract.View> {
        /**
         * type is an int passed after the token; the customer info comes back as a
         * StudentMinelBean.
         */
        void appGetCustomerInfo(Context context, String userId,String token,int type);
    }

    public interface View extends MvpView {
        void appGetCustomerInfoSuccess(StudentMinelBean obj);
        void appGetCustomerInfoFail();
        void appGetCustomerInfoEnd();
    }
}
