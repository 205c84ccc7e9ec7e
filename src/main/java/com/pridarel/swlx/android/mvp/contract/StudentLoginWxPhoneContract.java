/*
 * Declares the presenter and view for three requests. appGetValidCode sends the mobile,
 * appBeforeBindWeChatOperation sends infoToken, mobile, securityCode and type, and
 * appLoginNewEdition loads by customerId. Their successes carry a String, a StudentLoginNewWxBean2
 * and an AppLoginBean. Only appLoginNewEdition's failure passes a message.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewWxBean2;

public class StudentLoginWxPhoneContract {
    public interface Presenter extends MvpPresenter<StudentLoginWxPhoneContract.View> {
        void appGetValidCode(Context context, String bn, String api, String mobile);
        /**
         * infoToken, mobile and securityCode are Strings here, and only type is an int.
         */
        void appBeforeBindWeChatOperation(Context context, String bn,String api,String infoToken,String mobile,String securityCode,int type);
        void appLoginNewEdition(Context context, String bn,String api,int customerId);
    }

    public interface View extends MvpView {
        void appGetValidCodeSuccess(String obj);
        void appGetValidCodeFail();
        void appGetValidCodeEnd();
        /**
         * StudentLoginNewWxBean2 is a different type from the StudentLoginNewWxBean returned by
         * appWeChatLogin in StudentLoginNewContract.
         */
        void appBeforeBindWeChatOperationSuccess(StudentLoginNewWxBean2 obj);
        void appBeforeBindWeChatOperationFail();
        void appBeforeBindWeChatOperationEnd();
        void appLoginNewEditionSuccess(AppLoginBean obj);
        void appLoginNewEditionFail(String msg);
        void appLoginNewEditionEnd();
    }
}
