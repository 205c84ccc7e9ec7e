/*
 * Login contract in which the presenter takes a command, mobile, password and two int flags, and
 * the view hears back through three callbacks. Success delivers an AppPrincipalLoginBean, while
 * Fail carries no reason, so the view cannot show a server message from that callback.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppPrincipalLoginBean;

public class PrincipalLoginContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * Takes no token, unlike the other requests; nType and nRole are ints.
         */
        void appPrincipalLogin(Context context,
                               String cmd,
                               String mobile,
                               String password,
                               int nType,
                               int nRole);
    }

    public interface View extends MvpView {

        void appPrincipalLoginSuccess(AppPrincipalLoginBean appPrincipalLoginBean);

        void appPrincipalLoginFail();

        void appPrincipalLoginEnd();
    }
}
