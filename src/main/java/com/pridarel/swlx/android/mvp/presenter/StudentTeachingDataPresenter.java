/*
 * Drives a student teaching-data screen with three network requests: two resource-info lookups
 * keyed by class and type, and a request to join a class by code, mobile number and name. All
 * three follow one pattern. The Api service call is subscribed on the IO scheduler and observed on
 * the Android main thread, and its Disposable is passed to addDisposable when MyConsumer starts
 * it. A "200" response code routes the payload to the view's Success callback, and any other code
 * goes to its Fail callback. onEnd calls a Fail or End callback depending on its flag. The two
 * resource lookups call the same service method and differ only in which view callbacks they
 * notify.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentTeachingDataContract;
import com.pridarel.swlx.android.mvp.model.AppStudentJoinClassBean;
import com.pridarel.swlx.android.mvp.model.WebResourcesClassInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentTeachingDataPresenter extends MvpBasePresenter<StudentTeachingDataContract.View> implements StudentTeachingDataContract.Presenter {

    /**
     * Makes the same webResourcesClassInfo call as otherResourcesClassInfo. The view can tell
     * which request a WebResourcesClassInfoBean belongs to only by the callback it arrives on.
     */
    @Override
    public void myResourcesClassInfo(Context context, String cmd, int nClass, int nType) {
        // cmd, nClass and nType go to the service in the order received, with the class and type
        // as ints.
        Api.getInstance().service.webResourcesClassInfo(cmd, nClass, nType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<WebResourcesClassInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Records the subscription through addDisposable, as every request in this
                        // presenter does.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<WebResourcesClassInfoBean> bean) {
                        // A "200" check on the string code decides between the my* Success and
                        // Fail callbacks.
                        if ("200".equals(bean.getCode())) {
                            getView().myResourcesClassInfoSuccess(bean.getData());
                        } else {
                            // A non-"200" code reaches the fail callback with no message from the
                            // response.
                            getView().myResourcesClassInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().myResourcesClassInfoFail();
                        } else {
                            getView().myResourcesClassInfoEnd();
                        }
                    }
                });
    }

    @Override
    public void otherResourcesClassInfo(Context context, String cmd, int nClass, int nType) {
        // nClass and nType pass through unchanged.
        Api.getInstance().service.webResourcesClassInfo(cmd, nClass, nType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<WebResourcesClassInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<WebResourcesClassInfoBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            // Results land on the other* callbacks. Two lookups issued together
                            // with the same arguments therefore still reach separate handlers.
                            getView().otherResourcesClassInfoSuccess(bean.getData());
                        } else {
                            // As with the my* lookup, this failure carries no message.
                            getView().otherResourcesClassInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().otherResourcesClassInfoFail();
                        } else {
                            getView().otherResourcesClassInfoEnd();
                        }
                    }
                });
    }

    /**
     * Unlike the resource lookups, this request's Fail callback takes a String. That lets the
     * server's message travel to the view.
     */
    @Override
    public void appStudentJoinClass(Context context, String cmd, String sCode, String mobile, String sName) {
        // Arguments go to the service in the order cmd, sCode, mobile, sName, matching the method
        // parameters one to one.
        Api.getInstance().service.appStudentJoinClass(cmd, sCode, mobile, sName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppStudentJoinClassBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppStudentJoinClassBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            // The join result is delivered as an AppStudentJoinClassBean, passed
                            // as returned.
                            getView().appStudentJoinClassSuccess(bean.getData());
                        } else {
                            // On a non-"200" code the view receives the server's message text,
                            // which may be null if the response has none.
                            getView().appStudentJoinClassFail(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appStudentJoinClassFail("");
                        } else {
                            getView().appStudentJoinClassEnd();
                        }
                    }
                });
    }
}
