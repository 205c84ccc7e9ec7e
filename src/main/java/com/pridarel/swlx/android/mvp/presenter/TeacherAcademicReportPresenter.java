/*
 * Requests an AppAiteachInfoBean for the given nAIIndex and reports it to the view. The call is
 * subscribed on RxJava's IO scheduler and observed on the Android main thread. Its Disposable is
 * passed to addDisposable when MyConsumer starts it. A "200" code passes the bean to
 * appAiteachInfoSuccess, and any other code calls appAiteachInfoFail with no message. onEnd
 * chooses a Fail or End callback by its flag.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherAcademicReportContract;
import com.pridarel.swlx.android.mvp.model.AppAiteachInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherAcademicReportPresenter extends MvpBasePresenter<TeacherAcademicReportContract.View> implements TeacherAcademicReportContract.Presenter {

    @Override
    public void appAiteachInfo(Context context, String cmd, int nAIIndex) {
        // cmd and nAIIndex are forwarded unchanged. nAIIndex is an int here.
        Api.getInstance().service.appAiteachInfo(cmd, nAIIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAiteachInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registers this request's subscription through addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAiteachInfoBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            // The bean goes to the view unchecked, so a "200" response with no
                            // data also reaches the Success callback.
                            getView().appAiteachInfoSuccess(bean.getData());
                        } else {
                            getView().appAiteachInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appAiteachInfoFail();
                        } else {
                            getView().appAiteachInfoEnd();
                        }
                    }
                });
    }
}
