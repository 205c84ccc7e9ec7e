/*
 * Declares the presenter and view for the newer login screen. It covers a validation-code request,
 * mobile-code verification and mechanism acquisition in universal and customization forms, WeChat
 * login by code, and appLoginNewEdition by customerId. Each request has its own Success, Fail and
 * End callbacks. The universal and customization successes use different result types,
 * StudentLoginNewYanZhengBean against StudentLoginNewYanZhengBean2 and an ArrayList of
 * StudentLoginNewOrgBean against a raw String, so the two paths cannot share handlers.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewOrgBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewWxBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewYanZhengBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewYanZhengBean2;

import java.util.ArrayList;

public class StudentLoginNewContract {
    public interface Presenter extends MvpPresenter<StudentLoginNewContract.View> {
        /**
         * Same signature as in StudentForgetPassWord1Contract and StudentLoginWxPhoneContract, and
         * its success likewise returns a raw String.
         */
        void appGetValidCode(Context context, String bn, String api, String mobile);
        /**
         * The universal verify and acquire calls share one parameter shape; the customization
         * versions insert sOrg after api.
         */
        void appUniversalLoginMobileCodeVerify(Context context, String bn, String api, String mobile, String securityCode, int nRole);
        /**
         * password takes the slot that holds securityCode in the verify call; both are Strings, so
         * passing one for the other compiles.
         */
        void appUniversalLoginAcquireMechanism(Context context, String bn, String api, String mobile,String password, int nRole);
        /**
         * sOrg, mobile and securityCode are three adjacent Strings after api, so their order is
         * not compiler-checked.
         */
        void appCustomizationLoginMobileCodeVerify(Context context, String bn, String api, String sOrg, String mobile,String securityCode, int nRole);
        void appCustomizationLoginAcquireMechanism(Context context, String bn, String api, String sOrg,String mobile,String password, int nRole);
        /**
         * code sits between api and type; bn, api and code are all Strings, so swaps still
         * compile.
         */
        void appWeChatLogin(Context context, String bn, String api, String code, int type);
        /**
         * Declared identically in StudentLoginInformationContract, StudentLoginNewOrgContract and
         * StudentLoginWxPhoneContract, each with an AppLoginBean success and a String failure
         * message.
         */
        void appLoginNewEdition(Context context, String bn,String api,int customerId);
    }

    public interface View extends MvpView {
        void appGetValidCodeSuccess(String obj);
        void appGetValidCodeFail();
        void appGetValidCodeEnd();
        void appUniversalLoginMobileCodeVerifySuccess(StudentLoginNewYanZhengBean obj);
        void appUniversalLoginMobileCodeVerifyFail();
        void appUniversalLoginMobileCodeVerifyEnd();
        /**
         * Typed as ArrayList rather than List, so an implementation must supply that concrete
         * type.
         */
        void appUniversalLoginAcquireMechanismSuccess(ArrayList<StudentLoginNewOrgBean> obj);
        void appUniversalLoginAcquireMechanismFail();
        void appUniversalLoginAcquireMechanismEnd();
        void appCustomizationLoginMobileCodeVerifySuccess(StudentLoginNewYanZhengBean2 obj);
        void appCustomizationLoginMobileCodeVerifyFail();
        void appCustomizationLoginMobileCodeVerifyEnd();
        /**
         * The customization acquire call returns a raw String rather than a list, leaving any
         * parsing to the view.
         */
        void appCustomizationLoginAcquireMechanismSuccess(String obj);
        void appCustomizationLoginAcquireMechanismFail();
        void appCustomizationLoginAcquireMechanismEnd();
        void appWeChatLoginSuccess(StudentLoginNewWxBean obj);
        void appWeChatLoginFail();
        void appWeChatLoginEnd();
        void appLoginNewEditionSuccess(AppLoginBean obj);
        void appLoginNewEditionFail(String msg);
        void appLoginNewEditionEnd();
    }
}
