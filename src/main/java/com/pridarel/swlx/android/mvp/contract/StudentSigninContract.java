/*
 * Declares the View and Presenter for a sign-in screen with two requests, reading the sign-in list
 * and saving a sign-in, each with its own Success, End and Fail callbacks on the View.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentSaveSiginBean;
import com.pridarel.swlx.android.mvp.model.StudentSiginBean;

public class StudentSigninContract {


    public interface View extends MvpView {


        void appGetSignInListByCustomerIdSuccess(StudentSiginBean studentSiginBean);

        void appGetSignInListByCustomerIdEnd();

        void appGetSignInListByCustomerIdFail();


        /**
         * Save results arrive as StudentSaveSiginBean, a different type from the list's
         * StudentSiginBean, so each Success handler is bound to its own request.
         */
        void appSaveSignSuccess(StudentSaveSiginBean studentSaveSiginBean);

        void appSaveSignEnd();

        void appSaveSignFail();


    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * The list is keyed by customerId.
         */
        void appGetSignInListByCustomerId(Context context, String bn, String api, int customerId);


        /**
         * Saving is keyed by customerId as well.
         */
        void appSaveSign(Context context, String bn, String api, int customerId);


    }


}
