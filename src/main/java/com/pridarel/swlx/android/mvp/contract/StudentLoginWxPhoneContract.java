package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewWxBean2;

public class StudentLoginWxPhoneContract {
    public interface Presenter extends MvpPresenter<StudentLoginWxPhoneContract.View> {
        /**
         * Same signature as appGetValidCode in the login and forgot-password contracts.
         */
        void appGetValidCode(Context context, String phone, String userId, String token);
        /**
         * userId is a String here, while appBindWeChat in StudentLoginInformationContract takes it
         * as an int.
         */
        void appBeforeBindWeChatOperation(Context context, String studentPhone,String smsCode,String openID,String userId,String schoolId,int isCustomized);
        void appLoginNewEdition(Context context, String name,String password,int platformType);
    }

    public interface View extends MvpView {
        void appGetValidCodeSuccess(String obj);
        void appGetValidCodeFail();
        void appGetValidCodeEnd();
        void appBeforeBindWeChatOperationSuccess(StudentLoginNewWxBean2 obj);
        void appBeforeBindWeChatOperationFail();
        void appBeforeBindWeChatOperationEnd();
        void appLoginNewEditionSuccess(AppLoginBean obj);
        void appLoginNewEditionFail(String msg);
        void appLoginNewEditionEnd();
    }
}
