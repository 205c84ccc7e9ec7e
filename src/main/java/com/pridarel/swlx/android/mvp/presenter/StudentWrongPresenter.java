/*
 * Loads a customer's list of wrong-question entries and reports it to the view. The request is
 * subscribed on RxJava's IO scheduler, and its callbacks are observed on the Android main thread.
 * Its Disposable is passed to addDisposable when MyConsumer starts it. A "200" code delivers the
 * List of StudentWrongBean to appWrongSuccess, and any other code passes the server message to
 * appWrongFail.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentWrongContract;
import com.pridarel.swlx.android.mvp.model.StudentWrongBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentWrongPresenter extends MvpBasePresenter<StudentWrongContract.View> implements StudentWrongContract.Presenter {

    @Override
    public void appWrongDataList(Context context, String bn, String api, int customerId) {
        // The presenter method is appWrongDataList but the service call is appWrongData. bn, api
        // and customerId are forwarded unchanged.
        Api.getInstance().service.appWrongData(bn, api, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentWrongBean>>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Records this subscription with addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentWrongBean>> bean) {
                        if ("200".equals(bean.getCode())) {
                            // The list is handed over as returned. The presenter does not check it
                            // for null or emptiness.
                            getView().appWrongSuccess(bean.getData());
                        } else {
                            // The view receives the response's message text, which is whatever the
                            // server sent.
                            getView().appWrongFail(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appWrongFail("");
                        } else {
                            getView().appWrongEnd();
                        }
                    }
                });
    }
}
