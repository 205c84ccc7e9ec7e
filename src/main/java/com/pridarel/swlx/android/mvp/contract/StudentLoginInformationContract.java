package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewInformationWxBean;

public class StudentLoginInformationContract {
    public interface Presenter extends MvpPresenter<StudentLoginInformationContract.View> {
        /**
         * userId is an int here, though other contracts pass it as a String.
         */
        void appBindWeChat(Context context, String studentPhone,String smsCode,String openID,int userId);
        void appLoginNewEdition(Context context, String name,String password,int platformType);
        /**
         * Here studentPhone directly follows studentName and smsCode follows it; the customization
         * variant below uses a different order.
         */
        void appUniversalLoginMobileCodePerfectionInfo(Context context, String studentName,String studentPhone,String smsCode,int roleId,int schoolId,String schoolCode,int gradeId,int isCustomized,int areaId);
        /**
         * Order is studentName, smsCode, schoolId, studentPhone; name, code and phone are all
         * Strings, so a misplaced one still compiles.
         */
        void appCustomizationLoginMobileCodePerfectionInfo(Context context, String studentName,String smsCode,int schoolId,String studentPhone,int gradeId,int isCustomized);
    }

    public interface View extends MvpView {
        void appBindWeChatSuccess(StudentLoginNewInformationWxBean obj);
        void appBindWeChatFail();
        void appBindWeChatEnd();
        void appUniversalLoginMobileCodePerfectionInfoSuccess(String obj);
        void appUniversalLoginMobileCodePerfectionInfoFail();
        void appUniversalLoginMobileCodePerfectionInfoEnd();
        void appCustomizationLoginMobileCodePerfectionInfoSuccess(String obj);
        void appCustomizationLoginMobileCodePerfectionInfoFail();
        void appCustomizationLoginMobileCodePerfectionInfoEnd();
        void appLoginNewEditionSuccess(AppLoginBean obj);
        void appLoginNewEditionFail(String msg);
        void appLoginNewEditionEnd();
    }
}
