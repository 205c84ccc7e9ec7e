/*
 * Loads a customer's sign-in list and saves a new sign-in, passing each parsed result to the view.
 * Both methods run their service call on the IO scheduler and observe it on the Android main
 * thread. Both register the subscription's Disposable through addDisposable, which is the only
 * state they share. The list call yields a StudentSiginBean and the save call yields a
 * StudentSaveSiginBean, and each is handed to the view only when the response code is "200".
 * Neither method calls the other, so refreshing the list after a save is left to the caller.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentSigninContract;
import com.pridarel.swlx.android.mvp.model.StudentSaveSiginBean;
import com.pridarel.swlx.android.mvp.model.StudentSiginBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentSigninPresenter extends MvpBasePresenter<StudentSigninContract.View> implements StudentSigninContract.Presenter {
    @Override
    public void appGetSignInListByCustomerId(Context context, String bn, String api, int customerId) {
        // api and customerId are forwarded as is.
        Api.getInstance().service.appGetSignInListByCustomerId(bn, api, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentSiginBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentSiginBean> data) {
                        // A null code fails the equals check and goes to Fail. data.getData() is
                        // passed on without a null check.
                        if("200".equals(data.getCode())) {
                            getView().appGetSignInListByCustomerIdSuccess(data.getData());
                        } else {
                            getView().appGetSignInListByCustomerIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // onEnd reports Fail on error and End otherwise, so Fail may arrive from
                        // here as well as from onSuccess.
                        if(isError) {
                            getView().appGetSignInListByCustomerIdFail();
                        } else {
                            getView().appGetSignInListByCustomerIdEnd();
                        }
                    }
                });
    }

    @Override
    public void appSaveSign(Context context, String bn, String api, int customerId) {
        // customerId is an int here, while bn and api are Strings.
        Api.getInstance().service.appSaveSign(bn, api, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentSaveSiginBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentSaveSiginBean> data) {
                        // For example, code "200" passes the StudentSaveSiginBean to
                        // appSaveSignSuccess, while "500" calls appSaveSignFail with no data.
                        if("200".equals(data.getCode())) {
                            getView().appSaveSignSuccess(data.getData());
                        } else {
                            getView().appSaveSignFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError) {
                            getView().appSaveSignFail();
                        } else {
                            getView().appSaveSignEnd();
                        }
                    }
                });
    }
}
