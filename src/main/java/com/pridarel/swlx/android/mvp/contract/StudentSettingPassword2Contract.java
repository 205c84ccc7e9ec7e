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
         * The parameter order here is (password, type, tel).
         */
        void appCustomizationMyChangePassword(Context context, String userId, String password, int type, String tel);

        /**
         * The order here is (oldPassword, password, tel, type): tel and type are swapped compared
         * with the customization call, so match arguments by position.
         */
        void appUniversalMyChangePassword(Context context, String userId, String oldPassword,String password, String tel, int type);


    }


}
