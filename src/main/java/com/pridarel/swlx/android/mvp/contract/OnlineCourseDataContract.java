/*
 * Follows the same request-and-callback shape as ExercisesDataContract and shares its nOrg and
 * nTime parameters, but returns AppPrincipalAitimeBean. Each request is answered through its own
 * Success, Fail and End methods, and implementers must provide all three.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppPrincipalAitimeBean;

public class OnlineCourseDataContract {

    public interface Presenter extends MvpPresenter<View> {

        /**
         * Takes nOrg and nTime; success delivers an AppPrincipalAitimeBean, failure carries no
         * details.
         */
        void appPrincipalAitime(Context context, String cmd, int nOrg, int nTime);
    }

    public interface View extends MvpView {

        void appPrincipalAitimeSuccess(AppPrincipalAitimeBean appPrincipalAitimeBean);

        void appPrincipalAitimeFail();

        void appPrincipalAitimeEnd();
    }
}
