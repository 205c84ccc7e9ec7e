/*
 * Registers a student account through one service call and tells the view how it went. The
 * presenter forwards the caller's values and subscribes with a MyConsumer that stores its
 * Disposable through addDisposable. The response code and the error flag are mapped onto the
 * view's Success, Fail and End callbacks.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.RegisterContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends MvpBasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    @Override
    public void appRegisterCustomerForStudent(Context context, String bn, String api, String sOrg, String mobile, String realName, int sex, int type) {
        // All seven arguments are passed to the service in the order
        // shown. The call runs on the IO scheduler and results come back on the main thread.
        Api.getInstance().service.appRegisterCustomerForStudent(bn, api, sOrg, mobile, realName, sex, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Keeps the subscription in the base presenter's disposables, as the other
                        // presenters in this package do.
                        RegisterPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> responseBean) {
                        // The code is compared with the literal first, so a null code counts as
                        // failure rather than throwing. On success, the String data of the
                        // response is passed to the view.
                        if ("200".equals(responseBean.getCode())) {
                            getView().appRegisterCustomerForStudentSuccess(responseBean.getData());
                        } else {
                            getView().appRegisterCustomerForStudentFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // The boolean from MyConsumer chooses between the Fail callback (true) and
                        // appRegisterCustomerForStudentEnd (false).
                        if (error) {
                            getView().appRegisterCustomerForStudentFail();
                        } else {
                            getView().appRegisterCustomerForStudentEnd();
                        }
                    }
                });
    }
}
