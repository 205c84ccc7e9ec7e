/*
 * Asks the server for version information and hands the result to the view. appMyCheckVersion
 * passes its five arguments to the service unchanged and runs the call on the IO scheduler. It
 * observes the result on the main thread and reports it through a MyConsumer subclass, whose
 * Disposable is kept through addDisposable.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.RegardsContract;
import com.pridarel.swlx.android.mvp.model.RegardsVersionBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegardsPresenter extends MvpBasePresenter<RegardsContract.View> implements RegardsContract.Presenter {
    @Override
    public void appMyCheckVersion(Context context, String bn, String api, String sOrg, int versionType, String type) {
        // bn, api, sOrg, versionType and type are forwarded in this order, so the service method's
        // parameter order must match it.
        Api.getInstance().service.appMyCheckVersion(bn, api, sOrg, versionType, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<RegardsVersionBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Keeps the subscription in the base presenter along with its other
                        // disposables.
                        RegardsPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<RegardsVersionBean> responseBean) {
                        // Only the exact string "200" counts as success. A null or any other code
                        // goes to appMyCheckVersionFail, so the RegardsVersionBean reaches the
                        // view only in the success branch.
                        if ("200".equals(responseBean.getCode())) {
                            getView().appMyCheckVersionSuccess(responseBean.getData());
                        } else {
                            getView().appMyCheckVersionFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // A true error flag sends the view to appMyCheckVersionFail, and false
                        // sends it to appMyCheckVersionEnd.
                        if (error) {
                            getView().appMyCheckVersionFail();
                        } else {
                            getView().appMyCheckVersionEnd();
                        }
                    }
                });
    }
}
