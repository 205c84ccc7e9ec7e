/*
 * Sends a principal login with mobile, password, nType and nRole, and reports the result to
 * PrincipalLoginContract.View. The call runs on the io scheduler and is observed on the main
 * thread.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.PrincipalLoginContract;
import com.pridarel.swlx.android.mvp.model.AppPrincipalLoginBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no fields of its own; the response is passed straight to the view and nothing is cached
 * here.
 */
public class PrincipalLoginPresenter extends MvpBasePresenter<PrincipalLoginContract.View> implements PrincipalLoginContract.Presenter {
    @Override
    public void appPrincipalLogin(Context context, String cmd, String mobile, String password, int nType, int nRole) {
        // The argument order is cmd, mobile, password, nType, nRole, and it must match the
        // service method.
        Api.getInstance().service.appPrincipalLogin(cmd,mobile,password,nType,nRole)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppPrincipalLoginBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registers the subscription through addDisposable from the base
                        // presenter.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppPrincipalLoginBean> bean) {
                        // Login succeeds only when the code equals the String "200", and the view
                        // then gets AppPrincipalLoginBean from getData(). Any other code, null
                        // included, calls appPrincipalLoginFail with no message.
                        if ("200".equals(bean.getCode())){
                            getView().appPrincipalLoginSuccess(bean.getData());
                        }else {
                            getView().appPrincipalLoginFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isFail) {
                        // appPrincipalLoginEnd follows only an end that did not fail; when isFail
                        // is true, appPrincipalLoginFail is called instead.
                        if (isFail){
                            getView().appPrincipalLoginFail();
                        }else {
                            getView().appPrincipalLoginEnd();
                        }
                    }
                });
    }
}
