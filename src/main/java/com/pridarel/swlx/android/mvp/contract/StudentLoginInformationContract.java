package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewInformationWxBean;

public class StudentLoginInformationContract {
    public interface Presenter extends MvpPresenter<StudentLoginInformationContract.View> {
        /**
         * customerId is an int here, though other contracts pass it as a String.
         */
        void appBindWeChat(Context context, String bn,String api,String secretToken,int customerId);
        void appLoginNewEdition(Context context, String bn,String api,int customerId);
        /**
         * Here secretToken, areaId and mechanismId come before realName; the customization
         * variant below has only customerId there.
         */
        void appUniversalLoginMobileCodePerfectionInfo(Context context, String bn,String api,String secretToken,int areaId,int mechanismId,String realName,int gradeId,int sex,int type);
        /**
         * Order is bn, api, customerId, realName; bn, api and realName are all Strings, so a
         * misplaced one still compiles.
         */
        void appCustomizationLoginMobileCodePerfectionInfo(Context context, String bn,String api,int customerId,String realName,int gradeId,int sex);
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
