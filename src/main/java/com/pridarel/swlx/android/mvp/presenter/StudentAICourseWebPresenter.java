/*
 * Sends customerId, aiScheduleDetailsId and type through the appAiSaveStartEndTime service call
 * and reports the reply to the view. The request runs on the IO scheduler and is observed on the
 * main thread. Its MyConsumer stores the Disposable through addDisposable and maps the response
 * code onto the Success or Fail callback.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentAICourseWebContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentAICourseWebPresenter extends MvpBasePresenter<StudentAICourseWebContract.View> implements StudentAICourseWebContract.Presenter {
    @Override
    public void appAiSaveStartEndTime(Context context, String bn, String api, int customerId, int aiScheduleDetailsId, int type) {
        // bn and api are sent along with the three ints customerId, aiScheduleDetailsId and type.
        // The call runs on the IO scheduler, and results arrive on the main thread.
        Api.getInstance().service.appAiSaveStartEndTime(bn, api, customerId, aiScheduleDetailsId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Adds the Disposable to the subscriptions held by the base presenter.
                        StudentAICourseWebPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> responseBean) {
                        if ("200".equals(responseBean.getCode())) {
                            // The String data is handed to the view only for code "200". Any other
                            // code, including null, runs appAiSaveStartEndTimeFail.
                            getView().appAiSaveStartEndTimeSuccess(responseBean.getData());
                        } else {
                            getView().appAiSaveStartEndTimeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // Both values of error lead to appAiSaveStartEndTimeEnd, so this handler
                        // never calls the Fail callback. Failure reaches the view only from the
                        // code check in onSuccess.
                        if (error) {
                            getView().appAiSaveStartEndTimeEnd();
                        } else {
                            getView().appAiSaveStartEndTimeEnd();
                        }
                    }
                });
    }
}
