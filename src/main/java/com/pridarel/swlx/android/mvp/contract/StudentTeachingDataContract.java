/*
 * Declares the View and Presenter for a teaching-data screen with three requests: class resources
 * under "my" and under "other", and joining a class. Each request has End, Fail and Success
 * callbacks, and the two resource requests deliver the same WebResourcesClassInfoBean type, so
 * their handlers are told apart only by method name.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppStudentJoinClassBean;
import com.pridarel.swlx.android.mvp.model.WebResourcesClassInfoBean;

public class StudentTeachingDataContract {


    public interface View extends MvpView {

        void myResourcesClassInfoEnd();

        void myResourcesClassInfoFail();

        void myResourcesClassInfoSuccess(WebResourcesClassInfoBean webResourcesClassInfoBean);



        void otherResourcesClassInfoEnd();

        void otherResourcesClassInfoFail();

        void otherResourcesClassInfoSuccess(WebResourcesClassInfoBean webResourcesClassInfoBean);



        void appStudentJoinClassEnd();

        /**
         * Only the join request's Fail passes a message string; the resource Fail callbacks take
         * no arguments.
         */
        void appStudentJoinClassFail(String msg);

        void appStudentJoinClassSuccess(AppStudentJoinClassBean appStudentJoinClassBean);

    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * The "my" and "other" resource calls share the parameter list (cmd, nClass, nType).
         */
        void myResourcesClassInfo(Context context, String cmd, int nClass, int nType);


        void otherResourcesClassInfo(Context context, String cmd, int nClass, int nType);


        /**
         * mobile is passed as a request argument here, separate from the msg delivered to
         * appStudentJoinClassFail.
         */
        void appStudentJoinClass(Context context, String cmd,String sCode,String mobile,String sName);


    }


}
