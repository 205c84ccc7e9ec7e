/*
 * Fetches two kinds of student teaching data through the shared Api service and reports each
 * result to the attached view: a chapter list for a fascicle ID, and the teaching data info for a
 * chapter ID. Both requests are built the same way. The service call is subscribed on RxJava's IO
 * scheduler, and its callbacks are observed on the Android main thread, so view methods run on the
 * UI thread. A response whose code is the string "200" sends its data to the matching Success
 * callback, and any other code goes to the Fail callback. onEnd then picks a Fail or End callback
 * from the flag it receives.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentTeachingAssistanceDataContract;
import com.pridarel.swlx.android.mvp.model.AppTeachingDataInfoBean;
import com.pridarel.swlx.android.mvp.model.ChapterDataListBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentTeachingAssistanceDataPresenter extends MvpBasePresenter<StudentTeachingAssistanceDataContract.View> implements StudentTeachingAssistanceDataContract.Presenter {

    @Override
    public void getChapterDataList(Context context, String cmd, String nFascicleID) {
        // cmd and nFascicleID go to the service unchanged and in that order. No check for
        // null or empty values is made here.
        Api.getInstance().service.getChapterDataList(cmd, nFascicleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<ChapterDataListBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Passes this request's Disposable to addDisposable when MyConsumer starts
                        // the subscription. Without it, the subscription would not be recorded
                        // there.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<ChapterDataListBean> bean) {
                        // With the literal first, a null code compares as false and takes the Fail
                        // branch instead of throwing a NullPointerException.
                        if ("200".equals(bean.getCode())) {
                            // The data is passed with no null check, so a "200" response without a
                            // payload still reaches the Success callback.
                            getView().getChapterDataListSuccess(bean.getData());
                        } else {
                            // No server message reaches the view on this path, because the fail
                            // callback takes no arguments.
                            getView().getChapterDataListFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().getChapterDataListFail();
                        } else {
                            getView().getChapterDataListEnd();
                        }
                    }
                });
    }

    @Override
    public void appTeachingDataInfo(Context context, String cmd, String nChapterID) {
        // Same flow as the chapter list, with cmd and nChapterID passed straight through.
        Api.getInstance().service.appTeachingDataInfo(cmd, nChapterID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppTeachingDataInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registers the subscription the same way as the chapter request.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppTeachingDataInfoBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            // The payload here is an AppTeachingDataInfoBean, not the
                            // ChapterDataListBean of the chapter request.
                            getView().appTeachingDataInfoSuccess(bean.getData());
                        } else {
                            // As with the chapter list, a non-"200" failure carries no message to
                            // the view.
                            getView().appTeachingDataInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appTeachingDataInfoFail();
                        } else {
                            getView().appTeachingDataInfoEnd();
                        }
                    }
                });
    }
}
