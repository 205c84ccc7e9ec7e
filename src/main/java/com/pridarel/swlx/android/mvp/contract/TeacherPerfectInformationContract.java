/*
 * Pairs the presenter calls for requesting a verification code and registering an account with the
 * view callbacks that report each outcome. Each request has its own success, fail and separate end
 * callback on View. The map given to accountRegister carries the registration fields as string
 * pairs.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;

import java.util.Map;

public class TeacherPerfectInformationContract {
    public interface Presenter extends MvpPresenter<View> {
        void allGetVerificationCode(Context context, String cmd, String mobile);

        void accountRegister(Context context, Map<String, String> map);
    }

    public interface View extends MvpView {
        void allGetVerificationCodeSuccess(AllGetVerificationCodeBean bean);

        void allGetVerificationCodeFail();

        void allGetVerificationCodeEnd();

        void accountRegisterSuccess();

        void accountRegisterFail(String message);

        void accountRegisterEnd();
    }
}
