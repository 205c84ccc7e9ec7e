/*
 * Declares a View and Presenter with the same customer-info update as
 * StudentPersonalInformationContract, with an identical signature and callbacks, but without the
 * WeChat binding calls.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentPersonalInformationNewContract {


    public interface View extends MvpView {

        /**
         * Only Success carries a String payload; End and Fail take no arguments.
         */
        void appUpdateCustomerInfoSuccess(String extra);

        void appUpdateCustomerInfoEnd();

        void appUpdateCustomerInfoFail();


    }

    public interface Presenter extends MvpPresenter<View> {


        void appUpdateCustomerInfo(Context context, String bn, String api, int customerId, int type, String content);


    }


}
