/*
 * Declares the presenter and view for four requests: accountRegister by username,
 * obtainingUserInformation, allGetVerificationCode by cmd and mobile, and appStudentLogin. The
 * information-lookup and login failures pass a message String, while the register and
 * verification-code failures pass nothing. Register success also carries no payload.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.ObtainingInformationBean;

public class StudentLoginContract {
    public interface Presenter extends MvpPresenter<StudentLoginContract.View> {
        /**
         * Takes only a username, with no bn or api.
         */
        void accountRegister(Context context, String username);
        /**
         * mobile is a String here, as in appStudentLogin, while type is an int.
         */
        void obtainingUserInformation(Context context, String bn,String api,String sOrg,String mobile,int type);
        /**
         * Uses cmd in place of bn and api, like the requests in StudentLiveClassContract.
         */
        void allGetVerificationCode(Context context, String cmd, String mobile);
        /**
         * bn, mobile and password are adjacent Strings, as are sOrg and api, so swaps there still
         * compile.
         */
        void appStudentLogin(Context context, String bn, String mobile, String password, int nType, int nRole,String sOrg,String api);
    }

    public interface View extends MvpView {
        void accountRegisterSuccess();
        void accountRegisterFail();
        void accountRegisterEnd();
        void obtainingUserInformationSuccess(ObtainingInformationBean obj);
        void obtainingUserInformationFail(String msg);
        void obtainingUserInformationEnd();
        void allGetVerificationCodeSuccess(AllGetVerificationCodeBean obj);
        void allGetVerificationCodeFail();
        void allGetVerificationCodeEnd();
        /**
         * AppLoginBean is also the success type of appLoginNewEdition in the other login
         * contracts.
         */
        void appStudentLoginSuccess(AppLoginBean obj);
        void appStudentLoginFail(String msg);
        void appStudentLoginEnd();
    }
}
