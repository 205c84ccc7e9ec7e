/*
 * Password-change contract. The presenter sends one update request with the current and new
 * password, and the view gets Success, a Fail carrying a message string, and End.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class ChangePassContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * customerId is an int.
         */
        void appUpdatePassword(Context context, String bn, String api, int customerId, String password, String newPassword);
    }

    public interface View extends MvpView {

        void appUpdatePasswordSuccess();

        void appUpdatePasswordFail(String message);

        void appUpdatePasswordEnd();
    }
}
