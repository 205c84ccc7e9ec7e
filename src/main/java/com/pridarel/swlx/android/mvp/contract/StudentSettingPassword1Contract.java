/*
 * Declares the View and Presenter for checking a customer's password: one Presenter call with a
 * Success, End and Fail callback on the View.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentSettingPassword1Contract {


    public interface View extends MvpView {


        /**
         * Success receives a boolean flag rather than a data bean.
         */
        void appMyCheckPasswordSuccess(boolean isSuccess);

        void appMyCheckPasswordEnd();

        void appMyCheckPasswordFail();
    }

    public interface Presenter extends MvpPresenter<View> {


        void appMyCheckPassword(Context context, String bn, String api, int customerId, String password);
    }


}
