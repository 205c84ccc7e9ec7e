/*
 * Requests principal AI time data and hands it to OnlineCourseDataContract.View. It has the same
 * shape and the same cmd, nOrg and nTime arguments as ExercisesDataPresenter, with a different
 * service method and result type.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.OnlineCourseDataContract;
import com.pridarel.swlx.android.mvp.model.AppPrincipalAitimeBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps no fields; everything for a request is local to the call.
 */
public class OnlineCourseDataPresenter extends MvpBasePresenter<OnlineCourseDataContract.View> implements OnlineCourseDataContract.Presenter{
    @Override
    public void appPrincipalAitime(Context context, String cmd, int nOrg, int nTime) {
        // nOrg and nTime are forwarded as given, with no bounds check. Results are delivered on the
        // main thread because of observeOn.
        Api.getInstance().service.appPrincipalAitime(cmd,nOrg,nTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppPrincipalAitimeBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Hands the subscription to the base presenter's addDisposable as soon as
                        // MyConsumer supplies it.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppPrincipalAitimeBean> bean) {
                        // A code equal to the String "200" passes bean.getData() on. Any other
                        // code, or null, calls appPrincipalAitimeFail with nothing.
                        if ("200".equals(bean.getCode())){
                            getView().appPrincipalAitimeSuccess(bean.getData());
                        }else {
                            getView().appPrincipalAitimeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isFail) {
                        // The view may see appPrincipalAitimeFail from two call sites, onSuccess
                        // and this isFail branch. appPrincipalAitimeEnd is reached only when
                        // isFail is false.
                        if (isFail){
                            getView().appPrincipalAitimeFail();
                        }else {
                            getView().appPrincipalAitimeEnd();
                        }
                    }
                });
    }
}
