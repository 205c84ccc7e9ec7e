package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class ChangePassContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * sType is an int despite its prefix.
         */
        void appUpdatePassword(Context context, String sToken, String sUserId, int sType, String sOldPassword, String sNewPassword);
    }

    public interface View extends MvpView {

        void appUpdatePasswordSuccess();

        /**
         * Only this failure callback carries a message string; success and end take none.
         */
        void appUpdatePasswordFail(String message);

        void appUpdatePasswordEnd();
    }
}
