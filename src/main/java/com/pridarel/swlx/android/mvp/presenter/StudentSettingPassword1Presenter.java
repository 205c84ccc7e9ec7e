/*
 * Checks a password with the server for one customer and reports the Boolean answer to the view.
 * The call runs on the IO scheduler and its callbacks run on the Android main thread, and the
 * Disposable from onStart is kept through addDisposable. A "200" code calls
 * appMyCheckPasswordSuccess with the Boolean from the response, so a "200" reply can still carry
 * false. Any other code calls appMyCheckPasswordFail.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentSettingPassword1Contract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a password check request. bn, api, customerId and password are passed through unchanged.
 */
public class StudentSettingPassword1Presenter extends MvpBasePresenter<StudentSettingPassword1Contract.View> implements StudentSettingPassword1Contract.Presenter {
    @Override
    public void appMyCheckPassword(Context context, String bn, String api, int customerId, String password) {
        Api.getInstance().service.appMyCheckPassword(bn, api, customerId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<Boolean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<Boolean> data) {
                        if("200".equals(data.getCode())) {
                            getView().appMyCheckPasswordSuccess(data.getData());
                        } else {
                            getView().appMyCheckPasswordFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An errored stream also reports Fail, so the view gets the same callback
                        // for a rejected code and for an error. Only an error-free end calls
                        // appMyCheckPasswordEnd.
                        if(isError) {
                            getView().appMyCheckPasswordFail();
                        } else {
                            getView().appMyCheckPasswordEnd();
                        }
                    }
                });
    }
}
