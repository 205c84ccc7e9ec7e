package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppPrincipalAitimeBean;

public class OnlineCourseDataContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * Paged by nPage and nSize; success delivers an AppPrincipalAitimeBean, failure carries no
         * details.
         */
        void appPrincipalAitime(Context context, String sToken, int nPage, int nSize);
    }

    public interface View extends MvpView {

        void appPrincipalAitimeSuccess(AppPrincipalAitimeBean appPrincipalAitimeBean);

        void appPrincipalAitimeFail();

        void appPrincipalAitimeEnd();
    }
}
