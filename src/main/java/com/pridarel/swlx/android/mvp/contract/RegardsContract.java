package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.RegardsVersionBean;

public class RegardsContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * sOrg and type are strings, versionType is an int; the result comes back as
         * RegardsVersionBean.
         */
        void appMyCheckVersion(Context context, String bn, String api, String sOrg, int versionType,
                               String type);
    }

    public interface View extends MvpView {

        void appMyCheckVersionSuccess(RegardsVersionBean result);

        void appMyCheckVersionFail();

        void appMyCheckVersionEnd();
    }
}
