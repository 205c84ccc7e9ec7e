package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;

public class VerifyNewPhoneNumberContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * type is a String here but an int in appChangePhone.
         */
        void allGetVerificationCode(Context context, String telephone,String type);
        /**
         * picVerification sits between type and newTelephone, and with two String phone arguments
         * an order mistake would still compile.
         */
        void appChangePhone(Context context, String telephone,int type,String picVerification, String newTelephone);
    }

    public interface View extends MvpView {
        void allGetVerificationCodeSuccess(AllGetVerificationCodeBean allGetVerificationCodeBean);
        void allGetVerificationCodeFail();
        void allGetVerificationCodeEnd();

        void appChangePhoneSuccess();
        void appChangePhoneFail();
        void appChangePhoneEnd();
    }
}
