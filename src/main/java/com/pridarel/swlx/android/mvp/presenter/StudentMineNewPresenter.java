/*
 * Loads two things for a customer, keyed by customerId: customer info and notices. Both calls run
 * on the io scheduler, report on the main thread, register their Disposable with the base
 * presenter, and treat only a reply code of "200" as success. The two requests are subscribed
 * independently and may finish in either order, so the view cannot count on one finishing before
 * the other.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentMineNewContract;
import com.pridarel.swlx.android.mvp.model.StudentMinelBean;
import com.pridarel.swlx.android.mvp.model.StudentMyMessageBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentMineNewPresenter extends MvpBasePresenter<StudentMineNewContract.View> implements StudentMineNewContract.Presenter {
    /**
     * The Fail callbacks take no argument, so any server message in a non-200 reply is dropped.
     */
    @Override
    public void appGetCustomerInfo(Context context, String bn, String api, int customerId) {
        // Loads customer info for customerId. bn and api are forwarded unchanged.
        Api.getInstance().service.appGetCustomerInfo(bn, api, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentMinelBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Hands the Disposable to the base presenter's addDisposable, the only
                        // handle kept on this request.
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
                        // isError alone chooses Fail over End. It ignores the reply code, which
                        // onSuccess has already judged.
                        if(isError){
                            getView().appGetCustomerInfoFail();
                        }else {
                            getView().appGetCustomerInfoEnd();
                        }
                    }
                });
    }

    /**
     * Loads notices for customerId by the same flow as appGetCustomerInfo. On a 200 reply the
     * StudentMyMessageBean goes to the view, and bn and api are forwarded unchanged.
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
}
