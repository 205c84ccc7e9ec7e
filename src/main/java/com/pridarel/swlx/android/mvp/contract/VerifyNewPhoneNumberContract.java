package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;

public class VerifyNewPhoneNumberContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * mobile is a String here and in appChangePhone, which also takes the int nUid.
         */
        void allGetVerificationCode(Context context, String cmd,String mobile);
        /**
         * mobile sits between nUid and nValue, and with mobile and nValue both Strings an order
         * mistake would still compile.
         */
        void appChangePhone(Context context, String cmd,int nUid,String mobile, String nValue);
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
