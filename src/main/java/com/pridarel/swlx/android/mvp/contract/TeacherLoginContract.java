package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.ObtainingInformationBean;

public class TeacherLoginContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * remember and type are ints, not booleans; both codes and the device details are sent
         * with the phone number in one call.
         */
        void appTeacherLogin(Context context,String telephone,String telephoneCode,String picCode,int remember,int type,String deviceSn,String verName);
        void obtainingUserInformation(Context context,String organizationId,String organizationCode,String telephone,String roleId,int type);
    }

    public interface View extends MvpView {
        void appTeacherLoginSuccess(AppLoginBean appLoginBean);
        void appTeacherLoginFail();
        void appTeacherLoginEnd();

        void obtainingUserInformationSuccess(ObtainingInformationBean obtainingInformationBean);
        /**
         * Unlike appTeacherLoginFail, this failure passes a String so the view gets a message
         * back.
         */
        void obtainingUserInformationFail(String info);
        void obtainingUserInformationEnd();
    }
}
