/*
 * Phone-change contract with two requests. allGetVerificationCode asks for a code for a mobile
 * number and delivers an AllGetVerificationCodeBean, while appChangePhone sends the uid, the new
 * number and the code. Each request has its own Success, Fail and End view callbacks, and only the
 * code request's Success carries data.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;

public class ChangePhoneNumberContract {

    public interface Presenter extends MvpPresenter<View> {

        void allGetVerificationCode(Context context, String cmd, String mobile);

        /**
         * nUid is an int; the code (nValue) travels together with the new phone number (mobile).
         */
        void appChangePhone(Context context, String cmd, int nUid, String mobile, String nValue);
    }

    public interface View extends MvpView {
        void allGetVerificationCodeSuccess(AllGetVerificationCodeBean message);

        void allGetVerificationCodeFail();

        void allGetVerificationCodeEnd();

        void appChangePhoneSuccess();

        void appChangePhoneFail();

        void appChangePhoneEnd();
    }
}
