/*
 * Declares the presenter with the single appLoginNewEdition request by customerId, and the view
 * that receives an AppLoginBean on success or a message String on failure, plus an End callback.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;

public class StudentLoginNewOrgContract {
    public interface Presenter extends MvpPresenter<StudentLoginNewOrgContract.View> {
        void appLoginNewEdition(Context context, String bn,String api,int customerId);
    }

    public interface View extends MvpView {
        void appLoginNewEditionSuccess(AppLoginBean obj);
        void appLoginNewEditionFail(String msg);
        void appLoginNewEditionEnd();
    }
}
