package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.ObtainingInformationBean;

public class StudentLoginContract {
    public interface Presenter extends MvpPresenter<StudentLoginContract.View> {
        void accountRegister(Context context, String username);
        /**
         * isCustomized is a String here but an int in appStudentLogin, so callers holding one form
         * must convert for the other.
         */
        void obtainingUserInformation(Context context, String username,String password,String schoolId,String isCustomized,int isQuickLogin);
        void allGetVerificationCode(Context context, String mobile, String type);
        /**
         * username, password and schoolId are adjacent Strings, as are deviceID and version, so
         * swaps there still compile.
         */
        void appStudentLogin(Context context, String username, String password, String schoolId, int isCustomized, int platformType,String deviceID,String version);
    }

    public interface View extends MvpView {
        void accountRegisterSuccess();
        void accountRegisterFail();
        void accountRegisterEnd();
        void obtainingUserInformationSuccess(ObtainingInformationBean obj);
        /**
         * Only obtainingUserInformation and appStudentLogin failures pass a message.
         */
        void obtainingUserInformationFail(String msg);
        void obtainingUserInformationEnd();
        void allGetVerificationCodeSuccess(AllGetVerificationCodeBean obj);
        void allGetVerificationCodeFail();
        void allGetVerificationCodeEnd();
        void appStudentLoginSuccess(AppLoginBean obj);
        void appStudentLoginFail(String msg);
        void appStudentLoginEnd();
    }
}
