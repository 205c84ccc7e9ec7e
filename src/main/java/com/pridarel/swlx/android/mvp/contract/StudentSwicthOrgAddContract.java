/*
 * Declares the View and Presenter for adding a mechanism to a customer: one save request with
 * Success, End and Fail callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentSwicthOrgAddContract {


    public interface View extends MvpView {


        /**
         * Despite the parameter name, Success receives a plain String, not a StudentSwitchOrgBean.
         */
        void appMySaveMechanismSuccess(String studentSwitchOrgBean);

        void appMySaveMechanismEnd();

        void appMySaveMechanismFail();


    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * customerId and mechanismId are both ints.
         */
        void appMySaveMechanism(Context context, String bn, String api, int customerId, int mechanismId);


    }


}
