/*
 * Serves a ranking view with two requests: loading a picture-book ranking list and saving praise
 * from one customer to another. Both methods share one shape. They call the Api service with the
 * given arguments, subscribe on IO, observe on the main thread and register the subscription with
 * the base presenter. They report Success with the data only for code 200 and Fail otherwise.
 * onEnd then reports Fail or End from isError alone, so the view can see both a Fail and an End
 * for one request.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentHBRankContract;
import com.pridarel.swlx.android.mvp.model.StudentHBRankBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentHBRankPresenter extends MvpBasePresenter<StudentHBRankContract.View> implements StudentHBRankContract.Presenter {


    @Override
    public void appPictureBookRankingList(Context context, String bn, String api, int customerId) {
        // Fetches the ranking for customerId. The request runs on the IO scheduler and
        // its results are handled on the main thread.
        Api.getInstance().service.appPictureBookRankingList(bn,api,customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentHBRankBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // The subscription goes to the base presenter through addDisposable as
                        // soon as it starts.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentHBRankBean> value) {
                        // Only the exact string 200 counts as success. A null or other code goes
                        // to appPictureBookRankingListFail, and the data is not passed on.
                        if ("200".equals(value.getCode())) {
                            getView().appPictureBookRankingListSuccess(value.getData());
                        } else {
                            getView().appPictureBookRankingListFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // isError alone decides here; the code seen in onSuccess is not consulted.
                        if (isError) {
                            getView().appPictureBookRankingListFail();
                        } else {
                            getView().appPictureBookRankingListEnd();
                        }
                    }
                });
    }

    /**
     * Arguments go out as customerId, praiseCustomerId, then type. Swapping the two customer ids
     * would still compile, and type gets no range check here.
     */
    @Override
    public void appSavePraiseMid(Context context, String bn, String api, int customerId, int praiseCustomerId, int type) {
        // Saves praise for customerId and praiseCustomerId. On success the view receives the
        // server's string data.
        Api.getInstance().service.appSavePraiseMid(bn, api,customerId,praiseCustomerId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> value) {
                        // The same exact-200 rule applies; a reply with any other code reaches
                        // appSavePraiseMidFail without its data.
                        if ("200".equals(value.getCode())) {
                            getView().appSavePraiseMidSuccess(value.getData());
                        } else {
                            getView().appSavePraiseMidFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // A clean end reaches appSavePraiseMidEnd even after a non-200 reply was
                        // reported as Fail.
                        if (isError) {
                            getView().appSavePraiseMidFail();
                        } else {
                            getView().appSavePraiseMidEnd();
                        }
                    }
                });
    }



}
