/*
 * Loads a customer's notices and sends an update for a single notice by id. Each is an RxJava call
 * run on the io scheduler and observed on the main thread. Loading follows the shared pattern: a
 * reply code of exactly "200" delivers the StudentMyMessageBean, other codes and errored ends
 * report Fail, and a clean end reports End.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentMyMessageContract;
import com.pridarel.swlx.android.mvp.model.StudentMyMessageBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentMyMessagePresenter extends MvpBasePresenter<StudentMyMessageContract.View> implements StudentMyMessageContract.Presenter {
    /**
     * The Fail callbacks take no message, so a non-200 reply and an errored end look the same to
     * the view.
     */
    @Override
    public void appGetNoticeByCustomerId(Context context, String bn, String api, int customerId) {
        Api.getInstance().service.appGetNoticeByCustomerId(bn, api, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentMyMessageBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentMyMessageBean> data) {
                        if("200".equals(data.getCode())){
                            getView().appGetNoticeByCustomerIdSuccess(data.getData());
                        }else {
                            getView().appGetNoticeByCustomerIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError){
                            getView().appGetNoticeByCustomerIdFail();
                        }else {
                            getView().appGetNoticeByCustomerIdEnd();
                        }
                    }
                });
    }

    @Override
    public void appUpdateNoticeById(Context context, String bn, String api, int id) {
        // id names a single notice rather than the customer. It is forwarded with bn and api, with
        // no checks.
        Api.getInstance().service.appUpdateNoticeById(bn, api, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Registers the update's Disposable with the base presenter, as the load
                        // does.
                        addDisposable(d);
                    }
                    @Override
                    protected void onSuccess(ResponseBean<String> data) {

                    }
                    @Override
                    protected void onEnd(boolean isError) {

                    }
                });
    }
}
