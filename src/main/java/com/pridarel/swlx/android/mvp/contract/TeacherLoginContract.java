/*
 * Pairs two presenter requests, teacher login and fetching user information, with a view that has
 * success, failure and end callbacks for each. Which callbacks an implementation calls, and in
 * what order, is left to the presenter that implements it.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.ObtainingInformationBean;

public class TeacherLoginContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * nType and nRole are ints, not booleans; the mobile number, password and sOrg are sent
         * together in one call.
         */
        void appTeacherLogin(Context context,String bn,String mobile,String password,int nType,int nRole,String sOrg,String api);
        /**
         * Here api comes right after bn, ahead of sOrg and mobile, and a single int type takes the
         * place of nType and nRole.
         */
        void obtainingUserInformation(Context context,String bn,String api,String sOrg,String mobile,int type);
    }

    public interface View extends MvpView {
        void appTeacherLoginSuccess(AppLoginBean appLoginBean);
        void appTeacherLoginFail();
        void appTeacherLoginEnd();

        void obtainingUserInformationSuccess(ObtainingInformationBean obtainingInformationBean);
        /**
         * Only this failure callback carries a String, so the view can show a message for a failed
         * information fetch but not for a failed login.
         */
        void obtainingUserInformationFail(String info);
        void obtainingUserInformationEnd();
    }
}
