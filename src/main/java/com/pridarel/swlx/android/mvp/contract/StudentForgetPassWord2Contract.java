/*
 * Declares the presenter and view for updating a password through either of two requests: a
 * universal one keyed by secretToken, and a customization one that also takes sOrg. Each request
 * reports through its own Success, Fail and End callbacks, and each success carries a raw String.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentForgetPassWord2Contract {
    public interface Presenter extends MvpPresenter<StudentForgetPassWord2Contract.View> {
        /**
         * secretToken and password are adjacent Strings, so passing them in reverse order still
         * compiles.
         */
        void appUniversalLoginUpdatePassword(Context context, String bn, String api, String secretToken,String password);
        /**
         * Adds sOrg before secretToken; all are Strings, so swapping them still compiles.
         */
        void appCustomizationLoginUpdatePassword(Context context, String bn, String api, String sOrg,String secretToken,String password);
    }

    public interface View extends MvpView {
        void appUniversalLoginUpdatePasswordSuccess(String obj);
        void appUniversalLoginUpdatePasswordFail();
        void appUniversalLoginUpdatePasswordEnd();
        void appCustomizationLoginUpdatePasswordSuccess(String obj);
        void appCustomizationLoginUpdatePasswordFail();
        void appCustomizationLoginUpdatePasswordEnd();
    }
}
