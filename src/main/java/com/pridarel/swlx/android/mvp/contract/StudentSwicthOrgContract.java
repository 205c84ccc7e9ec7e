/*
 * Declares the View and Presenter for a mechanism-switching list fetched by mobile, with one
 * request and its Success, End and Fail callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentSwitchOrgBean;

import java.util.List;

public class StudentSwicthOrgContract {


    public interface View extends MvpView {


        /**
         * The result is a List of StudentSwitchOrgBean; the same callback set appears in
         * StudentSwicthOrgDeleteContract.
         */
        void appMySwitchingMechanismSuccess(List<StudentSwitchOrgBean> list);

        void appMySwitchingMechanismEnd();

        void appMySwitchingMechanismFail();


    }

    public interface Presenter extends MvpPresenter<View> {


        void appMySwitchingMechanism(Context context, String bn, String api,String mobile);


    }


}
