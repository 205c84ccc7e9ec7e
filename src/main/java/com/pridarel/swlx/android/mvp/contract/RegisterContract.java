/*
 * Student registration contract with one request carrying sOrg, mobile, real name, sex and type.
 * It is answered by a Success holding a raw result string, a Fail without details and a separate
 * End.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class RegisterContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * sex and type are ints; the other arguments are Strings.
         */
        void appRegisterCustomerForStudent(Context context, String bn, String api, String sOrg, String mobile, String realName, int sex, int type);
    }

    public interface View extends MvpView {
        void appRegisterCustomerForStudentSuccess(String result);

        void appRegisterCustomerForStudentFail();

        void appRegisterCustomerForStudentEnd();
    }
}
