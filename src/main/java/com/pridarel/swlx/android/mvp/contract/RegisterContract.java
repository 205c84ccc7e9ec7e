package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class RegisterContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * The password is sent twice, as sPassword and sRePassword; grade and codeNum are ints.
         */
        void appRegisterCustomerForStudent(Context mContext, String sToken, String sName, String sPassword, String sRePassword, String sPhone, int grade, int codeNum);
    }

    public interface View extends MvpView {
        /**
         * Success carries a plain result string.
         */
        void appRegisterCustomerForStudentSuccess(String result);

        void appRegisterCustomerForStudentFail();

        void appRegisterCustomerForStudentEnd();
    }
}
