/*
 * Declares the presenter that sends an invitation code to join a class for a customer, and the
 * view told of success, failure and end.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentJoinClassContract {
    public interface Presenter extends MvpPresenter<StudentJoinClassContract.View> {
        /**
         * customerId is an int and invitationCode a String; success reports no payload.
         */
        void appJoinClass(Context context, String bn, String api, int customerId, String invitationCode);
    }

    public interface View extends MvpView {
        void appJoinClassSuccess();
        void appJoinClassFail();
        void appJoinClassEnd();
    }
}
