package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

/**
 * Contract with two independent password-change requests, each with its own Success/End/Fail set.
 */
public class StudentSettingPassword2Contract {


    public interface View extends MvpView {


        void appCustomizationMyChangePasswordSuccess();

        void appCustomizationMyChangePasswordEnd();

        void appCustomizationMyChangePasswordFail();



        void appUniversalMyChangePasswordSuccess();

        void appUniversalMyChangePasswordEnd();

        void appUniversalMyChangePasswordFail();


    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * The parameter order here is (bn, api, customerId, newPassword).
         */
        void appCustomizationMyChangePassword(Context context, String bn, String api, int customerId, String newPassword);

        /**
         * The order here is (bn, api, mobile, newPassword, nRole): mobile takes the place of the
         * customization call's customerId, so match arguments by position.
         */
        void appUniversalMyChangePassword(Context context, String bn, String api,String mobile, String newPassword, int nRole);


    }


}
