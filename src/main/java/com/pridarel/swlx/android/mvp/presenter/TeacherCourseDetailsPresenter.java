/*
 * Fetches two things for the course-details view: the class info for nAITop and the video data for
 * nAITime. The two methods are independent. Each starts its own request and reports only through
 * its own callbacks, so they may be called in any order, and their replies may arrive in either
 * order. Both run the request on an IO thread, observe on the Android main thread, and register
 * the subscription with addDisposable.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherCourseDetailsContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherCourseDetailsPresenter extends MvpBasePresenter<TeacherCourseDetailsContract.View> implements TeacherCourseDetailsContract.Presenter {
    @Override
    public void appAIClassInfo(Context context, String cmd, int nAITop) {
        // Info and video both take cmd and an int id (nAITop for info, nAITime for video), but
        // each has its own Success, Fail and End callbacks.
        Api.getInstance().service.appAIClassInfo(cmd,nAITop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAIClassInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registering the Disposable here lets the base presenter hold this
                        // request alongside any video request started by the other method.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAIClassInfoBean> bean) {
                        // A null code takes the Fail branch, because the literal "200" is the
                        // receiver of equals.
                        if ("200".equals(bean.getCode())){
                            getView().appAIClassInfoSuccess(bean.getData());
                        }else{
                            getView().appAIClassInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An error and a non-"200" code both end in appAIClassInfoFail.
                        // appAIClassInfoEnd is called only when isError is false.
                        if (isError){
                            getView().appAIClassInfoFail();
                        }else{
                            getView().appAIClassInfoEnd();
                        }
                    }
                });
    }

    @Override
    public void appAIClassVideo(Context context, String cmd, int nAITime) {
        // The video request has its own MyConsumer, so its result never reaches the info callbacks
        // above, even while both requests are in flight.
        Api.getInstance().service.appAIClassVideo(cmd,nAITime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAIClassVideoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAIClassVideoBean> bean) {
                        // getData() is forwarded to the view without a null check, and success
                        // depends on the code alone.
                        if ("200".equals(bean.getCode())){
                            getView().appAIClassVideoSuccess(bean.getData());
                        }else{
                            getView().appAIClassVideoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // As with the info call, an error and a non-"200" reply share
                        // appAIClassVideoFail, so the view cannot tell which occurred.
                        if (isError){
                            getView().appAIClassVideoFail();
                        }else{
                            getView().appAIClassVideoEnd();
                        }
                    }
                });
    }
}
