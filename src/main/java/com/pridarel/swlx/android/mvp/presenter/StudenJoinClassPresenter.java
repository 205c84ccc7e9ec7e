/*
 * Joins a student to a class with an invitation code and reports the outcome to the view. The
 * single method forwards its values to the service and runs the request on the IO scheduler. It
 * handles the reply on the main thread in a MyConsumer, which stores its Disposable through
 * addDisposable.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentJoinClassContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudenJoinClassPresenter extends MvpBasePresenter<StudentJoinClassContract.View> implements StudentJoinClassContract.Presenter {

    @Override
    public void appJoinClass(Context context, String bn, String api, int customerId, String invitationCode) {
        // customerId and invitationCode are sent unchanged with bn and api. The request
        // runs on the IO scheduler, and callbacks run on the main thread.
        Api.getInstance().service.appJoinClass(bn, api, customerId, invitationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Keeps the subscription with the base presenter's other disposables.
                        StudenJoinClassPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> responseBean) {
                        // Success carries no data: the response is typed ResponseBean<String>, but
                        // only its code is read. Any code other than "200", including null, calls
                        // appJoinClassFail.
                        if ("200".equals(responseBean.getCode())) {
                            getView().appJoinClassSuccess();
                        } else {
                            getView().appJoinClassFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // A true error flag leads to appJoinClassFail, and false leads to
                        // appJoinClassEnd.
                        if (error) {
                            getView().appJoinClassFail();
                        } else {
                            getView().appJoinClassEnd();
                        }
                    }
                });
    }
}
