/*
 * Declares the presenter that submits personal information as a Map of Strings and can log in
 * through appStudentLogin. That login request shares its signature and callbacks with
 * StudentLoginContract.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;

import java.util.Map;

public class StudentPerfectInformationContract {
    public interface Presenter extends MvpPresenter<StudentPerfectInformationContract.View> {
        /**
         * Keys and values are free-form Strings, so the type gives no check on which fields are
         * sent.
         */
        void personalInformationImprove(Context context, Map<String, String> map);
        void appStudentLogin(Context context, String bn, String mobile, String password, int nType, int nRole,String sOrg,String api);
    }

    public interface View extends MvpView {
        void personalInformationImproveSuccess();
        void personalInformationImproveFail();
        void personalInformationImproveEnd();
        void appStudentLoginSuccess(AppLoginBean obj);
        void appStudentLoginFail(String msg);
        void appStudentLoginEnd();
    }
}
