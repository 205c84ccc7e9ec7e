/*
 * Pairs three presenter requests, the teacher's own resource info, other resource info and a class
 * refresh, with a view that has success, failure and end callbacks for each.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;
import com.pridarel.swlx.android.mvp.model.WebResourcesClassInfoBean;

public class TeacherTeachingDataContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * myResourcesClassInfo and otherResourcesClassInfo have identical parameter lists, so only
         * the method chosen tells the requests apart.
         */
        void myResourcesClassInfo(Context context, String cmd,int nClass,int nType);
        void otherResourcesClassInfo(Context context, String cmd,int nClass,int nType);
        /**
         * Same signature as TeacherMineContract.appRefreshClass, with nRole as an int.
         */
        void appRefreshClass(Context context, String cmd,String mobile,int nRole);
    }

    public interface View extends MvpView {
        /**
         * The two resource groups both deliver WebResourcesClassInfoBean, so one bean parser can
         * serve both successes.
         */
        void myResourcesClassInfoSuccess(WebResourcesClassInfoBean webResourcesClassInfoBean);
        void myResourcesClassInfoFail();
        void myResourcesClassInfoEnd();

        void otherResourcesClassInfoSuccess(WebResourcesClassInfoBean webResourcesClassInfoBean);
        void otherResourcesClassInfoFail();
        void otherResourcesClassInfoEnd();

        /**
         * These callbacks match those in TeacherMineContract, and so does the bean type.
         */
        void appRefreshClassSuccess(AppRefreshClassBean appRefreshClassBean);
        void appRefreshClassFail();
        void appRefreshClassEnd();

    }
}
