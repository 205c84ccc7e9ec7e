package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentForgetPassWord2Contract {
    public interface Presenter extends MvpPresenter<StudentForgetPassWord2Contract.View> {
        void appUniversalLoginUpdatePassword(Context context, String password, String phone, String code,String schoolId);
        /**
         * Adds schoolCode after schoolId; both are Strings, so swapping them still compiles.
         */
        void appCustomizationLoginUpdatePassword(Context context, String password, String phone, String code,String schoolId,String schoolCode);
    }

    public interface View extends MvpView {
        /**
         * Both variants report success as a plain String rather than a bean.
         */
        void appUniversalLoginUpdatePasswordSuccess(String obj);
        void appUniversalLoginUpdatePasswordFail();
        void appUniversalLoginUpdatePasswordEnd();
        void appCustomizationLoginUpdatePasswordSuccess(String obj);
        void appCustomizationLoginUpdatePasswordFail();
        void appCustomizationLoginUpdatePasswordEnd();
    }
}
