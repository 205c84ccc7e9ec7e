/*
 * Turns a request for answer record nAIIndex into a service call and maps the reply onto three
 * view callbacks. The Observable is subscribed on the IO scheduler and observed on the Android
 * main thread, so the network work stays off the UI thread while the view callbacks run on it.
 * Success requires the code string "200". On any other code, or when onEnd reports an error, the
 * view gets appAianswerInfoFail.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherAnswerRecordContract;
import com.pridarel.swlx.android.mvp.model.AppAianswerInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one answer record, keyed by nAIIndex, and hands its data to the record
 * view.
 */
public class TeacherAnswerRecordPresenter extends MvpBasePresenter<TeacherAnswerRecordContract.View> implements TeacherAnswerRecordContract.Presenter {

    @Override
    public void appAianswerInfo(Context context, String cmd, int nAIIndex) {
        Api.getInstance().service.appAianswerInfo(cmd,nAIIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAianswerInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // onStart receives the Disposable when the subscription begins, and
                        // addDisposable leaves the base presenter holding it, because this class
                        // keeps no field of its own.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAianswerInfoBean> bean) {
                        if ("200".equals(bean.getCode())){
                            getView().appAianswerInfoSuccess(bean.getData());
                        }else{
                            getView().appAianswerInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // For example, a reply with code "500" calls Fail from onSuccess, and an
                        // error makes onEnd call Fail. Only a run where isError is false reaches
                        // appAianswerInfoEnd.
                        if (isError){
                            getView().appAianswerInfoFail();
                        }else{
                            getView().appAianswerInfoEnd();
                        }
                    }
                });
    }
}
