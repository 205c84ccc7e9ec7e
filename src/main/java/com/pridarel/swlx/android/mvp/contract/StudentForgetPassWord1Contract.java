/*
 * Declares the presenter and view for two requests: appGetValidCode sends a mobile number, and
 * appUniversalLoginForgetPassword sends that mobile with securityCode and nRole. Each request has
 * its own Success, Fail and End callbacks on View, and both successes deliver a raw String.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentForgetPassWord1Contract {
    public interface Presenter extends MvpPresenter<StudentForgetPassWord1Contract.View> {
        void appGetValidCode(Context context, String bn, String api, String mobile);
        /**
         * mobile and securityCode are adjacent Strings, so passing them in reverse order compiles.
         */
        void appUniversalLoginForgetPassword(Context context, String bn, String api, String mobile, String securityCode,int nRole);
    }

    public interface View extends MvpView {
        void appGetValidCodeSuccess(String obj);
        void appGetValidCodeFail();
        void appGetValidCodeEnd();
        void appUniversalLoginForgetPasswordSuccess(String obj);
        void appUniversalLoginForgetPasswordFail();
        void appUniversalLoginForgetPasswordEnd();
    }
}
