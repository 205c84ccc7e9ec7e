/*
 * Fetches the books of one series for a customer and passes them to the view. The presenter sends
 * bn, api, seriesId and customerId to the service and moves the result to the main thread. It
 * handles the result in a MyConsumer whose callbacks store the Disposable, check the response code
 * and react to the error flag.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentHBAllBookContract;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverAllBookBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * This presenter loads the picture books of a given series.
 */
public class StudenHBAllBookPresenter extends MvpBasePresenter<StudentHBAllBookContract.View> implements StudentHBAllBookContract.Presenter {


    /**
     * seriesId is forwarded as the third argument and customerId as the fourth, which matches the
     * parameter order of the service method.
     */
    @Override
    public void appAlPictureBookBySeriesId(Context context, String bn, String api, int seriesId, int customerId) {
        // customerId is passed straight to the service. The request runs on the IO scheduler, and
        // results are delivered on the main thread.
        Api.getInstance().service.appAlPictureBookBySeriesId(bn, api, seriesId, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentDiscoverAllBookBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Adds this subscription to the disposables held by the base presenter.
                        StudenHBAllBookPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentDiscoverAllBookBean> responseBean) {
                        // Success needs the code to be the exact string "200". A null code takes
                        // the else branch, because the comparison is made on the literal.
                        if ("200".equals(responseBean.getCode())) {
                            // The series contents reach the view as a StudentDiscoverAllBookBean.
                            getView().appAlPictureBookBySeriesIdSuccess(responseBean.getData());
                        } else {
                            getView().appAlPictureBookBySeriesIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // A true error flag selects appAlPictureBookBySeriesIdFail. Otherwise the
                        // view is told the request has ended.
                        if (error) {
                            getView().appAlPictureBookBySeriesIdFail();
                        } else {
                            getView().appAlPictureBookBySeriesIdEnd();
                        }
                    }
                });
    }
}
