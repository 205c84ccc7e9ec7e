/*
 * Serves the teaching-data screen with three requests: two lookups of resource classes and one
 * class refresh for a mobile number and role. Each method calls the shared Api service, subscribes
 * on the io scheduler, observes on the main thread and registers its Disposable with the base
 * presenter. myResourcesClassInfo and otherResourcesClassInfo call the same service method with
 * the same arguments. They differ only in which view callbacks receive the result, so the method
 * the view called is what decides which list a reply belongs to.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherTeachingDataContract;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;
import com.pridarel.swlx.android.mvp.model.WebResourcesClassInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists resource classes by nClass and nType and refreshes a class. All callbacks arrive on the main
 * thread.
 */
public class TeacherTeachingDataPresenter extends MvpBasePresenter<TeacherTeachingDataContract.View> implements TeacherTeachingDataContract.Presenter {

    /**
     * nClass and nType are passed unchanged, with no range check, so zero or negative values reach
     * the server.
     */
    @Override
    public void myResourcesClassInfo(Context context, String cmd, int nClass, int nType) {
        // This calls webResourcesClassInfo. What makes the result the "my" list is only the set of
        // view callbacks below.
        Api.getInstance().service.webResourcesClassInfo(cmd, nClass, nType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<WebResourcesClassInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<WebResourcesClassInfoBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            // A "200" code hands the WebResourcesClassInfoBean to the my-list
                            // success callback. Any other code, including null, goes to
                            // myResourcesClassInfoFail.
                            getView().myResourcesClassInfoSuccess(bean.getData());
                        } else {
                            getView().myResourcesClassInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // Error ends go to the Fail callback of the my list and never to the other
                        // list's callbacks.
                        if (isError) {
                            getView().myResourcesClassInfoFail();
                        } else {
                            getView().myResourcesClassInfoEnd();
                        }
                    }
                });
    }

    /**
     * Sends exactly the same request as myResourcesClassInfo, and only the view callbacks differ.
     * Two calls in flight at once each report to their own set of methods, even when nClass and
     * nType are equal.
     */
    @Override
    public void otherResourcesClassInfo(Context context, String cmd, int nClass, int nType) {
        Api.getInstance().service.webResourcesClassInfo(cmd, nClass, nType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<WebResourcesClassInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<WebResourcesClassInfoBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            // Routing to otherResourcesClassInfoSuccess is the only thing that
                            // separates this result from the my-list result.
                            getView().otherResourcesClassInfoSuccess(bean.getData());
                        } else {
                            getView().otherResourcesClassInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().otherResourcesClassInfoFail();
                        } else {
                            getView().otherResourcesClassInfoEnd();
                        }
                    }
                });
    }

    /**
     * mobile is a string passed through unchecked. nRole must already be an int.
     */
    @Override
    public void appRefreshClass(Context context, String cmd, String mobile, int nRole) {
        // Forwards cmd, mobile and nRole in that order and expects an AppRefreshClassBean in the
        // data field.
        Api.getInstance().service.appRefreshClass(cmd, mobile, nRole)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppRefreshClassBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppRefreshClassBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            getView().appRefreshClassSuccess(bean.getData());
                        } else {
                            getView().appRefreshClassFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An isError of true reports appRefreshClassFail. appRefreshClassEnd is
                        // called only when the stream ended without error.
                        if (isError) {
                            getView().appRefreshClassFail();
                        } else {
                            getView().appRefreshClassEnd();
                        }
                    }
                });
    }

}
