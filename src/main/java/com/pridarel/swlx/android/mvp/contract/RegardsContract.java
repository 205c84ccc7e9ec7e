package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.RegardsVersionBean;

public class RegardsContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * sAppVersion and sDeviceSystem are strings, sUserType is an int; the result comes back as
         * RegardsVersionBean.
         */
        void appMyCheckVersion(Context context, String sToken, String sUserId, String sAppVersion, int sUserType,
                               String sDeviceSystem);
    }

    public interface View extends MvpView {

        void appMyCheckVersionSuccess(RegardsVersionBean result);

        void appMyCheckVersionFail();

        void appMyCheckVersionEnd();
    }
}
