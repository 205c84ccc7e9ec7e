/*
 * Declares an MVP contract for loading a student's class list: customerId is passed as a String,
 * and the View receives a List<AppClassBean> on success or a String on failure.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppClassBean;

import java.util.List;

public class StudentClassContract {
    public interface Presenter extends MvpPresenter<View> {
        void appClassContract(Context context, String bn, String api, String customerId);
    }

    public interface View extends MvpView {

        void appClassSuccess(List<AppClassBean> data);
        void appClassFail(String data);
        void appClassEnd();
    }
}
