/*
 * Sends a password change request and reports the result to ChangePassContract.View, running the
 * call on the io scheduler and observing on the main thread.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.ChangePassContract;
import com.pridarel.swlx.android.mvp.model.ChangePassBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePassPresenter extends MvpBasePresenter<ChangePassContract.View> implements ChangePassContract.Presenter {
    @Override
    public void appUpdatePassword(Context context, String bn, String api, int customerId, String password, String newPassword) {
        // customerId, password and newPassword are forwarded unchanged. Nothing here checks that
        // the two passwords differ or are non-empty.
        Api.getInstance().service.appUpdatePassword(bn,api,customerId,password,newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<ChangePassBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<ChangePassBean> bean) {
                        if ("200".equals(bean.getCode())){
                            getView().appUpdatePasswordSuccess();
                        }else {
                            // Passes the server's message to the view, so the screen can show why
                            // the change was refused. The ChangePassBean data is never read, even
                            // on success.
                            getView().appUpdatePasswordFail(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isFail) {
                            // Calls appUpdatePasswordEnd whatever isFail is, so a failure reported
                            // here reaches the view only as End, with no Fail call.
                            getView().appUpdatePasswordEnd();
                    }
                });
    }
}
