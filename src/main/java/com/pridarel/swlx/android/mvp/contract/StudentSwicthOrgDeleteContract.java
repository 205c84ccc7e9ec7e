/*
 * Declares the View and Presenter for a screen that both lists mechanisms by mobile and deletes
 * one, each request with its own Success, End and Fail callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentSwitchOrgBean;

import java.util.List;

public class StudentSwicthOrgDeleteContract {


    public interface View extends MvpView {


        /**
         * These list callbacks and appMySwitchingMechanism match StudentSwicthOrgContract
         * signature for signature.
         */
        void appMySwitchingMechanismSuccess(List<StudentSwitchOrgBean> list);

        void appMySwitchingMechanismEnd();

        void appMySwitchingMechanismFail();



        /**
         * Delete success delivers a String, named like a bean but typed as String.
         */
        void appMyDelMechanismSuccess(String studentSwitchOrgBean);

        void appMyDelMechanismEnd();

        void appMyDelMechanismFail();

    }

    public interface Presenter extends MvpPresenter<View> {


        void appMySwitchingMechanism(Context context, String bn, String api,String mobile);

        /**
         * The record to delete is identified by an int customerId, while the list call uses a
         * String mobile.
         */
        void appMyDelMechanism(Context context, String bn, String api, int customerId);

    }


}
