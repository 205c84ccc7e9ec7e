/*
 * Fetches customer info by customerId off the main thread and reports to the view on the main
 * thread. A reply code of exactly "200" sends the data to appGetCustomerInfoSuccess. Any other
 * code, including null, and any errored end call appGetCustomerInfoFail, while a clean end calls
 * appGetCustomerInfoEnd.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentMineContract;
import com.pridarel.swlx.android.mvp.model.StudentMinelBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentMinePresenter extends MvpBasePresenter<StudentMineContract.View> implements StudentMineContract.Presenter {
    @Override
    public void appGetCustomerInfo(Context context, String bn, String api, int customerId) {
        // bn, api and customerId are forwarded with no checks, so a zero or negative customerId is
        // sent as is.
        Api.getInstance().service.appGetCustomerInfo(bn, api, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentMinelBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // The Disposable goes to the base presenter, the only handle this class
                        // keeps on the request.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentMinelBean> data) {
                        if("200".equals(data.getCode())){
                            getView().appGetCustomerInfoSuccess(data.getData());
                        }else {
                            getView().appGetCustomerInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError){
                            getView().appGetCustomerInfoFail();
                        }else {
                            getView().appGetCustomerInfoEnd();
                        }
                    }
                });

    }
}
